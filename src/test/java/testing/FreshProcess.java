/*
 * Registered as a Robolectric lifecycle plugin, it runs before each test's Application is created.
 * It starts StandInServer every time, then, from the second Application on, resets by reflection
 * the static singletons and flags of the app and its libraries. A nested shadow of Application
 * sends a sticky connectivity broadcast from onCreate.
 */
package testing;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.lanvilia.remoteconfig.RmConfigApp;
import app.utils.AppPreference;

import butterknife.internal.DebouncingOnClickListener;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;

import standin.StandInServer;
import unnamed.AppSettings;
import unnamed.BoostViewManager;
import unnamed.ConsentHelper;
import unnamed.LocalStore;
import unnamed.VpnConnectionManager;
import unnamed.VpnManager;
import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.fast.state.ConnectionState;

/**
 * Robolectric creates the Application anew for each test in one process; Android starts each app
 * in a new one. Before each Application is created, this clears the process-wide singletons that
 * a new process would not have (Picasso refuses a second one; the others would hold an earlier
 * test's application, state or subscribers), and makes sure the stand-in server is up, as the
 * servers are for a device, so that the Application reads its address when it starts.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Runs before every Application, so StandInServer.start is called once per test. The
        // plugin method declares no checked exceptions, so an IOException is rethrown unchecked
        // and fails the setup.
        try {
            StandInServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // No main looper exists until Robolectric has set up a first Application, so its absence
        // marks the first test, when every static field still holds its class-load value.
        if (Looper.getMainLooper() == null) {
            return; // the first Application of this process: nothing set yet
        }
        // Fields are found by name, so renaming any of these fields makes setStaticField throw
        // here and fail every later test's setup.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(RmConfigApp.class, "instance", null);
        ReflectionHelpers.setStaticField(ConsentHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(AppPreference.class, "mInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(BoostViewManager.class, "instance", null);
        ReflectionHelpers.setStaticField(VpnManager.class, "instance", null);
        // status gets ConnectionState.IDLE rather than null, so code that reads it after the reset
        // sees a state value.
        ReflectionHelpers.setStaticField(VpnManager.class, "status", ConnectionState.IDLE);
        ReflectionHelpers.setStaticField(VpnConnectionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SimpleService.class, "sInstance", null);
        // sRunning is reset together with sInstance, so no later test sees SimpleService as
        // running.
        ReflectionHelpers.setStaticField(SimpleService.class, "sRunning", false);
        // Both LocalStore caches are cleared, so the next test reads its data afresh instead of
        // the previous test's values.
        ReflectionHelpers.setStaticField(LocalStore.class, "cachedJson", null);
        ReflectionHelpers.setStaticField(LocalStore.class, "cachedProfile", null);
        // ButterKnife turns clicks back on from the main looper, which a test may end before running
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * The device's part as the app starts (robolectric.properties names it): Android holds the
     * connectivity state as a sticky CONNECTIVITY_ACTION and hands it to every receiver that
     * registers for it. Robolectric makes its broadcast state only after the plugin above has run,
     * so the state is held as the Application's onCreate starts, before the app registers anything.
     */
    @Implements(Application.class)
    public static class HeldConnectivityState extends ShadowApplication {
        /**
         * Filled by Robolectric with the Application this shadow belongs to, whose onCreate is
         * intercepted.
         */
        @RealObject
        private Application application;

        @Implementation
        protected void onCreate() {
            // The intent carries no extras, so receivers that register for it see only the action.
            application.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}
