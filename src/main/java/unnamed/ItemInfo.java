package unnamed;

/** What a text layer was made from: its text and colour. */
public class ItemInfo {
    public final String text;
    public final int color;

    /**
     * Both fields are final; a changed text or colour needs a new ItemInfo.
     */
    public ItemInfo(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
