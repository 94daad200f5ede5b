package unnamed;

/** The signed-in user of the social screens. */
public class User {
    /**
     * Saving this id is what marks a user as signed in.
     */
    public int userId;
    public String userName;
    public String photoUrl;
    public String fbId;
}
