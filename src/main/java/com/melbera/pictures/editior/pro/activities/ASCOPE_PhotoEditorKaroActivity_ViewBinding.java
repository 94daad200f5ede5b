/*
 * Wires the layered editor when constructed. Eleven views go straight into fields declared on the
 * base editor class. Three tool buttons are stored in such fields and also given click handlers,
 * and ten more buttons only get handlers. Each of the thirteen clickable views is also kept in a
 * private field of this binding, so that unbind() can detach its listener after nulling the
 * activity's fields. unbind() may run once only.
 */
package com.melbera.pictures.editior.pro.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbera.pictures.editior.pro.R;
import com.mobeta.android.dslv.DragSortListView;

/**
 * Binds the editor's views (fields of its base class) and its tool buttons to their click
 * methods; every id is required.
 */
public class ASCOPE_PhotoEditorKaroActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which uses it to detect a second call.
     */
    private ASCOPE_PhotoEditorKaroActivity target;
    /**
     * These thirteen fields hold the clickable views only so that unbind() can reach them. The
     * activity's own fields for three of the same views are nulled separately.
     */
    private View viewLlToolLayers;
    private View viewLlToolOverlay;
    private View viewLlToolBackgroundImage;
    private View viewLlToolPhoto;
    private View viewLlToolPhotoPlus;
    private View viewLlToolFrame;
    private View viewLlToolGrid;
    private View viewLlToolNiceGrid;
    private View viewLlToolText;
    private View viewLlToolSticker;
    private View viewLlToolBGColor;
    private View viewLlToolRatio;
    private View viewLlToolSave;

    /**
     * Every lookup throws if source lacks its id, so the layout must contain all twenty-four views
     * bound here, or construction fails at the first one missing.
     */
    public ASCOPE_PhotoEditorKaroActivity_ViewBinding(final ASCOPE_PhotoEditorKaroActivity target, View source) {
        this.target = target;
        // One local reused for each clickable view: it is found, cast into an activity field where
        // needed, kept in this binding, then given its listener.
        View view;
        target.rlScreen = Utils.findRequiredViewAsType(source, R.id.rlScreen, "field 'rlScreen'", RelativeLayout.class);
        // Kept as a plain View because the base class's applyRatio reads only its width and height
        // to size rlScreen to a ratio.
        target.vNoneToolScreen = Utils.findRequiredView(source, R.id.vNoneToolScreen, "field 'vNoneToolScreen'");
        // The layer container. Its children get their enabled and clickable flags from
        // updateSelection in the base class.
        target.rlLayer = Utils.findRequiredViewAsType(source, R.id.rlLayer, "field 'rlLayer'", RelativeLayout.class);
        target.ivBackgroundImage = Utils.findRequiredViewAsType(source, R.id.ivBackgroundImage, "field 'ivBackgroundImage'", ImageView.class);
        target.ivOverlay = Utils.findRequiredViewAsType(source, R.id.ivOverlay, "field 'ivOverlay'", ImageView.class);
        target.ivFrame = Utils.findRequiredViewAsType(source, R.id.ivFrame, "field 'ivFrame'", ImageView.class);
        target.tvStatusRatio = Utils.findRequiredViewAsType(source, R.id.tvStatusRatio, "field 'tvStatusRatio'", TextView.class);
        target.llHideView = Utils.findRequiredViewAsType(source, R.id.llHideView, "field 'llHideView'", LinearLayout.class);
        target.llSubToolContain = Utils.findRequiredViewAsType(source, R.id.llSubToolContain, "field 'llSubToolContain'", LinearLayout.class);
        target.llLayers = Utils.findRequiredViewAsType(source, R.id.llLayers, "field 'llLayers'", LinearLayout.class);
        target.dragSortListView = Utils.findRequiredViewAsType(source, R.id.dragSortListView, "field 'dragSortListView'", DragSortListView.class);
        // The description names both the field and the method, so an error for a missing id
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.llToolLayers, "field 'llToolLayers' and method 'onLayerClick'");
        // castView throws if the view is not a LinearLayout, naming the field in its message.
        target.llToolLayers = Utils.castView(view, R.id.llToolLayers, "field 'llToolLayers'", LinearLayout.class);
        viewLlToolLayers = view;
        // Debounced: a tap that arrives before an earlier click has been handled is dropped,
        // across all such listeners, so one quick double tap runs onLayerClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayerClick();
            }
        });
        // hidePanels in the base class clears this button's background along with the layers and
        // background-image buttons. That use is why these three buttons have fields of their own
        // in the activity.
        view = Utils.findRequiredView(source, R.id.llToolOverlay, "field 'llToolOverlay' and method 'onOverlayClick'");
        target.llToolOverlay = Utils.castView(view, R.id.llToolOverlay, "field 'llToolOverlay'", LinearLayout.class);
        viewLlToolOverlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOverlayClick();
            }
        });
        // The last button that also has an activity field. Its background is reset by hidePanels
        // like the two above.
        view = Utils.findRequiredView(source, R.id.llToolBackgroundImage, "field 'llToolBackgroundImage' and method 'onBackgroundImageClick'");
        target.llToolBackgroundImage = Utils.castView(view, R.id.llToolBackgroundImage, "field 'llToolBackgroundImage'", LinearLayout.class);
        viewLlToolBackgroundImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackgroundImageClick();
            }
        });
        // From here on the buttons have no field in the activity. The view is kept only in this
        // binding, for unbind().
        view = Utils.findRequiredView(source, R.id.llToolPhoto, "method 'onPhotoClick'");
        viewLlToolPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llToolPhotoPlus, "method 'onPhotoPlusClick'");
        viewLlToolPhotoPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhotoPlusClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llToolFrame, "method 'onFrameClick'");
        viewLlToolFrame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFrameClick();
            }
        });
        // The description and the call name the method exactly as the activity spells it. The
        // string appears only in an error message for a missing id.
        view = Utils.findRequiredView(source, R.id.llToolGrid, "method 'onGirdClick'");
        viewLlToolGrid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGirdClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llToolNiceGrid, "method 'onNiceGirdClick'");
        viewLlToolNiceGrid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNiceGirdClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llToolText, "method 'onAddTextClick'");
        viewLlToolText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddTextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llToolSticker, "method 'onStickerClick'");
        viewLlToolSticker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStickerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llToolBGColor, "method 'onBGColorClick'");
        viewLlToolBGColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBGColorClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llToolRatio, "method 'onRatioClick'");
        viewLlToolRatio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRatioClick();
            }
        });
        // Save is the last button bound. unbind() clears the same thirteen views in the same
        // order.
        view = Utils.findRequiredView(source, R.id.llToolSave, "method 'onSaveToolClick'");
        viewLlToolSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveToolClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy, so the activity's fields can still be reached after this.target is
        // cleared.
        ASCOPE_PhotoEditorKaroActivity target = this.target;
        if (target == null) {
            // A second unbind() throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest, so any later call is caught by the check above.
        this.target = null;
        // Releases the activity's references to its views. These fields are declared on the base
        // editor class and are read by its ratio, panel and layer methods, so none of those may
        // run after this point.
        target.rlScreen = null;
        target.vNoneToolScreen = null;
        target.rlLayer = null;
        target.ivBackgroundImage = null;
        target.ivOverlay = null;
        target.ivFrame = null;
        target.tvStatusRatio = null;
        target.llHideView = null;
        target.llSubToolContain = null;
        target.llLayers = null;
        target.dragSortListView = null;
        target.llToolLayers = null;
        target.llToolOverlay = null;
        target.llToolBackgroundImage = null;
        // Removing each listener drops the anonymous class, which holds the target activity, from
        // its view. The private field is then cleared so this binding keeps no view.
        viewLlToolLayers.setOnClickListener(null);
        viewLlToolLayers = null;
        viewLlToolOverlay.setOnClickListener(null);
        viewLlToolOverlay = null;
        viewLlToolBackgroundImage.setOnClickListener(null);
        viewLlToolBackgroundImage = null;
        viewLlToolPhoto.setOnClickListener(null);
        viewLlToolPhoto = null;
        viewLlToolPhotoPlus.setOnClickListener(null);
        viewLlToolPhotoPlus = null;
        viewLlToolFrame.setOnClickListener(null);
        viewLlToolFrame = null;
        viewLlToolGrid.setOnClickListener(null);
        viewLlToolGrid = null;
        viewLlToolNiceGrid.setOnClickListener(null);
        viewLlToolNiceGrid = null;
        viewLlToolText.setOnClickListener(null);
        viewLlToolText = null;
        viewLlToolSticker.setOnClickListener(null);
        viewLlToolSticker = null;
        viewLlToolBGColor.setOnClickListener(null);
        viewLlToolBGColor = null;
        viewLlToolRatio.setOnClickListener(null);
        viewLlToolRatio = null;
        viewLlToolSave.setOnClickListener(null);
        viewLlToolSave = null;
    }
}
