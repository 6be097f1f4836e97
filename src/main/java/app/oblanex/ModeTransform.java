package app.oblanex;

/** PackUtils' mode constants; only built. */
public final class ModeTransform {
    public ModeTransform(int mode) {
    }
}
