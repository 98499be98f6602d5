package e;

/**
 * The welcome screen's waiting token: o is the WellcomeActivity that waits for the app open ad.
 */
public final class w0_2 {
    public final int action;
    public final Object o;

    public w0_2(int action, Object o) {
        this.action = action;
        this.o = o;
    }
}
