/*
 * Orders ServerHolder entries by their server's ServerUtils.rank, lower rank first, and counts a
 * missing ping as 100. When both ranks are negative, or the ranks are equal, the country decides:
 * a "us" server sorts before any other, and other pairs tie. baseTime is captured once per
 * comparator, so one sort ranks every server against the same moment.
 */
package unnamed;

import java.util.Comparator;

public final class ServerComparator implements Comparator {

    private long baseTime = ServerUtils.now();

    @Override
    public int compare(Object object1, Object object2) {
        ServerHolder o1 = (ServerHolder) object1;
        ServerHolder o2 = (ServerHolder) object2;

        return compareServers(o1, o2);
    }

    public int compareServers(ServerHolder server1, ServerHolder server2) {
        int ping1 = 100;
        if (server1.server.hasPing()) {
            ping1 = server1.server.getPing();
        }
        int ping2 = 100;
        if (server2.server.hasPing()) {
            ping2 = server2.server.getPing();
        }

        float rank1 = ServerUtils.rank(server1.server.getPingTime(), ping1, baseTime);
        float rank2 = ServerUtils.rank(server2.server.getPingTime(), ping2, baseTime);

                /*
                 * If both servers are 'unknown' then the US server comes first;
                 * an unknown server goes below a known one.
                 */
        if (!(rank1 >= 0.0f) && !(rank2 >= 0.0f)) {
            if (server1.server.getCountry().equalsIgnoreCase(server2.server.getCountry())) {
                return 0;
            } else {
                if (server1.server.getCountry().equalsIgnoreCase("us")) {
                    return -1;
                } else if (server2.server.getCountry().equalsIgnoreCase("us")) {
                    return 1;
                } else {
                    return 0;
                }
            }
        } else if (rank1 < 0.0f && rank2 > 0.0f) {
            return 1;
        } else if (rank1 > 0.0f && rank2 < 0.0f) {
            return -1;
        } else {
            // For example, ranks 2.5 and 4.0 give -1, so the first server comes first.
            if (rank1 < rank2) {
                return -1;
            } else if (rank1 == rank2) {
                // Equal ranks use the same country rule as two negative ranks.
                if (server1.server.getCountry().equalsIgnoreCase(server2.server.getCountry())) {
                    return 0;
                } else {
                    if (server1.server.getCountry().equalsIgnoreCase("us")) {
                        return -1;
                    } else if (server2.server.getCountry().equalsIgnoreCase("us")) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            } else {
                return 1;
            }
        }
    }
}
