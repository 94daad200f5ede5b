package com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity;

import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melbera.pictures.editior.pro.R;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.BadgeHelper;
import unnamed.User;
import unnamed.UserSession;
import unnamed.iu;
import unnamed.ku;
import unnamed.nt;
import unnamed.st;
import unnamed.ys;

public class ColorSplash_BaseActivity extends AppCompatActivity {
    public static TextView countText;
    public Toolbar toolbar;
    public static LayerDrawable navIconDrawable;

    public void initToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar();
    }

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    public void loadNotificationCount(TextView textView) {
        countText = textView;
        iu request = new iu(1, ApiUrls.notificationCountUrl, new nt.b<String>() {
            @Override
            public void a(String response) {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    if (!jSONObject.getBoolean("error")) {
                        int i = jSONObject.getInt("not_count");
                        BadgeHelper.setBadgeCount(ColorSplash_BaseActivity.this.getApplicationContext(), ColorSplash_BaseActivity.navIconDrawable, "" + i);
                        countText.setText("" + i);
                        Log.d("UserProfileActivity", "count====================" + i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("UserProfileActivity", "=============================" + response);
            }
        }, new nt.a() {
            @Override
            public void a(st error) {
            }
        }) {
            @Override
            public Map<String, String> v() throws ys {
                Hashtable hashtable = new Hashtable();
                User user = UserSession.getUser(ColorSplash_BaseActivity.this);
                hashtable.put("action", "count");
                hashtable.put("user_id", "" + user.userId);
                return hashtable;
            }
        };
        ku.a(this).a(request);
    }

    public void setContentViewRaw(int i) {
        super.setContentView(i);
    }

    public void setupToolbar() {
        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar);
            this.toolbar.setNavigationIcon(R.drawable.ic_menu_nav);
            this.toolbar.getMenu();
            if (UserSession.isLoggedIn(this)) {
                navIconDrawable = (LayerDrawable) this.toolbar.getNavigationIcon();
                BadgeHelper.setBadgeCount(getApplicationContext(), navIconDrawable, "0");
            }
        }
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        initToolbar();
    }
}
