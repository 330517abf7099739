/*
 * Static helpers that decide whether permissions are granted, send the user to settings screens
 * for special permissions and run the runtime permission request with its rationale and settings
 * dialogs. startRequest reports onGranted at once when nothing is missing; otherwise it builds and
 * starts a PermissionRequest. requestPermissions first lets checkSpecialPermissions deal with
 * special permissions and then asks for the rest through PermissionRequester, optionally after a
 * rationale dialog. onRequestPermissionsResult turns the system result into onGranted, onDenied or
 * onNeverAskAgain. Every grant check passes a permission whose minimum SDK level in minSdkVersions
 * is above the running device.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.PermissionChecker;

import com.norretor.runtimepermission.R;
import com.norretor.runtimepermission.model.Permission;
import com.norretor.runtimepermission.model.PermissionEnum;
import com.norretor.runtimepermission.model.PermissionType;
import com.norretor.runtimepermission.model.SpecialPermission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils
{

	/**
	 * Min sdk version for permissions
	 */
	private static final SimpleArrayMap<String, Integer> minSdkVersions = new SimpleArrayMap<>(8);

	/**
	 * Permissions missing from this table count as available on every SDK level. For example,
	 * WRITE_SETTINGS maps to M, so on API 22 the grant checks treat it as granted whatever its
	 * state.
	 */
	static
	{
		minSdkVersions.put(Manifest.permission.ADD_VOICEMAIL, Build.VERSION_CODES.ICE_CREAM_SANDWICH);
		minSdkVersions.put(Manifest.permission.BODY_SENSORS, Build.VERSION_CODES.KITKAT_WATCH);
		minSdkVersions.put(Manifest.permission.READ_CALL_LOG, Build.VERSION_CODES.JELLY_BEAN);
		minSdkVersions.put(Manifest.permission.READ_EXTERNAL_STORAGE, Build.VERSION_CODES.JELLY_BEAN);
		minSdkVersions.put(Manifest.permission.USE_SIP, Build.VERSION_CODES.GINGERBREAD);
		minSdkVersions.put(Manifest.permission.WRITE_CALL_LOG, Build.VERSION_CODES.JELLY_BEAN);
		minSdkVersions.put(Manifest.permission.SYSTEM_ALERT_WINDOW, Build.VERSION_CODES.M);
		minSdkVersions.put(Manifest.permission.WRITE_SETTINGS, Build.VERSION_CODES.M);
		minSdkVersions.put(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, Build.VERSION_CODES.JELLY_BEAN_MR2);
		minSdkVersions.put(Manifest.permission.PACKAGE_USAGE_STATS, Build.VERSION_CODES.M);
	}

	public static boolean allGranted(final int... grantResults)
	{
		// An empty array counts as not granted; for {GRANTED, DENIED} the loop returns false at
		// the second entry.
		if (grantResults.length == 0)
		{
			return false;
		}

		for (final int result : grantResults)
		{
			if (result != PackageManager.PERMISSION_GRANTED)
			{
				return false;
			}
		}

		return true;
	}

	private static boolean isVersionSupported(final String permission)
	{
		// Find version supported for the permission
		final Integer version = minSdkVersions.get(permission);

		// If version is not defined then the permission's available starting sdk = 1
		// Otherwise, check the version is satisfied by current sdk
		return version == null || Build.VERSION.SDK_INT >= version;

	}

	/**
	 * Return {@code true} if given permission is granted; on Xiaomi devices with API 23 and later
	 * the app op is checked as well
	 *
	 * @param context    context
	 * @param permission permission to check
	 * @return {@code true} if granted
	 */
	public static boolean isGranted(
			final Context context, final String permission)
	{

		// From API 23 on Xiaomi devices the result comes from isGrantedOnXiaomi alone, which also
		// needs the app op to be allowed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER))
		{
			return isGrantedOnXiaomi(context, permission);
		}
		else
		{
			// A RuntimeException from the checker is reported as not granted instead of reaching
			// the caller.
			try
			{
				return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
			}
			catch (final RuntimeException e)
			{
				return false;
			}
		}
	}

	/**
	 * Return {@code true} if both the app op and the permission are granted
	 *
	 * @return {@code true} if granted
	 */
	private static boolean isGrantedOnXiaomi(
			final Context context, final String permission)
	{
		final String op = AppOpsHelper.toOpName(permission);

		// A permission with no matching app op is reported as granted without checking the
		// permission itself.
		if (op == null)
		{
			return true;
		}
		else
		{
			// Both checks must pass; for example, an op that is not MODE_ALLOWED gives false even
			// when the permission is granted.
			return (AppOpsHelper.checkOpNoThrow(context, op,
					Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED)
					&& (PermissionChecker.checkSelfPermission(context, permission)
					== PackageManager.PERMISSION_GRANTED);
		}
	}

	/**
	 * Return if rationale should show for any of the given permissions or not
	 *
	 * @param activity    activity
	 * @param permissions permissions to check
	 * @return {@code true} if rationale should be shown
	 */
	public static boolean shouldShowRationale(
			final Activity activity, final String... permissions)
	{
		// Stops at the first permission that needs a rationale; an empty array gives false.
		for (final String permission : permissions)
		{
			if (PermissionRequester.shouldShowRationale(activity, permission))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Return if rationale should show for any of the given permissions or not
	 *
	 * @param activity    activity
	 * @param permissions permissions to check
	 * @return {@code true} if rationale should be shown
	 */
	public static boolean shouldShowRationale(
			final Activity activity, final List<Permission> permissions)
	{
		for (final Permission p : permissions)
		{
			if (PermissionRequester.shouldShowRationale(activity, p.getPermission()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Open the settings page of this application, where the user can manually grant
	 * permissions to this application
	 *
	 * @param context context
	 */
	public static void openAppSettings(final Context context)
	{
		if (context == null)
		{
			return;
		}
		final Intent localIntent = new Intent();
		localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		localIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// The package URI points the details screen at this app's own entry.
		localIntent.setData(Uri.parse("package:" + context.getPackageName()));
		// NEW_TASK lets this start from a context that is not an activity; NO_HISTORY and
		// EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and the recents
		// list.
		localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		context.startActivity(localIntent);
	}

	public static void requestPermissions(@NonNull Activity activity, final int request, @NonNull PermissionOptions options)
	{
		if (options.getCallback() == null)
		{
			return;
		}

		// False means a settings screen for a special permission was just opened, so the runtime
		// request is not made in this call.
		if (!requestWithCallback(activity, options))
		{
			return;
		}

		PermissionUtils.requestPermissions(activity, options, request);
	}

	private static boolean requestWithCallback(@NonNull Activity activity, @NonNull final PermissionOptions options)
	{
		// The filter writes the list without special permissions back into the options, so the
		// request that follows reads only runtime permissions.
		return PermissionUtils.checkSpecialPermissions(activity, options.getPermissions(), new PermissionFilterCallback()
		{
			@Override
			public void onFilter(List<Permission> permissions)
			{
				options.setPermissions(permissions);
			}
		});
	}

	public static boolean checkSpecialPermissions(Activity activity, List<Permission> normalPermissions, PermissionFilterCallback callback)
	{
		// When all are granted, nothing is filtered and the callback is not called, so the options
		// keep their list as it was.
		if (PermissionUtils.isAllGranted(activity, normalPermissions))
		{
			return true;
		}

		List<Permission> removePermissions = new ArrayList<>();
		// Special permissions are handled one per call: the first supported and ungranted one
		// opens its settings screen and returns false, and later ones wait for another call.
		for (Permission p : normalPermissions)
		{
			String permission = p.getPermission();
			if (!p.isSpecialPermission())
			{
				continue;
			}

			SpecialPermission specialPermission = SpecialPermission.getPermission(permission);

			boolean versionSupported = PermissionUtils.isVersionSupported(permission);
			boolean isGranted = specialPermission.isGranted(activity);
			if (versionSupported && !isGranted)
			{
				SpecialPermissionGuide guide = new SpecialPermissionGuide.Builder().scrollModeGuide(specialPermission.isScrollModeGuide()).build();
				Intent launcherIntent = specialPermission.getIntent(activity);
				IntentLauncher.launch(activity, guide, launcherIntent);
				return false;
			}

			// A special permission gets here when it is granted or its SDK level is too low, and
			// it is dropped so only non-special permissions go on to the runtime request.
			removePermissions.add(p);
		}

		// removeAll changes the caller's list in place before it is passed to the callback.
		normalPermissions.removeAll(removePermissions);
		callback.onFilter(normalPermissions);

		return true;
	}


	private static void requestPermissions(Activity activity, @NonNull PermissionOptions options, int request)
	{
		List<Permission> permissions = options.getPermissions();
		boolean skipRationale = options.isSkipRationale();
		PermissionCallback callback = options.getCallback();

		requestPermissions(activity, permissions, skipRationale, request, callback);
	}

	public static void requestPermissions(
			final Activity activity,
			List<Permission> permissions,
			boolean skipRationale,
			final int request,
			final PermissionCallback callback)
	{

		// When all are already granted, onGranted runs at once and no system dialog appears.
		if (PermissionUtils.isAllGranted(activity, permissions))
		{
			callback.onGranted();
			return;
		}

		// The rationale dialog appears only when skipRationale is false and the system wants a
		// rationale for at least one permission; otherwise the system request starts directly.
		boolean useRationale = !skipRationale;
		final boolean isRationale = shouldShowRationale(activity, permissions);

		// The array keeps the list order, so the grant results that come back line up with these
		// names.
		final String[] perms = new String[permissions.size()];
		for (int i = 0; i < permissions.size(); ++i)
		{
			perms[i] = permissions.get(i).getPermission();
		}

		if (useRationale && isRationale)
		{
			final PermissionDialog dialog = new PermissionDialog(activity);
			dialog.setTitle(R.string.rtp_rationale_dialog_title)
					.setMessage(R.string.rtp_rationale_dialog_message)
					.setNegativeButton(R.string.rtp_rationale_dialog_negative,
							new PermissionDialog.NegativeListener()
							{
								@Override
								public void onClick()
								{
									// Declining the rationale reports onDenied without asking the
									// system.
									callback.onDenied();
								}
							})
					.setPositiveButton(R.string.rtp_rationale_dialog_positive,
							new PermissionDialog.PositiveListener()
							{
								@Override
								public void onClick()
								{
									PermissionRequester.request(activity, perms, request);
								}
							})
					.show();

		}
		else
		{
			PermissionRequester.request(activity, perms, request);
		}
	}

	public static void onRequestPermissionsResult(
			final Activity activity,
			final String[] permissions,
			final int[] grantResults,
			final PermissionCallback callback)
	{
		// For example, results {GRANTED, DENIED} take the else branch. If the system no longer
		// wants a rationale for any of the permissions, the settings dialog opens; otherwise
		// onDenied runs.
		if (PermissionUtils.allGranted(grantResults))
		{
			callback.onGranted();
		}
		else
		{
			if (!PermissionUtils.shouldShowRationale(activity, permissions))
			{
				// show only opens the dialog, so onNeverAskAgain runs right away, before the user
				// picks a button.
				showSettingsDialog(activity, permissions, callback);
				callback.onNeverAskAgain();
			}
			else
			{
				callback.onDenied();
			}
		}
	}

	public static PermissionRequest startRequest(final Activity activity, PermissionOptions options)
	{
		if (options == null)
		{
			return null;
		}
		final PermissionCallback callback = options.getCallback();
		// NORMAL checks the permission list; the other type checks the functions, and getFunctions
		// throws if none were set.
		if (options.getPermissionType() == PermissionType.NORMAL)
		{
			if (isAllGranted(activity, options.getPermissions()))
			{
				callback.onGranted();
				return null;
			}
		}
		else
		{
			List<FunctionItem> undoneFunctions = getUngrantedFunctions(activity, options.getFunctions());
			if (undoneFunctions.isEmpty())
			{
				callback.onGranted();
				return null;
			}
		}

		// Something is still missing at this point. Null is returned only for null options or when
		// all was already granted.
		PermissionRequest request = new PermissionRequest(activity, options);
		request.start();
		return request;
	}

	public static List<FunctionItem> getUngrantedFunctions(final Activity activity, List<FunctionItem> functions)
	{
		List<FunctionItem> functionItems = new ArrayList<>();
		for (FunctionItem f : functions)
		{
			// A function is listed when any of its permissions or any of its grant codes is not
			// granted. Because allGranted returns false for an empty array, a function with no
			// grant codes is listed whatever its permissions.
			boolean normalPermissionsGranted = isAllGranted(activity, f.getPermissions());
			boolean grantCodesGranted = allGranted(f.getGrantCodes());
			if (!normalPermissionsGranted || !grantCodesGranted)
			{
				functionItems.add(f);
			}
		}
		return functionItems;
	}

	public static List<Permission> getDeniedPermissions(final Activity activity, List<Permission> permissions)
	{
		List<Permission> denied = new ArrayList<>();

		// Null or empty input gives an empty, modifiable list, not null.
		if (permissions == null || permissions.isEmpty())
		{
			return denied;
		}

		for (Permission permission : permissions)
		{
			String p = permission.getPermission();
			boolean versionSupported = PermissionUtils.isVersionSupported(p);

			// Special permissions are checked through their SpecialPermission entry and others
			// through isGranted; either counts as denied only when the SDK level supports it.
			if (permission.isSpecialPermission())
			{
				SpecialPermission specialPermission = SpecialPermission.getPermission(p);
				boolean isSpecialGranted = specialPermission.isGranted(activity);
				if (versionSupported && !isSpecialGranted)
				{
					denied.add(permission);
				}
			}
			else
			{
				boolean isGranted = PermissionUtils.isGranted(activity, p);
				if (versionSupported && !isGranted)
				{
					denied.add(permission);
				}
			}

		}

		return denied;
	}

	public static boolean isAllGranted(final Activity activity, List<Permission> permissions)
	{
		// Null or empty input gives true; otherwise the loop returns false at the first supported
		// permission that is not granted.
		if (permissions == null || permissions.isEmpty())
		{
			return true;
		}

		for (Permission permission : permissions)
		{
			boolean granted = true;
			String p = permission.getPermission();
			boolean versionSupported = PermissionUtils.isVersionSupported(p);


			if (permission.isSpecialPermission())
			{
				SpecialPermission specialPermission = SpecialPermission.getPermission(p);
				boolean isSpecialGranted = specialPermission.isGranted(activity);
				if (versionSupported && !isSpecialGranted)
				{
					granted = false;
				}
			}
			else
			{
				boolean isGranted = PermissionUtils.isGranted(activity, p);
				if (versionSupported && !isGranted)
				{
					granted = false;
				}
			}

			if (!granted)
			{
				return false;
			}

		}

		return true;
	}

	public static boolean areAllFunctionsGranted(final Activity activity, List<FunctionItem> functions)
	{
		// Uses the same test as getUngrantedFunctions but stops at the first failing function; an
		// empty list gives true.
		for (FunctionItem f : functions)
		{
			boolean normalPermissionsGranted = isAllGranted(activity, f.getPermissions());
			boolean grantCodesGranted = allGranted(f.getGrantCodes());
			if (!normalPermissionsGranted || !grantCodesGranted)
			{
				return false;
			}
		}
		return true;
	}

	public static void runIfAllGranted(
			final Activity activity, List<Permission> permissions, PermissionCallback callback
	)
	{
		// When something is missing, no callback method is called.
		if (isAllGranted(activity, permissions))
		{
			callback.onGranted();
		}
	}

	private static void showSettingsDialog(
			final Activity activity, final String[] permissions, final PermissionCallback callback
	)
	{
		// The set merges permissions that share a title, so each title appears once in the dialog
		// text.
		Set<String> descriptions = new HashSet<>();
		for (String p : permissions)
		{
			boolean isGranted = isGranted(activity, p);
			if (!isGranted)
			{
				PermissionEnum perm = PermissionEnum.getPermission(p);
				descriptions.add(perm.getTitle(activity));
			}
		}

		String permissionText = "";
		for (String description : descriptions)
		{
			permissionText = permissionText.concat(" ").concat(description).concat(",");
		}
		// Example: titles A and B give " A, B," of length 6. Trimming removes the leading space,
		// and keeping 6 - 2 = 4 characters leaves "A, B", which drops the trailing comma. With no
		// ungranted titles the text stays empty.
		if (permissionText.length() > 2)
		{
			permissionText = TextUtils.substring(permissionText.trim(), 0, permissionText.length() - 2);
		}

		final PermissionDialog dialog = new PermissionDialog(activity);
		dialog.setTitle(R.string.rtp_setting_dialog_title)
				.setMessage(activity.getString(R.string.rtp_setting_dialog_body, permissionText))
				.setNegativeButton(R.string.rtp_setting_dialog_negative,
						new PermissionDialog.NegativeListener()
						{
							@Override
							public void onClick()
							{
								callback.onSettingsCancel();
							}
						});
		// The positive button opens the app settings and dismisses the dialog itself; no callback
		// method runs for it.
		dialog.setPositiveButton(R.string.rtp_setting_dialog_positive,
				new PermissionDialog.PositiveListener()
				{
					@Override
					public void onClick()
					{
						openAppSettings(activity);
						dialog.dismiss();
					}
				});

		dialog.show();
	}

	/**
	 * Any exception from the remote config lookup is printed and read as disabled.
	 */
	public static boolean isConfigEnabled(String configKey)
	{
		try
		{
			return RemoteConfig.getInstance().getBoolean(configKey);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public interface PermissionFilterCallback
	{
		void onFilter(List<Permission> permissions);
	}
}
