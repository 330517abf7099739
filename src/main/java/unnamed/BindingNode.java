/*
 * The id is set once and read directly within the package.
 */
package unnamed;

/** A node of a Binding, known by its id. */
public class BindingNode {
    final Object id;

    public BindingNode(Object id) {
        this.id = id;
    }
}
