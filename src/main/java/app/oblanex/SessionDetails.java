package app.oblanex;

/** What a session is about: its status, its pack and the pack's timestamp. */
public final class SessionDetails {
    public int status;
    public String packName;
    public long timestamp;
}
