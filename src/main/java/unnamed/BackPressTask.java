package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Started on every back press of the main screen. Its caller passes only the activity and reads no
 * result, so nothing implies work for it: it runs and does nothing.
 */
public class BackPressTask extends AsyncTask<Void, Void, Void> {
    /**
     * The activity is neither stored nor used.
     */
    public BackPressTask(Activity activity) {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // No result, and onPostExecute is not overridden, so nothing follows.
        return null;
    }
}
