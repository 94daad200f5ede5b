/*
 * Splash screen that fills a yellow-tinted progress bar over about five seconds and then opens the
 * home activity. A background thread raises the shared progress field by 20 each second and posts
 * a ProgressUpdater to the handler, which runs it on the main thread that owns the bar. After
 * reaching 100 it pauses briefly, starts the home screen and finishes the splash, unless the
 * splash is already finishing.
 */
package com.melbera.pictures.editior.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

public class ASCOPE_GridCollage_SplashActivity extends Activity {

    public ProgressBar progressBar;

    /**
     * Created while the activity is constructed, so its posts run on the main thread.
     */
    public Handler handler = new Handler();
    public int progress = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_splash);

        progressBar = findViewById(R.id.progressBar);

        progressBar.setProgress(0);
        // A secondary progress of 100 fills the secondary track behind the primary progress.
        progressBar.setSecondaryProgress(100);

        int yellowColor = getResources().getColor(R.color.yellow);
        final Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        // SRC_IN keeps each drawable's shape but replaces its colour with yellow; this is done for
        // both the indeterminate and the progress drawables.
        indeterminateDrawable.setColorFilter(yellowColor, PorterDuff.Mode.SRC_IN);
        final Drawable progressDrawable = progressBar.getProgressDrawable();
        progressDrawable.setColorFilter(yellowColor, PorterDuff.Mode.SRC_IN);

        progress = 0;
        new Thread(new ProgressTask()).start();
    }


    public class ProgressTask implements Runnable {
        @Override
        public void run() {
            // Five passes, reaching 20, 40, 60, 80 and 100, each with a one-second sleep, so the
            // bar fills in roughly five seconds.
            while (progress < 100) {
                progress += 20;

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current sleep short; the loop still goes on
                    // counting.
                    e.printStackTrace();
                }

                // Update the progress bar
                handler.post(new ProgressUpdater());
            }

            if (progress >= 100) {
                // short pause before opening the home screen, unless the splash was closed meanwhile
                try {
                    Thread.sleep(100);
                    if (!isFinishing()) {
                        startActivity(new Intent(getBaseContext(), ASCOPE_GridCollage_HomeActivity.class));
                        // Finishing removes the splash, so going back from the home screen does
                        // not return to it.
                        finish();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Helper class for updating the progress bar
        public class ProgressUpdater implements Runnable {
            @Override
            public void run() {
                // Reads progress when it runs, so it shows the latest value, which may be ahead of
                // the value at the time it was posted.
                progressBar.setProgress(progress);
            }
        }
    }
}
