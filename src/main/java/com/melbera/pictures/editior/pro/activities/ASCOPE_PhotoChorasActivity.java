/*
 * Builds a two-layer photo screen: one picked image is shown as a movable, framed foreground over
 * a blurred copy that fills the background, with a slider for blur strength. A first pick is not
 * loaded at once. Its URI goes into ScreenUtil's shared pendingPhotoUri slot, a second editing
 * activity is started, and pendingEffect records which layer should take the result. onResume
 * reads pendingEffect, takes the URI from the slot, clears it and starts a BitmapLoaderTask whose
 * callback fills the foreground, the background or both. Picks made from the replace dialog skip
 * the editing screen and load directly in onActivityResult.
 */
package com.melbera.pictures.editior.pro.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbera.pictures.editior.pro.R;
import com.melbera.pictures.editior.pro.views.SmartImageView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import unnamed.AdManager;
import unnamed.BitmapUtil;
import unnamed.BlurUtil;
import unnamed.DensityUtil;
import unnamed.ExitDialog;
import unnamed.FrameAssets;
import unnamed.FramePicker;
import unnamed.BitmapLoaderTask;
import unnamed.BitmapLoadCallback;
import unnamed.PickerUtil;
import unnamed.SaveImageTask;
import unnamed.ScreenUtil;
import unnamed.SelectionDialog;
import unnamed.TextGravity;

