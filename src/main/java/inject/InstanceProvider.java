package inject;

/** Provides an instance on get(). */
public interface InstanceProvider {
    Object get();
}
