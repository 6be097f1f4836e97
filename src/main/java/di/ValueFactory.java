package di;

/** Makes a value each time get() is called. */
public interface ValueFactory {
    Object get();
}
