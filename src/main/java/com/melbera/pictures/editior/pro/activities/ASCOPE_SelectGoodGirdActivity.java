/*
 * Lets the user pick one of twelve grid layouts in a swipeable pager and a background photo from a
 * strip of thumbnails. The background paths are loaded once in onCreate and shown as tagged
 * thumbnail views, and the first thumbnail is clicked in code so the preview and selectedUrl are
 * set before any choice is made. Tapping a thumbnail runs onClick, which stores its path in
 * selectedUrl. A confirmed single tap on the pager, or the select button, runs onChoiceGrid. That
 * call shows an interstitial, and when it closes, applySelection copies selectedUrl into the
 * current page's PageItem, publishes the item through the ScreenUtil singleton, closes this screen
 * and launches the next step.
 */
package com.melbera.pictures.editior.pro.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jfeinstein.jazzyviewpager.CirclePageIndicatorHelper;
import com.melbera.pictures.editior.pro.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.DensityUtil;
import unnamed.DepthPageTransformer;
import unnamed.NiceGridLauncher;
import unnamed.PageItem;
import unnamed.PagePhotoAdapter;
import unnamed.PhotoLoader;
import unnamed.ScreenUtil;

/**
 * Each thumbnail container registers this activity as its click listener, so every thumbnail tap
 * lands in onClick.
 */
