/*
 * Its one method, create(), returns a Binding for the requested class.
 */
package unnamed;

/**
 * Bindable object factory.
 */
public interface BindingFactory {
    Binding create(Class<?> type);
}
