package support;

public final class Lazies {
    private Lazies() {
    }

    /** Calls factory.create() once, on the first get(), and returns that instance from then on. */
    @SuppressWarnings("unchecked")
    public static <T> LazyRef<T> lazy(InstanceFactory factory) {
        return new LazyRef<T>() {
            private boolean made;
            private T value;

            @Override
            public synchronized T get() {
                if (!made) {
                    value = (T) factory.create();
                    made = true;
                }
                return value;
            }
        };
    }
}
