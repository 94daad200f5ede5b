package com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import unnamed.d6;
import unnamed.iu;
import unnamed.ku;
import unnamed.nt;
import unnamed.st;
import unnamed.ys;

public class ColorSplash_FollowersPageActivity extends AppCompatActivity {
    public FollowersAdapter adapter;
    public ListView listView;

    public final void loadFollowers(int profileUserId) {
        final int currentUserId = profileUserId;
        iu request = new iu(1, ApiUrls.followersUrl, new nt.b<String>() {
            @Override
            public void a(String response) {
                Log.d("aaa", "sssssssssssssssss=: " + response);
                ColorSplash_FollowersPageActivity.this.adapter.clear();
                try {
                    JSONArray jSONArray = new JSONObject(response).getJSONArray("follow");
                    Log.d("aaa", "yy=" + jSONArray.length());
                    for (int i = 0; i < jSONArray.length(); i++) {
                        Log.d("aaa", "123456789");
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        FollowersAdapter.FollowItem item = new FollowersAdapter.FollowItem();
                        item.userId = jSONObject.getInt("user_id");
                        item.photoUrl = ApiUrls.buildPhotoUrl(jSONObject.getString("user_photo_url"), jSONObject.getString("fb_id"), "tiny");
                        item.userName = AppUtils.formatName(jSONObject.getString("user_name"));
                        if ("".equals(item.userName)) {
                            item.userName = jSONObject.getString("username");
                        }
                        item.isFollow = jSONObject.getInt("is_follow");
                        ColorSplash_FollowersPageActivity.this.adapter.addItem(item);
                        Log.d("aaa", "123456789");
                    }
                } catch (Exception e) {
                }
                ColorSplash_FollowersPageActivity.this.adapter.notifyDataSetChanged();
            }
        }, new nt.a() {
            @Override
            public void a(st error) {
            }
        }) {
            @Override
            public Map<String, String> v() throws ys {
                Hashtable hashtable = new Hashtable();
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
        ku.a(this).a(request);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!UserSession.isLoggedIn(this)) {
            AuthHelper.logout(this);
        }
        if (!UserSession.isLoggedIn(this)) {
            return;
        }
        setContentView(R.layout.ascope_scolorsplashs_snotification_smains);
        this.listView = (ListView) findViewById(R.id.notListView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.not_toolbar);
        toolbar.setNavigationIcon(d6.d(this, R.drawable.arrow_back_black_24));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("uuuuuuuuuu", "pppppppppp");
                ColorSplash_FollowersPageActivity.this.dispatchKeyEvent(new KeyEvent(0, 4));
                ColorSplash_FollowersPageActivity.this.dispatchKeyEvent(new KeyEvent(1, 4));
            }
        });
        this.adapter = new FollowersAdapter(this);
        this.listView.setAdapter(this.adapter);
        loadFollowers(getIntent().getIntExtra("arg_profile_user_id", -1));
    }
}
