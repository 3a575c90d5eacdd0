/*
 * Looks up services by Class, with a separate presence check.
 */
package unnamed;

public interface ServiceRegistry {
    TypeInfo getService(Class cls);

    boolean hasService(Class cls);
}
