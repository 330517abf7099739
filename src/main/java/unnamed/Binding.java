/*
 * Describes an element with a type, a parent Binding and an array of BindingNode children.
 */
package unnamed;

public interface Binding {

    Class<?> getType();

    Binding getParent();

    BindingNode[] getChildren();
}
