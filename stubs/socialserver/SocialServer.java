// Stands in for the social-photo API server behind unnamed.ApiUrls: a loopback JDK HTTP server answering from a JSON data file.
package socialserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the requests the social screens make, from a data file holding {@code users}
 * (user_id, user_name, username, user_photo_url, fb_id), {@code follows} (follower_id follows user_id),
 * {@code photos} (photo_id, user_id, path) and {@code notifications} (user_id, from_user_id, text, seen).
 * Pictures named in it are served from the file's folder under {@code /images/<size>/<name>}.
 * Changes (a deleted photo, notifications read) are written back to the file.
 * Start: {@code java socialserver.SocialServer data.json [port]}; the app's base address is then
 * {@code http://localhost:<port>/} (system property social.api.base).
 */
public class SocialServer {
    private final File dataFile;
    private final JSONObject data;
    private final HttpServer server;

    public SocialServer(File dataFile, int port) throws IOException, JSONException {
        this.dataFile = dataFile;
        this.data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    /** The base address to give the app, e.g. to ApiUrls.setBaseUrl. */
    public String getBaseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                File file = new File(dataFile.getAbsoluteFile().getParentFile(), path.substring(path.lastIndexOf('/') + 1));
                if (file.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> params = form(exchange);
            JSONObject answer;
            switch (path) {
                case "/login":
                    answer = login(intParam(params, "user_id"));
                    break;
                case "/notifications/count":
                    answer = notificationCount(intParam(params, "user_id"));
                    break;
                case "/notifications":
                    answer = notifications(intParam(params, "user_id"));
                    break;
                case "/follows":
                    answer = followers(intParam(params, "current_user_id"), intParam(params, "logined_user_id"));
                    break;
                case "/photos/delete":
                    answer = deletePhoto(intParam(params, "photo_id"));
                    break;
                default:
                    send(exchange, 404, "text/plain", ("unknown request " + path).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject login(int userId) throws JSONException {
        JSONObject user = user(userId);
        return user == null ? failure("no such user") : ok().put("user", user);
    }

    private JSONObject notificationCount(int userId) throws JSONException {
        int count = 0;
        JSONArray all = data.getJSONArray("notifications");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.getInt("user_id") == userId && !item.optBoolean("seen")) {
                count++;
            }
        }
        return ok().put("not_count", count);
    }

    /** The user's notifications with their senders; listing them marks them read. */
    private JSONObject notifications(int userId) throws JSONException, IOException {
        JSONArray list = new JSONArray();
        JSONArray all = data.getJSONArray("notifications");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.getInt("user_id") == userId) {
                JSONObject from = user(item.getInt("from_user_id"));
                list.put(from.put("text", item.getString("text")));
                item.put("seen", true);
            }
        }
        save();
        return ok().put("notifications", list);
    }

    /** Those who follow {@code userId}, each with whether the signed-in user follows them back. */
    private JSONObject followers(int userId, int viewerId) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray follows = data.getJSONArray("follows");
        for (int i = 0; i < follows.length(); i++) {
            JSONObject follow = follows.getJSONObject(i);
            if (follow.getInt("user_id") == userId) {
                int followerId = follow.getInt("follower_id");
                list.put(user(followerId).put("is_follow", follows(viewerId, followerId) ? 1 : 0));
            }
        }
        return ok().put("follow", list);
    }

    private JSONObject deletePhoto(int photoId) throws JSONException, IOException {
        JSONArray photos = data.getJSONArray("photos");
        for (int i = 0; i < photos.length(); i++) {
            if (photos.getJSONObject(i).getInt("photo_id") == photoId) {
                photos.remove(i);
                save();
                return ok();
            }
        }
        return failure("no such photo");
    }

    private boolean follows(int followerId, int userId) throws JSONException {
        JSONArray follows = data.getJSONArray("follows");
        for (int i = 0; i < follows.length(); i++) {
            JSONObject follow = follows.getJSONObject(i);
            if (follow.getInt("follower_id") == followerId && follow.getInt("user_id") == userId) {
                return true;
            }
        }
        return false;
    }

    /** A copy of the user's public fields, or null. */
    private JSONObject user(int userId) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getInt("user_id") == userId) {
                return new JSONObject().put("user_id", userId).put("user_name", user.optString("user_name"))
                        .put("username", user.optString("username")).put("user_photo_url", user.optString("user_photo_url"))
                        .put("fb_id", user.optString("fb_id"));
            }
        }
        return null;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("error", false);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("error", true).put("message", message);
    }

    private void save() throws IOException, JSONException {
        Files.write(dataFile.toPath(), data.toString(2).getBytes(StandardCharsets.UTF_8));
    }

    private static int intParam(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null) {
            throw new IllegalArgumentException("missing " + name);
        }
        return Integer.parseInt(value);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: SocialServer data.json [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("social.port", 8080);
        SocialServer server = new SocialServer(new File(args[0]), port);
        System.out.println("social server stand-in at " + server.getBaseUrl());
    }
}
