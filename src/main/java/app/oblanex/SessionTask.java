package app.oblanex;

/** A task run against the session store; SessionOperation is the implementation here. */
public interface SessionTask {
    Object call();
}
