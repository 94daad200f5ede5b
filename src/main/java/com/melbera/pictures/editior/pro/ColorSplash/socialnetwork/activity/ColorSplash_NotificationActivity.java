/*
 * Checks for a signed-in user, then shows a list whose adapter is filled by one POST to the
 * notifications address. The user id is read from the session when the request is built and sent
 * as a form parameter. Each reply clears the list and adds one line per notification. The request
 * goes through a new Volley queue, whose reply listener runs on the main thread, where the adapter
 * may be changed.
 */
package com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melbera.pictures.editior.pro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.AuthHelper;
import unnamed.UserSession;

/** The signed-in user's notifications from the server, one line each: who and what. */
public class ColorSplash_NotificationActivity extends AppCompatActivity {
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a signed-in user there is no id to send, so control passes to logout and returns
        // before any layout is set.
        if (!UserSession.isLoggedIn(this)) {
            AuthHelper.logout(this);
            return;
        }
        setContentView(R.layout.ascope_scolorsplashs_snotification_smains);
        Toolbar toolbar = (Toolbar) findViewById(R.id.not_toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.arrow_back_black_24));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each row inflates the follow row layout and writes its string into that row's tvRowName
        // text view.
        this.adapter = new ArrayAdapter<>(this, R.layout.ascope_colorsplash_follow_row, R.id.tvRowName);
        ((ListView) findViewById(R.id.notListView)).setAdapter(this.adapter);
        loadNotifications();
    }

    public void loadNotifications() {
        // Final because the anonymous getParams below reads it later, when Volley sends the
        // request.
        final int userId = UserSession.getUser(this).userId;
        StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.notificationsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Clearing first means a repeated call shows only the newest reply instead of
                // adding to the old rows.
                adapter.clear();
                try {
                    JSONArray list = new JSONObject(response).getJSONArray("notifications");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        String name = AppUtils.formatName(item.getString("user_name"));
                        // An empty formatted user_name falls back to the username. For example,
                        // user_name "" with username "u1" and text "liked your photo" gives the
                        // row "u1 liked your photo".
                        adapter.add(("".equals(name) ? item.getString("username") : name) + " " + item.getString("text"));
                    }
                } catch (JSONException e) {
                    // A malformed item ends the loop there; rows added before it stay in the list.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "list");
                // Form parameters are strings, so the id is sent as its decimal text.
                params.put("user_id", "" + userId);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }
}
