// Stand-in for Google Play services' ObjectWrapper (not available): wraps an object as an ObjectWrapper and back.
package unnamed;

public final class ObjectWrapper2 implements ObjectWrapper {
    private final Object wrapped;

    private ObjectWrapper2(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper2(object);
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        // Foreign wrappers throw here; Play services unwraps reflectively.
        return ((ObjectWrapper2) wrapper).wrapped;
    }
}
