/*
 * Message record shared by the store, the adapter and the processor. Only id and read can change:
 * id is assigned on insert, and read is flipped when the message is opened.
 */
package unnamed;

/** One message of the message center. Id 0 means not stored yet (or not found). */
public class MessageItem {
    /**
     * Not final, because MessageStore.save assigns the row id to an item created with 0.
     */
    private int id;
    private final String title;
    private final String content;
    private final String url;
    private final String image;
    private final long time;
    private boolean read;

    public MessageItem(int id, String title, String content, String url, String image, long time, boolean read) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
        this.time = time;
        this.read = read;
    }

    public int getId() {
        return id;
    }

    /**
     * Package-private so that only code in this package, namely the store's insert, changes the
     * id.
     */
    void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public long getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
