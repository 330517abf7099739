/*
 * Runs PermissionRequester and PermissionUtils.onRequestPermissionsResult together for the coarse
 * location permission and records each callback in told. A request reaches the system only while
 * the permission is missing. The result handler then reports one of three things: a grant; a
 * denial; or, when the system would no longer show a rationale, a never-ask-again with a dialog
 * that points to the settings. Tests feed results by calling the handler directly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private Activity activity;
    private final List<String> told = new ArrayList<>();
    /**
     * Each callback method appends one word, so told shows which branches ran and in what order.
     */
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted() {
            told.add("granted");
        }

        @Override
        public void onDenied() {
            told.add("denied");
        }

        @Override
        public void onNeverAskAgain() {
            told.add("never");
        }

        @Override
        public void onCancel() {
            told.add("cancel");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** As MainActivity asks for location before the Wi-Fi tools. */
    private void request() {
        PermissionOptions options = new PermissionOptions().setPermissionNames(activity, LOCATION).setCallback(callback);
        new PermissionRequester(options).request(activity);
    }

    /**
     * Passes one result code for the single permission requested, as the system would.
     */
    private void answer(int result) {
        PermissionUtils.onRequestPermissionsResult(activity, LOCATION, new int[]{result}, callback);
    }

    @Test
    public void asksTheSystemAndReportsTheGrant() {
        request();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionRequester.REQUEST_CODE, asked.requestCode);
        assertArrayEquals(LOCATION, asked.requestedPermissions);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("granted"), told);

        shadowOf(activity).grantPermissions(LOCATION);
        request();
        // With the permission already held, no new system request is made, so the last recorded
        // request is still the first; the grant is reported directly.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("granted", "granted"), told);
    }

    @Test
    public void aDenialIsReportedAndANeverAgainOffersTheSettings() {
        request();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], true);
        // While a rationale would still be shown, the user may be asked again, so the denial is
        // reported only as denied.
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("denied"), told);

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], false);
        answer(PackageManager.PERMISSION_DENIED);
        // Without a rationale, the second denial is reported as never rather than denied, and a
        // settings dialog opens.
        assertEquals(List.of("denied", "never"), told);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(settings).getMessage().toString().contains("Location"));
        // The negative button closes the settings dialog; the cancel report is checked only after
        // the main looper runs the click's posted work.
        settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("denied", "never", "cancel"), told);
    }
}
