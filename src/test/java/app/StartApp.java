/*
 * open turns each started intent into a fully set-up activity and prints it, and show does the
 * printing. It measures the window at display size, walks the view tree for visible texts, and
 * draws a picture only in native graphics mode. The screens counter numbers both the printed
 * screens and the picture files in the order they were visited. start is the only test. It moves
 * through onboarding, waits for both loads, clicks accept, and then keeps opening whatever each
 * screen started until the main activity class comes up.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.lanvilia.remoteconfig.RmConfigApp;

import com.fastvpn.proxychanger.surfvpn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;
import testing.MainThread;
import unnamed.BaseApplication;
import unnamed.SessionManager;

/**
 * The start command (README: mvn -B test -Pstart), kept out of the normal test run. It starts the
 * app as Android does: the Application from the manifest, then the launcher activity. It runs it
 * forward as a user would (looks at the onboarding pages, lets the loads finish, accepts the
 * policy, follows each screen opened) until the main activity shows, printing every screen it
 * passes (activity and visible texts) and, where Robolectric's native graphics runs (the start
 * profile turns it on there), saving a picture of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Increased once per show call; it gives the "== screen N" label and the file-name prefix.
     */
    private int screens;

    /** Before the Application is created, so that it finds the stand-in server's address. */
    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("stand-in server at " + StandInServer.start());
    }

    @Test
    public void start() throws Exception {
        // The launcher intent comes from the manifest, exactly as the home screen would start the
        // app.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(launch);

        ViewPager pager = activity.findViewById(R.id.obs_vp_onboarding);
        // open already showed page 1, so the loop starts at index 1; a pager of three pages prints
        // pages 2 and 3.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            show(activity, "onboarding page " + (page + 1));
        }
        // Back to the first page, the one open showed, before waiting and clicking accept.
        pager.setCurrentItem(0, false);

        // Runs the main thread until both loads the launch started have finished: the server data
        // is stored and remote config no longer needs fetching.
        MainThread.runUntil(() -> new SessionManager(app).getServerData() != null && !RmConfigApp.mustFetch());
        show(activity, "servers and remote config loaded");

        activity.findViewById(R.id.obs_view_accept_policy).performClick();
        Class<?> main = ((BaseApplication) app).getMainActivityClass();
        // Each getNextStartedActivity removes the intent it returns. A screen that starts nothing
        // fails the assert and names its class, so the loop cannot spin forever.
        while (activity.getClass() != main) {
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(activity.getClass().getName() + " opened nothing", next);
            activity = open(next);
        }
        System.out.println("main activity shown: " + main.getName());
    }

    private Activity open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the intent names a class that is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, postCreate, resume and visible, the same
        // as a real launch.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        show(activity, null);
        return activity;
    }

    /** Prints the screen's activity and the texts a user sees on it, and saves its picture. */
    private void show(Activity activity, String note) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Measures and lays out the decor at the display's pixel size, so the visibility checks
        // and the drawing cover the 360 x 640 dp screen set in @Config.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        screens++;
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + screens + ": " + activity.getClass().getName() + (note == null ? "" : " (" + note + ")"));
        for (String text : texts) {
            System.out.println("   " + text);
        }

        // Without native graphics the screen's texts are printed but no picture is saved.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Screen 3 showing AboutActivity is saved as target/screens/03-AboutActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", screens, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [picture " + file.getPath() + "]");
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is hidden or has no on-screen rect is skipped together with all its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out, and line breaks become spaces so each text prints on one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts print in view-tree order rather than in screen
            // position.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
