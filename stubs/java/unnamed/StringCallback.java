package unnamed;

/** Stand-in for the Firebase Analytics callback through which the measurement service answers a string. */
public interface StringCallback {
    void onResult(String result);
}
