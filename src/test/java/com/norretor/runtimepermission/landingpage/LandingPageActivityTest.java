/*
 * Exercises the permission landing page that PermissionUtils.startRequest opens from a host
 * activity. The started intent is followed into LandingPageActivity, and its RecyclerView is laid
 * out by hand so that rows exist. The enable path goes through the activity's permission request,
 * and the test delivers the answer itself by calling onRequestPermissionsResult. The checks cover
 * the activity's result code and its click_enable and click_close extras.
 */
package com.norretor.runtimepermission.landingpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretor.runtimepermission.R;
import com.norretor.runtimepermission.model.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

import unnamed.FunctionItem;
import unnamed.PermissionOptions;
import unnamed.PermissionUtils;

@RunWith(RobolectricTestRunner.class)
public class LandingPageActivityTest {
    /**
     * The one permission every request here asks for; the page lists it in a row titled Location.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A request of the location permission shows the landing page, which lists it. */
    private LandingPageActivity open() {
        return open(new PermissionOptions().setPermissionNames(host, LOCATION));
    }

    private LandingPageActivity open(PermissionOptions request) {
        PermissionUtils.startRequest(host, request);
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), shown.getComponent().getClassName());
        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, shown).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_body);
        // A RecyclerView creates no row views until it is measured and laid out, so without these
        // two calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Location", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        return page;
    }

    /**
     * answer is a PackageManager constant. Only a grant is also recorded in the shadow's
     * permission state, so checkSelfPermission agrees with the result that is passed in.
     */
    private static void enable(LandingPageActivity page, int answer) {
        page.findViewById(R.id.ldp_view_enable).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(page).grantPermissions(asked.requestedPermissions);
        }
        // The results array has a single entry, which matches the single permission each request
        // names.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
    }

    @Test
    public void returnsWhetherTheUserEnabledThePermissions() {
        LandingPageActivity page = open();
        enable(page, PackageManager.PERMISSION_GRANTED);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("click_enable", false));
    }

    @Test
    public void aDenialOrTheCloseButtonReturnsNoEnable() {
        LandingPageActivity page = open();
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], true);
        enable(page, PackageManager.PERMISSION_DENIED);
        // A denial still finishes with RESULT_OK; only the click_enable extra, false here, tells
        // it apart from a grant.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("click_enable", true));

        // A second page opened in the same test starts from a new request. Its close button gives
        // RESULT_CANCELED with click_close set instead.
        LandingPageActivity closed = open();
        closed.findViewById(R.id.ldp_view_close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
        assertTrue(shadowOf(closed).getResultIntent().getBooleanExtra("click_close", false));
    }

    @Test
    public void aRequestForAFunctionListsThePermissionsItLacks() {
        // The function needs the location permission, which the host does not hold, so the page
        // again lists it first, as open() asserts.
        List<Permission> needs = Collections.singletonList(new Permission(host, LOCATION[0]));
        LandingPageActivity page = open(new PermissionOptions().setFunctions(Collections.singletonList(
                new FunctionItem(0, "Wi-Fi", "", needs, PackageManager.PERMISSION_GRANTED))));
        enable(page, PackageManager.PERMISSION_GRANTED);
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("click_enable", false));
    }
}
