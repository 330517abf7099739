package testing;

import android.os.Looper;

import app.lanvilia.remoteconfig.RmConfigApp;

import butterknife.internal.DebouncingOnClickListener;

import com.squareup.picasso.Picasso;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppSettings;
import unnamed.ConsentHelper;

/**
 * Robolectric creates the Application anew for each test in one process; Android starts each app
 * in a new one. Before each Application is created, this clears the process-wide singletons that
 * the Application sets once (Picasso refuses a second one), as a new process would have them.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return; // the first Application of this process: nothing set yet
        }
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(RmConfigApp.class, "instance", null);
        ReflectionHelpers.setStaticField(ConsentHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        // ButterKnife turns clicks back on from the main looper, which a test may end before running
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
