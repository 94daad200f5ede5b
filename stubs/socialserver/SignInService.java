// Stands in for the sign-in service (a Facebook/Google login): signs in as a user of the social server stand-in.
package socialserver;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.ToastUtil;
import unnamed.User;
import unnamed.UserSession;

/**
 * Signs in as the server's user whose id is the setting "social.signin.user" (system property, default 1),
 * keeps it in {@link UserSession} and restarts the screen so it shows the signed-in state.
 */
public class SignInService {
    public static void signIn(final Activity activity) {
        final String userId = System.getProperty("social.signin.user", "1");
        StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.loginUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getBoolean("error")) {
                        ToastUtil.showToast(activity, json.getString("message"));
                        return;
                    }
                    JSONObject data = json.getJSONObject("user");
                    User user = new User();
                    user.userId = data.getInt("user_id");
                    user.userName = data.getString("user_name");
                    user.photoUrl = data.getString("user_photo_url");
                    user.fbId = data.getString("fb_id");
                    UserSession.save(activity, user);
                    activity.finish();
                    activity.startActivity(activity.getIntent());
                } catch (JSONException e) {
                    ToastUtil.showToast(activity, "Sign-in failed: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToast(activity, "Sign-in failed: server not reachable");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                return params;
            }
        };
        Volley.newRequestQueue(activity).add(request);
    }
}
