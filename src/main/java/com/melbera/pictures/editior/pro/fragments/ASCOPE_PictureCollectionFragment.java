package com.melbera.pictures.editior.pro.fragments;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.GalleryFragment;
import unnamed.ScreenUtil;

/**
 * A grid of the given images. A tap hands the image back through ScreenUtil.pendingPhotoUri and
 * closes the activity with RESULT_OK.
 */
public class ASCOPE_PictureCollectionFragment extends GalleryFragment {
    private static final String ARG_PATHS = "paths";

    /** Used by the system when it recreates the fragment; the paths come back from the arguments. */
    public ASCOPE_PictureCollectionFragment() {
    }

    /**
     * The paths live in the arguments, not in a field, so they survive recreation through the
     * empty constructor.
     */
    public ASCOPE_PictureCollectionFragment(ArrayList<String> paths) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PATHS, paths);
        setArguments(args);
    }

    @Override
    public void refreshPhotos() {
        // The list is read again from the arguments on every refresh.
        photoList = getArguments().getStringArrayList(ARG_PATHS);
    }

    @Override
    public void onPhotoClick(String path) {
        ScreenUtil.getInstance().pendingPhotoUri = toUri(path);
        // The result has to be set before finish, or the caller sees a cancel.
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }
}
