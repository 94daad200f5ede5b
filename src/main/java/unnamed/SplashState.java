package unnamed;

import java.io.Serializable;

/** The colour-splash screen's stored state: whether its info dialog was confirmed. */
public class SplashState implements Serializable {
    /**
     * False in a new state, until the dialog is confirmed and the state saved.
     */
    public boolean infoSeen;
}
