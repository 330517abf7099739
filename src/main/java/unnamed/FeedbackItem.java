/*
 * Immutable tag and detail pair; it has no getters, so its fields are reachable only by
 * reflection, as Gson uses when serializing.
 */
package unnamed;

/**
 * One problem of a feedback request: the checkbox's tag and the text the user added to it.
 */
public class FeedbackItem {
    private final String tag;
    private final String detail;

    public FeedbackItem(String tag, String detail) {
        this.tag = tag;
        this.detail = detail;
    }
}
