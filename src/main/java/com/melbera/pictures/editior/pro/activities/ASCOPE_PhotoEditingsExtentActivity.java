package com.melbera.pictures.editior.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melbera.pictures.editior.pro.R;
import com.melbera.pictures.editior.pro.views.grid.ItemGridView;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

import unnamed.BackPressHandler;
import unnamed.BackgroundPanel;
import unnamed.BitmapLoadCallback;
import unnamed.BitmapLoaderTask;
import unnamed.EditPanel;
import unnamed.FramePanel;
import unnamed.GridLayoutBuilder;
import unnamed.LayerAdapter;
import unnamed.LayerItem;
import unnamed.LoadingDialog;
import unnamed.Navigator;
import unnamed.OverlayPanel;
import unnamed.PendingGrid;
import unnamed.PhotoRatio;
import unnamed.RotationPanel;
import unnamed.ScreenUtil;
import unnamed.TipType;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

/**
 * Base of the layered photo editor: its views (bound by the editor's _ViewBinding), its state, and
 * the shared logic of screen ratio, panels, layer selection and the grid's cells and gap.
 */
public abstract class ASCOPE_PhotoEditingsExtentActivity extends AppCompatActivity
        implements RotationPanel.Listener, LayerAdapter.Callback {
    /** Which chooser was opened last; the editor applies its result on resume. */
    public enum Mode { NONE, CHOOSE_PHOTO, CHOOSE_PHOTO_PLUS, CHOOSE_FRAME, CHOOSE_GRID, CHOOSE_NICE_GRID, GRID_PHOTO, CHOOSE_STICKER, PHOTO_EFFECT_OUTSIDE }

    /**
     * Thumbnail width in pixels. Its height follows the grid's aspect ratio, as in applyGridPhoto.
     */
    public static final int THUMB_WIDTH = 300;

    public RelativeLayout rlScreen;
    public View vNoneToolScreen;
    public RelativeLayout rlLayer;
    public ImageView ivBackgroundImage;
    public ImageView ivOverlay;
    public ImageView ivFrame;
    public TextView tvStatusRatio;
    public LinearLayout llHideView;
    public LinearLayout llSubToolContain;
    public LinearLayout llLayers;
    public DragSortListView dragSortListView;
    public LinearLayout llToolLayers;
    public LinearLayout llToolOverlay;
    public LinearLayout llToolBackgroundImage;

    public Activity hostActivity;
    public LoadingDialog loadingDialog;
    public LayoutInflater layoutInflater;
    public BackPressHandler backPressHandler;
    public OverlayPanel overlayPanel;
    public BackgroundPanel backgroundPanel;
    public RotationPanel rotationPanel;
    public FramePanel framePanel;
    public EditPanel editPanel;
    public ArrayList<LayerItem> layers;
    public LayerAdapter layerAdapter;
    public GridLayoutBuilder gridBuilder;
    /** The grid's gap in dp (the grid tool's value). */
    public int gridGap;
    /** The colour of the grid's gaps. */
    public int gridGapColor;
    public Uri photoUri;
    public String pendingName;
    public View activeView;
    public ImageView activeImageView;
    public boolean fromPhoto, fromFrame, fromNiceGrid, fromGridSource, fromNiceGridSource;
    public Mode mode = Mode.NONE;
    /** The grid shown now, kept so that a new gap can rebuild it. */
    public PendingGrid currentGrid;
    /** The grid cell that the photo chooser fills (mode GRID_PHOTO). */
    public ItemGridView activeGridCell;

    /** Builds the grid layer from ScreenUtil.pendingGrid, replacing the one shown. */
    public abstract void addGridLayer();

    @Override
    protected void onResume() {
        // Taken before super.onResume(). A grid left in pendingGrid, whether by the grid chooser
        // or by onGapChanged, becomes current; a null keeps the present grid.
        if (ScreenUtil.getInstance().pendingGrid != null) {
            currentGrid = ScreenUtil.getInstance().pendingGrid;
        }
        super.onResume();
    }

    /** Sizes the screen to the largest rectangle of the given height / width ratio that fits its area. */
    public void applyRatio(float ratio) {
        // Width comes first and height follows from the ratio. If that is too tall, the height is
        // capped and the width follows. For example, a 1080x1500 area with ratio 1.5 gives
        // 1080x1620, which is too tall, so the result is 1000x1500. Before layout, both sizes are
        // 0.
        int width = vNoneToolScreen.getWidth();
        int height = Math.round(width * ratio);
        if (height > vNoneToolScreen.getHeight()) {
            height = vNoneToolScreen.getHeight();
            width = Math.round(height / ratio);
        }
        ViewGroup.LayoutParams lp = rlScreen.getLayoutParams();
        lp.width = width;
        lp.height = height;
        rlScreen.setLayoutParams(lp);
    }

    public void setPhotoRatio(PhotoRatio photoRatio) {
        tvStatusRatio.setText(photoRatio.label);
        applyRatio(photoRatio.ratio);
    }

    /** A frame's own ratio. */
    public void setPhotoRatio(float ratio) {
        applyRatio(ratio);
    }

    public void hidePanels() {
        overlayPanel.setPanelVisible(false);
        backgroundPanel.setPanelVisible(false);
        llLayers.setVisibility(View.GONE);
        llSubToolContain.setVisibility(View.GONE);
        // Colour 0 is transparent, which clears the highlight of the three tool buttons.
        llToolLayers.setBackgroundColor(0);
        llToolOverlay.setBackgroundColor(0);
        llToolBackgroundImage.setBackgroundColor(0);
    }

    /**
     * Only the active layer takes touches (others are disabled and let them through), and its
     * tool is shown. May be called off the main thread.
     */
    public void updateSelection() {
        runOnUiThread(() -> {
            for (int i = 0; i < rlLayer.getChildCount(); i++) {
                View child = rlLayer.getChildAt(i);
                // Only the active child is enabled and clickable; with activeView null, none is.
                child.setEnabled(child == activeView);
                child.setClickable(child == activeView);
            }
            showGridTool(activeView == null ? null : String.valueOf(activeView.getTag()));
            if (gridBuilder != null) {
                for (ItemGridView cell : gridBuilder.cells) {
                    // Cells take taps only while the grid layer, the parent of the builder's root
                    // view, is the active layer.
                    cell.setClickable(activeView != null && activeView == gridBuilder.rootView.getParent());
                }
            }
        });
    }

    public void refreshLayers() {
        layerAdapter.notifyDataSetChanged();
        rlLayer.invalidate();
    }

    /**
     * Shows the tool of a layer type (grid: its gap, whose cells then open the photo chooser;
     * frame: change; photo: edit), or none.
     */
    public void showGridTool(String type) {
        View tool = null;
        if (LayerItem.Type.GRID.toString().equals(type)) {
            tool = rotationPanel.view;
            // Needs gridBuilder set whenever a grid layer is active. Listeners are set again on
            // each call. A tap records the cell and the mode, so the chosen photo goes into that
            // cell on return.
            for (ItemGridView cell : gridBuilder.cells) {
                cell.setOnClickListener(v -> {
                    activeGridCell = (ItemGridView) v;
                    mode = Mode.GRID_PHOTO;
                    Navigator.go(this, new Intent(this, ASCOPE_SelectPicActivity.class));
                });
            }
        } else if (LayerItem.Type.FRAME.toString().equals(type)) {
            tool = framePanel.view;
        } else if (LayerItem.Type.PHOTO.toString().equals(type)) {
            tool = editPanel.view;
        }
        // At most one tool panel is visible. With no tool, the container is hidden as well.
        rotationPanel.view.setVisibility(tool == rotationPanel.view ? View.VISIBLE : View.GONE);
        framePanel.view.setVisibility(tool == framePanel.view ? View.VISIBLE : View.GONE);
        editPanel.view.setVisibility(tool == editPanel.view ? View.VISIBLE : View.GONE);
        llSubToolContain.setVisibility(tool == null ? View.GONE : View.VISIBLE);
    }

    public void showTip(TipType tip) {
        ToastUtil.showToast(this, tip.textId);
    }

    /** Puts the photo chosen in mode GRID_PHOTO into the tapped cell and renews the grid's thumbnail. */
    public void applyGridPhoto() {
        Uri uri = ScreenUtil.getInstance().pendingPhotoUri;
        // Cleared at once, so a later call cannot apply the same photo a second time.
        ScreenUtil.getInstance().pendingPhotoUri = null;
        // Captured now because the load finishes later, and activeGridCell may change before then.
        final ItemGridView cell = activeGridCell;
        if (uri == null || cell == null) {
            return;
        }
        new BitmapLoaderTask(this, uri, new BitmapLoadCallback() {
            @Override
            public void onLoaded(Object result) {
                cell.setPhoto((Bitmap) result);
                LayerItem grid = LayerItem.find(LayerItem.Type.GRID, layers);
                if (grid != null) {
                    Bitmap shot = ViewUtil.toBitmap(grid.view);
                    // The height keeps the grid's aspect ratio, using integer division. For
                    // example, a 1080x1350 shot gives a 300x375 thumbnail.
                    grid.thumb = Bitmap.createScaledBitmap(shot, THUMB_WIDTH, THUMB_WIDTH * shot.getHeight() / shot.getWidth(), true);
                    layerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Object result) {
                ToastUtil.showToast(getApplicationContext(), R.string.error_img_not_found);
            }
        }).execute();
    }

    /** The grid tool moved: rebuild the grid with the new gap. */
    @Override
    public void onGapChanged(int gap) {
        // The rebuild uses pendingGrid, the same path as a newly chosen grid. With no grid shown,
        // only the value is kept.
        gridGap = gap;
        if (currentGrid != null) {
            ScreenUtil.getInstance().pendingGrid = currentGrid;
            addGridLayer();
        }
    }

    @Override
    public void onLayerDelete(LayerItem item) {
        rlLayer.removeView(item.view);
        layerAdapter.remove(item);
        // Removing the grid also drops its builder and current grid, so later gap changes rebuild
        // nothing.
        if (item.type == LayerItem.Type.GRID) {
            gridBuilder = null;
            currentGrid = null;
        }
        // Deleting the active layer clears the selection, which also hides its tool.
        if (item.view == activeView) {
            activeView = null;
            updateSelection();
        }
    }
}
