/*
 * Runs the app's main screen: a four-page pager kept in step with an icon tab strip, plus a pop-up
 * tools menu opened by a floating button. onCreate builds the adapter and then one tab per page.
 * The page-change listener and onTabSelected move each other, so swiping and tapping a tab stay
 * aligned. Most tool buttons close the menu, wait out its exit animation, show a loading dialog
 * and ask AdManager for an interstitial. Every tool launch happens inside the ad's close callback.
 * currentPage decides what the back button does.
 */
package com.melbera.pictures.editior.pro.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbera.pictures.editior.pro.ASCOPE_GridCollageApp_MyApplication;
import com.melbera.pictures.editior.pro.Collage_activities.ASCOPE_CollageSuperMainActivity;
import com.melbera.pictures.editior.pro.ColorSplash.ASCOPE_ColorSplash_HomeActivity;
import com.melbera.pictures.editior.pro.MoreApp.ASCOPE_ExitAppActivity;
import com.melbera.pictures.editior.pro.R;
import com.melbera.pictures.editior.pro.fragments.ASCOPE_MainAppFragment;
import com.melbera.pictures.editior.pro.fragments.ASCOPE_SettingsAPPFragment;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import unnamed.ActionEvent;
import unnamed.ActionLauncher;
import unnamed.AdManager;
import unnamed.BackPressTask;
import unnamed.GalleryFragment;
import unnamed.HomeFragment;
import unnamed.LoadingDialog;
import unnamed.SpecialAppFragment;

/**
 * Implements MaterialTabListener so the tab host can report taps back here; onCreate registers
 * this activity on every tab it adds.
 */
