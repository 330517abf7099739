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


    public int compareNodes(ServerInfo voi1, ServerInfo voi2) {
        int readtime1 = 100;
        if (voi1.hasPing()) {
            readtime1 = voi1.getPing();
        }
        int readtime2 = 100;
        if (voi2.hasPing()) {
            readtime2 = voi2.getPing();
        }
        float rank1 = ServerUtils.rank(voi1.getPingTime(), readtime1, baseTime);
        float rank2 = ServerUtils.rank(voi2.getPingTime(), readtime2, baseTime);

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
