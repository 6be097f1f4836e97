package app.oblanex;

/** One session in the SessionStore: its details and the pack version it downloads. */
public final class SessionRecord {
    public SessionDetails details;
    public int version;
}