public class ASCOPE_PhotoChorasActivity extends Activity implements ExitDialog.ExitListener {
    /**
     * Source URI of the background layer. onResume compares it with the URI handed back by the
     * editing screen to decide whether the background must be reloaded.
     */
    public Uri blurPhotoUri;
    /**
     * Unblurred source for the background layer. The view only ever shows a blurred result, so
     * every slider change blurs this same source rather than blurring an already blurred image.
     * Tool handlers treat null here as "no photo chosen yet".
     */
    public Bitmap backgroundBitmap;
    /**
     * Source URI of the foreground layer, compared in onResume the same way as blurPhotoUri.
     */
    public Uri foregroundPhotoUri;
    public Bitmap foregroundBitmap;
    /**
     * Last slider value, kept so that each later background load is blurred at the strength the
     * user picked.
     */
    public int blurRadius;
    public int screenWidth;
    public FramePicker frameTool;
    public ExitDialog exitDialog;
    /**
     * Tells the next onResume which layer to refresh from the shared pendingPhotoUri slot.
     * Handlers set it before starting the editing activity, because that is what onResume reads on
     * return. NONE makes onResume do nothing.
     */
    public EffectMode pendingEffect;
    @BindView(R.id.llSubToolEffect)
    public LinearLayout llSubToolEffect;
    @BindView(R.id.llSubToolAutomatic)
    public LinearLayout llSubToolAutomatic;
    @BindView(R.id.llSubToolBlur)
    public LinearLayout llSubToolBlur;
    @BindView(R.id.llToolChoicePhoto)
    public LinearLayout llToolChoicePhoto;
    @BindView(R.id.llBoth)
    public LinearLayout llBoth;
    @BindView(R.id.llBackground)
    public LinearLayout llBackground;
    @BindView(R.id.llForeground)
    public LinearLayout llForeground;
    @BindView(R.id.ivImageForeground)
    public SmartImageView ivImageForeground;
    @BindView(R.id.ivImageBackground)
    public ImageView ivImageBackground;
    @BindView(R.id.discreteSeekBarBlur)
    public DiscreteSeekBar discreteSeekBarBlur;
    @BindView(R.id.rlMainScreen)
    public RelativeLayout rlMainScreen;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_photo_square);
        ButterKnife.bind(this);
        AdManager.getInstance().loadAds(this, AdManager.admobInterstitial5Id, AdManager.fbInterstitial5Id, AdManager.appnextInterstitial1Id);
        AdManager.getInstance().loadBannerAds(this, (LinearLayout) findViewById(R.id.banner_container), AdManager.admobBanner1Id, AdManager.fbBanner1Id);
        exitDialog = new ExitDialog(this, this);
        pendingEffect = EffectMode.NONE;
        screenWidth = DensityUtil.getScreenSize(this);
        // The main area's height is set to the value stored as screenWidth.
        rlMainScreen.getLayoutParams().height = screenWidth;
        // Opens the picker at once with request code 5000, the first-photo flow in
        // onActivityResult.
        launchPhotoPicker(5000);
        discreteSeekBarBlur.setMax(100);
        discreteSeekBarBlur.setMin(0);
        // The slider spans 0 to 100 and starts at 50, the same as blurRadius, so the first
        // background blur matches the value shown.
        blurRadius = 50;
        discreteSeekBarBlur.setProgress(50);
        discreteSeekBarBlur.setOnProgressChangeListener(blurSeekListener);
        llToolChoicePhoto.setVisibility(View.GONE);
        // The frame picker's layout sits inside llSubToolAutomatic and starts hidden.
        // onShowFrameTool toggles it, and chosen frames arrive in borderCallback.
        frameTool = new FramePicker(this, FrameAssets.getFrames(this), borderCallback);
        llSubToolAutomatic.addView(frameTool.layout);
        frameTool.layout.setVisibility(View.GONE);
    }

    /**
     * Blurs the background again as the slider moves and stores the value in blurRadius for later
     * loads.
     */
    public DiscreteSeekBar.OnProgressChangeListener blurSeekListener = new DiscreteSeekBar.OnProgressChangeListener() {

        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, final int value, boolean fromUser) {
            // Posting to the background view runs the blur on the UI thread after the current
            // event. Each value starts again from backgroundBitmap, so dragging from 80 down to 20
            // gives the same result as setting 20 directly.
            ivImageBackground.post(new Runnable() {
                @Override
                public void run() {
                    blurRadius = value;
                    ivImageBackground.setImageBitmap(BlurUtil.blur(backgroundBitmap, value));
                }
            });
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    };

    @OnClick(R.id.llToolSave)
    @SuppressLint("WrongConstant")
    public void onSave() {
        // Nothing can be saved before a first photo has been loaded.
        if (backgroundBitmap == null) {
            Toast.makeText(this, "Document is null. Please choose a photo!", Toast.LENGTH_LONG).show();
            return;
        }
        // Hides all tool panels so they are closed when the save runs.
        resetToolPanels();
        AdManager.getInstance().showInterstitial(this, new AdManager.AdCloseCallback() {
            @Override
            public void onClosed() {
                // Started only from the ad's close callback, so the save begins after the
                // interstitial step ends. The task gets rlMainScreen, the container that holds
                // both image layers.
                new SaveImageTask(ASCOPE_PhotoChorasActivity.this, rlMainScreen, null).execute();
            }
        });
    }

    @OnClick(R.id.llToolChangePhoto)
    public void onChangePhoto() {
        // With no photo yet, this button acts as the first-photo picker instead of offering
        // replacements.
        if (backgroundBitmap == null) {
            launchPhotoPicker(5000);
            return;
        }
        AdManager.getInstance().showInterstitialWithInterval(this, new AdManager.AdCloseCallback() {
            @Override
            public void onClosed() {
                // Opened from the close callback, so the replace dialog appears after the
                // interstitial step.
                openReplaceDialog(ASCOPE_PhotoChorasActivity.this);
            }
        }, AdManager.innerClickCntSwAd);
    }

    @OnClick(R.id.llToolCrop)
    public void onCrop(View v) {
        if (backgroundBitmap == null) {
            launchPhotoPicker(5000);
            return;
        }
        // Closes any open tool panel before leaving for the editing screen.
        resetToolPanels();
        // Crop foreground
        pendingEffect = EffectMode.EFFECT_TOP_PHOTO;
        Intent intent = new Intent(this, ASCOPE_SelectPicPlusActivity.class);
        // The URI to edit travels through ScreenUtil's shared slot rather than the intent. The
        // intent carries only the PREF_FROM_URI flag.
        intent.putExtra("PREF_FROM_URI", true);
        ScreenUtil.getInstance().pendingPhotoUri = foregroundPhotoUri;
        startActivity(intent);
    }

    @OnClick(R.id.llToolEffect)
    public void onEffect(View v) {
        if (backgroundBitmap == null) {
            launchPhotoPicker(5000);
            return;
        }
        resetToolPanels();
        // One intent is built and reused by both dialog choices. Only the shared URI and
        // pendingEffect differ between them.
        final Intent intent = new Intent(this, ASCOPE_SelectPicPlusActivity.class);
        intent.putExtra("PREF_FROM_URI", true);
        SelectionDialog.Builder builder = new SelectionDialog.Builder(this);
        builder.title("Effect Photo".toUpperCase());
        builder.items(new String[]{"Foreground photo", "Blur photo"});
        builder.itemsGravity(TextGravity.CENTER);
        builder.itemsCallback(new SelectionDialog.ListCallback() {
            @Override
            public void onSelection(SelectionDialog dialog, View itemView, int which, CharSequence text) {
                // Choice 0 edits the foreground URI and choice 1 the background URI. The
                // pendingEffect set for each choice tells onResume which layer's callback to use
                // when the user comes back.
                switch (which) {
                    case 0: // effect on foreground photo
                        pendingEffect = EffectMode.EFFECT_TOP_PHOTO;
                        ScreenUtil.getInstance().pendingPhotoUri = foregroundPhotoUri;
                        startActivity(intent);
                        break;
                    case 1: // effect on blur photo
                        pendingEffect = EffectMode.EFFECT_BLUR_PHOTO;
                        ScreenUtil.getInstance().pendingPhotoUri = blurPhotoUri;
                        startActivity(intent);
                        break;
                }
            }
        });
        builder.show();
    }

    @OnClick(R.id.llToolOrientation)
    public void onOrientation() {
        if (backgroundBitmap == null) {
            launchPhotoPicker(5000);
            return;
        }
        resetToolPanels();
        pendingEffect = EffectMode.EFFECT_TOP_PHOTO;
        Intent intent = new Intent(this, ASCOPE_SelectPicPlusActivity.class);
        intent.putExtra("PREF_FROM_URI", true);
        ScreenUtil.getInstance().pendingPhotoUri = foregroundPhotoUri;
        startActivity(intent);
    }

    @OnClick(R.id.llBackground)
    public void onBackgroundChoice() {
        llBoth.setBackgroundColor(getResources().getColor(R.color.tool_main));
        llBackground.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
        llForeground.setBackgroundColor(getResources().getColor(R.color.tool_main));

    }

    @OnClick(R.id.llToolSplash)
    public void onSplash(View v) {
        if (backgroundBitmap == null) {
            launchPhotoPicker(5000);
            return;
        }
        resetToolPanels();
        // Set Top Photo
        pendingEffect = EffectMode.EFFECT_TOP_PHOTO;
        Intent intent = new Intent(this, ASCOPE_SelectPicPlusActivity.class);
        intent.putExtra("PREF_FROM_URI", true);
        ScreenUtil.getInstance().pendingPhotoUri = foregroundPhotoUri;
        startActivity(intent);
    }

    @OnClick(R.id.llForeground)
    public void onForegroundChoice() {
        llBoth.setBackgroundColor(getResources().getColor(R.color.tool_main));
        llBackground.setBackgroundColor(getResources().getColor(R.color.tool_main));
        llForeground.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llToolFrame)
    @SuppressLint("WrongConstant")
    public void onShowFrameTool(View v) {
        // With no photo, this tap opens the picker and the panel is not toggled.
        if (backgroundBitmap == null) {
            launchPhotoPicker(5000);
        } else {
            // Toggles the frame panel. Opening it first resets every panel, so only one tool panel
            // shows at a time. The tapped button's color follows the panel's state.
            if (frameTool.layout.getVisibility() == View.GONE) {
                resetToolPanels();
                v.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
                frameTool.layout.setVisibility(View.VISIBLE);
            } else {
                v.setBackgroundColor(getResources().getColor(R.color.tool_main));
                frameTool.layout.setVisibility(View.GONE);
            }
        }
        // This runs on every tap, including taps that only opened the picker. The callback has
        // nothing to do afterwards.
        AdManager.getInstance().showInterstitialWithInterval(this, new AdManager.AdCloseCallback() {
            @Override
            public void onClosed() {
            }
        }, AdManager.innerClickCntSwAd);
    }

    @OnClick(R.id.llBoth)
    public void onBothChoice() {
        llBoth.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
        llBackground.setBackgroundColor(getResources().getColor(R.color.tool_main));
        llForeground.setBackgroundColor(getResources().getColor(R.color.tool_main));
    }

    @OnClick(R.id.llToolBlur)
    @SuppressLint("WrongConstant")
    public void onShowBlurTool(View v) {
        // Same toggle rules as onShowFrameTool, applied to the blur slider panel.
        if (backgroundBitmap == null) {
            launchPhotoPicker(5000);
        } else {
            if (llSubToolBlur.getVisibility() == View.GONE) {
                resetToolPanels();
                v.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
                llSubToolBlur.setVisibility(View.VISIBLE);
            } else {
                v.setBackgroundColor(getResources().getColor(R.color.tool_main));
                llSubToolBlur.setVisibility(View.GONE);
            }
        }
        // Runs on every tap, the same as in onShowFrameTool.
        AdManager.getInstance().showInterstitialWithInterval(this, new AdManager.AdCloseCallback() {
            @Override
            public void onClosed() {
            }
        }, AdManager.innerClickCntSwAd);
    }

    /**
     * Puts every tool button back to its normal color and hides every sub panel. Handlers call
     * this before opening a panel or leaving the screen, so no panel stays highlighted or open
     * behind another.
     */
    @SuppressLint("WrongConstant")
    public final void resetToolPanels() {
        findViewById(R.id.llToolEffect).setBackgroundColor(getResources().getColor(R.color.tool_main));
        llSubToolEffect.setVisibility(View.GONE);
        findViewById(R.id.llToolBlur).setBackgroundColor(getResources().getColor(R.color.tool_main));
        llSubToolBlur.setVisibility(View.GONE);
        findViewById(R.id.llToolFrame).setBackgroundColor(getResources().getColor(R.color.tool_main));
        frameTool.layout.setVisibility(View.GONE);

        llToolChoicePhoto.setVisibility(View.GONE);
    }

    /**
     * Exit callback from ExitDialog, which onBackPressed shows. Each recycle is in its own try, so
     * a failure on one bitmap does not stop the other or the finish. The bitmaps are recycled
     * before their fields are cleared.
     */
    @Override
    public void releaseAndFinish() {
        try {
            if (foregroundBitmap != null && !foregroundBitmap.isRecycled()) {
                foregroundBitmap.recycle();
            }
        } catch (Exception e) {
        }

        try {
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
            }
        } catch (Exception e) {
        }

        blurPhotoUri = null;
        foregroundPhotoUri = null;
        backgroundBitmap = null;
        foregroundBitmap = null;

        finish();
    }

    /**
     * Shows a newly chosen photo as the foreground and as the background. A one-time layout pass
     * then centers and scales the foreground inside its view.
     */
    public void setForegroundPhoto(final Bitmap bitmap) {
        foregroundBitmap = bitmap;
        ivImageForeground.setImageBitmap(bitmap);
        // Placement waits for layout, because the view's measured size is needed and is not known
        // when the bitmap is first set.
        ivImageForeground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call so that later layouts do not shift
                // or rescale the image again. Older platforms only have the deprecated removal
                // method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ivImageForeground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    ivImageForeground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                Rect srcRect = ivImageForeground.getDrawable().getBounds();
                // Half of the gap between the view and the drawable's bounds. For example, a view
                // 1080 wide with a drawable 720 wide gives a left padding of (1080 - 720) / 2 =
                // 180.
                float paddingLeft = (ivImageForeground.getMeasuredWidth() - srcRect.width()) / 2f;
                float paddingTop = (ivImageForeground.getMeasuredHeight() - srcRect.height()) / 2f;
                ivImageForeground.setRotateTouchCount(3);
                // Simulated touch that moves the image by the drawable's padding
                MotionEvent fingerDown =
                        MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                                0, 0, 0);
                MotionEvent fingerUp =
                        MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                                0, 0, 0);

                MotionEvent fingerMove =
                        MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                                paddingLeft, paddingTop, 0);
                // A down event and a move event sent to the view's own touch handler drag the
                // image by (paddingLeft, paddingTop), as though a finger had moved it.
                ivImageForeground.onTouch(ivImageForeground, fingerDown);
                ivImageForeground.onTouch(ivImageForeground, fingerMove);
                bitmap.getHeight();
                float viewWidth = ivImageForeground.getWidth();

                // Fit the image to three quarters of the view width, centered
                float defaultScale = 0.75f * viewWidth / bitmap.getWidth();
                // The scale is taken around the view's center. For example, a view 1080 wide with
                // a bitmap 1440 wide gives 0.75 * 1080 / 1440 = 0.5625.
                ivImageForeground.setScale(defaultScale, viewWidth / 2f, ivImageForeground.getHeight() / 2f);
            }
        });

        // The copy gives the background its own bitmap object, separate from the foreground. It is
        // then passed to BitmapUtil.resize with the screen size and blurred at the current slider
        // value.
        backgroundBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
        backgroundBitmap = BitmapUtil.resize(backgroundBitmap, DensityUtil.getScreenSize(this), false);
        ivImageBackground.setImageBitmap(BlurUtil.blur(backgroundBitmap, blurRadius));
    }

    /**
     * Used only for the first photo, through onResume's EFFECT_FIRST_PHOTO case. It goes through
     * setForegroundPhoto, so the initial centering and scaling are applied.
     */
    public BitmapLoadCallback firstPhotoCallback = new BitmapLoadCallback() {

        @Override
        public void onLoaded(Object result) {
            setForegroundPhoto((Bitmap) result);
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onFailed(Object message) {
            Toast.makeText(ASCOPE_PhotoChorasActivity.this, getResources().getString(R.string.error_img_load_fail), Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Replaces both layers from one image, the same way setForegroundPhoto does, but without the
     * layout-time centering and scaling. The foreground keeps whatever position the view already
     * had.
     */
    public BitmapLoadCallback bothPhotosCallback = new BitmapLoadCallback() {

        @Override
        public void onLoaded(Object result) {
            foregroundBitmap = (Bitmap) result;
            ivImageForeground.setImageBitmap(foregroundBitmap);
            backgroundBitmap = foregroundBitmap.copy(foregroundBitmap.getConfig(), foregroundBitmap.isMutable());
            backgroundBitmap = BitmapUtil.resize(backgroundBitmap, DensityUtil.getScreenSize(ASCOPE_PhotoChorasActivity.this), false);
            ivImageBackground.setImageBitmap(BlurUtil.blur(backgroundBitmap, blurRadius));
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onFailed(Object message) {
            Toast.makeText(ASCOPE_PhotoChorasActivity.this, getResources().getString(R.string.error_img_load_fail), Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Passes each chosen frame bitmap to the foreground view as its border. The category is not
     * used.
     */
    public FramePicker.OnFrameSelectedListener borderCallback = new FramePicker.OnFrameSelectedListener() {

        @Override
        public void onFrameSelected(Bitmap bitmap, String category) {
            ivImageForeground.setBitmapBorder(bitmap);
        }
    };

    /**
     * Replaces only the background. The bitmap is passed to BitmapUtil.resize with the screen size
     * and blurred at blurRadius. The foreground layer is left as it was.
     */
    public BitmapLoadCallback blurLoadCallback = new BitmapLoadCallback() {

        @Override
        public void onLoaded(Object result) {
            backgroundBitmap = (Bitmap) result;
            backgroundBitmap = BitmapUtil.resize(backgroundBitmap, DensityUtil.getScreenSize(ASCOPE_PhotoChorasActivity.this), false);
            ivImageBackground.setImageBitmap(BlurUtil.blur(backgroundBitmap, blurRadius));
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onFailed(Object message) {
            Toast.makeText(ASCOPE_PhotoChorasActivity.this, getResources().getString(R.string.error_img_load_fail), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onExitCancel() {
    }

    /**
     * Replaces only the foreground bitmap. The background layer is left as it was.
     */
    public BitmapLoadCallback foregroundCallback = new BitmapLoadCallback() {

        @Override
        public void onLoaded(Object result) {
            foregroundBitmap = (Bitmap) result;
            ivImageForeground.setImageBitmap(foregroundBitmap);
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onFailed(Object message) {
            Toast.makeText(ASCOPE_PhotoChorasActivity.this, getResources().getString(R.string.error_img_load_fail), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * The request code picks the branch in onActivityResult: 5000 for the first photo, and 5001 to
     * 5003 for the replace dialog's choices. Both picker actions are limited to image types and
     * wrapped in a chooser.
     */
    public void launchPhotoPicker(int requestCode) {
        Intent intent;
        if (PickerUtil.canUsePick()) {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Choose a Picture"), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick changes nothing, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 5000: // Default Choose Photo
                    // The first pick sets both layers to the same URI. Loading is put off until
                    // the editing screen has handled the image.
                    foregroundPhotoUri = blurPhotoUri = data.getData();
                    // onResume runs straight after this result, before the editing screen appears.
                    // The DELAY state makes that pass skip the load.
                    pendingEffect = EffectMode.EFFECT_FIRST_PHOTO_DELAY;
                    Intent intent = new Intent(this, ASCOPE_SelectPicPlusActivity.class);
                    intent.putExtra("PREF_FROM_URI", true);
                    ScreenUtil.getInstance().pendingPhotoUri = data.getData();
                    startActivity(intent);
                    break;
                case 5001:
                    // Replacements load directly from the picked URI without the editing screen.
                    // pendingEffect stays as it was, so the next onResume does no extra work.
                    foregroundPhotoUri = data.getData();
                    new BitmapLoaderTask(this, data.getData(), foregroundCallback).execute();
                    break;
                case 5002:
                    blurPhotoUri = data.getData();
                    new BitmapLoaderTask(this, data.getData(), blurLoadCallback).execute();
                    break;
                case 5003:
                    foregroundPhotoUri = blurPhotoUri = data.getData();
                    new BitmapLoaderTask(this, data.getData(), bothPhotosCallback).execute();
                    break;
            }
        }
    }

    /**
     * Back never closes the screen directly. Leaving goes through ExitDialog and releaseAndFinish.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (pendingEffect) {
            case EFFECT_TOP_PHOTO:
                // Reload the foreground only when the edit screen handed back a different URI than
                // the one already shown. Otherwise coming back unchanged would restart a bitmap
                // load for nothing. The shared slot is cleared in both cases, so the next screen
                // does not add the photo again.
                if (!ScreenUtil.getInstance().pendingPhotoUri.equals(foregroundPhotoUri)) {
                    // Top Photo
                    foregroundPhotoUri = ScreenUtil.getInstance().pendingPhotoUri;
                    ScreenUtil.getInstance().pendingPhotoUri = null;
                    new BitmapLoaderTask(this, foregroundPhotoUri, foregroundCallback).execute();
                } else {
                    ScreenUtil.getInstance().pendingPhotoUri = null;
                }
                break;
            // Same rule as the foreground case above, applied to the background URI and
            // blurLoadCallback.
            case EFFECT_BLUR_PHOTO:
                if (!ScreenUtil.getInstance().pendingPhotoUri.equals(blurPhotoUri)) {
                    // Blur Photo
                    blurPhotoUri = ScreenUtil.getInstance().pendingPhotoUri;
                    ScreenUtil.getInstance().pendingPhotoUri = null;
                    new BitmapLoaderTask(this, blurPhotoUri, blurLoadCallback).execute();
                } else {
                    ScreenUtil.getInstance().pendingPhotoUri = null;
                }
                break;
            case EFFECT_BOTH_PHOTO:
                // Takes the shared URI for both layers and loads it without comparing it to either
                // current URI.
                foregroundPhotoUri = blurPhotoUri = ScreenUtil.getInstance().pendingPhotoUri;
                ScreenUtil.getInstance().pendingPhotoUri = null;
                new BitmapLoaderTask(this, blurPhotoUri, bothPhotosCallback).execute();
                break;
            // This pass is the resume that follows onActivityResult, before the editing screen
            // shows. It only advances the state and returns early, so it skips the reset to NONE
            // below. The load then happens on the resume after the user leaves the editing screen.
            case EFFECT_FIRST_PHOTO_DELAY:
                pendingEffect = EffectMode.EFFECT_FIRST_PHOTO;
                return;
            case EFFECT_FIRST_PHOTO:
                // Both layers take the URI from the editing screen. firstPhotoCallback then builds
                // the foreground and the blurred background from it.
                foregroundPhotoUri = blurPhotoUri = ScreenUtil.getInstance().pendingPhotoUri;
                ScreenUtil.getInstance().pendingPhotoUri = null;
                new BitmapLoaderTask(this, blurPhotoUri, firstPhotoCallback).execute();
                break;
        }
        // After a handled case the state is cleared, so a later resume, such as one after an ad or
        // dialog, does not reload anything.
        pendingEffect = EffectMode.NONE;
    }

    /**
     * States for the hand-off to the editing screen. The two FIRST_PHOTO states take two resumes,
     * as explained in onResume.
     */
    public enum EffectMode {
        NONE, EFFECT_TOP_PHOTO, EFFECT_BLUR_PHOTO, EFFECT_BOTH_PHOTO, EFFECT_FIRST_PHOTO_DELAY, EFFECT_FIRST_PHOTO;
    }

    /**
     * Maps each choice to a picker request: 0 to 5001 (foreground only), 1 to 5002 (background
     * only) and 2 to 5003 (both layers from one image).
     */
    public final void showReplaceDialog() {
        SelectionDialog.Builder builder = new SelectionDialog.Builder(this);
        builder.title("Select Photo".toUpperCase());
        builder.items(new String[]{"Replace Foreground photo", "Replace blur photo", "Replace both photos"});
        builder.itemsGravity(TextGravity.CENTER);
        builder.itemsCallback(new SelectionDialog.ListCallback() {

            @Override
            public void onSelection(SelectionDialog dialog, View itemView, int which, CharSequence text) {
                switch (which) {
                    case 0: // replace foreground photo
                        launchPhotoPicker(5001);
                        break;
                    case 1: // replace blur photo
                        launchPhotoPicker(5002);
                        break;
                    case 2: // replace both photos
                        launchPhotoPicker(5003);
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Static entry point used from the ad callback in onChangePhoto. It only forwards to
     * showReplaceDialog on the given activity.
     */
    public static void openReplaceDialog(ASCOPE_PhotoChorasActivity photoChorasActivity) {
        photoChorasActivity.showReplaceDialog();
    }
}
