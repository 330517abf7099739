/*
 * A named value with a priority, sortable so items without one come first, then by rising
 * priority.
 */
package unnamed;

/**
 * 比较对象，权重值越大，优先级越高
 */
public class PriorityItem implements Comparable {
    public String name;
    /**
     * Negative means no priority is set, and every new item starts here.
     */
    public int priority = -1;
    public String value;

    @Override
    public int compareTo(Object o) {

        // The cast means comparing with anything but a PriorityItem throws ClassCastException.
        return compareByPriority((PriorityItem) o);
    }

    public PriorityItem(String name, String value) {
        this.name = name;
        this.value = value;

    }

    /**
     * Returns:
     * 负整数、零或正整数，根据此对象是小于、等于或大于指定对象。
     */
    public int compareByPriority(PriorityItem item) {
        // Examples: -1 against -1 gives 0, -1 against 0 gives -1, and 5 against 3 gives 1.
        if (this.priority < 0) {
            return item.priority < 0 ? 0 : -1;
        }
        if (item.priority < 0) {
            return 1;
        }
        if (this.priority < item.priority) {
            return -1;
        }
        return this.priority == item.priority ? 0 : 1;
    }

}
