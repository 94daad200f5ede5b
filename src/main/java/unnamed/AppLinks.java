package unnamed;

/** Public store address; a package name is appended. */
public class AppLinks {
    /**
     * This ends in "id=", so appending a package name gives that app's listing.
     */
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";
}
