/*
 * Gives subclasses a shared toolbar and a notification badge. Its setContentView override inflates
 * the layout, then looks up the toolbar by id, makes it the action bar and gives it a menu
 * navigation icon. For a logged-in user, the icon is treated as a LayerDrawable and its badge is
 * set to "0". loadNotificationCount later posts the user id to the count endpoint. When the
 * response's "error" flag is false, it writes the returned count into both that badge and a given
 * TextView. setContentViewRaw sets a layout without this toolbar step.
 */
package com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity;

import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melbera.pictures.editior.pro.R;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.BadgeHelper;
import unnamed.User;
import unnamed.UserSession;

public class ColorSplash_BaseActivity extends AppCompatActivity {
    public TextView countText;
    public Toolbar toolbar;
    public LayerDrawable navIconDrawable;

    public void initToolbar() {
        this.toolbar = findViewById(R.id.toolbar);
        setupToolbar();
    }

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    /**
     * The TextView is stored in a field so the asynchronous response handler can update it after
     * this method has returned.
     */
    public void loadNotificationCount(TextView textView) {
        countText = textView;
        StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.notificationCountUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    // A body that is not JSON, or lacks "error" or "not_count", throws
                    // JSONException and leaves the badge and text unchanged. For example,
                    // {"error":false,"not_count":3} shows "3" in both places.
                    if (!jSONObject.getBoolean("error")) {
                        int i = jSONObject.getInt("not_count");
                        // navIconDrawable is only assigned in setupToolbar for a logged-in user,
                        // so this relies on setupToolbar having run first.
                        BadgeHelper.setBadgeCount(ColorSplash_BaseActivity.this.getApplicationContext(), ColorSplash_BaseActivity.this.navIconDrawable, "" + i);
                        countText.setText("" + i);
                        Log.d("UserProfileActivity", "count====================" + i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("UserProfileActivity", "=============================" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Sends form fields action=count and user_id. The result of UserSession.getUser is
                // dereferenced without a check, so a logged-in user is assumed.
                Hashtable hashtable = new Hashtable();
                User user = UserSession.getUser(ColorSplash_BaseActivity.this);
                hashtable.put("action", "count");
                hashtable.put("user_id", "" + user.userId);
                return hashtable;
            }
        };
        // Each call creates a new Volley request queue for this single request.
        Volley.newRequestQueue(this).add(request);
    }

    public void setContentViewRaw(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void setupToolbar() {
        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar);
            this.toolbar.setNavigationIcon(R.drawable.ic_menu_nav);
            this.toolbar.getMenu();
            if (UserSession.isLoggedIn(this)) {
                // The cast requires the ic_menu_nav drawable to be a layer list; any other
                // drawable type throws ClassCastException here.
                navIconDrawable = (LayerDrawable) this.toolbar.getNavigationIcon();
                BadgeHelper.setBadgeCount(getApplicationContext(), navIconDrawable, "0");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // initToolbar must follow super.setContentView, because findViewById only finds the
        // toolbar once the layout is inflated.
        super.setContentView(layoutResID);
        initToolbar();
    }
}
