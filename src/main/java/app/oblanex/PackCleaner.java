package app.oblanex;

/** Marker: only named by ComponentFactory or PackUtils. */
public interface PackCleaner {
}
