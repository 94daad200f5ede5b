/*
 * Runs the photo editor screen. It stacks photo, frame, grid, sticker and text layers as child
 * views of rlLayer and keeps a LayerItem for each one in the layers list, which a drag-sortable
 * list shows in the same order. Each tool button sets mode and then opens a picker screen; the
 * picker hands its result back through fields of the ScreenUtil singleton, and onResume reads the
 * field that matches mode and clears it so each result is used once. Each loader builds a view,
 * waits for its first layout, then runs AddLayerTask, which makes a thumbnail and records the
 * layer. Panels for overlay, background, rotation, frame and edit, a color picker, a ratio dialog
 * and saving of rlScreen complete the tools.
 */
package com.melbera.pictures.editior.pro.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.melbera.pictures.editior.pro.R;
import com.melbera.pictures.editior.pro.views.SmartImageView;
import com.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.BackPressHandler;
import unnamed.BackgroundPanel;
import unnamed.BitmapLoadCallback;
import unnamed.BitmapLoaderTask;
import unnamed.BlurUtil;
import unnamed.ColorPickerDialog;
import unnamed.EditPanel;
import unnamed.FramePanel;
import unnamed.GridLayoutBuilder;
import unnamed.ItemInfo;
import unnamed.LayerAdapter;
import unnamed.LayerItem;
import unnamed.LoadingDialog;
import unnamed.Navigator;
import unnamed.OverlayPanel;
import unnamed.PendingFrame;
import unnamed.PendingGrid;
import unnamed.PhotoRatio;
import unnamed.PrefsUtil;
import unnamed.RotationPanel;
import unnamed.SaveImageTask;
import unnamed.SelectionDialog;
import unnamed.ScreenUtil;
import unnamed.TextEditor;
import unnamed.TextGravity;
import unnamed.TipType;
import unnamed.ToastUtil;
import unnamed.UriUtil;
import unnamed.ViewUtil;

/**
 * Adds the layer-building and tool-handling logic on top of the fields and helpers of its parent,
 * such as layers, activeView, mode, updateSelection and hidePanels.
 */
public class ASCOPE_PhotoEditorKaroActivity extends ASCOPE_PhotoEditingsExtentActivity {
    /**
     * Holds the frame layer found by the latest addImageLayer call for a photo, or null; that
     * call's layout callback reads it later to pick the insert index for the new LayerItem.
     */
    public LayerItem pendingFrameLayer = null;

    /**
     * Receives the outcome of BackPressHandler; cancelling keeps the editor open and exiting
     * closes the activity.
     */
    public BackPressHandler.Callback backPressCallback = new BackPressHandler.Callback() {
        @Override public void onCancel() {}

        @Override
        public void onExit() {
            finish();
        }
    };

