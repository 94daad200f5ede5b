/*
 * Wraps each subclass screen in a navigation drawer. Its setContentView override inflates a drawer
 * shell and places the subclass layout in the content frame. It then sets up the toolbar, the
 * drawer header and menu handling, and, for logged-in users, a notification count beside the menu
 * item. The header shows either the user's name and avatar or a sign-in prompt, and it is rebuilt
 * on every resume. Drawer items log out, open notifications, share a store link or open the store
 * listing. A shared static flag makes the first resume after it is cleared finish and relaunch the
 * activity once.
 */
package com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.melbera.pictures.editior.pro.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import socialserver.SignInService;

import unnamed.ApiUrls;
import unnamed.AppLinks;
import unnamed.AppUtils;
import unnamed.AuthHelper;
import unnamed.AvatarTransformation;
import unnamed.SplashUtils;
import unnamed.User;
import unnamed.UserSession;

public class ColorSplash_BaseDrawerActivity extends ColorSplash_BaseActivity {
    public int avatarSize;
    public DrawerLayout drawerLayout;
    public ImageView menuUserImage;
    public NavigationView navigationView;
    public String profileImageUrl;

    @Override
    public void setupToolbar() {
        // super installs the badge icon; this override then sets a click handler that toggles the
        // left drawer. drawerLayout is only read on click, so it just needs assigning before the
        // first tap, which setContentView does.
        super.setupToolbar();
        if (getToolbar() != null) {
            getToolbar().setNavigationContentDescription(R.string.openDrawer);
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("WrongConstant")
                public void onClick(View view) {
                    if (ColorSplash_BaseDrawerActivity.this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        ColorSplash_BaseDrawerActivity.this.drawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                        ColorSplash_BaseDrawerActivity.this.drawerLayout.openDrawer(Gravity.LEFT);
                    }
                }
            });
        }
    }

    public void openPlayStore() {
        // The market: URI opens a store app. If no activity handles it, the
        // ActivityNotFoundException branch opens the web store page for the same package id
        // instead.
        try {
            String packageName = getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            String packageName2 = getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName2)));
        }
    }

    public final void getViewLocationX(View view, int i) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        location[0] += view.getWidth() / 2;
    }

    /**
     * Only the notification and logout items change visibility; every other item is left as it is.
     * setContentView calls this with false for guests.
     */
    public final void setMenuItemsVisible(boolean visible, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.menu_notification) {
                menu.getItem(i).setVisible(visible);
            } else if (menu.getItem(i).getItemId() == R.id.menu_logout) {
                menu.getItem(i).setVisible(visible);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public final void updateMenuHeader() {
        // The logged-in path hides the guest header and shows the profile header with the
        // formatted name and the "tiny" avatar. The guest path does the reverse and makes a tap on
        // the header start sign-in.
        if (UserSession.isLoggedIn(this)) {
            View header = this.navigationView.getHeaderView(0);
            header.findViewById(R.id.vMenuHeader).setVisibility(View.GONE);
            this.menuUserImage = header.findViewById(R.id.ivMenuUserProfilePhoto);
            TextView textView = header.findViewById(R.id.ivMenuUserProfileName);
            header.findViewById(R.id.vloginedMenuHeader).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ColorSplash_BaseDrawerActivity.this.onGlobalMenuHeaderClick(view);
                }
            });
            header.findViewById(R.id.vloginedMenuHeader).setVisibility(View.VISIBLE);
            User user = UserSession.getUser(this);
            textView.setText(AppUtils.formatName(user.userName));
            this.profileImageUrl = ApiUrls.buildPhotoUrl(user.photoUrl, user.fbId, "tiny");
            RequestCreator request = Picasso.get().load(this.profileImageUrl);
            // Both the memory and network caches are bypassed, so each header refresh downloads
            // the avatar again.
            request.memoryPolicy(MemoryPolicy.NO_CACHE);
            request.networkPolicy(NetworkPolicy.NO_CACHE);
            request.placeholder(R.drawable.img_circle_placeholder);
            // avatarSize is read from resources in setContentView before updateMenuHeader first
            // runs, so resize receives a non-zero size.
            request.resize(this.avatarSize, this.avatarSize);
            request.centerCrop();
            request.transform(new AvatarTransformation());
            request.into(this.menuUserImage);
            return;
        }
        View header = this.navigationView.getHeaderView(0);
        header.findViewById(R.id.vloginedMenuHeader).setVisibility(View.GONE);
        header.findViewById(R.id.vMenuHeader).setVisibility(View.VISIBLE);
        header.findViewById(R.id.vMenuHeader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInService.signIn(ColorSplash_BaseDrawerActivity.this);
            }
        });
    }

    public final void setupNavigationListener() {
        this.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            @SuppressLint("WrongConstant")
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Any selection first closes an open left drawer, then dispatches on the item id.
                if (ColorSplash_BaseDrawerActivity.this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    ColorSplash_BaseDrawerActivity.this.drawerLayout.closeDrawer(Gravity.LEFT);
                }
                if (menuItem.getItemId() == R.id.menu_logout) {
                    Log.d("DDD", "onOptionsItemSelectedonOptionsItemSelected");
                    AuthHelper.logout(ColorSplash_BaseDrawerActivity.this);
                    return true;
                } else if (menuItem.getItemId() == R.id.menu_notification) {
                    ColorSplash_BaseDrawerActivity.this.startActivity(new Intent(ColorSplash_BaseDrawerActivity.this, ColorSplash_NotificationActivity.class));
                    return true;
                } else if (menuItem.getItemId() == R.id.share_friends) {
                    ColorSplash_BaseDrawerActivity activity = ColorSplash_BaseDrawerActivity.this;
                    // The shared text is built from two string resources and a link made of
                    // AppLinks.playStoreUrl plus this app's package name.
                    AppUtils.shareText(activity, activity.getResources().getString(R.string.text_google_play_url_share_title), ColorSplash_BaseDrawerActivity.this.getResources().getString(R.string.text_google_play_url_share_text), AppLinks.playStoreUrl + ColorSplash_BaseDrawerActivity.this.getPackageName());
                    return true;
                } else if (menuItem.getItemId() == R.id.rate_us) {
                    ColorSplash_BaseDrawerActivity.this.openPlayStore();
                    return true;
                } else {
                    // Unmatched items only show a toast. Every branch returns true, so every
                    // selection is reported as handled.
                    Toast.makeText(ColorSplash_BaseDrawerActivity.this.getApplicationContext(), "Somethings Wrong", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @SuppressLint("WrongConstant")
    public void onGlobalMenuHeaderClick(View view) {
        // UserSession.getUser is dereferenced without a check. That holds because this handler is
        // only attached to the logged-in header.
        if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            this.drawerLayout.closeDrawer(Gravity.LEFT);
        }
        getViewLocationX(view, UserSession.getUser(this).userId);
    }

    @Override
    public void onResume() {
        // SplashUtils.activityRestarted is static state shared across screens. While it is false,
        // this activity finishes itself, starts again with the same intent, and sets the flag so
        // later resumes skip the restart. super.onResume and the header update still run on the
        // closing instance.
        if (!SplashUtils.activityRestarted) {
            SplashUtils.activityRestarted = true;
            finish();
            startActivity(getIntent());
        }
        super.onResume();
        // Rebuilding the header on each resume lets a login or logout made on another screen show
        // up here.
        updateMenuHeader();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void setContentView(int i) {
        // The requested layout id i is not set as the content view. The drawer shell is set
        // instead, and i is inflated into flContentRoot with attachToRoot true.
        super.setContentViewRaw(R.layout.ascope_colorsplash_activity_drawer);
        // getDimension returns pixels as a float, which is truncated to int here.
        this.avatarSize = (int) getResources().getDimension(R.dimen.global_menu_avatar_size);
        this.drawerLayout = findViewById(R.id.drawerLayout);
        this.navigationView = findViewById(R.id.vNavigation);
        this.navigationView.inflateHeaderView(R.layout.ascope_scolorsplash_sview_sglobal_smenu_sheader);
        LayoutInflater.from(this).inflate(i, findViewById(R.id.flContentRoot), true);
        // These calls depend on drawerLayout and navigationView, which are found above, so this
        // order is required.
        initToolbar();
        updateMenuHeader();
        setupNavigationListener();
        // The first drawer item is marked as checked.
        this.navigationView.getMenu().getItem(0).setChecked(true);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
            }
        };
        this.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // The toggle is registered as a drawer listener but its indicator is turned off.
        // setupToolbar then runs a second time so the badge icon and this class's drawer click
        // handler are applied after the toggle is built.
        drawerToggle.setDrawerIndicatorEnabled(false);
        setupToolbar();
        if (UserSession.isLoggedIn(this)) {
            // The notification item's action view is cast to TextView, styled, and passed to
            // loadNotificationCount so the count appears beside the item.
            TextView textView = (TextView) MenuItemCompat.getActionView(this.navigationView.getMenu().findItem(R.id.menu_notification));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            loadNotificationCount(textView);
            return;
        }
        // Guests get the notification and logout items hidden.
        setMenuItemsVisible(false, this.navigationView.getMenu());
    }
}
