/*
 * Coordinates several ad networks and an in-house cross-promotion feed from one remote JSON
 * configuration. initApp fetches that configuration, stores the raw JSON in SharedPreferences,
 * copies its settings into static fields and "app_" preference keys, and then either shows an
 * install or update dialog or initialises the ad SDKs and invokes the caller's callback. Each
 * banner, native, native-banner or interstitial request builds a queue of platform names from the
 * stored sequence or rotation settings and tries its head; a failure or disabled platform drops
 * the head and tries the next. Interstitial requests finish by invoking the stored AdCloseCallback
 * once, after an ad closes, when nothing can be shown, or when showing is skipped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melbera.pictures.editior.pro.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton obtained through getInstance; most configuration lives in
 * static fields, while the current activity, callback, queues and loaded ad objects are
 * per-instance.
 */
public class AdManager {

    /**
     * Holds the one lazily created instance handed out by getInstance.
     */
    public static AdManager instance;

    /**
     * Placement ids for AdMob, filled from the PLACEMENT.Admob object of the configuration by
     * applyResponseSettings and cacheResponseSettings; they stay empty strings until a
     * configuration has been parsed.
     */
    public static String admobAppId = "", admobBanner1Id = "", admobInterstitial1Id = "", admobInterstitial2Id = "", admobInterstitial3Id = "";
    public static String admobInterstitial4Id = "", admobInterstitial5Id = "", admobNative1Id = "", admobNative2Id = "";
    /**
     * Facebook Audience Network, AppNext and StartApp ids, filled from their PLACEMENT objects;
     * startAppId must be non-empty before initAdSdks starts the StartApp SDK.
     */
    public static String fbBanner1Id = "", fbNativeBanner1Id = "", appnextInterstitial1Id="", fbNative1Id = "", fbNative2Id = "", startAppId = "";
    public static String fbInterstitial1Id = "", fbInterstitial2Id = "", fbInterstitial3Id = "", fbInterstitial4Id = "", fbInterstitial5Id = "";

    /**
     * Status flags read from the configuration, where 1 enables and 0 disables; adShowStatus and
     * the per-network statuses start at 1 so ads are attempted before any configuration has been
     * parsed, while softagShowStatus starts at 0.
     */
    public static int needInternet = 0, updateAppDialogStatus = 0, redirectOtherAppStatus = 0, adShowStatus = 1, admobShowStatus = 1;
    /**
     * howShowAd selects how the platform queues are built: 0 uses the fixed sequence, 1 uses the
     * alternate rotation followed by the sequence.
     */
    public static int howShowAd = 0, mainClickCntSwAd = 0, innerClickCntSwAd = 0, fbShowStatus = 1, appnextShowStatus = 1, startAppShowStatus = 1, softagShowStatus = 0;

    /**
     * Text settings mirrored from APP_SETTINGS; adPlatformSequence and alternateAdShow are
     * comma-separated platform names such as "Admob,Facebookaudiencenetwork".
     */
    public static String privacyPolicyLink = "", adPlatformSequence = "", alternateAdShow = "", versionCode = "", newPackageName = "", accountName="";
    /**
     * Static so every entry point shares one handle; each public entry point opens it on first use
     * under the app's package name, and the configuration stored under "response" is read back
     * from it.
     */
    public static SharedPreferences prefs;
    /**
     * The activity most recently passed to a load or show method; the SDK listeners, dialogs and
     * queue advances all use it, so it must be set before any show method runs.
     */
    public Activity activity;
    /**
     * Pending continuation for the caller; clearCallback runs it and then nulls it, so it fires at
     * most once per stored callback.
     */
    public AdCloseCallback callback;
    /**
     * Length of the countdown dialog shown before an interstitial, in seconds; the CountDownTimer
     * in showInterstitialPlatform runs for this many seconds times 1000 milliseconds.
     */
    public static int dialogDelaySeconds = 2;
    /**
     * Ad unit ids for the current banner request, set by loadBannerAds before the banner queue is
     * walked.
     */
    public String admobBannerId;
    public String fbBannerId;
    /**
     * Interstitial objects created by the load methods; they are reused across show calls and
     * reloaded after each close, so one load call keeps an ad ready for later shows.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Replaced with a new dialog on every showInterstitialPlatform call; only shown when the
     * stored dialogBeforeAdShow flag is 1.
     */
    public Dialog progressDialog;
    public InterstitialAd fbInterstitial;
    public Interstitial appnextInterstitial;
    /**
     * When true and the device is online, exhausting the interstitial queue does not run the
     * callback; the public show methods always pass false.
     */
    public boolean skipInternetCheck;
    /**
     * Only consulted by initApp on the first launch to decide whether to block on the no-internet
     * dialog.
     */
    public boolean internetAlertEnabled = true;

    // More Apps
    public List<MoreAppItem> moreAppList = new ArrayList<>();
    /**
     * Rotation counters start at -1 because each is incremented before use, so the first request
     * sees 0 and picks the first alternate platform; shownAdCount instead advances after each
     * in-house ad is shown.
     */
    public static int shownAdCount = 0, bannerRotationCount = -1, nativeRotationCount = -1, interstitialRotationCount = -1, fullscreenRotationCount = -1, nativeBannerRotationCount = -1;
    /**
     * Native and native-banner ad unit ids for the current request, set by loadNativeAds and
     * loadNativeBannerAds.
     */
    public String admobNativeId, admobNativeBannerId, fbNativeId, fbNativeBannerId;
    /**
     * Each queue holds platform names in try order; the head is the platform being attempted, and
     * the advance methods remove it when that platform fails or is disabled.
     */
    public ArrayList<String> bannerQueue = new ArrayList<>();
    public ArrayList<String> nativeQueue = new ArrayList<>();
    public ArrayList<String> interstitialQueue = new ArrayList<>();
    public ArrayList<String> nativeBannerQueue = new ArrayList<>();

    /**
     * Continuation invoked when an interstitial flow ends, whether an ad was closed, none could be
     * shown, or showing was skipped.
     */
    public interface AdCloseCallback {
        void onClosed();
    }

    /**
     * Tag used only for the log line written when a Facebook native ad loads.
     */
    public String logTag = "facebooktag";
    /**
     * Built by initApp from the decrypted base address plus query parameters; it is an instance
     * field so each initApp call overwrites it when decryption succeeds.
     */
    public String requestUrl = "";

