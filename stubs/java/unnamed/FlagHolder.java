// Stand-in for Google Mobile Ads internals (play-services-ads, not available): a value, such as a flag, that
// callbacks share.
package unnamed;

public final class FlagHolder {
    private volatile Object value;

    public Object get() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
