package support;

/** Makes an instance each time create() is called. */
public interface InstanceFactory {
    Object create();
}