public class ASCOPE_MainHomeActivity extends AppCompatActivity implements MaterialTabListener {
    @BindView(R.id.ivFloatAction)
    public View ivFloatAction;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.rlAllToolsFunction)
    public View rlAllToolsFunction;
    @BindView(R.id.tabHost)
    public MaterialTabHost tabHost;
    @BindView(R.id.vContainerAllTools)
    public View vContainerAllTools;
    /**
     * Looked up by hand in onCreate rather than through ButterKnife, and only written to by
     * refreshAccountInfo.
     */
    public TextView accountNameView;
    /**
     * Created in onCreate before refreshAccountInfo, which dismisses it; the tool launchers show
     * it before requesting an ad.
     */
    public LoadingDialog dialog;
    /**
     * One instance shared by the adapter and the page listener, so the listener reads and
     * refreshes the same fragment that page 1 shows; the other pages get a fresh fragment each
     * time getItem runs.
     */
    public GalleryFragment galleryFragment = new GalleryFragment();
    public MainPagerAdapter pagerAdapter;
    /**
     * Set to the photo-editor event in onCreate, then overwritten with each tool's event at the
     * moment that event is passed to ActionLauncher.launch.
     */
    public ActionEvent pendingAction;
    /**
     * Cached in onCreate before the tab loop runs; getTabIcon reads it, so calling getTabIcon any
     * earlier would hit a null field.
     */
    public Resources resources;
    public ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        @SuppressLint({"WrongConstant"})
        public void onPageSelected(int position) {
            ASCOPE_MainHomeActivity.this.currentPage = position;
            // Keeps the tab strip in step when the user swipes; onTabSelected() does the
            // reverse, moving the pager when a tab is picked.
            ASCOPE_MainHomeActivity.this.tabHost.setSelectedNavigationItem(position);
            // The empty-gallery toast tests photoList before refreshPhotos runs, so it reflects
            // the list as it stood when the page was reached.
            if (position == 1 && ASCOPE_MainHomeActivity.this.galleryFragment.photoList.size() == 0) {
                Toast.makeText(ASCOPE_MainHomeActivity.this, ASCOPE_MainHomeActivity.this.getString(R.string.notification_empty_photo), Toast.LENGTH_SHORT).show();
            }
            // Every arrival on page 1 reloads the gallery, whether or not the list was empty.
            if (position == 1) {
                ASCOPE_MainHomeActivity.this.galleryFragment.refreshPhotos();
            }
        }
    };
    /**
     * Starts at 0 to match the pager's first page and changes only in onPageSelected;
     * onBackPressed uses it to choose between leaving and returning to page 0.
     */
    public int currentPage = 0;

    /**
     * Maps pages 0 to 3 to the home fragment, the shared gallery, settings and the special-app
     * fragment; FragmentPagerAdapter calls getItem only when its fragment manager holds no
     * fragment for that page yet.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new HomeFragment();
            }
            if (position == 1) {
                return ASCOPE_MainHomeActivity.this.galleryFragment;
            }
            if (position == 2) {
                return new ASCOPE_SettingsAPPFragment();
            }
            if (position != 3) {
                return new ASCOPE_MainAppFragment();
            }
            return new SpecialAppFragment();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE means no fragment keeps its position after a data change, so
            // the pager rebuilds every page.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Four pages; onCreate sizes the tab strip from this count, so changing it adds or
            // drops tabs and needs matching cases in getItem, getPageTitle and getTabIcon.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Delegates to the activity so titles live in one place.
            return ASCOPE_MainHomeActivity.this.getPageTitle(position);
        }
    }

    /**
     * Titles exist for pages 0, 1 and 2; page 3 and any other index fall through to an empty
     * string. The tabs built in onCreate carry icons only, so these titles reach only the adapter.
     */
    public String getPageTitle(int position) {
        if (position == 0) {
            return "Home";
        }
        if (position == 1) {
            return "Gallery";
        }
        if (position != 2) {
            return "";
        }
        return "Setting";
    }

    /**
     * Picks a drawable per page through the cached resources: 0 gives ic_effect, 1 ic_orientation,
     * 2 ic_setting, 3 ic_special_app, and any other index ic_user.
     */
    public final Drawable getTabIcon(int position) {
        if (position == 0) {
            return this.resources.getDrawable(R.mipmap.ic_effect);
        }
        if (position == 1) {
            return this.resources.getDrawable(R.mipmap.ic_orientation);
        }
        if (position != 2) {
            return position != 3 ? this.resources.getDrawable(R.mipmap.ic_user) : this.resources.getDrawable(R.mipmap.ic_special_app);
        }
        return this.resources.getDrawable(R.mipmap.ic_setting);
    }

    @Override
    public void onTabUnselected(MaterialTab tab) {
    }

    @Override
    public void onTabReselected(MaterialTab tab) {
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // The tab's position equals the page index because onCreate adds the tabs in page order,
        // one per page.
        this.pager.setCurrentItem(tab.getPosition());
    }

    /**
     * Closes the tools menu only when it is showing: it plays the button's rotate_45_0 and the
     * container's top-to-bottom animation, then after 500 ms sets the panel GONE so the animation
     * is seen before the view disappears. If the panel is not visible, nothing happens.
     */
    @SuppressLint({"WrongConstant"})
    public final void hideAllToolsMenu() {
        if (this.rlAllToolsFunction.getVisibility() == View.VISIBLE) {
            this.ivFloatAction.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_45_0));
            this.vContainerAllTools.startAnimation(AnimationUtils.loadAnimation(this, R.anim.main_feature_top_bottom));
            this.vContainerAllTools.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ASCOPE_MainHomeActivity.this.rlAllToolsFunction.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    /**
     * From GONE, the panel is made visible first so the opening animations have a view to run on.
     * Any other state runs the same closing sequence as hideAllToolsMenu, including the 500 ms
     * delay before GONE.
     */
    @SuppressLint({"WrongConstant"})
    public final void toggleAllToolsMenu() {
        if (this.rlAllToolsFunction.getVisibility() == View.GONE) {
            this.rlAllToolsFunction.setVisibility(View.VISIBLE);
            this.ivFloatAction.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_0_45));
            this.vContainerAllTools.startAnimation(AnimationUtils.loadAnimation(this, R.anim.main_feature_bottom_top));
            return;
        }
        this.ivFloatAction.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_45_0));
        this.vContainerAllTools.startAnimation(AnimationUtils.loadAnimation(this, R.anim.main_feature_top_bottom));
        this.vContainerAllTools.postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.rlAllToolsFunction.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * When AdManager holds a non-empty account name, it is shown with an "@ " prefix, so "x"
     * becomes "@ x". The method then asks AdManager to load ads with three interstitial ids and
     * dismisses the loading dialog. accountNameView and dialog must already be set, as onCreate
     * does.
     */
    public final void refreshAccountInfo() {
        if (!AdManager.accountName.isEmpty()) {
            this.accountNameView.setText("@ " + AdManager.accountName);
        }
        AdManager.getInstance().loadAds(this, AdManager.admobInterstitial5Id, AdManager.fbInterstitial5Id, AdManager.appnextInterstitial1Id);
        this.dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // BackPressTask runs on every back press, before the page check.
        new BackPressTask(this).execute();
        // On page 0, the exit activity is started and super.onBackPressed is never called, so this
        // activity is not finished here. On any other page, both the tab strip and the pager
        // return to page 0.
        if (this.currentPage == 0) {
            startActivity(new Intent(this, ASCOPE_ExitAppActivity.class));
            return;
        }
        this.tabHost.setSelectedNavigationItem(0);
        this.pager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_main);
        // Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are requested under
        // code 100. The request is asynchronous, so setup below continues without waiting for the
        // answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
        // Must follow setContentView, because the binding looks up required views in the inflated
        // layout and throws if one is missing.
        ButterKnife.bind(this);
        ASCOPE_GridCollageApp_MyApplication.getInstance();
        // dialog and accountNameView are assigned before refreshAccountInfo, which uses both.
        this.dialog = new LoadingDialog(this);
        this.accountNameView = findViewById(R.id.txt_account_name);
        refreshAccountInfo();
        this.pendingAction = ActionEvent.ACTION_EVENT_PHOTO_EDITOR;
        this.resources = getResources();
        this.tabHost.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
        // The adapter uses the support fragment manager, which keeps the page fragments across
        // getItem calls.
        this.pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        this.pager.setAdapter(this.pagerAdapter);
        // Attached after setAdapter; keeping the tab strip in step with swipes depends on this
        // listener.
        this.pager.setOnPageChangeListener(this.pageChangeListener);
        this.pager.getAdapter().notifyDataSetChanged();
        // Adds one icon tab per adapter page in index order, each reporting to this activity, so
        // tab positions 0 to 3 line up with pages 0 to 3.
        int i = 0;
        while (i < this.pagerAdapter.getCount()) {
            MaterialTab newTab = this.tabHost.newTab();
            newTab.setIcon(getTabIcon(i));
            newTab.setTabListener(this);
            this.tabHost.addTab(newTab);
            i++;
        }
        this.tabHost.setIconColor(this.resources.getColor(R.color.white));
    }

    @OnClick({R.id.ivFloatAction})
    public void onFloatButtonClick(View view) {
        toggleAllToolsMenu();
    }

    /**
     * Clicks on the panel also toggle. Since the panel receives clicks only while shown, a tap
     * here closes the menu.
     */
    @OnClick({R.id.rlAllToolsFunction})
    public void onOnToolsFunction(View view) {
        toggleAllToolsMenu();
    }

    @OnClick({R.id.actionRateUs})
    public void onActionRateUs() {
        // Passes this app's own package name, so the store entry opened is for this app.
        AdManager.getInstance().openMarketApp(this, getPackageName());
    }

    @OnClick({R.id.llPublisher})
    public void onClickPublisher() {
        AdManager.getInstance().openDeveloperPage(this);
    }

    @OnClick({R.id.llFacebookPage})
    public void onShareApp() {
        // Builds a plain-text share with the app name as subject and a store URL ending in this
        // package's id, shown through a chooser. Any exception is swallowed, so a failure leaves
        // the screen unchanged.
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            StringBuilder sb = new StringBuilder();
            sb.append("\nLet me recommend you this application\n\n");
            sb.append("https://play.google.com/store/apps/details?id=");
            sb.append(getApplicationContext().getPackageName());
            share.putExtra(Intent.EXTRA_TEXT, sb.toString());
            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.command_gallery})
    public void onCommandPhotoGallery() {
        // The gallery command only closes the menu; it starts nothing.
        hideAllToolsMenu();
    }

    @OnClick({R.id.command_editor})
    public void onCommandPhotoEditor() {
        // This is the pattern most tool buttons share: close the menu, then wait 500 ms to match
        // the panel's delayed hide. Next it shows the loading dialog and lets AdManager handle an
        // interstitial using mainClickCntSwAd. The tool opens only in onClosed.
        hideAllToolsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.dialog.showLoading();
                AdManager.getInstance().showInterstitialWithInterval(ASCOPE_MainHomeActivity.this, new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        ASCOPE_MainHomeActivity activity = ASCOPE_MainHomeActivity.this;
                        // The assignment inside the call stores the event in pendingAction and
                        // passes that same value to launch.
                        ActionLauncher.launch(activity, activity.pendingAction = ActionEvent.ACTION_EVENT_PHOTO_EDITOR_PHOTO);
                    }
                }, AdManager.mainClickCntSwAd);
            }
        }, 500);
    }

    @OnClick({R.id.command_photo_ip})
    public void onCommandPhotoIP() {
        hideAllToolsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.dialog.showLoading();
                AdManager.getInstance().showInterstitialWithInterval(ASCOPE_MainHomeActivity.this, new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        ASCOPE_MainHomeActivity activity = ASCOPE_MainHomeActivity.this;
                        ActionLauncher.launch(activity, activity.pendingAction = ActionEvent.ACTION_EVENT_PHOTO_IN_PHOTO);
                    }
                }, AdManager.mainClickCntSwAd);
            }
        }, 500);
    }

    @OnClick({R.id.command_splash})
    public void onCommandPhotoSplash() {
        // Unlike most tool buttons, splash and scrapbook neither close the menu, wait nor show the
        // loading dialog; the ad request runs at once.
        AdManager.getInstance().showInterstitialWithInterval(this, new AdManager.AdCloseCallback() {
            @Override
            public void onClosed() {
                Intent i = new Intent(ASCOPE_MainHomeActivity.this, ASCOPE_ColorSplash_HomeActivity.class);
                ASCOPE_MainHomeActivity.this.startActivity(i);
            }
        }, AdManager.mainClickCntSwAd);
    }

    @OnClick({R.id.command_scrapbook})
    public void onCommandScrapbook() {
        AdManager.getInstance().showInterstitialWithInterval(this, new AdManager.AdCloseCallback() {
            @Override
            public void onClosed() {
                Intent i = new Intent(ASCOPE_MainHomeActivity.this, ASCOPE_CollageSuperMainActivity.class);
                // The collage screen is told which mode to open by "status": 2 here, with request
                // code 2 for a result; grid passes 1 and beauty passes 3, both through plain
                // startActivity.
                i.putExtra("status", 2);
                ASCOPE_MainHomeActivity.this.startActivityForResult(i, 2);
            }
        }, AdManager.mainClickCntSwAd);
    }

    @OnClick({R.id.command_beauty})
    public void onCommandPhotoBeauty() {
        hideAllToolsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.dialog.showLoading();
                AdManager.getInstance().showInterstitialWithInterval(ASCOPE_MainHomeActivity.this, new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        Intent i = new Intent(ASCOPE_MainHomeActivity.this, ASCOPE_CollageSuperMainActivity.class);
                        i.putExtra("status", 3);
                        ASCOPE_MainHomeActivity.this.startActivity(i);
                    }
                }, AdManager.mainClickCntSwAd);
            }
        }, 500);
    }

    @OnClick({R.id.command_frame_offline})
    public void onCommandPhotoFrameOffline() {
        hideAllToolsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.dialog.showLoading();
                AdManager.getInstance().showInterstitialWithInterval(ASCOPE_MainHomeActivity.this, new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        ASCOPE_MainHomeActivity activity = ASCOPE_MainHomeActivity.this;
                        ActionLauncher.launch(activity, activity.pendingAction = ActionEvent.ACTION_EVENT_PHOTO_FRAME_OFFLINE);
                    }
                }, AdManager.mainClickCntSwAd);
            }
        }, 500);
    }

    @OnClick({R.id.command_frame_online})
    public void onCommandPhotoFrameOnline() {
        hideAllToolsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.dialog.showLoading();
                AdManager.getInstance().showInterstitialWithInterval(ASCOPE_MainHomeActivity.this, new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        ASCOPE_MainHomeActivity activity = ASCOPE_MainHomeActivity.this;
                        ActionLauncher.launch(activity, activity.pendingAction = ActionEvent.ACTION_EVENT_PHOTO_FRAME_ONLINE);
                    }
                }, AdManager.mainClickCntSwAd);
            }
        }, 500);
    }

    @OnClick({R.id.command_grid})
    public void onCommandPhotoGrid() {
        hideAllToolsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.dialog.showLoading();
                AdManager.getInstance().showInterstitialWithInterval(ASCOPE_MainHomeActivity.this, new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        Intent i = new Intent(ASCOPE_MainHomeActivity.this, ASCOPE_CollageSuperMainActivity.class);
                        i.putExtra("status", 1);
                        ASCOPE_MainHomeActivity.this.startActivity(i);
                    }
                }, AdManager.mainClickCntSwAd);
            }
        }, 500);
    }

    @OnClick({R.id.command_blender})
    public void onCommandPhotoBlender() {
        hideAllToolsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.dialog.showLoading();
                AdManager.getInstance().showInterstitialWithInterval(ASCOPE_MainHomeActivity.this, new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        ASCOPE_MainHomeActivity activity = ASCOPE_MainHomeActivity.this;
                        ActionLauncher.launch(activity, activity.pendingAction = ActionEvent.ACTION_EVENT_PHOTO_BLENDER);
                    }
                }, AdManager.mainClickCntSwAd);
            }
        }, 500);
    }

    @OnClick({R.id.command_square})
    public void onCommandPhotoSquare() {
        hideAllToolsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.dialog.showLoading();
                AdManager.getInstance().showInterstitialWithInterval(ASCOPE_MainHomeActivity.this, new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        ASCOPE_MainHomeActivity activity = ASCOPE_MainHomeActivity.this;
                        ActionLauncher.launch(activity, activity.pendingAction = ActionEvent.ACTION_EVENT_PHOTO_SQUARE);
                    }
                }, AdManager.mainClickCntSwAd);
            }
        }, 500);
    }

    @OnClick({R.id.command_cut_editor})
    public void onCommandPhotoCutEditor() {
        hideAllToolsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.dialog.showLoading();
                AdManager.getInstance().showInterstitialWithInterval(ASCOPE_MainHomeActivity.this, new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        ASCOPE_MainHomeActivity activity = ASCOPE_MainHomeActivity.this;
                        ActionLauncher.launch(activity, activity.pendingAction = ActionEvent.ACTION_EVENT_PHOTO_CUT_EDITOR);
                    }
                }, AdManager.mainClickCntSwAd);
            }
        }, 500);
    }

    @OnClick({R.id.command_cut})
    public void onCommandPhotoCut() {
        hideAllToolsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ASCOPE_MainHomeActivity.this.dialog.showLoading();
                AdManager.getInstance().showInterstitialWithInterval(ASCOPE_MainHomeActivity.this, new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        ASCOPE_MainHomeActivity activity = ASCOPE_MainHomeActivity.this;
                        ActionLauncher.launch(activity, activity.pendingAction = ActionEvent.ACTION_EVENT_PHOTO_CUT);
                    }
                }, AdManager.mainClickCntSwAd);
            }
        }, 500);
    }
}
