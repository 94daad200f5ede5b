/*
 * Robolectric tests of the main home screen reached through the launcher splash. resetAdManager()
 * runs before each test and clears AdManager's statics and the InterstitialAd.fill flag; start()
 * grants storage, launches the second launcher entry, polls until the splash starts the home
 * screen and builds it from that intent. storeSettings() writes a settings response into the app's
 * shared preferences before start(), so the run uses its account name, links, promoted app and ad
 * placements instead of the defaults. The helpers idle the main looper by virtual time, click with
 * a 600 ms wait and read the selected tab from child alpha; the tests cover tabs and pager, the
 * tools menu, commands, links, back, exit and pressed tiles.
 */
package com.melbera.pictures.editior.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.jpardogo.listbuddies.lib.views.containers.LinearLayoutFeedback;
import com.melbera.pictures.editior.pro.ColorSplash.ASCOPE_ColorSplash_HomeActivity;
import com.melbera.pictures.editior.pro.Collage_activities.ASCOPE_CollageSuperMainActivity;
import com.melbera.pictures.editior.pro.MoreApp.ASCOPE_ExitAppActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_MainHomeActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_MainSplashActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_PhotoChorasActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectPicActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectallFrameActivity;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdManager;

/** The main screen: pages and tabs, tools menu, commands, links, back and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void resetAdManager() {
        // Statics outlive a single activity, so each test, and the second start() inside
        // accountNameAndPagesFollowStoredSettings, begins from these values.
        AdManager.instance = null;
        AdManager.prefs = null;
        AdManager.accountName = "";
        AdManager.privacyPolicyLink = "";
        AdManager.admobInterstitial5Id = "";
        AdManager.interstitialRotationCount = -1;
        AdManager.fullscreenRotationCount = -1;
        // With fill off, the interstitial step releases commands at once; only the interstitial
        // test turns it on.
        InterstitialAd.fill = false;
    }

    /** Starts the main screen through the manifest's second launcher entry, which runs the settings step first. */
    private static ASCOPE_MainHomeActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before launch so permission checks pass without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(launcher, 0);
        // Guards the index used below: the second launcher entry must be this splash activity.
        assertEquals(ASCOPE_MainSplashActivity.class.getName(), entries.get(1).activityInfo.name);
        ASCOPE_MainSplashActivity splash = Robolectric.buildActivity(ASCOPE_MainSplashActivity.class,
                launcher.setClassName(context, entries.get(1).activityInfo.name)).setup().get();
        Intent main = null;
        // The settings request fails on its own thread; its answer then comes through the main looper.
        for (int i = 0; i < 250 && (main = shadowOf(splash).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(splash.isFinishing());
        // The home screen is built from the intent the splash started, carrying whatever extras
        // the splash set.
        ASCOPE_MainHomeActivity activity = Robolectric.buildActivity(ASCOPE_MainHomeActivity.class, main).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(long ms) {
        // idleFor moves the looper clock forward by ms and runs tasks due by then; idle(0) runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks a view, then lets the command's delay (and ButterKnife's debounce) pass. */
    private static void click(ASCOPE_MainHomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle(600);
    }

    /** Index of the tab shown as selected (the stand-in dims the others). */
    private static int selectedTab(ASCOPE_MainHomeActivity activity) {
        // Returns the first child whose alpha is exactly 1f, or -1 when none is.
        for (int i = 0; i < activity.tabHost.getChildCount(); i++) {
            if (activity.tabHost.getChildAt(i).getAlpha() == 1f) {
                return i;
            }
        }
        return -1;
    }

    /** A stored settings response (account, privacy link, one promoted app, Admob interstitials). */
    private static void storeSettings() throws Exception {
        // The account name and privacy link set here reappear in the publisher search and privacy
        // tests; the app settings keep ads on with Admob as the only platform in the sequence.
        JSONObject app = new JSONObject().put("app_accountName", "Acme Studio")
                .put("app_privacyPolicyLink", "https://example.com/privacy").put("app_needInternet", 0)
                .put("app_updateAppDialogStatus", 0).put("app_versionCode", "").put("app_redirectOtherAppStatus", 0)
                .put("app_newPackageName", "").put("app_dialogBeforeAdShow", 0).put("app_adShowStatus", 1)
                .put("app_howShowAd", 0).put("app_adPlatformSequence", "Admob").put("app_alernateAdShow", "")
                .put("app_mainClickCntSwAd", 0).put("app_innerClickCntSwAd", 0);
        JSONObject admob = new JSONObject().put("ad_showAdStatus", 1);
        // Each Admob placement gets "admob-" plus its key, for example "admob-Interstitial5".
        for (String key : new String[]{"AppID", "Banner1", "Interstitial1", "Interstitial2", "Interstitial3",
                "Interstitial4", "Interstitial5", "Native1", "Native2", "RewardedVideo1"}) {
            admob.put(key, "admob-" + key);
        }
        // The other three networks share one object with ad_showAdStatus 0, so only Admob is
        // active.
        JSONObject off = new JSONObject().put("ad_showAdStatus", 0);
        JSONObject more = new JSONObject().put("app_name", "Camera Plus").put("app_logo", "")
                .put("app_packageName", "com.example.camera").put("app_banner", "")
                .put("app_shortDecription", "").put("app_fullDecription", "").put("app_adMarketing", 1);
        JSONObject response = new JSONObject().put("APP_SETTINGS", app).put("MORE_APP", new JSONArray().put(more))
                .put("PLACEMENT", new JSONObject().put("Admob", admob).put("Facebookaudiencenetwork", off)
                        .put("StartApp", off).put("AppNext", off));
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the response is stored before start() launches the
        // splash.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("response", response.toString()).commit();
    }

    @Test
    public void tabsAndPagerStayInStep() throws Exception {
        ASCOPE_MainHomeActivity activity = start();
        assertEquals(4, activity.tabHost.getChildCount());
        assertEquals(0, selectedTab(activity));
        // Tapping a tab moves the pager.
        activity.tabHost.getChildAt(2).performClick();
        idle(0);
        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals(2, activity.currentPage);
        // Swiping (the pager moving) selects the tab; the empty gallery page says so.
        activity.pager.setCurrentItem(1);
        idle(0);
        assertEquals(1, selectedTab(activity));
        // Page 1 is the gallery; with no photos found it shows the empty-photo toast.
        assertEquals(activity.getString(R.string.notification_empty_photo), ShadowToast.getTextOfLatestToast());
        activity.pager.setCurrentItem(3);
        idle(0);
        assertEquals(3, selectedTab(activity));
    }

    @Test
    public void floatButtonAndPanelToggleToolsMenu() throws Exception {
        ASCOPE_MainHomeActivity activity = start();
        assertEquals(View.GONE, activity.rlAllToolsFunction.getVisibility());
        click(activity, R.id.ivFloatAction);
        assertEquals(View.VISIBLE, activity.rlAllToolsFunction.getVisibility());
        // Tapping the open panel itself closes it; two float taps in a row open and close it
        // again.
        click(activity, R.id.rlAllToolsFunction);
        assertEquals(View.GONE, activity.rlAllToolsFunction.getVisibility());
        click(activity, R.id.ivFloatAction);
        click(activity, R.id.ivFloatAction);
        assertEquals(View.GONE, activity.rlAllToolsFunction.getVisibility());
        // Gallery only closes the menu.
        click(activity, R.id.ivFloatAction);
        // The gallery command closes the menu without starting any screen.
        click(activity, R.id.command_gallery);
        assertEquals(View.GONE, activity.rlAllToolsFunction.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Each command, released at once by the interstitial step (no settings stored). */
    @Test
    public void commandsOpenTheirScreens() throws Exception {
        ASCOPE_MainHomeActivity activity = start();
        // Five commands all open the picture picker with EXTRA_OPEN_EDITOR set to true.
        int[] pickers = {R.id.command_editor, R.id.command_photo_ip, R.id.command_blender,
                R.id.command_cut_editor, R.id.command_cut};
        for (int id : pickers) {
            click(activity, id);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ASCOPE_SelectPicActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra("EXTRA_OPEN_EDITOR", false));
        }
        for (int id : new int[]{R.id.command_frame_offline, R.id.command_frame_online}) {
            click(activity, id);
            assertEquals(ASCOPE_SelectallFrameActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        click(activity, R.id.command_square);
        assertEquals(ASCOPE_PhotoChorasActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.command_splash);
        assertEquals(ASCOPE_ColorSplash_HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each pair is a command id and the status extra it must send to the collage screen:
        // scrapbook 2, beauty 3, grid 1.
        int[][] collages = {{R.id.command_scrapbook, 2}, {R.id.command_beauty, 3}, {R.id.command_grid, 1}};
        for (int[] collage : collages) {
            click(activity, collage[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ASCOPE_CollageSuperMainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(collage[1], intent.getIntExtra("status", 0));
        }
    }

    /** With settings whose Admob interstitial fills, the command waits until the ad is closed. */
    @Test
    public void commandRunsOnlyAfterTheInterstitialCloses() throws Exception {
        storeSettings();
        InterstitialAd.fill = true;
        ASCOPE_MainHomeActivity activity = start();
        click(activity, R.id.command_frame_online);
        // While the ad is showing nothing starts; the ad is the latest dialog, and dismissing it
        // and idling releases the command.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(ASCOPE_SelectallFrameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateRecommendAndPublisherLinks() throws Exception {
        storeSettings();
        ASCOPE_MainHomeActivity activity = start();
        click(activity, R.id.actionRateUs);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, R.id.llPublisher);
        // The publisher search uses the account name from the stored settings.
        assertEquals("market://search?q=pub:Acme Studio", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, R.id.llFacebookPage);
        // The share link opens a chooser; the ACTION_SEND inside it carries a Play Store details
        // address for this package.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void accountNameAndPagesFollowStoredSettings() throws Exception {
        ASCOPE_MainHomeActivity plain = start();
        assertEquals(plain.getString(R.string.app_name),
                ((TextView) plain.findViewById(R.id.txt_account_name)).getText().toString());
        plain.pager.setCurrentItem(2);
        idle(0);
        assertEquals(View.GONE, plain.findViewById(R.id.settingsPrivacy).getVisibility());

        // AdManager statics still hold the first start's values, so they are cleared before
        // storing settings and starting again.
        resetAdManager();
        storeSettings();
        ASCOPE_MainHomeActivity activity = start();
        // With settings stored, the account name is shown after an "@ " prefix.
        assertEquals("@ Acme Studio", ((TextView) activity.findViewById(R.id.txt_account_name)).getText().toString());
        activity.pager.setCurrentItem(2);
        idle(0);
        activity.findViewById(R.id.settingsPrivacy).performClick();
        assertEquals("https://example.com/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.pager.setCurrentItem(3);
        idle(0);
        ListView list = activity.findViewById(R.id.specialAppList);
        // Page 3 lists the one promoted app from MORE_APP, and a tap opens its market details
        // page.
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.camera",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensExitOnHomeAndOtherwiseReturnsHome() throws Exception {
        ASCOPE_MainHomeActivity activity = start();
        activity.pager.setCurrentItem(2);
        idle(0);
        // Back on any page other than 0 returns to page 0 and its tab without starting a screen;
        // back on page 0 opens the exit screen.
        activity.onBackPressed();
        idle(0);
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals(0, selectedTab(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ASCOPE_ExitAppActivity.class.getName(), exit.getComponent().getClassName());

        // Each button is tried on a fresh exit screen built from the same intent, and both finish
        // it.
        for (int button : new int[]{R.id.btnExitYes, R.id.btnExitNo}) {
            ASCOPE_ExitAppActivity screen = Robolectric.buildActivity(ASCOPE_ExitAppActivity.class, exit).setup().get();
            assertFalse(screen.isFinishing());
            screen.findViewById(button).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    /** The tiles are the first commit's feedback containers: a press lays the attribute's colour over. */
    @Test
    public void pressedTileShowsOverlayUnlessParentIsPressed() throws Exception {
        ASCOPE_MainHomeActivity activity = start();
        LinearLayoutFeedback tile = activity.findViewById(R.id.command_editor);
        tile.setPressed(true);
        // A pressed tile's selector shows a ColorDrawable in the tool_main_pressed colour.
        assertEquals(activity.getResources().getColor(R.color.tool_main_pressed),
                ((ColorDrawable) tile.mSelector.getCurrent()).getColor());
        tile.setPressed(false);
        ((ViewGroup) tile.getParent()).setPressed(true);
        tile.setPressed(true);
        assertFalse(tile.isPressed());
    }
}
