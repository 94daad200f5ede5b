package com.melbera.pictures.editior.pro.MoreApp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melbera.pictures.editior.pro.R;

/**
 * Asks whether to leave: yes closes every screen of the app's task, no returns to the caller.
 */
public class ASCOPE_ExitAppActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_exit);
        // finishAffinity finishes this activity and every activity below it in the task that has
        // the same affinity.
        findViewById(R.id.btnExitYes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.btnExitNo).setOnClickListener(v -> finish());
    }
}
