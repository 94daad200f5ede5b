/*
 * Tests AdManager end to end on a Robolectric activity by driving it with settings responses
 * shaped like the server's. Each test clears AdManager's static state, then start() caches a
 * response in the app's preferences and runs initApp the way the splash screen does. The main
 * looper is then pumped until the callback fires or a dialog appears. After that, the tests call
 * the interstitial, native and banner entry points and read the dialogs and views those calls
 * produce. The callback only increments the shared calls counter, so each assertion on calls
 * checks that every show ends in exactly one release. Tests that need a loaded Google interstitial
 * set InterstitialAd.fill first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.melbera.pictures.editior.pro.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AdManager's start-up, interstitial queue, interval, rotation and Softag rules. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * A local asset URL that serves as every promoted app's logo and banner.
     */
    private static final String IMAGE = "file:///android_asset/backgrounds/bg_01.png";

    private Activity activity;
    private SharedPreferences prefs;
    private int calls;
    /**
     * Every release of the callback increments calls; tests reset it to zero after start() so that
     * only later releases are counted.
     */
    private final AdManager.AdCloseCallback callback = () -> calls++;

    @Before
    public void setUp() {
        // AdManager keeps its singleton, preferences and rotation counters in static fields, which
        // outlive a single test. Resetting them here stops one test's rotation position and shown
        // count from leaking into the next.
        AdManager.instance = null;
        AdManager.prefs = null;
        AdManager.interstitialRotationCount = -1;
        AdManager.fullscreenRotationCount = -1;
        AdManager.nativeRotationCount = -1;
        AdManager.nativeBannerRotationCount = -1;
        AdManager.shownAdCount = 0;
        // Cleared so that only tests which set it themselves run with a filled Google
        // interstitial.
        InterstitialAd.fill = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This is the package-named preferences file; start() stores the cached settings response
        // in it under "response".
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
    }

    /** A settings response as the server sends it; every platform is switched on. */
    private static String settings(int howShowAd, String sequence, String alternate, int dialogBeforeAd, int update, String versions) {
        // Every placement id is empty, yet each platform stays switched on through ad_showAdStatus
        // 1; the same object is reused for all four networks.
        String ids = "{'ad_showAdStatus':1,'AppID':'','Banner1':'','NativeBanner1':'','Native1':'','Native2':'','RewardedVideo1':'',"
                + "'Interstitial1':'','Interstitial2':'','Interstitial3':'','Interstitial4':'','Interstitial5':''}";
        // Single quotes keep the Java literal readable and are turned into double quotes at the
        // end, which gives valid JSON. MORE_APP holds three promoted apps, and App B has
        // app_adMarketing 0.
        return ("{'STATUS':true,'APP_SETTINGS':{'app_accountName':'Dev','app_privacyPolicyLink':'','app_needInternet':0,"
                + "'app_updateAppDialogStatus':" + update + ",'app_versionCode':'" + versions + "','app_redirectOtherAppStatus':0,"
                + "'app_newPackageName':'','app_dialogBeforeAdShow':" + dialogBeforeAd + ",'app_adShowStatus':1,'app_howShowAd':" + howShowAd
                + ",'app_adPlatformSequence':'" + sequence + "','app_alernateAdShow':'" + alternate
                + "','app_mainClickCntSwAd':3,'app_innerClickCntSwAd':2},"
                + "'PLACEMENT':{'Admob':" + ids + ",'Facebookaudiencenetwork':" + ids + ",'StartApp':" + ids + ",'AppNext':" + ids
                + ",'Softag':{'ad_showAdStatus':1}},'MORE_APP':[" + app("App A", 1) + "," + app("App B", 0) + "," + app("App C", 1) + "]}")
                .replace('\'', '"');
    }

    /**
     * This overload shows no dialog before ads and no update dialog, and lists no versions.
     */
    private static String settings(int howShowAd, String sequence, String alternate) {
        return settings(howShowAd, sequence, alternate, 0, 0, "");
    }

    private static String app(String name, int marketing) {
        // The package is com.example. followed by the name's fifth character, so "App A" gives
        // com.example.A; a name shorter than five characters would throw.
        return "{'app_name':'" + name + "','app_logo':'" + IMAGE + "','app_packageName':'com.example." + name.charAt(4)
                + "','app_banner':'" + IMAGE + "','app_shortDecription':'About " + name + "','app_fullDecription':'','app_adMarketing':" + marketing + "}";
    }

    /** Stores the response (when given) and starts the app the way the splash screen does; the settings request fails. */
    private void start(String response) {
        // With null, nothing is cached, which is how the first-run test starts.
        if (response != null) {
            prefs.edit().putString("response", response).commit();
        }
        AdManager.getInstance().initApp(activity, callback);
        // initApp can end in two ways, by releasing the callback or by putting up a dialog such as
        // the update prompt, so the wait stops at whichever comes first.
        waitFor(() -> calls > 0 || ShadowDialog.getLatestDialog() != null);
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls up to 250 times with a 20 ms sleep each, about five seconds in all, and idles the
        // main looper after every sleep so results posted from other threads can run. On timeout
        // it returns quietly and leaves the failure to the assertions.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    private static void idle() {
        // Robolectric's main looper runs queued tasks only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title of Softag's promoted-app dialog, or null when the dialog is another ad. */
    private static String softagTitle(Dialog dialog) {
        TextView title = dialog.findViewById(R.id.native_ad_title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void initAppFirstRunWithNetworkReleasesCallbackOnce() {
        start(null);
        // The extra idle checks that late tasks do not release the callback a second time.
        idle();

        assertEquals(1, calls);
        assertEquals("false", prefs.getString("firsttime", ""));
        assertFalse(prefs.getString("date", "").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void initAppShowsUpdateDialogWhenVersionIsListed() throws Exception {
        int version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        // The app's own versionCode comes after an unrelated 999, so the match is not on the first
        // entry of the comma list.
        start(settings(0, "Admob", "", 0, 1, "999," + version));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update Now", ((TextView) dialog.findViewById(R.id.update)).getText().toString());
        // The callback is held back while the update dialog is up.
        assertEquals(0, calls);
    }

    @Test
    public void intervalLetsThroughEveryThirdCallAndSoftagRotatesItsApps() {
        // With Softag as the only platform, its interstitial is a dialog built from the promoted
        // apps.
        start(settings(0, "Softag", ""));
        calls = 0;
        List<Integer> shown = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        Dialog last = null;
        // With an interval of 3, calls 0, 3 and 6 show a dialog, and the other four release the
        // callback at once. Each of the seven calls therefore ends in exactly one callback.
        for (int i = 0; i < 7; i++) {
            AdManager.getInstance().showInterstitialWithInterval(activity, callback, 3);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning a closed dialog, so a dialog counts as shown only
            // when it is new and showing.
            if (dialog != null && dialog != last && dialog.isShowing()) {
                shown.add(i);
                titles.add(softagTitle(dialog));
                // Pressing ImgClose is what releases this call's callback.
                dialog.findViewById(R.id.ImgClose).performClick();
                idle();
                last = dialog;
            }
        }

        assertEquals(Arrays.asList(0, 3, 6), shown);
        // Only apps marked for marketing rotate: App B is skipped.
        assertEquals(Arrays.asList("App A", "App C", "App A"), titles);
        assertEquals(7, calls);
    }

    @Test
    public void noFillQueueFallsThroughToCallbackOnce() {
        // With fill off, and with the Facebook and Appnext classes here answering every load with
        // no fill, no platform in this queue has an ad.
        start(settings(0, "Admob,Facebookaudiencenetwork,AppNext,StartApp", ""));
        calls = 0;
        // The unit ids are passed in order: Admob, Facebook, then Appnext.
        AdManager.getInstance().loadAds(activity, "admob-unit", "fb-unit", "appnext-unit");
        idle();

        // The show runs through the whole queue without an ad, then releases the callback once and
        // opens no dialog.
        AdManager.getInstance().showInterstitial(activity, callback);
        idle();

        assertEquals(1, calls);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void filledAdShowsAfterCountdownAndItsCloseRunsCallbackOnce() {
        InterstitialAd.fill = true;
        // dialogBeforeAd 1 puts a countdown dialog in front of the ad.
        start(settings(0, "Admob,StartApp", "", 1, 0, ""));
        calls = 0;
        AdManager.getInstance().loadAds(activity, "admob-unit", "", "");
        idle();

        AdManager.getInstance().showInterstitial(activity, callback);
        // The countdown is already showing when showInterstitial returns.
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        assertTrue(countdown.findViewById(R.id.circular_progress) != null);

        // Three seconds of looper time let the countdown run out; it closes and the filled ad
        // dialog takes its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotSame(countdown, ad);
        assertFalse(countdown.isShowing());
        assertTrue(ad.isShowing());
        assertEquals(0, calls);

        // Dismissing the ad dialog is what releases the callback.
        ad.dismiss();
        idle();
        assertEquals(1, calls);
    }

    @Test
    public void alternateRotationPutsNextPlatformFirst() {
        InterstitialAd.fill = true;
        // The sequence starts with Admob but the first dialog is Softag's, so howShowAd 1 takes
        // its order from the alternate list. Each show then brings the next platform to the front.
        start(settings(1, "Admob,Softag", "Softag,Admob"));
        calls = 0;
        AdManager.getInstance().loadAds(activity, "admob-unit", "", "");
        idle();

        AdManager.getInstance().showInterstitial(activity, callback);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("App A", softagTitle(first));
        // laid out readably: the name has width, "Install" stays on one line
        idle();
        assertTrue(first.findViewById(R.id.native_ad_title).getWidth() > 0);
        assertEquals(1, ((TextView) first.findViewById(R.id.native_ad_call_to_action)).getLineCount());
        first.dismiss();
        idle();

        // The rotation now puts Admob first, so this dialog is the Google ad and has no
        // native_ad_title.
        AdManager.getInstance().showInterstitial(activity, callback);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertNull(softagTitle(second));
        second.dismiss();
        idle();

        // Each of the two dismissals released the callback once.
        assertEquals(2, calls);
    }

    @Test
    public void softagDrawsPromotedAppsInNativeAndNativeBannerSlots() {
        start(settings(0, "Softag", ""));
        FrameLayout nativeSlot = new FrameLayout(activity);
        FrameLayout bannerSlot = new FrameLayout(activity);

        // Softag needs no unit ids, so empty strings are passed.
        AdManager.getInstance().loadNativeAds(activity, nativeSlot, "", "");
        AdManager.getInstance().loadNativeBannerAds(activity, bannerSlot, "", "");

        // The two slots show different marketing apps, App A and App C, and App B never appears.
        assertEquals("App A", ((TextView) nativeSlot.findViewById(R.id.primary)).getText().toString());
        assertEquals("About App A", ((TextView) nativeSlot.findViewById(R.id.body)).getText().toString());
        assertEquals("App C", ((TextView) bannerSlot.findViewById(R.id.primary)).getText().toString());
        assertEquals("About App C", ((TextView) bannerSlot.findViewById(R.id.secondary)).getText().toString());
    }
}
