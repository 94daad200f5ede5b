package unnamed;

/** The editor's screen ratios, as height / width, with the label the ratio tool shows. */
public enum PhotoRatio {
    /**
     * Height over width: 3 : 4 is portrait, so the ratio is 4 / 3f, about 1.333.
     */
    R3_4(4 / 3f, "3 : 4"),
    R1_1(1f, "1 : 1"),
    R4_3(3 / 4f, "4 : 3");

    public final float ratio;
    public final String label;

    PhotoRatio(float ratio, String label) {
        this.ratio = ratio;
        this.label = label;
    }
}
