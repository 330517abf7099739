/*
 * Orders ServerInfo objects by ServerUtils.rank, lowest rank first, and counts a missing ping as
 * 100. baseTime fixes the moment ranks are computed against, by default when the comparator is
 * built. Every comparison in one sort therefore uses the same time.
 */
package unnamed;

import java.util.Comparator;

public class NodeComparator implements Comparator {

    private long baseTime;

    @Override
    public int compare(Object object1, Object object2) {
        ServerInfo o1 = (ServerInfo) object1;
        ServerInfo o2 = (ServerInfo) object2;
        return compareNodes(o1, o2);
    }

    public NodeComparator() {
        this.baseTime = ServerUtils.now();
    }

    public NodeComparator(long baseTime) {
        this.baseTime = baseTime;
    }


    public int compareNodes(ServerInfo server1, ServerInfo server2) {
        int ping1 = 100;
        if (server1.hasPing()) {
            ping1 = server1.getPing();
        }
        int ping2 = 100;
        if (server2.hasPing()) {
            ping2 = server2.getPing();
        }
        float rank1 = ServerUtils.rank(server1.getPingTime(), ping1, baseTime);
        float rank2 = ServerUtils.rank(server2.getPingTime(), ping2, baseTime);

        // Negative ranks sort last. Ranks 3.0 and -1.0 give -1, so the first server comes first,
        // and two negative ranks tie.
        if (rank1 < 0.0f && rank2 < 0.0f) {
            return 0;
        } else if (rank1 >= 0.0f && rank2 < 0.0f) {
            return -1;
        } else if (rank1 < 0.0f && rank2 >= 0.0f) {
            return 1;
        } else if (rank1 > rank2) {
            return 1;
        } else if (rank1 < rank2) {
            return -1;
        } else {
            return 0;
        }
    }
}
