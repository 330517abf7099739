package unnamed;

/**
 * Bindable object factory.
 */
public interface Factory2 {
    Binding create(Class<?> type);
}
