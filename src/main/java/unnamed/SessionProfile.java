/*
 * A mutable holder of a session's start and byte limit; both fields start at 0, which for the
 * limit means no limit.
 */
package unnamed;

/** The data allowance of a VPN session: where it starts and its limit in bytes (0: none). */
public class SessionProfile {
    private long start;
    private long limit;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }
}
