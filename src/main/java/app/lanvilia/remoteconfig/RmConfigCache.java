package app.lanvilia.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class RmConfigCache {

    static final String[] sStringList;

    // Decodes two length-prefixed, XOR-encoded string blocks into one table
    static {
        String[] strings = new String[10];
        String str = "";
        char enc = '\u0013';
        int len = 149;
        int szOffset = -1;
        int index = 0;
        boolean secondBlock = false;

        while (!str.isEmpty()) {
            int start = szOffset + 1;
            char[] sStringChars = str.substring(start, start + enc).toCharArray();

            int idx = 0;
            do {
                char sStringChar = sStringChars[idx];
                switch (idx % 7) {
                    case 0:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x6F));
                        break;
                    case 1:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x0B));
                        break;
                    case 2:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x68));
                        break;
                    case 3:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x48));
                        break;
                    case 4:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x0D));
                        break;
                    case 5:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x7E));
                        break;
                    case 6:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x39));
                        break;
                }
                idx++;
            } while (idx < sStringChars.length);

            strings[index++] = new String(sStringChars).intern();
            szOffset = start + enc;
            if (szOffset < len) {
                enc = str.charAt(szOffset);
            }
            else if (!secondBlock) {
                secondBlock = true;
                str         = "";
                szOffset    = -1;
                enc         = '\u000e';
                len         = 85;
            }
            else {
                break;
            }
        }

        for (int i = 0; i < strings.length; i++) if (strings[i] == null) strings[i] = String.valueOf(i);
        sStringList = strings;
    }

    public static int instanceCount;
    /**
     * The shared preferences backing this cache.
     */
    SharedPreferences prefs;

    private SharedPreferences.Editor editor;
    private Context context;

    private int duration;
    private int calendarField;

    /**
     * Creates a caching manager using the provided {@link android.content.Context}.
     *
     * @param context the {@link android.content.Context} to use for making the SharedPreferences
     */
    public RmConfigCache(Context context) {
        // Call the other constructor with default values used for caching. Default is 12 hours
        this(context, 12, Calendar.HOUR);
    }

    /**
     * Creates a caching manager using the provided {@link android.content.Context}.
     *
     * @param context the {@link android.content.Context} to use for making the SharedPreferences
     * @param duration the amount of time before a cache expires
     * @param calendarField
     *           {@linkplain java.util.Calendar#DAY_OF_MONTH}
     *           {@linkplain java.util.Calendar#HOUR}
     *           {@linkplain java.util.Calendar#MINUTE}
     *           {@linkplain java.util.Calendar#SECOND}
     */
    public RmConfigCache(Context context, int duration, int calendarField) {
                 this.context = context;
               this.prefs = this.context.getSharedPreferences(sStringList[7], Context.MODE_PRIVATE);
            int sentinel = RmConfigApp.sentinel;
            this.editor = prefs.edit();
                    this.duration = duration;
                    this.calendarField = calendarField;

            if (sentinel != 0) {
                instanceCount++;
            }
    }

    private Date computeExpiry() {
        int sentinel = RmConfigApp.sentinel;
        Date now = new Date();
        if (sentinel == 0) {
            if (calendarField == Calendar.DAY_OF_MONTH) {
                return addDays(now, this.duration);
            }
            if (calendarField == Calendar.HOUR) {
                return addHours(now, this.duration);
            }
            if (calendarField == Calendar.MINUTE) {
                return addMinutes(now, this.duration);
            }
            if (calendarField != Calendar.SECOND) {
                throw new RuntimeException(sStringList[9]);
            }
        }
        return addSeconds(now, this.duration);
    }

    private Date addDays(Date date, int days) {
        return addCalendarField(date, Calendar.DAY_OF_MONTH, days);
    }

    private Date addHours(Date date, int hours) {
        return addCalendarField(date, Calendar.HOUR_OF_DAY, hours);
    }

    private Date addMinutes(Date date, int minutes) {
        return addCalendarField(date, Calendar.MINUTE, minutes);
    }

    private Date addSeconds(Date date, int seconds) {
        return addCalendarField(date, Calendar.SECOND, seconds);
    }

    private Date addCalendarField(Date date, int field, int amount) {
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(field, amount);
            return cal.getTime();
        }
        else {
            throw new IllegalArgumentException(sStringList[3]);
        }
    }

    /**
     * Returns true if no value is stored under the checked key.
     *
     * @return true if the stored value is missing or empty.
     */
    boolean isStored() {
        return (TextUtils.isEmpty(prefs.getString(sStringList[1], "")));
    }

    public Single<JSONObject> get() {
        return Single.create(new RmConfigCacheEmitter(this));
    }

    /** Return true if the cache is expired.
     * @return true if the cache is expired.
     */
    public boolean isExpried() {
        int sentinel = RmConfigApp.sentinel;
        Date currentDate = new Date();
        long current = currentDate.getTime();
        int comparison = Long.compare(current, prefs.getLong(sStringList[6], 0L));
        boolean expired = sentinel == 0 ? comparison >= 0 : (comparison & 1) != 0;
        return expired;
    }

    /**
     * Put the provided {@code JSONObject} in the local cache.
     *
     * This method also ask the cache to save the current date and the time for
     * the next expiration.
     *
     * @param data the configuration data.
     */
    public void put(final JSONObject data) {
        if (RmConfigApp.sentinel == 0) {
            if (data != null) {
                final Date now = new Date();
                final Date expiry = computeExpiry();

                editor.putLong(sStringList[4], now.getTime())
                        .putLong(sStringList[6], expiry.getTime())
                        .putString(sStringList[1], data.toString())
                        .apply();
            }
            else {
                Log.e(sStringList[5], sStringList[0]);
            }
        }
    }

 }
