/*
 * SQLiteOpenHelper singleton holding message rows. init creates or replaces the instance for an
 * application context, and getInstance throws until then. save inserts or updates depending on
 * whether the id is 0. Every list read goes through query, newest first. The counts, bulk updates
 * and deletes work directly on the table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The message center's messages, in an SQLite table. */
public final class MessageStore extends SQLiteOpenHelper {
    private static final String TABLE = "messages";
    /**
     * One store per application context; init replaces it when that context changes.
     */
    private static MessageStore instance;
    /**
     * Kept only so that init can tell whether it was opened for a different context.
     */
    private final Context context;

    private MessageStore(Context context) {
        // Version 1 of msc_messages.db; there is no upgrade path.
        super(context, "msc_messages.db", null, 1);
        this.context = context;
    }

    /** Opens the store of this application; MessageProcessor.get calls it. */
    static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // A store opened for a different application context is closed before the new one replaces
        // it.
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new MessageStore(app);
        }
    }

    public static synchronized MessageStore getInstance() {
        if (instance == null) {
            // Thrown when MessageProcessor.get has not run yet.
            throw new IllegalStateException("MessageProcessor.get(Context) opens the store first");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids start at 1, so 0 never names a stored row, which is why the code uses
        // 0 to mean "not stored".
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT,"
                + " url TEXT, image TEXT, time INTEGER, read INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts a new message (id 0), giving it its id, or updates a stored one. */
    public void save(MessageItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.getTitle());
        values.put("content", item.getContent());
        values.put("url", item.getUrl());
        values.put("image", item.getImage());
        values.put("time", item.getTime());
        values.put("read", item.isRead() ? 1 : 0);
        if (item.getId() == 0) {
            // insert returns the new row id; a failed insert returns -1, which becomes the id.
            item.setId((int) getWritableDatabase().insert(TABLE, null, values));
        } else {
            // An id that matches no row updates nothing and raises no error.
            getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(item.getId())});
        }
    }

    /** The message with this id, or an empty one (id 0, empty title) when there is none. */
    public MessageItem getMessage(int id) {
        List<MessageItem> found = query("id = ?", new String[]{String.valueOf(id)});
        // The placeholder has empty strings, so callers can read its fields without null checks.
        return found.isEmpty() ? new MessageItem(0, "", "", "", "", 0, false) : found.get(0);
    }

    /** Newest first. */
    public List<MessageItem> getMessages() {
        // A null selection reads every row.
        return query(null, null);
    }

    public long getUnreadCount() {
        // Read is stored as 0 or 1, so read = 0 counts the unread rows.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "read = 0");
    }

    public long getCount() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    public void markAllRead() {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        // A null where clause marks every row read.
        getWritableDatabase().update(TABLE, values, null, null);
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void delete(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    private List<MessageItem> query(String selection, String[] args) {
        List<MessageItem> items = new ArrayList<>();
        // time DESC puts the newest first; id DESC orders two messages with the same millisecond
        // by insertion, later first. The try block closes the cursor.
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "time DESC, id DESC")) {
            while (c.moveToNext()) {
                items.add(new MessageItem(c.getInt(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("title")),
                        c.getString(c.getColumnIndexOrThrow("content")),
                        c.getString(c.getColumnIndexOrThrow("url")),
                        c.getString(c.getColumnIndexOrThrow("image")),
                        c.getLong(c.getColumnIndexOrThrow("time")),
                        c.getInt(c.getColumnIndexOrThrow("read")) == 1));
            }
        }
        return items;
    }
}
