package app.oblanex;

/** A pack to promote: its files sit in the directory of sessionId and move to that of newVersion. */
public final class PackInfo {
    public long timestamp;
    public String packName;
    public int sessionId;
    public int errorCode;
    public int newVersion;
}
