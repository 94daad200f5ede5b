package unnamed;

import com.melbera.pictures.editior.pro.R;

/** The editor's one-time tips, each with its text. */
public enum TipType {
    /**
     * textId is the string resource shown for this tip.
     */
    TIP_LAYERS(R.string.tip_layers);

    public final int textId;

    TipType(int textId) {
        this.textId = textId;
    }
}
