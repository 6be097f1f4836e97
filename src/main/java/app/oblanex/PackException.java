package app.oblanex;

/** A pack or session operation that could not be done; errorCode is the code of the pack or session. */
public final class PackException extends RuntimeException {
    public final int errorCode;

    public PackException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
