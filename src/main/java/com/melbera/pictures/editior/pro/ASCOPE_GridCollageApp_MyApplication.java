package com.melbera.pictures.editior.pro;

import android.app.Application;

import com.squareup.picasso.Picasso;

/**
 * The application named in the manifest; getInstance() gives the running instance. Picasso's
 * instance is set up here, since its own provider is not declared.
 */
public class ASCOPE_GridCollageApp_MyApplication extends Application {
    private static ASCOPE_GridCollageApp_MyApplication instance;

    public static ASCOPE_GridCollageApp_MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate, so getInstance() returns this object for any code run from here
        // on; before onCreate it returns null.
        instance = this;
        try {
            // setSingletonInstance throws IllegalStateException when a singleton already exists.
            // That case is caught so a second application object can still start.
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // Set by an earlier application object of this process (a Robolectric run).
        }
    }
}
