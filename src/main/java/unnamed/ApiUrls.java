package unnamed;

/**
 * Addresses of the social-photo API. All sit under one base address, a setting (system property
 * "social.api.base", or {@link #setBaseUrl}) that points at this machine.
 */
public class ApiUrls {
    public static String baseUrl;
    public static String loginUrl;
    public static String notificationCountUrl;
    public static String notificationsUrl;
    public static String followersUrl;
    public static String deletePhotoUrl;

    static {
        setBaseUrl(System.getProperty("social.api.base", "http://localhost:8080/"));
    }

    public static void setBaseUrl(String base) {
        baseUrl = base.endsWith("/") ? base : base + "/";
        // The derived addresses are rebuilt only here. Assigning baseUrl directly leaves them
        // unchanged.
        loginUrl = baseUrl + "login";
        notificationCountUrl = baseUrl + "notifications/count";
        notificationsUrl = baseUrl + "notifications";
        followersUrl = baseUrl + "follows";
        deletePhotoUrl = baseUrl + "photos/delete";
    }

    /** Address of a stored picture in the given size; a user without one uploaded has the picture named by its Facebook id. */
    public static String buildPhotoUrl(String path, String fbId, String size) {
        // A null, empty or "null" path falls back to fbId. For example path null, fbId "42" and
        // size "small" give base + "images/small/42".
        String name = path == null || path.isEmpty() || "null".equals(path) ? fbId : path;
        return baseUrl + "images/" + size + "/" + name;
    }
}
