/*
 * Lists the followers of a profile. onCreate requires a logged-in session and builds the list
 * screen. It then posts three values to the followers endpoint: the logged-in user id, the profile
 * id from the "arg_profile_user_id" extra, and the action "ALL". Each element of the response's
 * "follow" array becomes an adapter item with id, photo URL, display name and follow flag, and
 * these replace any earlier items. The list is refreshed after parsing whether parsing succeeded
 * or not. The toolbar arrow sends a back key down/up pair through normal key dispatch.
 */
package com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melbera.pictures.editior.pro.R;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.AuthHelper;
import unnamed.FollowersAdapter;
import unnamed.User;
import unnamed.UserSession;

public class ColorSplash_FollowersPageActivity extends AppCompatActivity {
    public FollowersAdapter adapter;
    public ListView listView;

    /**
     * currentUserId is the profile whose followers are requested; it is -1 when the intent extra
     * is absent.
     */
    public final void loadFollowers(final int currentUserId) {
        StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.followersUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("aaa", "sssssssssssssssss=: " + response);
                // Clearing first means a repeated load replaces the rows rather than appending
                // duplicates.
                ColorSplash_FollowersPageActivity.this.adapter.clear();
                try {
                    // Any parse failure, including a missing field in one entry, shows a toast and
                    // ends the loop. Entries added before the bad one stay in the adapter.
                    JSONArray jSONArray = new JSONObject(response).getJSONArray("follow");
                    Log.d("aaa", "yy=" + jSONArray.length());
                    for (int i = 0; i < jSONArray.length(); i++) {
                        Log.d("aaa", "123456789");
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        FollowersAdapter.FollowItem item = new FollowersAdapter.FollowItem();
                        item.userId = jSONObject.getInt("user_id");
                        // The photo URL is built from the stored path and fb_id at the "tiny"
                        // size, the same size the drawer avatar uses.
                        item.photoUrl = ApiUrls.buildPhotoUrl(jSONObject.getString("user_photo_url"), jSONObject.getString("fb_id"), "tiny");
                        item.userName = AppUtils.formatName(jSONObject.getString("user_name"));
                        // When the formatted user_name comes out empty, the raw "username" field
                        // is used as the display name instead.
                        if ("".equals(item.userName)) {
                            item.userName = jSONObject.getString("username");
                        }
                        item.isFollow = jSONObject.getInt("is_follow");
                        ColorSplash_FollowersPageActivity.this.adapter.addItem(item);
                        Log.d("aaa", "123456789");
                    }
                } catch (Exception e) {
                    Toast.makeText(ColorSplash_FollowersPageActivity.this.getApplicationContext(), "Somethings Wrong", Toast.LENGTH_SHORT).show();
                }
                // This runs outside the try block, so the list redraws even after a parse error.
                ColorSplash_FollowersPageActivity.this.adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Hashtable hashtable = new Hashtable();
                // loggedInUserId stays 0 when no user is stored, and the request is still sent
                // with that value.
                int loggedInUserId = 0;
                User user = UserSession.getUser(ColorSplash_FollowersPageActivity.this);
                if (user != null) {
                    loggedInUserId = user.userId;
                }
                hashtable.put("logined_user_id", "" + loggedInUserId);
                hashtable.put("current_user_id", "" + currentUserId);
                Log.d("aaa", "logined_user_id=" + loggedInUserId);
                Log.d("aaa", "current_user_id=" + currentUserId);
                hashtable.put("action", "ALL");
                return hashtable;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a session, AuthHelper.logout runs first. The second check then returns before
        // any layout is set if the session is still absent.
        if (!UserSession.isLoggedIn(this)) {
            AuthHelper.logout(this);
        }
        if (!UserSession.isLoggedIn(this)) {
            return;
        }
        setContentView(R.layout.ascope_scolorsplashs_snotification_smains);
        this.listView = findViewById(R.id.notListView);
        Toolbar toolbar = findViewById(R.id.not_toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.arrow_back_black_24));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("uuuuuuuuuu", "pppppppppp");
                // A full down and up pair is dispatched so the back key is handled as one complete
                // press, the same as the system back button.
                ColorSplash_FollowersPageActivity.this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                ColorSplash_FollowersPageActivity.this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        });
        // The adapter is attached before loadFollowers so the response handler has a list to fill.
        this.adapter = new FollowersAdapter(this);
        this.listView.setAdapter(this.adapter);
        loadFollowers(getIntent().getIntExtra("arg_profile_user_id", -1));
    }
}
