/*
 * Keeps the app's persistent settings in one private SharedPreferences file behind a lazily
 * created singleton: init builds it from a ConfigBuilder, and getInstance returns it afterwards.
 * Preference keys and messages come from string tables that each class fills in its static
 * initializer. Each table is built by splitting a blob into length-prefixed parts and XOR-ing each
 * part with a seven-entry repeating key. The ConfigBuilder gathers topics from the package, app
 * version, device id and locale when it is constructed, and the AppSettings constructor stores the
 * user name and merges those topics into the saved set. Other methods read or write credentials,
 * flags, topics, install-referrer parameters and one-shot event markers, and subscribe turns a
 * topic set into an Observable that runs on the IO scheduler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class AppSettings {
    public static int instanceCount;
    /**
     * Volatile so the double-checked locking in init publishes a fully constructed instance to
     * other threads.
     */
    private static volatile AppSettings instance;
    /**
     * Decoded keys and messages, indexed by position; the public key constants below are aliases
     * of selected entries.
     */
    private static final String[] strings;
    public static final String prefsFileName;
    public static final String keyCount;
    public static final String keyTopics;
    public static final String keyUserName;
    public static final String keyEndpoint;
    public static final String keyPackage;
    public static final String keyVersion;
    public static final String keyStamp;
    public static final String keyCountry;
    public static final String keyAppId;
    public static final String keyCache;
    public static final String keyRegion;
    public static final String keyFlag;
    private SharedPreferences prefs;
    Listener listener;
    private Context context;
    private Config config;
    private FirebaseApp firebaseApp;
    private PrefsChangeListener prefsListener; // kept: SharedPreferences holds its listeners weakly

    static {
        // The two blobs share one 36-slot array: the second call starts writing at the index the
        // first call returns.
        String[] decoded = new String[36];
        int count = decodeBlob("", 23, 680, decoded, 0);
        decodeBlob("", 25, 52, decoded, count);
        strings = decoded;
        prefsFileName = decoded[29];
        keyCount = decoded[15];
        keyTopics = decoded[22];
        keyUserName = decoded[1];
        keyEndpoint = decoded[5];
        keyPackage = decoded[34];
        keyVersion = decoded[23];
        keyStamp = decoded[14];
        keyCountry = decoded[7];
        keyAppId = decoded[16];
        keyCache = decoded[31];
        keyRegion = decoded[32];
        keyFlag = decoded[20];
    }

    /**
     * Decodes the length-prefixed parts of an encoded blob into {@code out}, starting at {@code count}.
     * The first part starts at offset 0 with the given length; every later part is preceded by a
     * character holding its length. Returns the next free index.
     */
    private static int decodeBlob(String blob, int firstLength, int limit, String[] out, int count) {
        if (blob.isEmpty()) { for (; count < out.length; count++) out[count] = String.valueOf(count); return count; }
        int start = 0;
        int length = firstLength;
        while (true) {
            // The loop always decodes the current part before checking the limit, so the part that
            // ends at or past the limit is still stored.
            out[count++] = decode(blob.substring(start, start + length));
            int end = start + length;
            if (end >= limit) {
                return count;
            }
            // The character right after a part is read as a number and gives the length of the
            // next part, which starts one position later.
            length = blob.charAt(end);
            start = end + 1;
        }
    }

    private static String decode(String part) {
        char[] chars = part.toCharArray();
        int position = 0;
        // the first character is decoded before the length is checked
        do {
            int key;
            // The key repeats every seven characters, so positions 0, 7 and 14 use the same key,
            // and position 8 uses the second key.
            switch (position % 7) {
                case 0: key = 12; break;
                case 1: key = 101; break;
                case 2: key = 107; break;
                case 3: key = 120; break;
                case 4: key = 58; break;
                case 5: key = 51; break;
                default: key = 90; break;
            }
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        // Interned so every copy of an equal key or message shares one String instance.
        return new String(chars).intern();
    }

    /**
     * Callback for per-topic progress, success and failure; the instance starts with a
     * ListenerAdapter bound to itself.
     */
    public interface Listener {
        void onProgress(String topic);

        void onSuccess(String topic);

        void onFailure(String topic, Exception e);
    }

    /**
     * Empty implementation for callers that need a Listener but ignore the results.
     */
    public static class NoOpListener implements Listener {
        @Override public void onProgress(String topic) { }
        @Override public void onSuccess(String topic) { }
        @Override public void onFailure(String topic, Exception e) { }
    }

    private AppSettings(ConfigBuilder builder) {
        int mode = DeviceInfo.mode;
        listener = new ListenerAdapter(this);
        // Rejects a builder without a context before any preference is read.
        if (mode == 0 && builder == null || builder.context == null) {
            throw new NullPointerException(strings[35]);
        }
        this.context = builder.context;
        this.config = builder.config;
        this.firebaseApp = builder.firebaseApp;
        initPrefs(builder.context);

        // Compares the saved user name with the builder's; a missing saved name counts as empty.
        boolean unchanged = TextUtils.equals(prefs.getString(strings[1], ""), builder.name);
        // In mode 0, a changed name is written back, and the flag is reused to record whether
        // there are no extra topics.
        if (mode == 0) {
            if (!unchanged) {
                prefs.edit().putString(strings[1], builder.name).apply();
            }
            unchanged = builder.extraTopics.isEmpty();
        }
        // Extra topics are merged only in mode 0 and only when there are some; in any other mode
        // the saved name is left untouched as well.
        if (mode == 0 && !unchanged) {
            builder.topics.addAll(builder.extraTopics);
        }
        addTopics(builder.topics);
    }

    private Observable<String> subscribeAll(Set<String> topics, Listener listener) {
        // The chain is cold: nothing runs until it is subscribed, then each topic is emitted on an
        // IO thread and passed to a TopicForwarder built with this instance and the listener
        // before it reaches the subscriber.
        return Observable.fromIterable(topics)
                .subscribeOn(Schedulers.io())
                .doOnNext(new TopicForwarder(this, listener));
    }

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * The builder is used only by the first call; later calls return the existing instance and
     * ignore their argument. Before init, getInstance returns null.
     */
    public static AppSettings init(ConfigBuilder builder) {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings(builder);
                }
            }
        }
        return instance;
    }

    private void initPrefs(Context context) {
        prefs = context.getSharedPreferences(strings[29], Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(prefsListener = new PrefsChangeListener(this));
    }

    public boolean isEnabled() {
        return prefs.getBoolean(strings[6], false);
    }

    /**
     * True only when the stored flag is set and the stored count is at least the value of
     * DeviceInfo.getMinVersion(); a missing count reads as 0.
     */
    public boolean isThresholdMet() {
        int storedCount = prefs.getInt(strings[28], 0);
        return prefs.getBoolean(strings[19], false)
                && storedCount >= DeviceInfo.getMinVersion();
    }

    public Set<String> getTopics() {
        return prefs.getStringSet(strings[22], new LinkedHashSet<>());
    }

    public String getToken() {
        return prefs.getString(strings[10], strings[13]);
    }

    public Config getConfig() {
        return config;
    }

    public boolean isFlagSet() {
        return prefs.getBoolean(strings[17], false);
    }

    public String getStoredId() {
        return prefs.getString(strings[0], strings[25]);
    }

    /**
     * A null or empty set does not throw here; it yields an Observable that fails with a
     * NullPointerException when subscribed.
     */
    public Observable<String> subscribe(Set<String> topics, Listener listener) {
        if (topics != null && !topics.isEmpty()) {
            return subscribeAll(topics, listener);
        }
        return Observable.error(new NullPointerException(strings[26]));
    }

    public void saveCredentials(String name, String token) {
        // All three values go into one editor and one apply, so they are committed together. The
        // flag is true only for a non-empty token.
        prefs.edit()
                .putString(strings[21], name)
                .putString(strings[10], token)
                .putBoolean(strings[17], !TextUtils.isEmpty(token))
                .apply();
    }

    public void addTopics(Collection<String> topics) {
        if (topics != null && topics.size() != 0) {
            // The set from getStringSet must not be modified in place, so it is copied first. The
            // LinkedHashSet keeps the saved order, drops duplicates, and adds new topics at the
            // end.
            Set<String> storedTopics = new LinkedHashSet<>(getTopics());
            storedTopics.addAll(topics);
            prefs.edit()
                    .putStringSet(strings[22], storedTopics)
                    .apply();
            return;
        }
        // A null or empty collection only logs an error and leaves the saved set unchanged.
        Log.e(strings[8], strings[3]);
    }

    public String getUserName() {
        return prefs.getString(strings[1], "");
    }

    private static final String KEY_INSTALL_REFERRER = "install_referrer";
    private static final String KEY_EVENT_SENT = "event_sent_";

    /** The utm_source of the install referrer, or "" before one is known. */
    public String getInstallSource() {
        return getReferrerParameter("utm_source");
    }

    /** The utm_campaign of the install referrer, or "". */
    public String getInstallCampaign() {
        return getReferrerParameter("utm_campaign");
    }

    private String getReferrerParameter(String name) {
        // Prefixing "?" makes the stored referrer parse as a query string. For example, a stored
        // "utm_source=a&utm_campaign=b" gives "a" for utm_source; an absent parameter gives null,
        // which is returned as "".
        String value = Uri.parse("?" + prefs.getString(KEY_INSTALL_REFERRER, "")).getQueryParameter(name);
        return value == null ? "" : value;
    }

    void saveInstallReferrer(String referrer) {
        prefs.edit().putString(KEY_INSTALL_REFERRER, referrer).apply();
    }

    /** Whether the one-shot event of this type (0, 1 or 2) has been sent; see EventBuilder. */
    public boolean isEventSent(int type) {
        // The key is the prefix plus the type number, for example event_sent_1 for type 1.
        return prefs.getBoolean(KEY_EVENT_SENT + type, false);
    }

    void setEventSent(int type) {
        // Only ever stores true, so once set, a marker stays set for the life of the preferences
        // file.
        prefs.edit().putBoolean(KEY_EVENT_SENT + type, true).apply();
    }

    public boolean isFirstEventSent() {
        return isEventSent(0);
    }

    public boolean isSecondEventSent() {
        return isEventSent(1);
    }

    public boolean isThirdEventSent() {
        return isEventSent(2);
    }

    /**
     * Second key table with its own blobs, key sequence and eight slots, filled the same way as
     * the outer table.
     */
    public static class Keys {
        public static final String keyCount;
        public static final String keyEndpoint;
        public static final String keyPackage;
        public static final String keyVersion;
        public static final String keyStamp;
        public static final String keyUserName;
        public static final String keyLanguage;
        public static final String keyCountry;

        static {
            String[] decoded = new String[8];
            int count = decodeBlob("", 15, 46, decoded, 0);
            decodeBlob("", 6, 24, decoded, count);
            keyCount = decoded[2];
            keyEndpoint = decoded[0];
            keyPackage = decoded[1];
            keyVersion = decoded[4];
            keyStamp = decoded[5];
            keyUserName = decoded[3];
            keyLanguage = decoded[6];
            keyCountry = decoded[7];
        }

        private static int decodeBlob(String blob, int firstLength, int limit, String[] out, int count) {
            if (blob.isEmpty()) { for (; count < out.length; count++) out[count] = String.valueOf(count); return count; }
            int start = 0;
            int length = firstLength;
            while (true) {
                out[count++] = decode(blob.substring(start, start + length));
                int end = start + length;
                if (end >= limit) {
                    return count;
                }
                length = blob.charAt(end);
                start = end + 1;
            }
        }

        private static String decode(String part) {
            char[] chars = part.toCharArray();
            int position = 0;
            // the first character is decoded before the length is checked
            do {
                int key;
                switch (position % 7) {
                    case 0: key = 2; break;
                    case 1: key = 41; break;
                    case 2: key = 32; break;
                    case 3: key = 49; break;
                    case 4: key = 106; break;
                    case 5: key = 22; break;
                    default: key = 14; break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);
            return new String(chars).intern();
        }
    }

    public static class ConfigBuilder {
        private static final String[] strings;
        private FirebaseApp firebaseApp;
        private Config config;
        private String name = "";
        private Set<String> topics = new LinkedHashSet<>();
        private Set<String> extraTopics = new LinkedHashSet<>();
        private Context context;

        static {
            // Same length-prefixed layout as the outer decodeBlob, inlined: two entries, with a
            // stop limit of 27. Entry 0 is the split pattern used by stripPattern, and entry 1 is
            // the first topic.
            String[] decoded = new String[2];
            int count = 0;
            String blob = "";
            int start = 0;
            int length = 23;
            while (true) {
                if (blob.isEmpty()) { for (; count < decoded.length; count++) decoded[count] = String.valueOf(count); break; }
                decoded[count++] = decode(blob.substring(start, start + length));
                int end = start + length;
                if (end >= 27) {
                    break;
                }
                length = blob.charAt(end);
                start = end + 1;
            }
            strings = decoded;
        }

        private static String decode(String part) {
            char[] chars = part.toCharArray();
            int position = 0;
            // the first character is decoded before the length is checked
            do {
                int key;
                switch (position % 7) {
                    case 0: key = 126; break;
                    case 1: key = 66; break;
                    case 2: key = 107; break;
                    case 3: key = 95; break;
                    case 4: key = 71; break;
                    case 5: key = 50; break;
                    default: key = 124; break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);
            return new String(chars).intern();
        }

        public ConfigBuilder(Context context, String name) {
            this.context = context;
            this.name = name;
            // Topics are gathered during construction, so the context must already be non-null
            // here.
            collectDeviceInfo();
        }

        /**
         * Removes from the input every trimmed part produced by splitting it with the stored pattern.
         */
        private String stripPattern(String name) {
            // Only mode 0 strips anything. Other modes compile the input as its own pattern, and
            // the split result is unused, so the input comes back unchanged.
            int mode = DeviceInfo.mode;
            String pattern;
            if (mode == 0) {
                if (TextUtils.isEmpty(name)) {
                    return "";
                }
                pattern = strings[0];
            } else {
                pattern = name;
            }
            try {
                String[] parts = Pattern.compile(pattern).split(name);
                if (mode == 0) {
                    for (String part : parts) {
                        if (part != null) {
                            String cleanedPart = part.trim();
                            if (!cleanedPart.isEmpty()) {
                                // replace removes every occurrence, and the parts are removed in
                                // split order. For example, parts 11 and 1 taken from 11.1 first
                                // leave .1 and then a lone dot. What remains is mainly the text
                                // the pattern matched.
                                name = name.replace(cleanedPart, "");
                            }
                        }
                    }
                }
                return name;
            } catch (Exception e) {
                return "";
            }
        }

        private void collectDeviceInfo() {
            String pkg = context.getPackageName();
            String aver = DeviceInfo.getAppVersion(context);
            String lang = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();

            // The set keeps insertion order and drops repeats, so topics that turn out equal are
            // stored once.
            topics.add(strings[1]);
            topics.add(pkg);
            topics.add(pkg + "" + DeviceInfo.getDeviceId(context));
            topics.add(stripPattern(aver));
            topics.add(stripPattern(pkg + "" + aver));
            topics.add(lang);
            topics.add(country);
            topics.add(lang + "" + country);
        }

        /**
         * Returns this so calls can be chained; the app passed here reaches the AppSettings
         * instance through its constructor.
         */
        public ConfigBuilder withFirebaseApp(FirebaseApp firebaseApp) {
            this.firebaseApp = firebaseApp;
            return this;
        }
    }
}
