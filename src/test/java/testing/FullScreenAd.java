/*
 * Plays out a full-screen ad's lifecycle for tests. The AdActivity intent the app started is
 * launched while the covered activity's controller is paused. The ad is then closed through its
 * close button, and the covered activity resumes before the ad is stopped and destroyed.
 */
package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A full-screen ad as Android shows it: the ad's screen covers the one that started it, which
 * pauses, and when the user closes the ad that screen resumes.
 */
public final class FullScreenAd {
    private FullScreenAd() {
    }

    /** Opens the ad screen that the app started over the given one, presses its close button and goes back. */
    public static void watch(ActivityController<?> underneath) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        // Pausing before the ad is set up matches Android, where the covered screen pauses before
        // the new one resumes; resuming it before the ad stops keeps Android's order on close.
        underneath.pause();
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, started).setup();
        ad.get().findViewById(android.R.id.closeButton).performClick();
        ad.pause();
        underneath.resume();
        ad.stop().destroy();
        // Runs what the close and the lifecycle steps posted, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
