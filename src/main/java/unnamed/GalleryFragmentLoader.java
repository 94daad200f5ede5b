package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a new {@link GalleryFragment} in a container of an activity. */
public class GalleryFragmentLoader {

    /** Adds a new gallery to the container and returns it; the other arguments are not used. */
    public static GalleryFragment showGallery(AppCompatActivity activity, int containerId, Object options, boolean show, Object listener) {
        GalleryFragment fragment = new GalleryFragment();
        // commit() runs later, so the returned fragment has no view yet and its adapter stays null
        // until then.
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
        return fragment;
    }
}
