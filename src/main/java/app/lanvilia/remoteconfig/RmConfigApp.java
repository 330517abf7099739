package app.lanvilia.remoteconfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;

public final class RmConfigApp {

    public static int sentinel;

    private static final String[] sStringList;

    // Decodes the length-prefixed, XOR-encoded string table
    static {
        String[] strings = new String[3];
        int szOffset = -1;
        char enc = '\u0005';
        int index = 0;
        String str = "";

        while (!str.isEmpty()) {
            int start = szOffset + 1;
            char[] sStringChars = str.substring(start, start + enc).toCharArray();

            int idx = 0;
            do {
                char sStringChar = sStringChars[idx];
                switch (idx % 7) {
                    case 0:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x46));
                        break;
                    case 1:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x4C));
                        break;
                    case 2:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x04));
                        break;
                    case 3:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x3B));
                        break;
                    case 4:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x0B));
                        break;
                    case 5:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x58));
                        break;
                    case 6:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x59));
                        break;
                }
                idx++;
            } while (idx < sStringChars.length);

            strings[index++] = new String(sStringChars).intern();
            szOffset = start + enc;
            if (szOffset >= 23) {
                break;
            }
            enc = str.charAt(szOffset);
        }

        for (int i = 0; i < strings.length; i++) if (strings[i] == null) strings[i] = String.valueOf(i);
        sStringList = strings;
    }

    private volatile RmConfigNode node0;
    private volatile RmConfigNode node1;

    private final String label;

    private String appCode = "";

    boolean debuggable = false;

    private volatile static RmConfigApp instance = null;
    private RmConfigCache cache;
    private RmConfigFetcher fetcher;
    RmConfigNetworkHelper networkHelper;

    RmConfigCrashlytics crashlytics;

    private WeakReference<Context> contextRef;

    private RmConfigApp(Options options) {
            int sentinel = RmConfigApp.sentinel;
            label = sStringList[1];
            contextRef = new WeakReference<>(options.context);

            debuggable = options.debuggable;
            appCode = options.appCode;
            crashlytics = options.crashlytics;
            cache = options.cache;

            Context context = contextRef.get();

            if (sentinel == 0) {
                if (cache == null && context != null) {
                    cache = new RmConfigCache(context);
                }

                fetcher = new RmConfigHttpFetcher(cache);
            }

            networkHelper = new RmConfigNetworkHelper(context);
    }

    private String getPackageName() {
        String packageName = "";
        Context context = contextRef.get();
        if (context != null) {
            packageName = context.getPackageName();
        }

        return packageName;
    }

    private void doFetch(RmConfigListener listener) {
        int sentinel = RmConfigApp.sentinel;
        RmConfigRequest request = new RmConfigRequest();
        request.setAppCode(getAppCode());
                                    request.setPackageName(getPackageName());
                                                                     request.setVersionCode(
                                                                    getVersionCode());
                                                                     request.setVersionName(
                                                                    getVersionName());
                                                                     request.setLanguage(Locale.getDefault().getLanguage());
                                                                                                     request.setTimestamp(new Date().getTime());

        if (sentinel == 0) {
            fetcher.fetch(request, listener == null ? new RmConfigDefaultListener(this) : listener);
        }
    }

    private int getVersionCode() {
        int versionCode = 0;
        PackageInfo info = null;
        try {
            Context context = contextRef.get();
            if (context != null) {
                PackageManager manager = context.getPackageManager();
                info = manager.getPackageInfo(context.getPackageName(), 0);
                versionCode = info.versionCode;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
                    }

        return versionCode;
    }

    private String getVersionName() {
        String versionName = "";
        try {
            Context context = contextRef.get();
            if (context != null) {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            }
        }
        catch (Exception ex) {
                        ex.printStackTrace();
        }
        return versionName;
    }

    /**
     * Get the current {@link RmConfigApp} instance. Note that this method will
     * return null if the object has not been initialized using the
     * {@link #initialize(RmConfigApp.Options)}
     * method.
     * @return the currently initialized {@code RmConfigApp} instance or null.
     */
    public static RmConfigApp get() {
        return instance;
    }


    public static void initialize(Options options) {
        if (instance == null) {
            synchronized (RmConfigApp.class) {
                if (instance == null) {
                               instance = new RmConfigApp(options);
                }
            }
        }
    }

    /**
     * return a new instance of {@link RmConfigNode} for the given context and path
     */
    public static RmConfigNode getNode(Context context, String path) {
        return new RmConfigNode(context, path);
    }

    public static void dispose() {
        if (get() != null) {
            try {
                                get().fetcher.cancel();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void fetch() {
        if (get() != null) {
            get().doFetch(null);
        }
    }

    public static void fetch(RmConfigListener listener) {
        if (get() != null) {
            get().doFetch(listener);
        }
    }

    RmConfigCrashlytics getCrashlytics() {
        return crashlytics;
    }

    /**
     * Get the assigned application code.
     * @return the application code set through {@link Options#appCode(String)}
     */
    public String getAppCode() {
        return appCode;
    }

    public RmConfigNode getNode0() {
        if (node0 == null) {
            synchronized (this) {
                if (node0 == null) {
                               node0 = new RmConfigNode(contextRef.get(), sStringList[0]);
                }
            }
        }
        return node0;
    }

    public RmConfigNode getNode1() {
        if (node1 == null) {
            synchronized (this) {
                if (node1 == null) {
                               node1 = new RmConfigNode(contextRef.get(), sStringList[2]);
                }
            }
        }
        return node1;
    }

    public static boolean mustFetch() {
        int sentinel = RmConfigApp.sentinel;
        RmConfigApp app = get();
        if (sentinel == 0) {
            if (app == null) {
                return true;
            }
            app = get();
        }

        boolean empty = app.cache.isStored();
        if (sentinel != 0) {
            return empty;
        }

        if (empty || get().isCacheExpired() || get().getNode0().isEmpty() || get().getNode1().isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * @return true if the local cache is expired or false otherwise.
     */
    public boolean isCacheExpired() {
        return cache.isExpried();
    }

    /**
     * Options used for the creation of a {@link RmConfigApp} instance.
     *
     * The {@code Options} class offers a fluent API for easily specifying all of the construction
     * parameters required to instantiate a new copy of {@code RmConfigApp}.
     *
     * The only parameter required at creation time is a valid Android context.
     */
    public static class Options {
        private RmConfigCrashlytics crashlytics;
        private Context context;
        private String appCode;
        private boolean debuggable = false;
        private RmConfigCache cache;

        /**
         * Specify a context for the options.
         * @param context the Context to utilize for the lifetime of the options and any built object.
         */
        public Options(Context context) {
                       this.context = context;
        }

        /**
         * Specify the application code.
         * @param appCode the code that is sent with each fetch request
         * @return the {@code Options} object for chaining purposes.
         */
        public Options appCode(String appCode) {
                       this.appCode = appCode;
            return this;
        }

        public Options cache(RmConfigCache cache) {
                       this.cache = cache;
            return this;
        }

        public Options crashlytics(RmConfigCrashlytics crashlytics) {
                       this.crashlytics = crashlytics;
            return this;
        }

        public Options debuggable(boolean debuggable) {
                       this.debuggable = debuggable;
            return this;
        }

    }
}