    /**
     * Clears the selected flag on every layer. The count comes from the adapter while the flags
     * are written through layers, which works because the adapter was built over that same list in
     * initLayerViews.
     */
    @SuppressLint("NewApi")
    public void clearLayerSelection() {
        for (int i = 0; i < layerAdapter.getCount(); i++) {
            layers.get(i).selected = false;
        }
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views. It creates the helpers,
     * attaches the tool panels hidden, and wires the layer list to the layers list.
     */
    @SuppressLint("WrongConstant")
    public final void initLayerViews() {
        loadingDialog = new LoadingDialog(this);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        backPressHandler = new BackPressHandler(this, backPressCallback);
        // Default gap for grid layouts, read by addGridLayer when it builds a GridLayoutBuilder.
        gridGap = 3;

        // Ratio work needs the real size of the work area, so it waits for the first layout pass.
        // The listener removes itself, so it runs once.
        vNoneToolScreen.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                vNoneToolScreen.removeOnLayoutChangeListener(this);

                // Init Default Ratio
                tvStatusRatio.setText("1 : 1");
                // Starts every session square; a pending frame below may replace this ratio
                // straight away.
                applyRatio(1);

                // The pending frame is read and then cleared before it is used, so it can be
                // applied only once even if the layout runs again.
                PendingFrame pendingFrame = ScreenUtil.getInstance().pendingFrame;
                ScreenUtil.getInstance().pendingFrame = null;
                if (pendingFrame != null) {
                    // The frame's own ratio replaces the default 1 : 1 before its bitmap becomes
                    // the first photo layer.
                    setPhotoRatio(pendingFrame.ratio);
                    addLayerFromBitmap(pendingFrame.bitmap, LayerItem.Type.PHOTO);
                }
            }
        });

        // The overlay and background panels go into llHideView; the rotation, frame and edit
        // panels go into llSubToolContain, hidden until a tool shows them.
        overlayPanel = new OverlayPanel(this, overlayAdjustListener);
        llHideView.addView(overlayPanel.getView());
        backgroundPanel = new BackgroundPanel(this, true, ivBackgroundImage);
        llHideView.addView(backgroundPanel.view);

        rotationPanel = new RotationPanel(this, this);
        rotationPanel.view.setVisibility(View.GONE);
        llSubToolContain.addView(rotationPanel.view);

        framePanel = new FramePanel(this);
        framePanel.view.setVisibility(View.GONE);
        llSubToolContain.addView(framePanel.view);

        editPanel = new EditPanel(this);
        editPanel.view.setVisibility(View.GONE);
        llSubToolContain.addView(editPanel.view);

        llSubToolContain.setVisibility(View.GONE);

        // Drag Float Manager for Layer
        DragSortController floatManager = new DragSortController(dragSortListView);
        // A handle id of 0 names no child view, so dragging is not tied to a separate handle view.
        floatManager.setDragHandleId(0);
        dragSortListView.setFloatViewManager(floatManager);

        // The same list object is shared by the adapter and the editor: layers.get(i) and
        // layerAdapter.getItem(i) refer to one item, and adapter changes are visible through
        // layers.
        layers = new ArrayList<>();
        layerAdapter = new LayerAdapter(this, R.layout.item_layer, layers, this);
        dragSortListView.setAdapter(layerAdapter);
        dragSortListView.setDropListener(layerDropListener);
        dragSortListView.setOnItemClickListener(layerItemClickListener);

        // The frame and overlay image views start disabled so they do not take touches meant for
        // the layers.
        ivFrame.setEnabled(false);
        ivOverlay.setEnabled(false);
    }

    /**
     * Drives the overlay image view from the overlay panel. Alpha arrives on a 0 to 100 scale and
     * is divided by 100, so 50 becomes 0.5 and 100 becomes fully opaque.
     */
    public OverlayPanel.Listener overlayAdjustListener = new OverlayPanel.Listener() {
        @Override
        @SuppressLint("WrongConstant")
        public void onOverlaySelected(String overlayUrl, float alpha) {
            // A null or empty url means no overlay is chosen, so the view is hidden rather than
            // loaded.
            if (overlayUrl == null || overlayUrl.length() < 1) {
                ivOverlay.setVisibility(View.GONE);
            } else {
                ivOverlay.setVisibility(View.VISIBLE);
                // The bitmap arrives asynchronously and is blurred before it is shown; a failed
                // load leaves the previous image in place.
                Picasso.get().load(overlayUrl).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadInfo) {
                        ivOverlay.setImageBitmap(BlurUtil.blur(bitmap, 20));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {}
                });
                // The alpha is applied at once, even before the new bitmap has loaded.
                ivOverlay.setAlpha(alpha / 100f);
            }
        }

        @Override
        public void onAlphaChanged(float alpha) {
            ivOverlay.setAlpha(alpha / 100f);
        }
    };

    /**
     * Sets up the window, ads and views, then picks a mode from the launch intent so that onResume
     * knows which pending result to load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so code that uses hostActivity during creation already has it.
        hostActivity = this;
        // Title and fullscreen flags must be requested before setContentView, which Android
        // requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_photo_editor);
        ButterKnife.bind(this);

        // Load Ads
        AdManager.getInstance().loadAds(this,
                AdManager.admobInterstitial1Id, AdManager.fbInterstitial1Id, AdManager.appnextInterstitial1Id);
        AdManager.getInstance().loadBannerAds(this,
                (LinearLayout)findViewById(R.id.banner_container),
                AdManager.admobBanner1Id, AdManager.fbBanner1Id);

        fromPhoto = getIntent().getBooleanExtra("EXTRA_FROM_PHOTO", false);

        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                Uri pendingPhotoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (pendingPhotoUri != null) {
                    ScreenUtil.getInstance().pendingPhotoUri = pendingPhotoUri;
                    fromPhoto = true;
                }
            }
        }

        fromFrame = getIntent().getBooleanExtra("EXTRA_FROM_FRAME", false);
        fromNiceGrid = getIntent().getBooleanExtra("EXTRA_FROM_NICE_GRID", false);
        fromGridSource = getIntent().getBooleanExtra("EXTRA_FROM_GRID_SOURCE", false);
        fromNiceGridSource = getIntent().getBooleanExtra("EXTRA_FROM_NICE_GRID_SOURCE", false);

        // Must come after ButterKnife.bind, which fills the views that initLayerViews uses.
        initLayerViews();

        // Only the first true flag counts, in the order photo, frame, grid source, nice grid
        // source, nice grid. For example, a launch with both EXTRA_FROM_PHOTO and EXTRA_FROM_FRAME
        // set gets CHOOSE_PHOTO.
        if (fromPhoto) {
            mode = Mode.CHOOSE_PHOTO;
        } else if (fromFrame) {
            mode = Mode.CHOOSE_FRAME;
        } else if (fromGridSource) {
            mode = Mode.CHOOSE_GRID;
        } else if (fromNiceGridSource) {
            mode = Mode.CHOOSE_NICE_GRID;
        } else if (fromNiceGrid) {
            // For the nice-grid entry point, the grid picker is opened after a 700 ms delay rather
            // than during onCreate. That mode is set by onNiceGirdClick itself.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onNiceGirdClick();
                }
            }, 700);
        }

        hidePanels();
    }

    /**
     * Handles the result of the picker that mode names, then always tries to load a pending photo,
     * then resets mode to NONE so the same result is not handled twice on a later resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        switch (mode) {
            // Does nothing here: the picked photo is loaded by loadIncomingPhoto after the switch.
            case CHOOSE_PHOTO:

                break;
            case CHOOSE_PHOTO_PLUS:
                // For the photo-plus picker, the chosen uri is handed on so the next image layer
                // can attach it to its view.
                ScreenUtil.getInstance().pendingImageUri = ScreenUtil.getInstance().pendingPhotoUri;
                break;

            case CHOOSE_FRAME:
                // Frames, grids and stickers each consume their own ScreenUtil field; if the
                // picker left it null, nothing is added.
                addFrameLayer();
                break;

            case CHOOSE_GRID:
                addGridLayer();
                break;

            case CHOOSE_NICE_GRID:
                addGridLayer();
                break;

            case GRID_PHOTO:
                // Applies the photo picked for a grid cell.
                applyGridPhoto();
                break;

            case CHOOSE_STICKER:
                addStickerLayer();
                break;

            // Returns from an outside edit screen for the active photo; pendingPhotoUri holds the
            // edited image's uri.
            case PHOTO_EFFECT_OUTSIDE:
                try {
                    final ImageView imgV = activeImageView;
                    if (imgV instanceof SmartImageView) {
                        final SmartImageView smartV = (SmartImageView) imgV;
                        // A new uri means the image was edited: the old uri is released, the view
                        // takes the new one, and its bitmap is reloaded in the background.
                        // Clearing pendingPhotoUri first keeps loadIncomingPhoto from also adding
                        // the result as a new layer.
                        if (!smartV.getImageUri().equals(ScreenUtil.getInstance().pendingPhotoUri)) {
                            UriUtil.release(this, smartV.getImageUri());
                            smartV.setImageUri(ScreenUtil.getInstance().pendingPhotoUri);
                            ScreenUtil.getInstance().pendingPhotoUri = null;

                            BitmapLoaderTask task = new BitmapLoaderTask(this, smartV.getImageUri(), new BitmapLoadCallback() {
                                @Override
                                public void onLoaded(Object result) {
                                    Bitmap bmp = (Bitmap) result;
                                    smartV.setImageBitmap(bmp);
                                }

                                @Override
                                public void onFailed(Object result) {}
                            });
                            task.execute();
                        } else {
                            // Unchanged (the edit screen was left with back): the uri is dropped so
                            // loadIncomingPhoto does not add the same photo again as a new layer.
                            ScreenUtil.getInstance().pendingPhotoUri = null;
                        }
                    } else {
                        // If the active view is not a SmartImageView, the panels are closed and
                        // the pending uri is left for loadIncomingPhoto below.
                        hidePanels();
                    }
                } catch (Exception e) {}
                // Any exception in this case, for example from a null uri on the view, is
                // swallowed and the resume goes on.
                break;
            default:
                break;
        }

        // Load Photo
        loadIncomingPhoto();
        mode = Mode.NONE;
    }

    @Override
    public void onBackPressed() {
        // Back presses go to BackPressHandler, which answers through backPressCallback.
        backPressHandler.handle();
    }

    /**
     * Consumes ScreenUtil.pendingPhotoUri, if set, and adds it as a new photo layer once the
     * bitmap has loaded in the background; it does nothing when no uri is pending.
     */
    public final void loadIncomingPhoto() {
        if (ScreenUtil.getInstance().pendingPhotoUri != null) {
            photoUri = ScreenUtil.getInstance().pendingPhotoUri;
            ScreenUtil.getInstance().pendingPhotoUri = null;
            try {
                // pendingName is filled from the uri's path when it can be resolved; if the lookup
                // throws, the old value stays.
                pendingName = UriUtil.getPath(getApplicationContext(), photoUri);
            } catch (Exception e) {}

            BitmapLoaderTask task = new BitmapLoaderTask(this, photoUri, new BitmapLoadCallback() {
                @Override
                public void onLoaded(Object result) {
                    Bitmap bmp = (Bitmap) result;
                    addLayerFromBitmap(bmp, LayerItem.Type.PHOTO);
                }

                @Override
                public void onFailed(Object result) {
                    // A failed load adds no layer and only shows a toast.
                    ToastUtil.showToast(getApplicationContext(), R.string.error_img_not_found);
                }
            });
            task.execute();
        }
    }

    /**
     * Consumes the pending frame source and replaces any existing frame layer with a full-size
     * PhotoView of the new frame. The editor's ratio is set to match the frame.
     */
    public final void addFrameLayer() {
        String frameUrl = ScreenUtil.getInstance().pendingFrameSource;
        ScreenUtil.getInstance().pendingFrameSource = null;
        if (frameUrl != null && frameUrl.length() > 0) {
            // This load runs on the thread-pool executor rather than the default serial one, so it
            // does not wait behind other queued AsyncTasks.
            BitmapLoaderTask task = new BitmapLoaderTask(this, frameUrl, new BitmapLoadCallback() {
                @Override
                public void onLoaded(Object result) {
                    Bitmap bm = (Bitmap) result;

                    // Auto Set Ratio After Load Frame
                    if (bm != null) {
                        int w = bm.getWidth();
                        int h = bm.getHeight();
                        // The ratio is height over width, and the label is written width to
                        // height. For example, 600x800 gives 1.333 and matches 4/3, so the label
                        // is "3 : 4"; 800x600 gives 0.75 and is labelled "4 : 3". Any other size
                        // is applied as is under "Custom".
                        float ratio = h / (float) w;
                        if (ratio == 1.0f) {
                            tvStatusRatio.setText("1 : 1");
                        } else if (ratio == 4 / 3.0f) {
                            tvStatusRatio.setText("3 : 4");
                        } else if (ratio == 3 / 4.0f) {
                            tvStatusRatio.setText("4 : 3");
                        } else {
                            tvStatusRatio.setText("Custom");
                        }
                        applyRatio(ratio);
                    }

                    // Remove old Frame
                    LayerItem frameItem = LayerItem.find(LayerItem.Type.FRAME, layers);
                    if (frameItem != null) {
                        ViewGroup parent = (ViewGroup) frameItem.view.getParent();
                        parent.removeView(frameItem.view);
                        try {
                            // Recycling frees the thumbnail's pixels; a missing thumbnail throws,
                            // and the error is ignored.
                            frameItem.thumb.recycle();
                        } catch (Exception e) {}
                        layers.remove(frameItem);
                        if (frameItem.selected) {
                            if (layers.size() > 0) {
                                layers.get(layers.size() - 1).selected = true;
                            }
                            layerAdapter.notifyDataSetChanged();
                        }
                    }

                    // Add Frame
                    final PhotoView photoView = new PhotoView(hostActivity);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    photoView.setLayoutParams(lp);
                    photoView.setTag(LayerItem.Type.FRAME.toString());
                    // FIT_XY stretches the frame over the whole layer area, which now has the
                    // frame's own ratio.
                    photoView.setScaleType(ImageView.ScaleType.FIT_XY);
                    photoView.setImageBitmap(bm);
                    rlLayer.addView(photoView);
                    rlLayer.invalidate();

                    // The layer is recorded only after the view has a size; the listener removes
                    // itself so the layer is added once.
                    photoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            photoView.removeOnLayoutChangeListener(this);
                            activeView = photoView;
                            updateSelection();
                            new AddLayerTask(bm, LayerItem.Type.FRAME).execute(new View[] {photoView});
                        }
                    });

                    // When the editor was opened from the frame flow, the flag is cleared so this
                    // happens once. The photo-plus picker then opens after a one-second loading
                    // dialog, so the user can fill the new frame.
                    if (fromFrame) {
                        fromFrame = false;
                        final LoadingDialog frameLoadingDialog = new LoadingDialog(ASCOPE_PhotoEditorKaroActivity.this);
                        frameLoadingDialog.showLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                frameLoadingDialog.dismiss();
                                onPhotoPlusClick();
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onFailed(Object result) {
                    ToastUtil.showToast(getApplicationContext(), R.string.error_img_not_found);
                }
            });
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Consumes the pending sticker path and adds the loaded bitmap as a STICKER layer through the
     * same path as photos; a null or empty path does nothing.
     */
    public final void addStickerLayer() {
        String imageUrl = ScreenUtil.getInstance().pendingStickerPath;
        ScreenUtil.getInstance().pendingStickerPath = null;
        if (imageUrl != null && imageUrl.length() > 0) {
            BitmapLoaderTask task = new BitmapLoaderTask(hostActivity, imageUrl, new BitmapLoadCallback() {
                @Override
                public void onLoaded(Object result) {
                    Bitmap bm = (Bitmap) result;
                    addLayerFromBitmap(bm, LayerItem.Type.STICKER);
                }

                @Override
                public void onFailed(Object result) {
                    ToastUtil.showToast(getApplicationContext(), R.string.error_img_not_found);
                }
            });
            task.execute();
        }
    }

    /**
     * Consumes the pending grid and replaces any existing grid layer with a new layout built by
     * GridLayoutBuilder, then shows the grid tool. With no pending grid it does nothing.
     */
    @SuppressLint("WrongConstant") public final void addGridLayer() {
        PendingGrid pendingGrid = ScreenUtil.getInstance().pendingGrid;
        ScreenUtil.getInstance().pendingGrid = null;

        if (pendingGrid != null) {
            // As with frames, only one grid layer is kept; the old one is removed from the view
            // tree and the list, and the selection falls back to the last layer.
            LayerItem gridItem = LayerItem.find(LayerItem.Type.GRID, layers);
            if (gridItem != null) {
                ViewGroup parent = (ViewGroup) gridItem.view.getParent();
                parent.removeView(gridItem.view);
                try {
                    gridItem.thumb.recycle();
                } catch (Exception e) {}
                layers.remove(gridItem);
                if (gridItem.selected) {
                    if (layers.size() > 0) {
                        layers.get(layers.size() - 1).selected = true;
                    }
                    layerAdapter.notifyDataSetChanged();
                }
            }

            // A gap of 0 is treated as 1. The value is written back so the panel and the builder
            // agree.
            int gap = gridGap == 0 ? 1 : gridGap;
            gridGap = gap;
            // The rotation panel's progress bar shows the current gap; with the default of 3 set
            // in initLayerViews, it is set to 3.
            rotationPanel.progressBar.setProgress(gap);
            gridBuilder = new GridLayoutBuilder(this, pendingGrid.region, pendingGrid.layoutIndex, gridGap, gridGapColor);

            String backgroundPath = pendingGrid.backgroundPath;
            if (backgroundPath != null && backgroundPath.length() > 0) {
                // A grid that comes with a background image loads it center-cropped and marks the
                // builder as selected.
                gridBuilder.loadBackground(pendingGrid.backgroundPath, ImageView.ScaleType.CENTER_CROP);
                gridBuilder.selected = true;
            }

            // The grid's root view is wrapped in a full-size LinearLayout tagged GRID. That
            // wrapper is the layer view stored in the LayerItem.
            LinearLayout layout = new LinearLayout(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(lp);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setTag(LayerItem.Type.GRID.toString());
            rlLayer.addView(layout);

            layout.addView(gridBuilder.rootView);
            rlLayer.invalidate();

            layout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    layout.removeOnLayoutChangeListener(this);
                    activeView = layout;
                    updateSelection();
                    // The thumbnail comes from a snapshot of the laid-out wrapper, since a grid
                    // has no single source bitmap; that is why this waits for layout.
                    new AddLayerTask(ViewUtil.toBitmap(layout), LayerItem.Type.GRID).execute(new View[] {layout});
                    refreshLayers();
                }
            });

            showGridTool(LayerItem.Type.GRID.toString());
        }
    }

    // Photo Layer Operation Callback
    public void addLayerFromBitmap(Bitmap bm, LayerItem.Type type) {
        addImageLayer(bm, type, null);
    }

    /**
     * Builds a SmartImageView for the bitmap, puts it into rlLayer, and once laid out, records it
     * through AddLayerTask. A null bitmap only shows a toast, and any error while building the
     * view is caught and also shown as a toast.
     */
    public void addImageLayer(final Bitmap bm, final LayerItem.Type type, final ItemInfo itemInfo) {
        if (bm == null) {
            ToastUtil.showToast(getApplicationContext(), R.string.error_img_not_found);
            return;
        }

        try {
            final SmartImageView imageView = new SmartImageView(this);
            // The view takes any uri left by the photo-plus picker in pendingImageUri, and the
            // field is cleared so the next layer does not reuse it.
            imageView.setImageUri(ScreenUtil.getInstance().pendingImageUri);
            ScreenUtil.getInstance().pendingImageUri = null;
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            // MATRIX scale type lets the view's touch handling move and scale the image; the view
            // starts as a full-size layer.
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setClickable(true);
            imageView.setImageBitmap(bm);

            pendingFrameLayer = null;
            // When a frame exists, a new photo goes in at the frame's child position, which places
            // it under the frame. The frame is then made non-clickable and disabled so touches
            // reach the photo.
            if (type == LayerItem.Type.PHOTO) {
                pendingFrameLayer = LayerItem.find(LayerItem.Type.FRAME, layers);
                if (pendingFrameLayer != null) {
                    // The list index of the frame layer is used as a child index in rlLayer, which
                    // assumes the two orders match.
                    rlLayer.addView(imageView, layers.indexOf(pendingFrameLayer));
                    pendingFrameLayer.view.setClickable(false);
                    pendingFrameLayer.view.setEnabled(false);
                } else {
                    rlLayer.addView(imageView);
                }
            } else {
                rlLayer.addView(imageView);
            }

            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    imageView.removeOnLayoutChangeListener(this);
                    if (type != LayerItem.Type.PHOTO) {
                        new AddLayerTask(bm, type, itemInfo).execute(new View[] {imageView});
                    } else if (pendingFrameLayer != null) {
                        // The LayerItem is inserted at the frame's list position, so list order
                        // keeps matching the child order that was set above.
                        new AddLayerTask(bm, type, layers.indexOf(pendingFrameLayer)).execute(new View[] {imageView});
                    } else {
                        new AddLayerTask(bm, type).execute(new View[] {imageView});
                    }
                }
            });

            // Centers the image once it is laid out; the listener removes itself on first call,
            // using the older method name below API 16.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // Auto Fit Photo
                    Rect imgRect = imageView.getDrawable().getBounds();
                    // The offset is half the space left around the drawable. For example, a 1080
                    // px wide view showing a 720 px wide drawable gives tx = (1080 - 720) / 2 =
                    // 180.
                    float tx = (imageView.getMeasuredWidth() - imgRect.width()) / 2.0f;
                    float ty = (imageView.getMeasuredHeight() - imgRect.height()) / 2.0f;
                    // A synthetic down event at (0,0) followed by a move event to (tx, ty) drags
                    // the image through its own touch handler, so the centering goes
                    // through the same matrix path as a user drag.
                    MotionEvent downEv = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0);
                    MotionEvent moveEv = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, tx, ty, 0);
                    imageView.onTouch(imageView, downEv);
                    imageView.onTouch(imageView, moveEv);

                    int viewHeight = imageView.getHeight();
                    int viewWidth = imageView.getWidth();
                    int bmWidth = bm.getWidth();
                }
            });

            // The new view becomes the active image view before its layout pass, so tools that act
            // on activeImageView use it right away.
            activeImageView = imageView;
        } catch (Exception e) {
            ToastUtil.showToast(getApplicationContext(), R.string.error_img_not_found);
        }
        // The loading dialog is dismissed on every path except a null bitmap, which returns
        // earlier.
        loadingDialog.dismiss();
    }

    /**
     * Records a laid-out view as a layer. It makes a 300 px wide thumbnail off the UI thread, adds
     * a selected LayerItem on the UI thread, and then refreshes the list, tag and selection.
     */
    public class AddLayerTask extends AsyncTask<View, Void, Void> {
        public Bitmap bitmap;
        public LayerItem.Type layerType;
        /**
         * A value of -1 appends the new item to the end of layers; 0 or more inserts it at that
         * position.
         */
        public int insertIndex = -1;
        /**
         * Extra data kept with the layer; text layers pass the info from TextEditor here.
         */
        public ItemInfo itemInfo = null;

        public AddLayerTask(Bitmap bm, LayerItem.Type lt) {
            bitmap = bm;
            layerType = lt;
            insertIndex = -1;
            itemInfo = null;
        }

        public AddLayerTask(Bitmap bm, LayerItem.Type lt, int index) {
            bitmap = bm;
            layerType = lt;
            insertIndex = index;
            itemInfo = null;
        }

        public AddLayerTask(Bitmap bm, LayerItem.Type lt, ItemInfo itemInfo) {
            bitmap = bm;
            layerType = lt;
            insertIndex = -1;
            this.itemInfo = itemInfo;
        }

        @Override public Void doInBackground(View... params) {
            // The height keeps the aspect ratio with integer arithmetic. For example, a 1200x900
            // bitmap gives a 300x225 thumbnail.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 300, 300 * bitmap.getHeight() / bitmap.getWidth(), true);
            // The views and the adapter's list change on the UI thread only; onPostExecute is
            // posted after this runs.
            runOnUiThread(() -> {
                // The new layer becomes the only selected one and the active view.
                for (int i = 0; i < layers.size(); i++) {
                    layers.get(i).selected = false;
                }
                LayerItem li = new LayerItem();
                li.view = params[0];
                li.selected = true;
                activeView = params[0];
                updateSelection();
                li.thumb = thumb;
                String layerName = pendingName;
                li.type = layerType;
                photoUri = null;
                li.itemInfo = itemInfo;
                if (insertIndex >= 0) {
                    layers.add(insertIndex, li);
                } else {
                    layers.add(li);
                }
            });
            return null;
        }

        /**
         * Runs on the UI thread. It refreshes the list after the item was added, tags the active
         * view with the layer type, and updates the selection marks.
         */
        @Override public void onPostExecute(Void result) {
            super.onPostExecute(result);
            layerAdapter.notifyDataSetChanged();
            activeView.setTag(layerType.toString());
            updateSelection();

            // Show Tips
            boolean showTip = PrefsUtil.getBoolean(getApplicationContext(), "PREF_TIP_LAYERS", true);
            // The layers tip is shown once, when the list reaches exactly two layers, and the
            // preference is then turned off so it is not shown again.
            if (layers.size() == 2 && showTip) {
                showTip(TipType.TIP_LAYERS);
                PrefsUtil.putBoolean(getApplicationContext(), "PREF_TIP_LAYERS", false);
            }
        }
    }

    /**
     * Moves a dragged layer in both places: the adapter list and the child order of rlLayer.
     * Drawing order then follows the list, with the item at toPos drawn at that depth.
     */
    public DragSortListView.DropListener layerDropListener = new DragSortListView.DropListener() {
        @Override public void drop(int fromPos, int toPos) {
            LayerItem item = layerAdapter.getItem(fromPos);
            layerAdapter.remove(item);
            layerAdapter.insert(item, toPos);
            rlLayer.removeView(item.view);
            rlLayer.addView(item.view, toPos);
            rlLayer.invalidate();
        }
    };

    /**
     * Selects the tapped layer. The cast fails for a non-ImageView layer such as a grid wrapper;
     * that error is ignored, so activeView is still updated but activeImageView keeps its old
     * value.
     */
    public AdapterView.OnItemClickListener layerItemClickListener = new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            clearLayerSelection();
            layers.get(position).selected = true;

            try {
                activeView = layers.get(position).view;
                activeImageView = (ImageView) layers.get(position).view;
            } catch (Exception e) {}
            layerAdapter.notifyDataSetChanged();
            updateSelection();
        }
    };

    // Tool Layers Callback
    @SuppressLint("WrongConstant") @OnClick(R.id.llToolLayers)
    public void onLayerClick() {
        // Toggles the layer list; an open list is closed and the tool button's highlight removed.
        if (llLayers.getVisibility() != View.GONE) {
            llLayers.setVisibility(View.GONE);
            llToolLayers.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        // With no child views in rlLayer, the list is not opened and a toast explains why.
        if (rlLayer.getChildCount() <= 0) {
            ToastUtil.showToast(this, getString(R.string.notification_no_layer_available));
            return;
        }

        // Hide all popup/panel
        hidePanels();
        llLayers.setVisibility(View.VISIBLE);
        llToolLayers.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    // Tool Main Callback
    @OnClick(R.id.llToolPhoto)
    public void onPhotoClick() {
        hidePanels();
        // mode is set before the picker opens so onResume knows to load the picked photo.
        mode = Mode.CHOOSE_PHOTO;

        Intent intent = new Intent(this, ASCOPE_SelectPicActivity.class);
        Navigator.go(this, intent);
        // Clears any uri left for a photo-plus layer, so a plain photo layer gets none.
        ScreenUtil.getInstance().pendingImageUri = null;
    }

    @OnClick(R.id.llToolPhotoPlus)
    public void onPhotoPlusClick() {
        hidePanels();
        // With this mode, onResume copies the picked uri into pendingImageUri so the new layer's
        // view keeps it.
        mode = Mode.CHOOSE_PHOTO_PLUS;
        Intent intent = new Intent(this, ASCOPE_SelectPicPlusActivity.class);
        Navigator.go(this, intent);
        ScreenUtil.getInstance().pendingImageUri = null;
    }

    @OnClick(R.id.llToolFrame)
    public void onFrameClick() {
        hidePanels();
        // The mode is set before the ad so the result is handled even though navigation waits for
        // the interstitial. The picker opens only when the ad callback reports it closed.
        mode = Mode.CHOOSE_FRAME;
        AdManager.getInstance().showInterstitialWithInterval(this,
                new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        Intent intent = new Intent(ASCOPE_PhotoEditorKaroActivity.this, ASCOPE_SelectallFrameActivity.class);
                        // Tells the frame picker it was opened from inside the editor.
                        intent.putExtra("EXTRA_FROM_PHOTO_EDITOR", true);
                        Navigator.go(ASCOPE_PhotoEditorKaroActivity.this, intent);
                    }
                }
                , AdManager.innerClickCntSwAd);
    }

    @OnClick(R.id.llToolGrid)
    public void onGirdClick() {
        hidePanels();
        // Grid and nice-grid pickers both resume into addGridLayer, which reads the grid from
        // ScreenUtil.pendingGrid.
        mode = Mode.CHOOSE_GRID;
        AdManager.getInstance().showInterstitialWithInterval(this,
                new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        Intent intent = new Intent(ASCOPE_PhotoEditorKaroActivity.this, ASCOPE_SelectionNormalcGridActivity.class);
                        Navigator.go(ASCOPE_PhotoEditorKaroActivity.this, intent);
                    }
                }, AdManager.innerClickCntSwAd);

    }

    @OnClick(R.id.llToolNiceGrid)
    public void onNiceGirdClick() {
        hidePanels();
        mode = Mode.CHOOSE_NICE_GRID;
        AdManager.getInstance().showInterstitialWithInterval(this,
                new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        Intent intent = new Intent(ASCOPE_PhotoEditorKaroActivity.this, ASCOPE_SelectGoodGirdActivity.class);
                        Navigator.go(ASCOPE_PhotoEditorKaroActivity.this, intent);
                    }
                },
                AdManager.innerClickCntSwAd);

    }

    @OnClick(R.id.llToolText)
    public void onAddTextClick() {
        hidePanels();
        AdManager.getInstance().showInterstitialWithInterval(this,
                new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        TextEditor dialog = new TextEditor(ASCOPE_PhotoEditorKaroActivity.this, new TextEditor.Callback() {
                            @Override public void onTextCreated(Bitmap textBitmap, ItemInfo info) {
                                addImageLayer(textBitmap, LayerItem.Type.TEXT, info);
                            }
                        });
                        dialog.show();
                    }
                },
                AdManager.innerClickCntSwAd
        );
    }

    @SuppressLint("WrongConstant") @OnClick(R.id.llToolOverlay)
    public void onOverlayClick() {
        if (overlayPanel.getView().getVisibility() == View.GONE) {
            hidePanels();
            overlayPanel.setPanelVisible(true);
            llToolOverlay.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
        } else {
            overlayPanel.setPanelVisible(false);
            llToolOverlay.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @OnClick(R.id.llToolSticker)
    public void onStickerClick() {
        hidePanels();
        // onResume turns the picked sticker path into a layer through addStickerLayer.
        mode = Mode.CHOOSE_STICKER;
        AdManager.getInstance().showInterstitialWithInterval(this,
                new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        Intent intent = new Intent(ASCOPE_PhotoEditorKaroActivity.this, ASCOPE_SelectStickersActivity.class);
                        Navigator.go(ASCOPE_PhotoEditorKaroActivity.this, intent);
                    }
                }, AdManager.innerClickCntSwAd);
    }

    @SuppressLint("WrongConstant") @OnClick(R.id.llToolBackgroundImage)
    public void onBackgroundImageClick() {
        if (backgroundPanel.view.getVisibility() == View.GONE) {
            hidePanels();
            backgroundPanel.setPanelVisible(true);
            llToolBackgroundImage.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
        } else {
            backgroundPanel.setPanelVisible(false);
            llToolBackgroundImage.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @OnClick(R.id.llToolBGColor)
    public void onBGColorClick() {
        hidePanels();

        // Get Current BackgroundColor
        int initColor = 0xfff44336;
        Drawable bgDrawable = rlScreen.getBackground();
        if (bgDrawable instanceof ColorDrawable) {
            initColor = ((ColorDrawable) bgDrawable).getColor();
        }

        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, initColor, new ColorPickerDialog.Callback() {
            @Override
            public void onColorChanged(int newColor) {
                // Set Current Screen Color
                try {
                    // The background image is cleared so the newly chosen color is not hidden
                    // behind it.
                    ivBackgroundImage.setImageBitmap(null);
                } catch (Exception e) {}
                rlScreen.setBackgroundColor(newColor);
                rlScreen.requestLayout();
            }
        });
        colorPickerDialog.show();
    }

    @OnClick(R.id.llToolRatio)
    public void onRatioClick() {
        hidePanels();

        // Offers three sizes. The list order maps to ratios as position 0 to R3_4, 1 to R1_1 and 2
        // to R4_3.
        SelectionDialog.Builder builder = new SelectionDialog.Builder(this);
        builder.title("Photo Size".toUpperCase());
        builder.items(new String[] {"3 : 4", "1 : 1", "4 : 3"});
        builder.itemsGravity(TextGravity.CENTER);
        builder.itemsCallback(new SelectionDialog.ListCallback() {
            @Override
            public void onSelection(SelectionDialog dialog, View itemView, int position, CharSequence charSequence) {
                switch (position) {
                case 0:
                    setPhotoRatio(PhotoRatio.R3_4);
                    break;
                case 1:
                    setPhotoRatio(PhotoRatio.R1_1);
                    break;
                case 2:
                    setPhotoRatio(PhotoRatio.R4_3);
                    break;
                default:
                    break;
                }
            }
        });

        builder.show();
    }

    @OnClick(R.id.llToolSave)
    public void onSaveToolClick() {
        hidePanels();
        // Saves after the interstitial closes; SaveImageTask is given rlScreen, the whole composed
        // screen, as the source of the image.
        AdManager.getInstance().showInterstitialWithInterval(this,
                new AdManager.AdCloseCallback() {
                    @Override
                    public void onClosed() {
                        SaveImageTask task = new SaveImageTask(ASCOPE_PhotoEditorKaroActivity.this, rlScreen, null);
                        task.execute();
                    }
                }
                , AdManager.innerClickCntSwAd);
    }

    /**
     * Passing 0 and 0 removes the enter and exit transition animations when the activity stops.
     */
    @Override
    public void onStop() {
        overridePendingTransition(0, 0);
        super.onStop();
    }
}
