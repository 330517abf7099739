/*
 * Screen that lists the permissions passed in the "permission" extra and reports its outcome
 * through setResult: RESULT_OK with "click_enable", or RESULT_CANCELED with "click_close".
 * onCreate picks the layout and wires the views. Each onResume narrows the permissions field to
 * those PermissionUtils reports as denied and refills the adapter. A tap on the enable view
 * requests them with REQ_PERMISSION, and onRequestPermissionsResult maps the granted, denied and
 * cancel callbacks to the two finish methods. The permissions field is shared by all these steps
 * and is replaced both by the resume check and by the special-permission filter.
 */
package com.norretor.runtimepermission.landingpage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norretor.runtimepermission.R;
import com.norretor.runtimepermission.model.Permission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AppPlatformSdk;
import unnamed.PermissionAdapter;
import unnamed.PermissionCallback;
import unnamed.PermissionUtils;

/**
 * Permission Landing Page <br/>
 * Lists the requested permissions and returns whether the user chose to enable them or to close. <br/>
 * <p>
 * <b>The layout passed in the intent is used, otherwise {@link R.layout#rtp_activity_landing_page}.</b> <br/>
 * The layout must have a view with id ldp_view_enable; rv_body and the close view are optional.
 */
public class LandingPageActivity extends Activity implements View.OnClickListener {

    static {
        AppPlatformSdk.init(true);
    }

    /**
     * Request code passed to requestPermissions in onClick; onRequestPermissionsResult ignores any
     * other code.
     */
    private static final int REQ_PERMISSION = 1000;

    private List<Permission> permissions;
    /**
     * Stays null when the layout has no rv_body or there is no intent, and onResume then skips its
     * checks.
     */
    private PermissionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null intent or a missing "layout" extra leaves 0, which selects the default layout.
        int layoutId = 0;
        Intent intent = getIntent();
        if (intent != null) {
            layoutId = intent.getIntExtra("layout", 0);
        }
        setContentView(layoutId == 0 ? R.layout.rtp_activity_landing_page : layoutId);

        // setup buttons
        setupButtons();

        // setup list
        setupList();

        setupAppIcon();
    }

    private void setupButtons() {
        // setup close button
        try {
            // Resolved by name at run time, so a layout without this view leaves closeView null
            // and skips the block; the catch only logs.
            int id = getResources().getIdentifier("ldp_view_close", "id", getPackageName());
            View closeView = findViewById(id);
            if (closeView != null) {
                Intent intent = getIntent();
                if (intent != null) {
                    // "cancelable" defaults to true; false hides the view with INVISIBLE, which
                    // keeps its space in the layout.
                    boolean close = intent.getBooleanExtra("cancelable", true);
                    closeView.setVisibility(close ? View.VISIBLE : View.INVISIBLE);
                    closeView.setClickable(close);
                }
                closeView.setOnClickListener(this);
            }
        } catch (Exception e) {
            Log.d("LandingPageActivity", "Landing Page Activity doesn't have close button");
        }
        // setup the enable button
        View enableView = findViewById(R.id.ldp_view_enable);
        // The enable view is required: without it onCreate fails with this exception.
        if (enableView == null) {
            throw new Resources.NotFoundException("Landing Page layout must have a view with id ldp_view_enable.");
        }
        enableView.setOnClickListener(this);
    }

    private void setupList() {
        RecyclerView recyclerView = findViewById(R.id.rv_body);
        if (recyclerView == null) {
            // this layout does not support recycler view.
            return;
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra leaves permissions null.
        this.permissions = (ArrayList<Permission>) intent.getSerializableExtra("permission");
        this.adapter = new PermissionAdapter(this, this.permissions);
        recyclerView.setAdapter(adapter);
    }

    private void setupAppIcon() {
        ImageView appIcon = findViewById(R.id.iv_app_icon);
        if (appIcon != null) {
            // loadAppIcon returns null if the lookup throws, and a null drawable leaves the image
            // view empty.
            Drawable icon = loadAppIcon();
            appIcon.setImageDrawable(icon);
        }
    }

    private Drawable loadAppIcon() {
        Drawable icon = null;
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            icon = packageManager.getApplicationIcon(getApplicationContext().getApplicationInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is null when setupList returned early; isFinishing skips the refresh once a
        // finish method has run.
        if (adapter == null || isFinishing()) {
            return;
        }
        // Each resume replaces the list with the helper's result for it, and a null or empty
        // result finishes with click_enable false without any tap.
        permissions = PermissionUtils.getDeniedPermissions(this, this.permissions);
        if (permissions == null || permissions.isEmpty()) {
            finishWithEnable(false);
            return;
        }
        adapter.clearItems();
        Intent intent = getIntent();
        // intent is non-null here, because the adapter is only created after setupList found an
        // intent.
        boolean gatherPermission = intent.getBooleanExtra("gather_permission", true);
        if (gatherPermission) {
            // Avoid same permissions displays on the UI
            HashSet<Permission> permissionHashSet = new HashSet<>(this.permissions);
            ArrayList<Permission> permissionArrayList = new ArrayList<>(permissionHashSet);
            adapter.setItems(permissionArrayList);
        } else {
            adapter.setItems(this.permissions);
        }
        PermissionUtils.runIfAllGranted(this, this.permissions, new PermissionCallback() {
            @Override
            public void onDenied() {
                finishWithEnable(false);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_PERMISSION: {
                // The helper decides which callback fires; a cancel ends with the close result,
                // marked as not coming from a tap.
                PermissionUtils.onRequestPermissionsResult(this, permissions, grantResults, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        finishWithEnable(true);
                    }

                    @Override
                    public void onDenied() {
                        finishWithEnable(false);
                    }

                    @Override
                    public void onCancel() {
                        finishWithClose(false);
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close view ends with RESULT_CANCELED and click_close true.
        if (id == R.id.ldp_view_close) {
            finishWithClose(true);
            return;
        }
        if (id == R.id.ldp_view_enable) {
            if (PermissionUtils.isAllGranted(this, permissions)) {
                finishWithEnable(true);
                return;
            }
            // checkSpecialPermissions can hand a narrowed list to onFilter, which overwrites the
            // permissions field; when that happens before the method returns, the request below
            // asks only for what the filter kept.
            if (PermissionUtils.checkSpecialPermissions(this, permissions, new PermissionUtils.PermissionFilterCallback() {
                @Override
                public void onFilter(List<Permission> permissionList) {
                    permissions = permissionList;
                }
            })) {
                PermissionUtils.requestPermissions(this, permissions, true, REQ_PERMISSION, new PermissionCallback() {
                    @Override
                    public void onDenied() {
                        finishWithEnable(false);
                    }
                });
            }
        }
    }

    /**
     * When the hardware back button is hit, this finishes the screen with the
     * close result.
     */
    @Override
    public void onBackPressed() {
        // The close result is set before the superclass call, which also finishes, so the caller
        // receives click_close true.
        finishWithClose(true);
        super.onBackPressed();
    }

    /**
     * Always RESULT_OK; the argument is stored as click_enable, true after a grant and false after
     * a denial or when onResume found nothing left to ask.
     */
    private void finishWithEnable(boolean userAction) {
        Intent intent = new Intent();
        intent.putExtra("click_enable", userAction);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Always RESULT_CANCELED; the argument is stored as click_close, true for the close view or
     * back button and false when the permission helper reports a cancel.
     */
    private void finishWithClose(boolean userAction) {
        Intent intent = new Intent();
        intent.putExtra("click_close", userAction);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

}