    /**
     * Shows a titled alert whose only button finishes the given activity, so the screen cannot be
     * used without a connection once the user taps OK.
     */
    public static void showNoInternetDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Internet Alert");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("You need to internet connection");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        builder.show();
    }

    /**
     * Lazily creates the shared instance on first call and returns the same object afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Runs the pending callback once and clears it, so later close events from any network cannot
     * resume the caller twice.
     */
    public void clearCallback() {
        if (callback != null) {
            callback.onClosed();
            callback = null;
        }
    }

    /**
     * Dispatches a banner request by platform name; a name that matches no supported network, or a
     * network whose status is 0, is skipped by moving to the next queue entry.
     */
    public void showBannerPlatform(String bannerPlatform, ViewGroup viewGroup) {
        if (bannerPlatform.equals("Admob") && admobShowStatus == 1) {
            showAdmobBanner(viewGroup);
        } else if (bannerPlatform.equals("Facebookaudiencenetwork") && fbShowStatus == 1) {
            showFbBanner(viewGroup);
        } else {
            advanceBannerQueue(viewGroup);
        }
    }

    /**
     * Loads a standard AdMob banner and only puts it into the container once it has loaded, so a
     * failed request never leaves an empty ad view on screen.
     */
    public final void showAdmobBanner(final ViewGroup viewGroup) {
        // An empty id or disabled network counts as a failure, so the queue moves on to the next
        // platform instead of sending a request.
        if (admobBannerId.isEmpty() || admobShowStatus == 0) {
            advanceBannerQueue(viewGroup);
            return;
        }

        final AdView adView = new AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Any earlier content is removed before falling back, so the next platform starts
                // with an empty container.
                viewGroup.removeAllViews();
                advanceBannerQueue(viewGroup);
            }

            @Override
            public void onAdLoaded() {
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }
        });
    }

    /**
     * Loads a Facebook 50dp-high banner and adds it to the container only after it has loaded; on
     * error the next platform in the banner queue is tried.
     */
    public final void showFbBanner(final ViewGroup viewGroup) {
        if (fbBannerId.isEmpty() || fbShowStatus == 0) {
            advanceBannerQueue(viewGroup);
            return;
        }

        final com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(activity, fbBannerId, AdSize.BANNER_HEIGHT_50);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Unlike the AdMob path, the container is not cleared here; the next platform
                // clears it itself when its own ad loads.
                advanceBannerQueue(viewGroup);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                viewGroup.removeAllViews();
                viewGroup.addView(fbAdView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Drops the platform that just failed and tries the new head; when the queue empties nothing
     * more happens and the container keeps whatever it held. For example, [Admob,
     * Facebookaudiencenetwork] with a failed AdMob load becomes [Facebookaudiencenetwork], and a
     * second failure leaves an empty queue.
     */
    public final void advanceBannerQueue(ViewGroup viewGroup) {
        if (bannerQueue.size() != 0) {
            bannerQueue.remove(0);
            if (bannerQueue.size() != 0) {
                showBannerPlatform(bannerQueue.get(0), viewGroup);
            }
        }
    }

    /**
     * Shows an interstitial on every call, since an interval of 0 turns off interval skipping.
     */
    public void showInterstitial(Activity activity, AdCloseCallback callback) {
        showInterstitialInternal(activity, callback, false, 0);
    }

    /**
     * Shows an interstitial only on calls whose rotation count is a multiple of showInterval;
     * other calls just run the callback.
     */
    public void showInterstitialWithInterval(Activity activity, AdCloseCallback callback, int showInterval) {
        showInterstitialInternal(activity, callback, false, showInterval);
    }

    /**
     * Tries one interstitial platform: a loaded ad is shown, an unloaded one is reloaded for next
     * time while the queue moves on, and a disabled or unknown platform is skipped. The callback
     * is later run by the network's close listener or by advanceInterstitialQueue once the queue
     * runs out.
     */
    public final void showInterstitialPlatform(String interstitialPlatform) {
        // A fresh process can reach here without initApp, so the stored configuration is reloaded
        // into the static fields before any status is checked.
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String adResponse = prefs.getString("response", "");
            if (!adResponse.isEmpty()) {
                cacheResponseSettings();
            }
        }

        // The optional countdown dialog is controlled by the stored "app_dialogBeforeAdShow"
        // preference, which only the configuration parsers write.
        int dialogBeforeAdShow = prefs.getInt("app_dialogBeforeAdShow", 0);
        // The dialog is built before the platform is known even though only the AdMob and Facebook
        // branches ever show it.
        progressDialog = new Dialog(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        Window window = this.progressDialog.getWindow();
        // The layout size is applied through the window so the dialog spans the screen width
        // instead of wrapping its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A null admobInterstitial means loadAds never created it; the request then falls through
        // every branch to the final else and the queue advances.
        if (interstitialPlatform.equals("Admob") && (admobShowStatus == 1) && admobInterstitial != null) {
            if (admobInterstitial.isLoaded()) {

                // The dialog is skipped when the activity is finishing, because showing a dialog
                // on a finishing activity can fail.
                if (dialogBeforeAdShow == 1 && !activity.isFinishing()) {
                    progressDialog.show();

                    final CircularProgressIndicator indicator = view.findViewById(R.id.circular_progress);
                    indicator.setProgress(0, 100);

                    // Counts down for dialogDelaySeconds seconds, ticking every 10 ms to animate
                    // the progress ring, and only shows the ad after dismissing the dialog so the
                    // two never overlap.
                    new CountDownTimer(dialogDelaySeconds * 1000, 10) {
                        public void onFinish() {
                            progressDialog.dismiss();
                            admobInterstitial.show();
                        }

                        public void onTick(long millisUntilFinished) {
                            // Converts the remaining time to a 0–100 percentage with integer
                            // division: with the default 2 seconds, 1500 ms left gives 1500 / 10 =
                            // 150, then 150 / 2 = 75.
                            double progressLeft = millisUntilFinished / 10 / dialogDelaySeconds;
                            indicator.setProgress(progressLeft, 100);
                        }
                    }.start();
                } else {
                    admobInterstitial.show();
                }
            } else {
                // The reload prepares an ad for a later call; this call does not wait for it and
                // moves straight to the next platform.
                AdRequest adRequest = new AdRequest.Builder().build();
                admobInterstitial.loadAd(adRequest);
                advanceInterstitialQueue();
            }
            // Returning here keeps the AdMob case from also matching the later branches.
            return;
        }

        // Same countdown-then-show flow as AdMob, using the Facebook interstitial's own loaded
        // check and reload.
        if (interstitialPlatform.equals("Facebookaudiencenetwork") && (fbShowStatus == 1) && fbInterstitial != null) {
            if (fbInterstitial.isAdLoaded()) {

                if (dialogBeforeAdShow == 1 && !activity.isFinishing()) {
                    progressDialog.show();

                    final CircularProgressIndicator indicator = view.findViewById(R.id.circular_progress);
                    indicator.setProgress(0, 100);

                    new CountDownTimer(dialogDelaySeconds * 1000, 10) {
                        public void onFinish() {
                            progressDialog.dismiss();
                            fbInterstitial.show();
                        }

                        public void onTick(long millisUntilFinished) {
                            double progressLeft = millisUntilFinished / 10 / dialogDelaySeconds;
                            indicator.setProgress(progressLeft, 100);
                        }
                    }.start();
                } else {
                    fbInterstitial.show();
                }
            } else {
                fbInterstitial.loadAd();
                advanceInterstitialQueue();
            }
            return;
        }

        // AppNext ads are shown at once without the countdown dialog; its close listener set in
        // loadAppnextInterstitial runs the callback.
        if (interstitialPlatform.equals("AppNext") && (appnextShowStatus == 1) && appnextInterstitial != null) {
            if (appnextInterstitial.isAdLoaded()) {
                appnextInterstitial.showAd();
            } else {
                appnextInterstitial.loadAd();
                advanceInterstitialQueue();
            }
            return;
        }

        // The in-house interstitial advances the queue itself when no item is available, and runs
        // the callback when its dialog is dismissed.
        if (interstitialPlatform.equals("Softag") && (softagShowStatus == 1)) {
            showSoftagInterstitial(activity);
        } else if (interstitialPlatform.equals("StartApp") && (startAppShowStatus == 1)) {
            // StartApp ads are created on demand rather than preloaded; hiding the ad resumes the
            // caller and a failure to display moves the queue on.
            StartAppAd startAppAd = new StartAppAd(activity);
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    clearCallback();
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    advanceInterstitialQueue();
                }
            });
        } else {
            // Covers disabled networks, unknown names and a matching network whose ad object was
            // never created.
            advanceInterstitialQueue();
        }
    }

    /**
     * Removes the failed head and tries the next platform; once the queue is empty the callback
     * runs unless skipInternetCheck is set and the device is online, so the caller is always
     * resumed in the normal flow.
     */
    public final void advanceInterstitialQueue() {
        if (interstitialQueue.size() != 0) {
            interstitialQueue.remove(0);
            if (interstitialQueue.size() != 0) {
                showInterstitialPlatform(interstitialQueue.get(0));
            } else if (!skipInternetCheck || !isNetworkAvailable(activity)) {
                clearCallback();
            }
        } else if (!skipInternetCheck || !isNetworkAvailable(activity)) {
            clearCallback();
        }
    }

    /**
     * Creates and starts loading an AdMob interstitial so it is ready before a show call; a fresh
     * object replaces any earlier one.
     */
    public final void loadAdmobInterstitial(Activity activity, String id) {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        admobInterstitial.setAdUnitId(id);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        // The listener is what resumes the caller: closing the ad requests a replacement ad and
        // then runs the pending callback.
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                admobInterstitial.loadAd(adRequest);
                clearCallback();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Creates a Facebook interstitial, starts loading it, and attaches a listener whose dismiss
     * handler reloads the ad and resumes the caller.
     */
    public final void loadFbInterstitial(Activity activity, String id) {
        fbInterstitial = new InterstitialAd(activity, id);
        fbInterstitial.loadAd(
                fbInterstitial.buildLoadAdConfig()
                        .withAdListener(new AbstractAdListener() {
                            @Override
                            public void onAdLoaded(Ad ad) {
                                super.onAdLoaded(ad);

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                super.onError(ad, adError);

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                // Reloading on dismiss keeps an ad ready for the next show call
                                // without another loadAds call.
                                fbInterstitial.loadAd();
                                clearCallback();
                            }
                        })
                        .build()
        );
    }

    /**
     * Preloads interstitials for every enabled network that was given a non-empty id; nothing is
     * loaded while offline or when ads are turned off in the stored configuration.
     */
    public void loadAds(Activity activity, String admobId, String fbId, String appnextId) {
        // Stored so the listeners and later show calls can reach the current screen.
        this.activity = activity;
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String adResponse = prefs.getString("response", "");
            if (!adResponse.isEmpty()) {
                cacheResponseSettings();
            }
        }
        // Returns before creating any ad objects, so the show path later treats every network as
        // unavailable and advances to the in-house or StartApp entries.
        if (!isNetworkAvailable(activity)) {
            return;
        }
        if (adShowStatus == 0) {
            return;
        }

        if (admobShowStatus == 1 && !admobId.isEmpty()) {
            loadAdmobInterstitial(activity, admobId);
        }

        if (fbShowStatus == 1 && !fbId.isEmpty()) {
            loadFbInterstitial(activity, fbId);
        }

        if (appnextShowStatus == 1 && !appnextId.isEmpty()) {
            loadAppnextInterstitial(activity, appnextId);
        }
    }

    /**
     * Configures and preloads an AppNext interstitial that the back button can close, then wires
     * the close callback to reload and resume the caller.
     */
    public final void loadAppnextInterstitial(Activity activity, String id) {
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitialConfig.backButtonCanClose=true;
        interstitialConfig.creativeType="managed";
        interstitialConfig.orientation="automatic";
        this.appnextInterstitial = new Interstitial(activity, id,interstitialConfig);
        this.appnextInterstitial.loadAd();
        appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });
        appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });
        // Closing the ad is the only AppNext event that affects the flow; the open, click and
        // error callbacks do nothing.
        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                appnextInterstitial.loadAd();
                clearCallback();
            }
        });
        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
            }
        });
    }

    /**
     * Builds the banner platform queue from the stored settings and tries its head. In mode 0 the
     * queue is the sequence as written; in mode 1 the alternate list picks the first platform by
     * rotation and the sequence supplies the fallbacks.
     */
    public void loadBannerAds(Activity activity, ViewGroup viewGroup, String admobId, String fbId) {
        this.activity = activity;
        // The ids are stored before the early returns so later queue advances use the ids from
        // this call.
        this.admobBannerId = admobId;
        this.fbBannerId = fbId;
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String adResponse = prefs.getString("response", "");
            if (!adResponse.isEmpty()) {
                cacheResponseSettings();
            }
        }
        if (!isNetworkAvailable(activity)) {
            return;
        }
        if (adShowStatus == 0) {
            return;
        }
        // Advanced even when the queue turns out empty, so each call shifts the rotation by one.
        bannerRotationCount++;
        // Read from preferences rather than the static fields, so the values written by the last
        // parsed configuration apply even in a new process.
        int adHowShow = prefs.getInt("app_howShowAd", 0);
        String platformSeq = prefs.getString("app_adPlatformSequence", "");
        String alternateShowChoice = prefs.getString("app_alernateAdShow", "");
        // A new list is made for each call so entries left over from an earlier request are
        // discarded.
        bannerQueue = new ArrayList<>();
        if ((adHowShow == 0) && !platformSeq.isEmpty()) {
            String[] platforms = platformSeq.split(",");
            for (int s = 0; s < platforms.length; s++) {
                bannerQueue.add(platforms[s]);
            }
        } else if (adHowShow == 1 && !alternateShowChoice.isEmpty()) {
            String[] allalternates = alternateShowChoice.split(",");
            // Adds the alternate whose index equals the rotation count modulo the list length. For
            // "Admob,Facebookaudiencenetwork", count 0 picks Admob, count 1 picks
            // Facebookaudiencenetwork and count 2 picks Admob again.
            for (int s = 0; s <= 10; s++) {
                if (bannerRotationCount % allalternates.length == s) {
                    bannerQueue.add(allalternates[s]);
                }
            }

            String[] platforms = platformSeq.split(",");
            for (int s = 0; s < platforms.length; s++) {
                // Appends every sequence entry except the chosen head as fallbacks. With head
                // Facebookaudiencenetwork and sequence "Admob,Facebookaudiencenetwork", the queue
                // becomes [Facebookaudiencenetwork, Admob].
                if (bannerQueue.size() != 0 && !bannerQueue.get(0).equals(platforms[s])) {
                    bannerQueue.add(platforms[s]);
                }
            }
        }
        // With any other mode, or an empty setting for the chosen mode, the queue stays empty and
        // no banner is requested.
        if (bannerQueue.size() != 0) {
            showBannerPlatform(bannerQueue.get(0), viewGroup);
        }
    }

    /**
     * Builds the native-ad queue the same way as the banner queue, using its own rotation counter,
     * and hands the head to showNativePlatform.
     */
    public void loadNativeAds(Activity activity, ViewGroup viewGroup, String admobId, String fbId) {
        this.activity = activity;
        this.admobNativeId = admobId;
        this.fbNativeId = fbId;
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String adResponse = prefs.getString("response", "");
            if (!adResponse.isEmpty()) {
                cacheResponseSettings();
            }
        }
        if (!isNetworkAvailable(activity)) {
            return;
        }
        if (adShowStatus == 0) {
            return;
        }
        // A separate counter keeps native rotation independent of how many banners or
        // interstitials were requested.
        nativeRotationCount++;
        int adHowShow = prefs.getInt("app_howShowAd", 0);
        String platformSeq = prefs.getString("app_adPlatformSequence", "");
        String alternateShowChoice = prefs.getString("app_alernateAdShow", "");
        nativeQueue = new ArrayList<>();
        if ((adHowShow == 0) && !platformSeq.isEmpty()) {
            String[] platforms = platformSeq.split(",");
            for (int s = 0; s < platforms.length; s++) {
                nativeQueue.add(platforms[s]);
            }
        } else if (adHowShow == 1 && !alternateShowChoice.isEmpty()) {
            String[] allalternates = alternateShowChoice.split(",");
            // Picks the alternate at index nativeRotationCount modulo the list length, as in the
            // banner queue.
            for (int s = 0; s <= 10; s++) {
                if (nativeRotationCount % allalternates.length == s) {
                    nativeQueue.add(allalternates[s]);
                }
            }

            String[] platforms = platformSeq.split(",");
            // Adds every sequence entry that differs from the chosen head, keeping the sequence
            // order.
            for (int s = 0; s < platforms.length; s++) {
                if (nativeQueue.size() != 0 && !nativeQueue.get(0).equals(platforms[s])) {
                    nativeQueue.add(platforms[s]);
                }
            }
        }
        if (nativeQueue.size() != 0) {
            showNativePlatform(nativeQueue.get(0), viewGroup);
        }
    }

    /**
     * Builds the native-banner queue with its own rotation counter and hands the head to
     * showNativeBannerPlatform.
     */
    public void loadNativeBannerAds(Activity activity, ViewGroup viewGroup, String admobId, String fbId) {
        this.activity = activity;
        this.admobNativeBannerId = admobId;
        this.fbNativeBannerId = fbId;
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String adResponse = prefs.getString("response", "");
            if (!adResponse.isEmpty()) {
                cacheResponseSettings();
            }
        }
        if (!isNetworkAvailable(activity)) {
            return;
        }
        if (adShowStatus == 0) {
            return;
        }
        nativeBannerRotationCount++;
        int adHowShow = prefs.getInt("app_howShowAd", 0);
        String platformSeq = prefs.getString("app_adPlatformSequence", "");
        String alternateShowChoice = prefs.getString("app_alernateAdShow", "");
        nativeBannerQueue = new ArrayList<>();
        if ((adHowShow == 0) && !platformSeq.isEmpty()) {
            String[] platforms = platformSeq.split(",");
            for (int s = 0; s < platforms.length; s++) {
                nativeBannerQueue.add(platforms[s]);
            }
        } else if (adHowShow == 1 && !alternateShowChoice.isEmpty()) {
            String[] allalternates = alternateShowChoice.split(",");
            // Picks the alternate at index nativeBannerRotationCount modulo the list length.
            for (int s = 0; s <= 10; s++) {
                if (nativeBannerRotationCount % allalternates.length == s) {
                    nativeBannerQueue.add(allalternates[s]);
                }
            }

            String[] platforms = platformSeq.split(",");
            // Appends the sequence entries that differ from the chosen head as fallbacks.
            for (int s = 0; s < platforms.length; s++) {
                if (nativeBannerQueue.size() != 0 && !nativeBannerQueue.get(0).equals(platforms[s])) {
                    nativeBannerQueue.add(platforms[s]);
                }
            }
        }
        if (nativeBannerQueue.size() != 0) {
            showNativeBannerPlatform(nativeBannerQueue.get(0), viewGroup);
        }
    }

    /**
     * Dispatches a native-banner request; besides AdMob and Facebook, the in-house small layout is
     * used when its status is 1, and anything else advances the queue.
     */
    public void showNativeBannerPlatform(String nativeBannerPlatform, ViewGroup viewGroup) {
        if (nativeBannerPlatform.equals("Admob") && admobShowStatus == 1) {
            showAdmobNativeBanner(viewGroup);
        } else if (nativeBannerPlatform.equals("Facebookaudiencenetwork") && fbShowStatus == 1) {
            showFbNativeBanner(viewGroup);
        } else if (nativeBannerPlatform.equals("Softag") && softagShowStatus == 1) {
            showSoftagSmall(viewGroup);
        } else {
            advanceNativeBannerQueue(viewGroup);
        }
    }

    /**
     * Fills the native-banner slot for AdMob with a standard banner-size AdView using the
     * native-banner id; it is added to the container only after loading.
     */
    public final void showAdmobNativeBanner(final ViewGroup viewGroup) {
        if (admobNativeBannerId.isEmpty() || admobShowStatus == 0) {
            advanceNativeBannerQueue(viewGroup);
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(admobNativeBannerId);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // The container is cleared before falling back so the next platform does not sit
                // beside stale content.
                viewGroup.removeAllViews();
                advanceNativeBannerQueue(viewGroup);
            }

            @Override
            public void onAdLoaded() {
                viewGroup.removeAllViews();
                viewGroup.addView(adView);


            }
        });
    }

    /**
     * Loads a Facebook native banner in two stages: the load event starts the media download, and
     * the view is only rendered once the media has arrived.
     */
    public final void showFbNativeBanner(final ViewGroup viewGroup) {
        if (fbNativeBannerId.isEmpty() || fbShowStatus == 0) {
            advanceNativeBannerQueue(viewGroup);
            return;
        }
        final NativeBannerAd fbNativeBanner = new NativeBannerAd(activity, fbNativeBannerId);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                advanceNativeBannerQueue(viewGroup);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load events for any ad other than the one requested here.
                if (fbNativeBanner == null || fbNativeBanner != ad) {
                    return;
                }

                // Download and display the ad icon.
                fbNativeBanner.downloadMedia();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Clearing before rendering matters because renderFbNativeBanner adds its view
                // without clearing the container itself.
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.VISIBLE);
                renderFbNativeBanner(fbNativeBanner, viewGroup);
            }
        };
        // initiate a request to load the ad.
        fbNativeBanner.loadAd(fbNativeBanner.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build());
    }

    /**
     * Requests one AdMob unified native ad with video muted at start and renders it into the
     * container when loaded; a load failure advances the native queue.
     */
    public final void showAdmobNative(final ViewGroup viewGroup) {
        if (admobNativeId.isEmpty() || admobShowStatus == 0) {
            advanceNativeQueue(viewGroup);
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, admobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                renderAdmobNative(unifiedNativeAd, viewGroup);
            }
        });

        // Muted start is passed through the native ad options so video creatives do not play sound
        // when they first appear.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = nativeAdOptionsBuilder.build();
        builder.withNativeAdOptions(adOptions);

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                advanceNativeQueue(viewGroup);
            }
        };
        builder.withAdListener(adListener);
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a Facebook native ad and renders it as soon as it has loaded; errors move on to the
     * next native platform.
     */
    public final void showFbNative(final ViewGroup viewGroup) {
        if (fbNativeId.isEmpty() || fbShowStatus == 0) {
            advanceNativeQueue(viewGroup);
            return;
        }
        final NativeAd fbAd;
        fbAd = new NativeAd(activity, fbNativeId);
        NativeAdListener fbAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                advanceNativeQueue(viewGroup);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                // Ignores load events for any ad other than the one requested here.
                if (fbAd == null || fbAd != ad) {
                    return;
                }
                renderFbNative(fbAd, viewGroup);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        fbAd.loadAd(fbAd.buildLoadAdConfig()
                .withAdListener(fbAdListener)
                .build());
    }

    /**
     * Dispatches a native request by name; the in-house large layout serves the "Softag" entry,
     * and a disabled or unknown platform advances the queue.
     */
    public final void showNativePlatform(String nativePlatform, ViewGroup viewGroup) {
        if (nativePlatform.equals("Admob") && admobShowStatus == 1) {
            showAdmobNative(viewGroup);
        } else if (nativePlatform.equals("Facebookaudiencenetwork") && fbShowStatus == 1) {
            showFbNative(viewGroup);
        } else if (nativePlatform.equals("Softag") && softagShowStatus == 1) {
            showSoftagLarge(viewGroup);
        } else {
            advanceNativeQueue(viewGroup);
        }
    }

    /**
     * Drops the failed native platform and tries the next; an empty queue ends the attempt
     * silently with the container unchanged.
     */
    public final void advanceNativeQueue(ViewGroup viewGroup) {
        if (nativeQueue.size() != 0) {
            nativeQueue.remove(0);
            if (nativeQueue.size() != 0) {
                showNativePlatform(nativeQueue.get(0), viewGroup);
            }
        }
    }

    /**
     * Drops the failed native-banner platform and tries the next; an empty queue ends the attempt
     * silently.
     */
    public final void advanceNativeBannerQueue(ViewGroup viewGroup) {
        if (nativeBannerQueue.size() != 0) {
            nativeBannerQueue.remove(0);
            if (nativeBannerQueue.size() != 0) {
                showNativeBannerPlatform(nativeBannerQueue.get(0), viewGroup);
            }
        }
    }

    /**
     * Opens the store listing through the market scheme and falls back to the web store page when
     * no app on the device handles that scheme.
     */
    public void openMarketApp(Activity activity, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the publisher's store page using the account name saved by the configuration parsers;
     * prefs must already be open, and an unset name produces an empty query.
     */
    public void openDeveloperPage(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:" + prefs.getString("app_accountName", "")));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("app_accountName", "")));
            activity.startActivity(intent);
        }
    }

    /**
     * Turns the MORE_APP array of the stored configuration into items; a missing field or
     * malformed entry stops parsing, and the items read before it are still returned. With no
     * stored configuration the result is an empty list.
     */
    public List<MoreAppItem> parseMoreApps(Activity activity) {
        List<MoreAppItem> moreAds = new ArrayList<>();

        // Opened here because this can be the first entry point used in a process; unlike the
        // other openers it does not parse the settings.
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        }
        String data = prefs.getString("response", "");
        if (!data.isEmpty()) {
            try {
                JSONObject jo = new JSONObject(data);
                JSONArray jsonArray = jo.getJSONArray("MORE_APP");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("app_name");
                    String logo = jsonObject.getString("app_logo");
                    String packageName = jsonObject.getString("app_packageName");
                    String banner = jsonObject.getString("app_banner");
                    String smallDescription = jsonObject.getString("app_shortDecription");
                    String fullDescription = jsonObject.getString("app_fullDecription");
                    // The marketing flag decides later whether pickMoreApp will rotate this item
                    // into the in-house ads.
                    int isMarketingAd = jsonObject.getInt("app_adMarketing");

                    MoreAppItem appItem = new MoreAppItem();
                    appItem.setName(name);
                    appItem.setLogo(logo);
                    appItem.setPackageName(packageName);
                    appItem.setBanner(banner);
                    appItem.setShortDescription(smallDescription);
                    appItem.setFullDescription(fullDescription);
                    appItem.setAdMarketing(isMarketingAd);
                    moreAds.add(appItem);

                }
            } catch (Exception e) {
                Log.e("moreapp", e.getMessage());
            }
        }
        return moreAds;
    }

    /**
     * Shows a non-cancelable dialog sending the user to the store page for the given package; the
     * wording depends on whether that package is this app (an update) or another app (an install).
     */
    public void showInstallDialog(final String packageName) {
        final Dialog installAppDialog = new Dialog(activity);
        installAppDialog.setCancelable(false);
        View view = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        installAppDialog.setContentView(view);
        TextView updateBtn = view.findViewById(R.id.update);
        TextView title_tv = view.findViewById(R.id.txt_title);
        TextView description_tv = view.findViewById(R.id.txt_decription);

        String oldPackage = activity.getPackageName();

        // Same package means the stored version is listed as outdated, so the description line is
        // hidden and only the update prompt remains.
        if (oldPackage.equals(packageName)) {
            updateBtn.setText("Update Now");
            title_tv.setText("Update our new app now and enjoy");
            description_tv.setText("");
            description_tv.setVisibility(View.GONE);
        } else {
            updateBtn.setText("Install Now");
            title_tv.setText("Install our new app now and enjoy");
            description_tv.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        }

        // The click opens the store page but does not dismiss the dialog, and with cancel turned
        // off the back button cannot dismiss it either.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                }
            }
        });


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            installAppDialog.create();
        }
        // The window is sized after show so the dialog spans the full width, and its background is
        // made transparent so only the inflated layout's own shape shows.
        installAppDialog.show();
        Window window = installAppDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Shows an in-house interstitial dialog for the next cross-promotion item; dismissing it
     * resumes the caller, and when no item is available or the activity is finishing the
     * interstitial queue advances instead.
     */
    public final void showSoftagInterstitial(final Activity activity) {
        final MoreAppItem moreAppItem = pickMoreApp(activity);
        if (moreAppItem != null && !activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.cust_int);

            final ImageView icon = dialog.findViewById(R.id.native_ad_icon);
            // Glide loads the logo and banner images asynchronously, so the dialog can appear
            // before the images arrive.
            RequestBuilder<Drawable> iconRequest = Glide.with(activity).load(moreAppItem.getLogo());
            iconRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(icon);

            final ImageView mediaImage = dialog.findViewById(R.id.native_ad_media);
            RequestBuilder<Drawable> bannerRequest = Glide.with(activity).load(moreAppItem.getBanner());
            bannerRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mediaImage);

            TextView title = dialog.findViewById(R.id.native_ad_title);
            title.setText(moreAppItem.getName());

            TextView description = dialog.findViewById(R.id.native_ad_social_context);
            description.setText(moreAppItem.getShortDescription());

            // Dismissal by any route, including the close icon, runs the pending callback, which
            // is how the caller resumes after this ad.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearCallback();
                }
            });

            dialog.findViewById(R.id.native_ad_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMarketApp(activity, moreAppItem.getPackageName());
                }
            });

            ImageView close = dialog.findViewById(R.id.ImgClose);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Incremented before display so the next pickMoreApp call rotates to the following
            // item.
            shownAdCount++;
            dialog.show();
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            advanceInterstitialQueue();
        }
    }

    /**
     * Fills a native slot with the in-house large layout for the next cross-promotion item; when
     * no item exists, or its banner image fails to load, the native queue moves on.
     */
    public final void showSoftagLarge(final ViewGroup viewGroup) {
        final MoreAppItem moreAppItem = pickMoreApp(activity);

        if (moreAppItem != null) {

            View view = LayoutInflater.from(activity).inflate(R.layout.cust_large, viewGroup, false);
            final ImageView primary_img = view.findViewById(com.appnext.R.id.media_view);
            final ImageView icon = view.findViewById(butterknife.R.id.icon);
            final TextView primary = view.findViewById(R.id.primary);
            final TextView body = view.findViewById(R.id.body);
            primary.setText(moreAppItem.getName());
            body.setText(moreAppItem.getShortDescription());

            View cta = view.findViewById(R.id.cta);
            cta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMarketApp(activity, moreAppItem.getPackageName());
                }
            });

            RequestBuilder<Drawable> bannerRequest = Glide.with(activity).load(moreAppItem.getBanner()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // A banner load failure removes the already-added view and advances, so a broken image
            // does not stay on screen; returning false leaves Glide's normal handling in place.
            bannerRequest.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException loadException, Object model, Target<Drawable> target, boolean isFirstResource) {
                    viewGroup.removeAllViews();
                    advanceNativeQueue(viewGroup);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            bannerRequest.into(primary_img);

            RequestBuilder<Drawable> iconRequest = Glide.with(activity).load(moreAppItem.getLogo());
            iconRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(icon);

            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMarketApp(activity, moreAppItem.getPackageName());
                }
            });

            // The view is added straight away, before the asynchronous image load finishes.
            viewGroup.removeAllViews();
            viewGroup.addView(view);
            shownAdCount++;
        } else {
            advanceNativeQueue(viewGroup);
        }
    }

    /**
     * Fills a native-banner slot with the in-house small layout; a missing item or a failed icon
     * load moves the native-banner queue on.
     */
    public final void showSoftagSmall(final ViewGroup viewGroup) {

        final MoreAppItem moreAppItem = pickMoreApp(activity);
        if (moreAppItem != null) {

            View view = LayoutInflater.from(activity).inflate(R.layout.cust_small, viewGroup, false);
            final ImageView icon = view.findViewById(butterknife.R.id.icon);
            TextView primary = view.findViewById(R.id.primary);
            TextView secondary = view.findViewById(R.id.secondary);

            RequestBuilder<Drawable> iconRequest = Glide.with(activity).load(moreAppItem.getLogo()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // A failed icon load removes the already-added view and advances the native-banner
            // queue; returning false keeps Glide's default failure handling.
            iconRequest.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException loadException, Object model, Target<Drawable> target, boolean isFirstResource) {
                    viewGroup.removeAllViews();
                    advanceNativeBannerQueue(viewGroup);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            iconRequest.into(icon);

            primary.setText(moreAppItem.getName());
            secondary.setText(moreAppItem.getShortDescription());
            View cta = view.findViewById(R.id.cta);
            cta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMarketApp(activity, moreAppItem.getPackageName());
                }
            });
            viewGroup.removeAllViews();
            viewGroup.addView(view);
            // Advancing the shared counter rotates the next in-house ad of any format to a
            // different item.
            shownAdCount++;
        } else {
            advanceNativeBannerQueue(viewGroup);
        }
    }

    /**
     * Returns the cross-promotion item at index shownAdCount modulo the number of marketing items,
     * or null when there are none. For example, with 3 items and shownAdCount 4 the item at index
     * 1 is returned.
     */
    public final MoreAppItem pickMoreApp(Activity activity) {
        // The list is built only once; if parsing yields no marketing items it stays empty and
        // parsing is retried on the next call.
        if (moreAppList.size() == 0) {
            List<MoreAppItem> allMoreApps = parseMoreApps(activity);
            for (int i = 0; i < allMoreApps.size(); i++) {
                if (allMoreApps.get(i).getAdMarketing() == 1) {
                    moreAppList.add(allMoreApps.get(i));
                }
            }
        }

        if (moreAppList.size() != 0) {
            for (int w = 0; w <= moreAppList.size(); w++) {
                if (shownAdCount % moreAppList.size() == w) {
                    return moreAppList.get(w);
                }
            }
        }
        return null;
    }


    /**
     * Treats the device as online only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            connected = true;
        }

        return connected;
    }

    /**
     * Inflates the Facebook native-banner layout, adds it to the container, fills it from the ad's
     * metadata and registers the clickable views with the ad.
     */
    public final void renderFbNativeBanner(NativeBannerAd fbnativeAd, ViewGroup viewGroup) {
        // Inflate the native banner layout and add it to the container.
        fbnativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View adView = inflater.inflate(R.layout.ads_nb_fb_dark, null);
        viewGroup.addView(adView);

        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is placed at the front of its container, replacing any earlier one.
        AdOptionsView adOptionsView = new AdOptionsView(activity, fbnativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = adView.findViewById(R.id.b_name);

        // Set the Text.

        nativeAdCallToAction.setText(fbnativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the layout's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(fbnativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(fbnativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(fbnativeAd.getAdBodyText());

        // Register the title, CTA, icon and context views to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        clickableViews.add(nativeAdSocialContext);

        // Registration hands the views to the SDK, which then handles clicks on them and
        // impression logging for this ad.
        fbnativeAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Inflates the AdMob unified native layout into the container, binds each asset view, hides
     * the optional assets the ad lacks, and registers the ad with the view.
     */
    public final void renderAdmobNative(UnifiedNativeAd nativeAd, final ViewGroup viewGroup) {
        viewGroup.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View adView = inflater.inflate(R.layout.ads_native_admob_dark, null);
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
        UnifiedNativeAdView uadView = adView.findViewById(R.id.uadview);
        // Each asset view must be bound before setNativeAd, because the SDK uses these bindings
        // for click handling.
        uadView.setMediaView((com.google.android.gms.ads.formats.MediaView) uadView.findViewById(R.id.ad_media));
        uadView.setHeadlineView(uadView.findViewById(R.id.ad_headline));
        uadView.setBodyView(uadView.findViewById(R.id.ad_body));
        uadView.setCallToActionView(uadView.findViewById(R.id.ad_call_to_action));
        uadView.setIconView(uadView.findViewById(R.id.ad_app_icon));
        uadView.setPriceView(uadView.findViewById(R.id.ad_price));
        uadView.setStarRatingView(uadView.findViewById(R.id.ad_stars));
        uadView.setStoreView(uadView.findViewById(R.id.ad_store));
        uadView.setAdvertiserView(uadView.findViewById(R.id.ad_advertiser));

        ((TextView) uadView.getHeadlineView()).setText(nativeAd.getHeadline());
        uadView.getMediaView()
                .setMediaContent(nativeAd.getMediaContent());

        // Hide the optional assets the ad does not provide.
        if (nativeAd.getBody() == null) {
            uadView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            uadView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) uadView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            uadView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            uadView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) uadView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            uadView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) uadView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            uadView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            uadView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) uadView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            uadView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            uadView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) uadView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            uadView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Registers the ad with its view so the SDK can track clicks and impressions; this happens
        // after all assets are filled in.
        uadView.setNativeAd(nativeAd);
        nativeAd.getVideoController();
    }

    /**
     * Inflates the Facebook native layout, replaces the container's content with it, fills the
     * text fields from the ad and registers the media, icon and clickable views.
     */
    public final void renderFbNative(NativeAd fbnativeAd, ViewGroup viewGroup) {
        // Inflate the native ad layout and add it to the container.
        viewGroup.setVisibility(View.VISIBLE);
        // Unregistering releases any earlier view binding so the ad can be registered with the new
        // layout.
        fbnativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View adView = inflater.inflate(R.layout.ads_native_fb_dark, null);
        viewGroup.removeAllViews();
        viewGroup.addView(adView);

        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, fbnativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(fbnativeAd.getAdvertiserName());
        nativeAdBody.setText(fbnativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fbnativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(fbnativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbnativeAd.getAdCallToAction());
        sponsoredLabel.setText(fbnativeAd.getSponsoredTranslation());

        // Register the title, body, CTA, icon and context views to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdSocialContext);
        // The media view and icon view are passed separately so the SDK can render the ad's main
        // media and its icon.
        fbnativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Decides whether to show an interstitial at all, builds the platform queue, and starts with
     * its head. Being offline, having ads turned off, an interval skip or a missing sequence each
     * run the callback at once and return.
     */
    public void showInterstitialInternal(Activity activity, AdCloseCallback callback, boolean startAds, int showInterval) {
        this.callback = callback;
        this.activity = activity;
        this.skipInternetCheck = startAds;
        getInstance();

        // A fresh process may reach here before initApp, so the cached configuration is parsed
        // first to restore statuses and ids.
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String adResponse = prefs.getString("response", "");
            if (!adResponse.isEmpty()) {
                cacheResponseSettings();
            }
        }

        // Counted on every call, including calls that end early, so the interval test counts every
        // request.
        interstitialRotationCount++;

        if (!isNetworkAvailable(activity)) {
            if (this.callback != null) {
                this.callback.onClosed();
                this.callback = null;
            }
            return;
        }

        if (adShowStatus == 0) {
            if (this.callback != null) {
                this.callback.onClosed();
                this.callback = null;
            }
            return;
        }

        // With showInterval 3, calls counted 0, 3 and 6 show an ad while counts 1, 2, 4 and 5 only
        // resume the caller; the count is shared by calls made with different intervals.
        if (showInterval != 0 && interstitialRotationCount % showInterval != 0) {
            if (this.callback != null) {
                this.callback.onClosed();
                this.callback = null;
            }
            return;
        }

        // Advanced only when an ad is actually attempted, so the alternate rotation moves once per
        // attempt rather than once per call.
        fullscreenRotationCount++;
        int adHowShow = prefs.getInt("app_howShowAd", 0);
        String platformSeq = prefs.getString("app_adPlatformSequence", "");
        String alternateShowChoice = prefs.getString("app_alernateAdShow", "");

        interstitialQueue = new ArrayList<>();

        if ((adHowShow == 0) && !platformSeq.isEmpty()) {
            String[] platforms = platformSeq.split(",");
            for (int s = 0; s < platforms.length; s++) {
                interstitialQueue.add(platforms[s]);
            }
        } else if (adHowShow == 1 && !alternateShowChoice.isEmpty()) {
            String[] allalternates = alternateShowChoice.split(",");
            // Picks the alternate at index fullscreenRotationCount modulo the list length as the
            // first platform to try.
            for (int s = 0; s <= 10; s++) {
                if (fullscreenRotationCount % allalternates.length == s) {
                    interstitialQueue.add(allalternates[s]);
                }
            }

            String[] platforms = platformSeq.split(",");
            for (int s = 0; s < platforms.length; s++) {
                // Adds each sequence entry that differs from the chosen head, keeping the sequence
                // order as fallbacks.
                if (interstitialQueue.size() != 0 && !interstitialQueue.get(0).equals(platforms[s])) {
                    interstitialQueue.add(platforms[s]);
                }
            }
        } else {
            // No usable mode or setting means no ad can be chosen, so the caller resumes at once
            // and the queue stays empty.
            if (this.callback != null) {
                this.callback.onClosed();
                this.callback = null;
            }
        }
        if (interstitialQueue.size() != 0) {
            showInterstitialPlatform(interstitialQueue.get(0));
        }
    }

    /**
     * Records launch history, sends it with the app's identity to the configuration service,
     * stores the reply and then applies it. appDownload becomes 1 on the first run, 2 on the first
     * launch of a new day and 3 on a repeat launch the same day.
     */
    public void initApp(final Activity activity, final AdCloseCallback callback) {
        this.callback = callback;
        this.activity = activity;
        int appDownload = 0;
        String currentDate = "";
        // Always reopens preferences here, unlike the lazy checks elsewhere, so the static handle
        // points at this activity's context.
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // The date is compared as formatted text, so any launch on a different calendar day counts
        // as a new day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        currentDate = sdf.format(date);
        String firstStart = prefs.getString("firsttime", "true");
        SharedPreferences.Editor editor = prefs.edit();
        if (firstStart.equals("true")) {
            editor.putString("date", currentDate);
            editor.putString("firsttime", "false");
            appDownload = 1;
            // This return happens before the editor is committed, so an offline first run leaves
            // the first-run flag unchanged and the next launch is treated as the first run again.
            if (internetAlertEnabled && !isNetworkAvailable(activity)) {
                showNoInternetDialog(activity);
                return;
            }

        } else {
            String previousDate = prefs.getString("date", "");
            if (!currentDate.equals(previousDate)) {
                editor.putString("date", currentDate);
                appDownload = 2;
            } else {
                appDownload = 3;
            }
        }
        // The flags are written synchronously before the network request starts.
        editor.commit();

        try {
            // The base address comes from StringDecryptor; if it throws, requestUrl keeps its
            // earlier value and the parameters are appended to that.
            requestUrl = StringDecryptor.decrypt(activity, "6677F6FC7A6742FDF9F34E10ECFD126541D0ACB935289D63D5C18F4C7514F2DC61B15D90C3B3DFDF1C188A6961BED653725481D60B4F1C21F8035D9C44FE406C");
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestUrl = requestUrl + "?packageName=" + activity.getPackageName();
        // If getAppSignature returns null, string concatenation sends the literal text "null" as
        // the apikey.
        requestUrl = requestUrl + "&apikey=" + getAppSignature(activity);
        requestUrl = requestUrl + "&appDownload=" + appDownload;
        requestUrl = requestUrl + "&debug=false";

        // Uses the needInternet setting from the previously stored configuration; when it is 1 and
        // the device is offline, the no-internet dialog is shown and the request is skipped.
        if (!checkInternet(activity)) {
            return;
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                requestUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // Only replies whose STATUS is true replace the stored configuration;
                            // any other reply keeps the previous one.
                            if (response.getBoolean("STATUS")) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("response", response.toString());
                                editor.commit();
                            } else {
                                Log.e("statuss", "Pass Wrong Data");
                            }
                        } catch (Exception e) {
                            Log.e("e", "" + e.getMessage());
                        }
                        // Runs whether or not the reply was stored, so the last good configuration
                        // is applied when the new one is rejected.
                        applyResponseSettings();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request still applies the stored configuration, so the app can continue
                // from the settings of an earlier launch.
                applyResponseSettings();
                Log.e("Volley Fail : ", "" + error.getMessage());
            }
        });
        Volley.newRequestQueue(activity).add(jsonObjReq);
    }

    /**
     * Returns false and shows the blocking dialog only when the stored configuration requires
     * internet and the device is offline; otherwise it returns true.
     */
    public final boolean checkInternet(Activity activity) {
        int needInternet = prefs.getInt("app_needInternet", 0);
        if (needInternet == 1) {
            if (!isNetworkAvailable(activity)) {
                showNoInternetDialog(activity);
                return false;
            }
        }
        return true;
    }

    /**
     * Reports whether the installed version code is in the comma-separated "app_versionCode" list
     * when the update dialog is enabled. For example, list "12,13" with installed code 13 gives
     * true, and code 14 gives false.
     */
    public final boolean isUpdateRequired() {
        boolean updateStatus = false;
        int updateAppDialog = prefs.getInt("app_updateAppDialogStatus", 0);
        if (updateAppDialog == 1) {
            String allVersionCode = prefs.getString("app_versionCode", "");
            String[] storedVersionsCode = allVersionCode.split(",");
            PackageManager manager = activity.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(
                        activity.getPackageName(), 0);
                int currentVersionCode = info.versionCode;

                // The installed code is turned into a string so it can be matched exactly against
                // the list entries.
                if (Arrays.asList(storedVersionsCode).contains("" + currentVersionCode)) {
                    updateStatus = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return updateStatus;
    }

    /**
     * Hashes the first signing certificate of the fixed package name with SHA-1 and returns it as
     * unwrapped Base64, or null when the package or digest is unavailable.
     */
    public final String getAppSignature(Context mContext) {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo("com.melbera.pictures.editior.pro", PackageManager.GET_SIGNATURES);
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // "+" is swapped for "*" because the value goes into a URL query, where a "+" is
                // read as a space.
                return Base64.encodeToString(md.digest(), Base64.NO_WRAP).replace("+", "*");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Parses the stored configuration into the static fields and "app_" preference keys, then
     * decides the launch outcome: redirect to another app, force an update, or initialise the SDKs
     * and resume the caller.
     */
    public final void applyResponseSettings() {
        String response = prefs.getString("response", "");
        if (!response.isEmpty()) {

            try {
                JSONObject jo = new JSONObject(response);

                JSONObject appSettings = jo.getJSONObject("APP_SETTINGS");

                // A missing key throws and stops parsing, so the settings and placements after it
                // keep their previous values.
                accountName = appSettings.getString("app_accountName");

                privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");

                needInternet = appSettings.getInt("app_needInternet");

                updateAppDialogStatus = appSettings.getInt("app_updateAppDialogStatus");

                versionCode = appSettings.getString("app_versionCode");

                redirectOtherAppStatus = appSettings.getInt("app_redirectOtherAppStatus");

                newPackageName = appSettings.getString("app_newPackageName");

                // Only written to preferences, where showInterstitialPlatform reads it; it has no
                // static field.
                int dialogBeforeAdShow = appSettings.getInt("app_dialogBeforeAdShow");

                adShowStatus = appSettings.getInt("app_adShowStatus");

                howShowAd = appSettings.getInt("app_howShowAd");

                adPlatformSequence = appSettings.getString("app_adPlatformSequence");

                alternateAdShow = appSettings.getString("app_alernateAdShow");

                mainClickCntSwAd = appSettings.getInt("app_mainClickCntSwAd");

                innerClickCntSwAd = appSettings.getInt("app_innerClickCntSwAd");


                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("app_accountName", accountName);
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor.putInt("app_needInternet", needInternet);
                editor.putInt("app_updateAppDialogStatus", updateAppDialogStatus);
                editor.putString("app_versionCode", versionCode);
                editor.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
                editor.putString("app_newPackageName", newPackageName);
                editor.putInt("app_dialogBeforeAdShow", dialogBeforeAdShow);
                editor.putInt("app_adShowStatus", adShowStatus);
                editor.putInt("app_howShowAd", howShowAd);
                editor.putString("app_adPlatformSequence", adPlatformSequence);
                editor.putString("app_alernateAdShow", alternateAdShow);
                editor.putInt("app_mainClickCntSwAd", mainClickCntSwAd);
                editor.putInt("app_innerClickCntSwAd", innerClickCntSwAd);
                // Committed before the placements are read, so the app settings stay stored even
                // if a placement object is missing.
                editor.commit();

                JSONObject admob = jo.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobShowStatus = admob.getInt("ad_showAdStatus");
                admobAppId = admob.getString("AppID");
                admobBanner1Id = admob.getString("Banner1");
                admobInterstitial1Id = admob.getString("Interstitial1");
                admobInterstitial2Id = admob.getString("Interstitial2");
                admobInterstitial3Id = admob.getString("Interstitial3");
                admobInterstitial4Id = admob.getString("Interstitial4");
                admobInterstitial5Id = admob.getString("Interstitial5");
                admobNative1Id = admob.getString("Native1");
                admobNative2Id = admob.getString("Native2");
                // The value is discarded; the call only makes a missing RewardedVideo1 key abort
                // the parse.
                admob.getString("RewardedVideo1");

                JSONObject fb = jo.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                fbShowStatus = fb.getInt("ad_showAdStatus");
                fbBanner1Id = fb.getString("Banner1");
                fbNativeBanner1Id = fb.getString("NativeBanner1");
                fbInterstitial1Id = fb.getString("Interstitial1");
                fbInterstitial2Id = fb.getString("Interstitial2");
                fbInterstitial3Id = fb.getString("Interstitial3");
                fbInterstitial4Id = fb.getString("Interstitial4");
                fbInterstitial5Id = fb.getString("Interstitial5");
                fbNative1Id = fb.getString("Native1");
                fbNative2Id = fb.getString("Native2");
                fb.getString("RewardedVideo1");

                JSONObject startapp = jo.getJSONObject("PLACEMENT").getJSONObject("StartApp");
                startAppShowStatus = startapp.getInt("ad_showAdStatus");
                startAppId = startapp.getString("AppID");


                JSONObject appnext = jo.getJSONObject("PLACEMENT").getJSONObject("AppNext");
                appnextShowStatus = appnext.getInt("ad_showAdStatus");
                appnextInterstitial1Id = appnext.getString("Interstitial1");

                JSONObject softag = jo.getJSONObject("PLACEMENT").getJSONObject("Softag");
                // This method is the only one that reads the Softag status, so in-house ads stay
                // disabled until a configuration has been applied here.
                softagShowStatus = softag.getInt("ad_showAdStatus");


            } catch (Exception e) {
                Log.e("eeee", e.getMessage());
            }
        }

        // Redirect takes precedence over the update check, and both paths show a dialog without
        // initialising the SDKs or running the callback.
        if (redirectOtherAppStatus == 1) {
            String packageName = prefs.getString("app_newPackageName", "");
            showInstallDialog(packageName);
        } else if (updateAppDialogStatus == 1 && isUpdateRequired()) {
            // Passing this app's own package makes showInstallDialog use its update wording.
            String packageName = activity.getPackageName();
            showInstallDialog(packageName);
        } else {
            // Only this path resumes the caller, after the enabled ad SDKs have been started.
            initAdSdks();
            if (callback != null) {
                callback.onClosed();
                callback = null;
            }
        }
    }

    /**
     * Starts each ad SDK whose status is 1; StartApp also needs a non-empty app id.
     */
    public final void initAdSdks() {

        // Both AdMob initialize overloads are called, once with a completion listener and once
        // with the configured app id.
        if (admobShowStatus == 1) {
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            MobileAds.initialize(activity, admobAppId);

        }
        if (fbShowStatus == 1) {

            AudienceNetworkAds.initialize(activity);

            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        }
        // AppNext is initialised before loadAppnextInterstitial can create its interstitial.
        if (appnextShowStatus == 1) {
            Appnext.init(activity);
        }

        if (startAppShowStatus == 1 && !startAppId.isEmpty()) {
            StartAppSDK.init(activity, startAppId, false);
        }
    }

    /**
     * Restores the stored configuration into the static fields and preference keys without any
     * dialogs or callback, then starts the SDKs; it runs when a show or load entry point finds
     * prefs unopened.
     */
    public final void cacheResponseSettings() {
        String response = prefs.getString("response", "");
        if (!response.isEmpty()) {

            try {
                JSONObject jo = new JSONObject(response);

                JSONObject appSettings = jo.getJSONObject("APP_SETTINGS");

                // Parsing matches applyResponseSettings, so a missing key here too stops the rest
                // of the restore.
                accountName = appSettings.getString("app_accountName");

                privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");

                needInternet = appSettings.getInt("app_needInternet");

                updateAppDialogStatus = appSettings.getInt("app_updateAppDialogStatus");

                versionCode = appSettings.getString("app_versionCode");

                redirectOtherAppStatus = appSettings.getInt("app_redirectOtherAppStatus");

                newPackageName = appSettings.getString("app_newPackageName");

                int dialogBeforeAdShow = appSettings.getInt("app_dialogBeforeAdShow");

                adShowStatus = appSettings.getInt("app_adShowStatus");

                howShowAd = appSettings.getInt("app_howShowAd");

                adPlatformSequence = appSettings.getString("app_adPlatformSequence");

                alternateAdShow = appSettings.getString("app_alernateAdShow");

                mainClickCntSwAd = appSettings.getInt("app_mainClickCntSwAd");

                innerClickCntSwAd = appSettings.getInt("app_innerClickCntSwAd");


                // Rewrites the same preference keys from the stored JSON, keeping them consistent
                // with the static fields.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("app_accountName", accountName);
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor.putInt("app_needInternet", needInternet);
                editor.putInt("app_updateAppDialogStatus", updateAppDialogStatus);
                editor.putString("app_versionCode", versionCode);
                editor.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
                editor.putString("app_newPackageName", newPackageName);
                editor.putInt("app_dialogBeforeAdShow", dialogBeforeAdShow);
                editor.putInt("app_adShowStatus", adShowStatus);
                editor.putInt("app_howShowAd", howShowAd);
                editor.putString("app_adPlatformSequence", adPlatformSequence);
                editor.putString("app_alernateAdShow", alternateAdShow);
                editor.putInt("app_mainClickCntSwAd", mainClickCntSwAd);
                editor.putInt("app_innerClickCntSwAd", innerClickCntSwAd);
                editor.commit();

                JSONObject admob = jo.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobShowStatus = admob.getInt("ad_showAdStatus");
                admobAppId = admob.getString("AppID");
                admobBanner1Id = admob.getString("Banner1");
                admobInterstitial1Id = admob.getString("Interstitial1");
                admobInterstitial2Id = admob.getString("Interstitial2");
                admobInterstitial3Id = admob.getString("Interstitial3");
                admobInterstitial4Id = admob.getString("Interstitial4");
                admobInterstitial5Id = admob.getString("Interstitial5");
                admobNative1Id = admob.getString("Native1");
                admobNative2Id = admob.getString("Native2");
                admob.getString("RewardedVideo1");

                JSONObject fb = jo.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                fbShowStatus = fb.getInt("ad_showAdStatus");
                fbBanner1Id = fb.getString("Banner1");
                fbNativeBanner1Id = fb.getString("NativeBanner1");
                fbInterstitial1Id = fb.getString("Interstitial1");
                fbInterstitial2Id = fb.getString("Interstitial2");
                fbInterstitial3Id = fb.getString("Interstitial3");
                fbInterstitial4Id = fb.getString("Interstitial4");
                fbInterstitial5Id = fb.getString("Interstitial5");
                fbNative1Id = fb.getString("Native1");
                fbNative2Id = fb.getString("Native2");
                fb.getString("RewardedVideo1");

                JSONObject startapp = jo.getJSONObject("PLACEMENT").getJSONObject("StartApp");
                startAppShowStatus = startapp.getInt("ad_showAdStatus");
                startAppId = startapp.getString("AppID");


                // The Softag block is not read here, so softagShowStatus keeps its current value
                // after this restore.
                JSONObject appnext = jo.getJSONObject("PLACEMENT").getJSONObject("AppNext");
                appnextShowStatus = appnext.getInt("ad_showAdStatus");
                appnextInterstitial1Id = appnext.getString("Interstitial1");

                // Called inside the try block, so the SDKs only start when every key above was
                // present.
                initAdSdks();

            } catch (Exception e) {
                Log.e("eeee", e.getMessage());
            }
        }
    }

}
