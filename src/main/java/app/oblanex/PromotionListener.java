package app.oblanex;

/** Told after a pack has been promoted. */
public interface PromotionListener {
    void onPromoted(int code, String packName);
}
