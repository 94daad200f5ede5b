package com.melbera.pictures.editior.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AdManager;

/** Start of the main screen: runs the app's settings step, then opens the main screen and finishes. */
public class ASCOPE_MainSplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main screen opens only when initApp calls onClosed. Until then this screen stays.
        AdManager.getInstance().initApp(this, new AdManager.AdCloseCallback() {
            @Override
            public void onClosed() {
                startActivity(new Intent(ASCOPE_MainSplashActivity.this, ASCOPE_MainHomeActivity.class));
                finish();
            }
        });
    }
}
