package support;

/** A value made on first get() and kept. */
public interface LazyRef<T> {
    T get();
}
