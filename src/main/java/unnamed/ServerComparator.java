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

    public int compareServers(ServerHolder voi1, ServerHolder voi2) {
        int readtime1 = 100;
        if (voi1.server.hasPing()) {
            readtime1 = voi1.server.getPing();
        }
        int readtime2 = 100;
        if (voi2.server.hasPing()) {
            readtime2 = voi2.server.getPing();
        }

        float rank1 = ServerUtils.rank(voi1.server.getPingTime(), readtime1, baseTime);
        float rank2 = ServerUtils.rank(voi2.server.getPingTime(), readtime2, baseTime);

                /*
                 * If both servers are 'unknown' then the US server comes first;
                 * an unknown server goes below a known one.
                 */
        if (!(rank1 >= 0.0f) && !(rank2 >= 0.0f)) {
            if (voi1.server.getCountry().equalsIgnoreCase(voi2.server.getCountry())) {
                return 0;
            } else {
                if (voi1.server.getCountry().equalsIgnoreCase("us")) {
                    return -1;
                } else if (voi2.server.getCountry().equalsIgnoreCase("us")) {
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
            if (rank1 < rank2) {
                return -1;
            } else if (rank1 == rank2) {
                if (voi1.server.getCountry().equalsIgnoreCase(voi2.server.getCountry())) {
                    return 0;
                } else {
                    if (voi1.server.getCountry().equalsIgnoreCase("us")) {
                        return -1;
                    } else if (voi2.server.getCountry().equalsIgnoreCase("us")) {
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
