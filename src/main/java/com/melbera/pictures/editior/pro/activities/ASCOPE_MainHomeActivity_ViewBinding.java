/*
 * Wires the main activity's views and click handlers after its layout is inflated, and undoes that
 * wiring on unbind. The constructor looks up each id in the source view and copies five views into
 * the activity's fields. It also gives eighteen views a DebouncingOnClickListener that forwards to
 * the matching activity method. Every clickable view is kept in a field here so unbind can detach
 * its listener. The activity reference is cleared first, which makes any later unbind throw.
 */
package com.melbera.pictures.editior.pro.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbera.pictures.editior.pro.R;

import it.neokree.materialtabs.MaterialTabHost;

public class ASCOPE_MainHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the bindings as cleared.
     */
    private ASCOPE_MainHomeActivity target;

    /**
     * Kept only so unbind can remove their listeners; each is set once in the constructor and
     * nulled in unbind.
     */
    public View viewCommandGallery;
    public View viewCommandEditor;
    public View viewRateUs;
    public View viewCommandPhotoIp;
    public View viewCommandSplash;
    public View viewCommandScrapbook;
    public View viewCommandBeauty;
    public View viewCommandFrameOffline;
    public View viewCommandFrameOnline;
    public View viewCommandGrid;
    public View viewCommandBlender;
    public View viewCommandSquare;
    public View viewCommandCutEditor;
    public View viewCommandCut;
    public View viewFloatAction;
    public View viewPublisher;
    public View viewFacebookPage;
    public View viewAllToolsFunction;

    /**
     * Each lookup goes through ButterKnife's Utils, which throws an IllegalStateException naming
     * the field or method from the description string when the id is absent. A layout lacking any
     * of these ids therefore fails here rather than on first use.
     */
    public ASCOPE_MainHomeActivity_ViewBinding(final ASCOPE_MainHomeActivity target, View source) {
        this.target = target;
        // ivFloatAction both fills an activity field and takes a click, so it is written to the
        // activity and also kept here for unbind.
        View view = Utils.findRequiredView(source, R.id.ivFloatAction, "field 'ivFloatAction' and method 'onFloatButtonClick'");
        target.ivFloatAction = view;
        this.viewFloatAction = view;
        // DebouncingOnClickListener ignores clicks until it re-enables itself on the main thread,
        // and that flag is shared by all such listeners. A quick second tap, even on another bound
        // view, is dropped before it reaches a second handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFloatButtonClick(v);
            }
        });
        // findRequiredViewAsType also casts the view, so a view of another type under this id
        // fails here.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        View toolsFunction = Utils.findRequiredView(source, R.id.rlAllToolsFunction, "field 'rlAllToolsFunction' and method 'onOnToolsFunction'");
        target.rlAllToolsFunction = toolsFunction;
        this.viewAllToolsFunction = toolsFunction;
        toolsFunction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOnToolsFunction(v);
            }
        });
        target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabHost'", MaterialTabHost.class);
        // vContainerAllTools is only animated by the activity and has no click handler, so no copy
        // is kept here.
        target.vContainerAllTools = Utils.findRequiredView(source, R.id.vContainerAllTools, "field 'vContainerAllTools'");
        // Views bound only for a method get no activity field; the handler takes no arguments, so
        // the clicked view is not passed on.
        View rateUs = Utils.findRequiredView(source, R.id.actionRateUs, "method 'onActionRateUs'");
        this.viewRateUs = rateUs;
        rateUs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionRateUs();
            }
        });
        View publisher = Utils.findRequiredView(source, R.id.llPublisher, "method 'onClickPublisher'");
        this.viewPublisher = publisher;
        publisher.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPublisher();
            }
        });
        // This id is routed to onShareApp, the share-sheet handler.
        View facebookPage = Utils.findRequiredView(source, R.id.llFacebookPage, "method 'onShareApp'");
        this.viewFacebookPage = facebookPage;
        facebookPage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareApp();
            }
        });
        View gallery = Utils.findRequiredView(source, R.id.command_gallery, "method 'onCommandPhotoGallery'");
        this.viewCommandGallery = gallery;
        gallery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoGallery();
            }
        });
        // The remaining tool ids follow one pattern: look up the view, keep it in a field, and
        // forward the click to the activity handler named in the description.
        View editor = Utils.findRequiredView(source, R.id.command_editor, "method 'onCommandPhotoEditor'");
        this.viewCommandEditor = editor;
        editor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoEditor();
            }
        });
        View photoIp = Utils.findRequiredView(source, R.id.command_photo_ip, "method 'onCommandPhotoIP'");
        this.viewCommandPhotoIp = photoIp;
        photoIp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoIP();
            }
        });
        View splash = Utils.findRequiredView(source, R.id.command_splash, "method 'onCommandPhotoSplash'");
        this.viewCommandSplash = splash;
        splash.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoSplash();
            }
        });
        View scrapbook = Utils.findRequiredView(source, R.id.command_scrapbook, "method 'onCommandScrapbook'");
        this.viewCommandScrapbook = scrapbook;
        scrapbook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandScrapbook();
            }
        });
        View beauty = Utils.findRequiredView(source, R.id.command_beauty, "method 'onCommandPhotoBeauty'");
        this.viewCommandBeauty = beauty;
        beauty.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoBeauty();
            }
        });
        View frameOffline = Utils.findRequiredView(source, R.id.command_frame_offline, "method 'onCommandPhotoFrameOffline'");
        this.viewCommandFrameOffline = frameOffline;
        frameOffline.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoFrameOffline();
            }
        });
        View frameOnline = Utils.findRequiredView(source, R.id.command_frame_online, "method 'onCommandPhotoFrameOnline'");
        this.viewCommandFrameOnline = frameOnline;
        frameOnline.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoFrameOnline();
            }
        });
        View grid = Utils.findRequiredView(source, R.id.command_grid, "method 'onCommandPhotoGrid'");
        this.viewCommandGrid = grid;
        grid.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoGrid();
            }
        });
        View blender = Utils.findRequiredView(source, R.id.command_blender, "method 'onCommandPhotoBlender'");
        this.viewCommandBlender = blender;
        blender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoBlender();
            }
        });
        View square = Utils.findRequiredView(source, R.id.command_square, "method 'onCommandPhotoSquare'");
        this.viewCommandSquare = square;
        square.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoSquare();
            }
        });
        View cutEditor = Utils.findRequiredView(source, R.id.command_cut_editor, "method 'onCommandPhotoCutEditor'");
        this.viewCommandCutEditor = cutEditor;
        cutEditor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoCutEditor();
            }
        });
        View cut = Utils.findRequiredView(source, R.id.command_cut, "method 'onCommandPhotoCut'");
        this.viewCommandCut = cut;
        cut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommandPhotoCut();
            }
        });
    }

    /**
     * Clears the bound fields and the click listeners; a second call is an error, as in ButterKnife.
     */
    @Override
    public void unbind() {
        // Copies the reference to a local so the activity fields can still be cleared after
        // this.target is set to null.
        ASCOPE_MainHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before any other work means any second call hits the check above and
        // throws.
        this.target = null;
        // These are the five activity fields set in the constructor; after this the activity must
        // not touch them.
        target.ivFloatAction = null;
        target.pager = null;
        target.rlAllToolsFunction = null;
        target.tabHost = null;
        target.vContainerAllTools = null;
        // All eighteen views are non-null here, because the constructor set every one and the
        // target check rules out an earlier unbind.
        for (View view : new View[]{
                viewCommandGallery, viewCommandEditor, viewRateUs, viewCommandPhotoIp,
                viewCommandSplash, viewCommandScrapbook, viewCommandBeauty, viewCommandFrameOffline,
                viewCommandFrameOnline, viewCommandGrid, viewCommandBlender, viewCommandSquare,
                viewCommandCutEditor, viewCommandCut, viewFloatAction, viewPublisher, viewFacebookPage,
                viewAllToolsFunction}) {
            view.setOnClickListener(null);
        }
        // Dropping the references lets the views be released along with the layout instead of
        // being held by this binding.
        this.viewCommandGallery = null;
        this.viewCommandEditor = null;
        this.viewRateUs = null;
        this.viewCommandPhotoIp = null;
        this.viewCommandSplash = null;
        this.viewCommandScrapbook = null;
        this.viewCommandBeauty = null;
        this.viewCommandFrameOffline = null;
        this.viewCommandFrameOnline = null;
        this.viewCommandGrid = null;
        this.viewCommandBlender = null;
        this.viewCommandSquare = null;
        this.viewCommandCutEditor = null;
        this.viewCommandCut = null;
        this.viewFloatAction = null;
        this.viewPublisher = null;
        this.viewFacebookPage = null;
        this.viewAllToolsFunction = null;
    }
}
