package support;

public final class ServiceConstants {
    /** Read by PackUtils.asInterface, which does not use it. */
    public static int VERSION;

    private ServiceConstants() {
    }
}