public class ASCOPE_SelectGoodGirdActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.container)
    public ViewPager pager;

    @BindView(R.id.indicator)
    public CirclePageIndicatorHelper indicator;

    @BindView(R.id.ivBackground)
    public ImageView ivBackground;
    @BindView(R.id.btSelected)
    public Button btSelected;
    @BindView(R.id.llPhotos)
    public LinearLayout llPhotos;

    /**
     * Holds the thumbnail containers in the same order as photoPaths; resetBackgrounds walks this
     * list to clear the highlight.
     */
    public List<View> photoViews;
    public ArrayList<String> photoPaths;
    public int sdkVersion;
    public GestureDetector gestureDetector;

    /**
     * Path of the most recently tapped thumbnail, written by onClick and copied into the chosen
     * PageItem by applySelection.
     */
    public String selectedUrl;

    /**
     * One entry per pager page, so pager.getCurrentItem() indexes straight into this list.
     */
    public ArrayList<PageItem> pageItems;

    public boolean fromNiceGrid;

    @BindView(R.id.rlTop)
    public RelativeLayout rlTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_nice_grid_selection);

        // Read before binding because applySelection later decides from this flag whether to
        // open the editor.
        fromNiceGrid = getIntent().getBooleanExtra("EXTRA_FROM_NICE_GRID", false);

        ButterKnife.bind(this);

        AdManager.getInstance().loadAds(
                this,
                AdManager.admobInterstitial1Id,
                AdManager.fbInterstitial1Id,
                AdManager.appnextInterstitial1Id);

        gestureDetector = new GestureDetector(this, new GridGestureListener());
        // Returning false leaves the event unconsumed, so the pager still swipes while the
        // detector only watches for taps.
        pager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        photoViews = new ArrayList<>();
        sdkVersion = Build.VERSION.SDK_INT;

        // The bar height is cached in the ScreenUtil singleton, and a value of 10 or less is
        // treated as not yet measured, so the status bar is measured and stored only on that path.
        if (ScreenUtil.getInstance().topBarHeight > 10) {
            rlTop.getLayoutParams().height = ScreenUtil.getInstance().topBarHeight;
        } else {
            ScreenUtil.getInstance().topBarHeight = ScreenUtil.getInstance().measureStatusBarHeight(this);
            int newHeight = ScreenUtil.getInstance().measureStatusBarHeight(this);
            rlTop.getLayoutParams().height = newHeight;
        }

        pageItems = new ArrayList<>();
        // Twelve pages, each with a second argument from 0 to 11 equal to its position in the
        // list.
        pageItems.add(new PageItem(-1, 0));
        pageItems.add(new PageItem(-1, 1));
        pageItems.add(new PageItem(-1, 2));
        pageItems.add(new PageItem(-1, 3));
        pageItems.add(new PageItem(-1, 4));
        pageItems.add(new PageItem(-1, 5));
        pageItems.add(new PageItem(-1, 6));
        pageItems.add(new PageItem(-1, 7));
        pageItems.add(new PageItem(-1, 8));
        pageItems.add(new PageItem(-1, 9));
        pageItems.add(new PageItem(-1, 10));
        pageItems.add(new PageItem(-1, 11));
        PagePhotoAdapter adapter = new PagePhotoAdapter(this, pageItems);
        // Init pager
        pager.setAdapter(adapter);
        pager.setPageTransformer(true, new DepthPageTransformer());
        indicator.setViewPager(pager);

        // At least one path is required here, because get(0) below and the later click on the
        // first thumbnail both throw IndexOutOfBoundsException on an empty list.
        photoPaths = PhotoLoader.loadBackgroundPaths(this);

        Picasso
                .get()
                .load(photoPaths.get(0))
                .into(ivBackground);

        // Each thumbnail is an 80 dp square converted to pixels, for example 240 px at a density
        // factor of 3.
        int size = DensityUtil.dpToPx(this, 80.0F);
        for (int i = 0; i < photoPaths.size(); i++) {
            LinearLayout parent = new LinearLayout(this);
            parent.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(R.mipmap.bg_empty);

            Picasso
                    .get()
                    .load(photoPaths.get(i))
                    .into(imageView);


            // The path is stored on the container, and onClick reads it back with
            // getTag().toString().
            parent.setTag(photoPaths.get(i));

            // Add them to layout
            parent.addView(imageView);

            llPhotos.addView(parent);
            photoViews.add(parent);

            // The same listener serves every container, and the code in onCreate clicks the first
            // one after the loop to select it.
            parent.setOnClickListener(this);
        }

        // Select first item
        photoViews.get(0).performClick();


    }

    /**
     * Puts the empty background on every thumbnail so that onClick can then highlight only the
     * tapped one; below API 16 the older setBackgroundDrawable call is used.
     */
    @SuppressLint("NewApi")
    public final void resetBackgrounds() {
        for (int i = 0; i < photoViews.size(); i++) {
            if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
                photoViews.get(i).setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.background_empty));
            } else {
                photoViews.get(i).setBackground(
                        getResources().getDrawable(R.drawable.background_empty));
            }
        }

    }

    /**
     * Only a confirmed single tap acts, choosing the visible page as if the select button were
     * pressed; the other overrides just defer to the base class.
     */
    public class GridGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // No button is passed because onChoiceGrid does not read its parameter.
            onChoiceGrid(null);
            return true;
        }
    }


    /**
     * applySelection runs only from the ad's close callback, so the selection takes effect after
     * the interstitial is dismissed.
     */
    @OnClick(R.id.btSelected)
    public void onChoiceGrid(Button button) {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdCloseCallback() {
            @Override
            public void onClosed() {
                applySelection();
            }
        });
    }

    public void applySelection() {
        int index = pager.getCurrentItem();

        // The PageItem is changed in place, so the entry in pageItems keeps the URL as well.
        PageItem item = pageItems.get(index);
        item.url = selectedUrl;

        ScreenUtil.getInstance().selectedItem = item;

        // Closes this screen with the fade and zoom transition before the next screen is started.
        onBackPressed();

        // The choice is handed on for every caller: the editor's own nice-grid tool opens this
        // screen without the flag and reads ScreenUtil's pendingGrid when it resumes.
        NiceGridLauncher launcher = new NiceGridLauncher(this);
        launcher.launch();
        // Only callers that set the flag in the intent also get the editor opened, with a source
        // extra marking where it came from.
        if (fromNiceGrid) {
            Intent intent = new Intent(this, ASCOPE_PhotoEditorKaroActivity.class);
            intent.putExtra("EXTRA_FROM_NICE_GRID_SOURCE", true);
            startActivity(intent);
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        // Clearing all highlights first and then highlighting v leaves exactly one thumbnail
        // bordered.
        resetBackgrounds();

        // The tag is the path set in onCreate, and the preview image is reloaded from it.
        selectedUrl = v.getTag().toString();
        Picasso
                .get()
                .load(selectedUrl)
                .into(ivBackground);

        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.border_while_2));
        } else {
            v.setBackground(getResources().getDrawable(R.drawable.border_while_2));
        }

    }

    @Override
    public void onBackPressed() {
        // If the default back handling throws, finish() still closes the activity.
        try {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_out);
        } catch (Exception e) {
            finish();
        }

    }

}
