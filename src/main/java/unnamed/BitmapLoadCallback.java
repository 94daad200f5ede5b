package unnamed;

/** The answer of a BitmapLoaderTask: the Bitmap, or the reason it failed. */
public interface BitmapLoadCallback {
    /**
     * From BitmapLoaderTask: the decoded Bitmap, on the main thread.
     */
    void onLoaded(Object result);

    /**
     * From BitmapLoaderTask: a String naming the source that failed.
     */
    void onFailed(Object result);
}
