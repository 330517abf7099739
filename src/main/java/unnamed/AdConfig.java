package unnamed;

/**
 * The ad settings of one placement: whether it is live, per network (FAN, DFP) its flag and unit
 * id, and the order in which the networks are asked.
 */
public interface AdConfig {
    boolean isAdEnabled(String liveKey);

    boolean isFanEnabled(String liveKey);

    boolean isDfpEnabled(String liveKey);

    String getFanAdUnitId(String key, String defaultValue);

    String getDfpAdUnitId(String key, String defaultValue);

    String getAdPriority(String key);
}
