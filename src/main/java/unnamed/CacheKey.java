/*
 * A map key that pairs an object, compared by identity, with a BindingNode compared by equals. The
 * volatile valid flag can change and plays no part in equality.
 */
package unnamed;

final class CacheKey {

    final Object key;
    final BindingNode node;
    volatile boolean valid;

    CacheKey(Object key, BindingNode node) {
        this.key = key;
        this.node = node;
        this.valid = true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey
            && this.key == ((CacheKey) o).key
            && this.node.equals(((CacheKey) o).node);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key. Equal keys are the same object, so their key
        // hashes always agree.
        return java.util.Objects.hashCode(key) + (node.id.hashCode());
    }
}
