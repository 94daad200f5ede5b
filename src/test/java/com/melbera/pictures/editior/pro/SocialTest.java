/*
 * Runs the social screens against a SocialServer started for each test on a temporary JSON data
 * file, so their Volley and Picasso requests get real answers and the tests can read back what the
 * server wrote. startServer writes DATA, with single quotes turned into double, and two 40x30 red
 * PNGs beside it, starts the server and points ApiUrls at it; stopServer shuts it down afterwards.
 * Answers arrive off the main thread, so waitFor polls a condition while advancing the main
 * looper. signInAs stores a User through UserSession for the screens that need sign-in, and data()
 * rereads the file to check changes made by the server.
 */
package com.melbera.pictures.editior.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.melbera.pictures.editior.pro.ColorSplash.ASCOPE_ColorSplash_HomeActivity;
import com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity.ColorSplash_AllPhotosActivity;
import com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity.ColorSplash_FollowersPageActivity;
import com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity.ColorSplash_ImageActivity;
import com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity.ColorSplash_NotificationActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import socialserver.SocialServer;
import unnamed.ApiUrls;
import unnamed.AppLinks;
import unnamed.BadgeHelper;
import unnamed.SplashUtils;
import unnamed.User;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialTest {
    /**
     * Three users: 2 and 3 follow 1, and 1 follows 2. User 1 has two unseen notifications and user
     * 2 one. Both photos share p1.png: photo 7 is owned by user 1 and photo 8 by user 2. User 3
     * has an empty user_name, and user 2 has no photo URL but carries ann.png in fb_id.
     */
    static final String DATA = "{'users':[{'user_id':1,'user_name':'ann lee','username':'ann','user_photo_url':'ann.png','fb_id':''},"
            + "{'user_id':2,'user_name':'bob ray','username':'bob','user_photo_url':'','fb_id':'ann.png'},"
            + "{'user_id':3,'user_name':'','username':'carl','user_photo_url':'','fb_id':'9'}],"
            + "'follows':[{'follower_id':2,'user_id':1},{'follower_id':3,'user_id':1},{'follower_id':1,'user_id':2}],"
            + "'photos':[{'photo_id':7,'user_id':1,'path':'p1.png'},{'photo_id':8,'user_id':2,'path':'p1.png'}],"
            + "'notifications':[{'user_id':1,'from_user_id':2,'text':'liked your photo','seen':false},"
            + "{'user_id':1,'from_user_id':3,'text':'follows you','seen':false},{'user_id':2,'from_user_id':1,'text':'x','seen':false}]}";

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the data
     * file starts from DATA every time.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File dataFile;
    SocialServer server;

    @Before
    public void startServer() throws Exception {
        SplashUtils.activityRestarted = true;
        dataFile = folder.newFile("data.json");
        Files.write(dataFile.toPath(), DATA.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // The image names match those in DATA; solid red lets the tests recognise a loaded image
        // by a single pixel.
        for (String name : new String[]{"ann.png", "p1.png"}) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFFF0000);
            try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        server = new SocialServer(dataFile, 0);
        // Sends every request built from ApiUrls to this test's server.
        ApiUrls.setBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Volley and Picasso answer from their own threads, Picasso after a delay: run the clock and the main looper. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 10 ms real sleep plus 50 ms of looper time, about 2 s in wall
        // time, before the final assert fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Whatever the id, the stored name and photo are ann's, so name asserts hold only when signing
     * in as 1.
     */
    static void signInAs(int id) {
        User user = new User();
        user.userId = id;
        user.userName = "ann lee";
        user.photoUrl = "ann.png";
        user.fbId = "";
        UserSession.save(RuntimeEnvironment.getApplication(), user);
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        // The start may follow a network reply, so it is polled for instead of read at once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void signInShowsUserCountAndBadge_logOutShowsGuest() throws Exception {
        ASCOPE_ColorSplash_HomeActivity guest = Robolectric.buildActivity(ASCOPE_ColorSplash_HomeActivity.class).setup().get();
        View header = guest.navigationView.getHeaderView(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.vMenuHeader).getVisibility());
        assertEquals(guest.getString(R.string.openDrawer), guest.getToolbar().getNavigationContentDescription().toString());
        assertFalse(guest.navigationView.getMenu().findItem(R.id.menu_notification).isVisible());
        assertFalse(guest.navigationView.getMenu().findItem(R.id.menu_logout).isVisible());

        // Tapping the guest header is expected to sign in as user 1, start a restart intent and
        // finish the guest screen.
        header.findViewById(R.id.vMenuHeader).performClick();
        Intent restart = nextStarted(guest);
        assertTrue(guest.isFinishing());
        assertEquals(1, UserSession.getUser(guest).userId);

        // Rebuilt from the restart intent so the home screen starts in its signed-in state.
        ASCOPE_ColorSplash_HomeActivity home = Robolectric.buildActivity(ASCOPE_ColorSplash_HomeActivity.class, restart).setup().get();
        header = home.navigationView.getHeaderView(0);
        assertEquals(View.GONE, header.findViewById(R.id.vMenuHeader).getVisibility());
        // The stored name "ann lee" is shown with each word capitalised.
        assertEquals("Ann Lee", ((TextView) header.findViewById(R.id.ivMenuUserProfileName)).getText().toString());
        assertTrue(home.navigationView.getMenu().findItem(R.id.menu_logout).isVisible());
        assertEquals(home.getString(R.string.openDrawer), home.getToolbar().getNavigationContentDescription().toString());
        TextView count = (TextView) MenuItemCompat.getActionView(home.navigationView.getMenu().findItem(R.id.menu_notification));
        // 2 is user 1's unseen notifications in DATA; the third notification belongs to user 2.
        waitFor(() -> "2".equals(count.getText().toString()));
        // the count is drawn into the menu icon the toolbar shows
        assertEquals("2", ((BadgeHelper.BadgeDrawable) ((LayerDrawable) home.getToolbar().getNavigationIcon()).findDrawableByLayerId(R.id.ic_badge)).count);
        ImageView avatar = (ImageView) header.findViewById(R.id.ivMenuUserProfilePhoto);
        // Waits for a bitmap exactly avatarSize wide, so the scaled avatar is checked and not a
        // placeholder.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == home.avatarSize);
        Bitmap round = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // A transparent corner and a red centre show the red avatar was cut to a round shape.
        assertEquals(0, round.getPixel(0, 0) >>> 24);
        assertEquals(0xFFFF0000, round.getPixel(home.avatarSize / 2, home.avatarSize / 2));

        // Logging out clears the session, finishes the screen and restarts home as a guest.
        home.navigationView.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        assertFalse(UserSession.isLoggedIn(home));
        assertTrue(home.isFinishing());
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(ASCOPE_ColorSplash_HomeActivity.class.getName(), back.getComponent().getClassName());
        guest = Robolectric.buildActivity(ASCOPE_ColorSplash_HomeActivity.class, back).setup().get();
        assertEquals(View.VISIBLE, guest.navigationView.getHeaderView(0).findViewById(R.id.vMenuHeader).getVisibility());
    }

    @Test
    public void menuIconTogglesDrawer_shareAndRateOpenTheStore() throws Exception {
        // not laid out yet, so the drawer opens and closes without an animation
        ASCOPE_ColorSplash_HomeActivity home = Robolectric.buildActivity(ASCOPE_ColorSplash_HomeActivity.class).create().start().resume().get();
        Toolbar toolbar = home.getToolbar();
        View menuIcon = null;
        // Takes the last ImageButton among the toolbar's children as the navigation icon.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                menuIcon = toolbar.getChildAt(i);
            }
        }
        // Two clicks on the icon must open and then close the drawer.
        menuIcon.performClick();
        assertTrue(home.drawerLayout.isDrawerOpen(3));
        menuIcon.performClick();
        assertFalse(home.drawerLayout.isDrawerOpen(3));

        // Sharing goes through a chooser whose wrapped intent carries the Play Store link for this
        // package.
        home.navigationView.getMenu().performIdentifierAction(R.id.share_friends, 0);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppLinks.playStoreUrl + home.getPackageName()));
        home.navigationView.getMenu().performIdentifierAction(R.id.rate_us, 0);
        // Rating opens the market details Uri for this package.
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void notificationsAndFollowersNeedSignIn_thenListFromServer() throws Exception {
        // When no one is signed in, both screens finish during create and send the user home.
        for (Class<? extends Activity> screen : new Class[]{ColorSplash_NotificationActivity.class, ColorSplash_FollowersPageActivity.class}) {
            Activity guest = Robolectric.buildActivity(screen).create().get();
            assertTrue(guest.isFinishing());
            assertEquals(ASCOPE_ColorSplash_HomeActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }
        signInAs(1);
        ColorSplash_NotificationActivity notifications = Robolectric.buildActivity(ColorSplash_NotificationActivity.class).setup().get();
        waitFor(() -> notifications.adapter.getCount() == 2);
        // Bob's row uses his full name; carl's falls back to the username because his user_name is
        // empty.
        assertEquals("Bob Ray liked your photo", notifications.adapter.getItem(0));
        assertEquals("carl follows you", notifications.adapter.getItem(1));
        // Opening the list marks user 1's notifications as seen on the server, while user 2's
        // stays unseen.
        assertTrue(data().getJSONArray("notifications").getJSONObject(0).getBoolean("seen"));
        assertFalse(data().getJSONArray("notifications").getJSONObject(2).getBoolean("seen"));

        Intent intent = new Intent().putExtra("arg_profile_user_id", 1);
        ColorSplash_FollowersPageActivity followers = Robolectric.buildActivity(ColorSplash_FollowersPageActivity.class, intent).setup().get();
        // User 1 has two followers in DATA: users 2 and 3.
        waitFor(() -> followers.adapter.getCount() == 2);
        ListView list = followers.listView;
        View bob = followers.adapter.getView(0, null, list);
        assertEquals("Bob Ray", ((TextView) bob.findViewById(R.id.tvRowName)).getText().toString());
        // Bob shows "Following" because user 1 follows 2, and carl shows "Follow" because 1 does
        // not follow 3.
        assertEquals("Following", ((TextView) bob.findViewById(R.id.tvRowState)).getText().toString());
        View carl = followers.adapter.getView(1, null, list);
        assertEquals("carl", ((TextView) carl.findViewById(R.id.tvRowName)).getText().toString());
        assertEquals("Follow", ((TextView) carl.findViewById(R.id.tvRowState)).getText().toString());
        // Bob has no photo URL, so the expected tiny image address is built from the ann.png in
        // his row.
        assertEquals(ApiUrls.baseUrl + "images/tiny/ann.png", followers.adapter.getItem(0).photoUrl);
    }

    /**
     * Both test photos point at the large version of p1.png; the owner id decides whether delete
     * is offered.
     */
    Intent photo(int id, int owner) {
        return new Intent().putExtra("photo_id", id).putExtra("photo_user_id", owner)
                .putExtra("photo_user_path", ApiUrls.buildPhotoUrl("p1.png", "", "large"));
    }

    @Test
    public void photoShownTapTogglesBar_sharedThroughProvider_backCloses() throws Exception {
        signInAs(1);
        ColorSplash_ImageActivity activity = Robolectric.buildActivity(ColorSplash_ImageActivity.class, photo(8, 2)).setup().get();
        // Photo 8 belongs to user 2 while user 1 is signed in, so delete is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btnDelete).getVisibility());
        ImageView image = activity.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5) == 0xFFFF0000);
        // Each tap on the image toggles the top bar between INVISIBLE and VISIBLE.
        image.performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageTop).getVisibility());
        image.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageTop).getVisibility());

        activity.findViewById(R.id.btnShare).performClick();
        Intent send = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.melbera.pictures.editior.pro.provider", uri.getAuthority());
        // The shared Uri comes from the app's own provider, and reading it decodes to an image.
        assertNotNull(android.graphics.BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri)));

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownerDeletesPhotoAfterConfirming() throws Exception {
        signInAs(1);
        // Photo 7 belongs to the signed-in user 1, so delete is offered and runs once the dialog
        // is confirmed.
        ColorSplash_ImageActivity activity = Robolectric.buildActivity(ColorSplash_ImageActivity.class, photo(7, 1)).setup().get();
        activity.findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        // Only photo 8 stays in the server's file.
        assertEquals(1, data().getJSONArray("photos").length());
        assertEquals(8, data().getJSONArray("photos").getJSONObject(0).getInt("photo_id"));
    }

    @Test
    public void allPhotosShowGalleryOnlyWithReadPermission() {
        ColorSplash_AllPhotosActivity denied = Robolectric.buildActivity(ColorSplash_AllPhotosActivity.class).setup().get();
        // With no storage read permission granted, no gallery fragment is added and the empty text
        // shows instead of the progress bar.
        assertNull(denied.galleryFragment);
        assertEquals(View.VISIBLE, denied.noPhotoText.getVisibility());
        assertEquals(View.GONE, denied.progressBar.getVisibility());

        // The grant is made on the application, so it applies to the activity built next.
        shadowOf(denied.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ColorSplash_AllPhotosActivity activity = Robolectric.buildActivity(ColorSplash_AllPhotosActivity.class).setup().get();
        assertTrue(activity.galleryFragment.isAdded());
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        // The first back pops the gallery fragment and brings the toolbar back; only a second back
        // finishes the screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
