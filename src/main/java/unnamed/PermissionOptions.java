/*
 * Collects the settings for one permission request through chainable setters: the permissions or
 * functions to ask for, the callback and the request type. The type starts as NORMAL and
 * setFunctions switches it to FUNCTION, which decides whether startRequest checks the permission
 * list or the function list. getCallback and getDialogOptions create defaults on first use, so
 * neither returns null.
 */
package unnamed;

import android.content.Context;

import com.norretor.runtimepermission.model.Permission;
import com.norretor.runtimepermission.model.PermissionType;

import java.util.ArrayList;
import java.util.List;

public class PermissionOptions
{

	private PermissionCallback callback;
	private List<Permission> permissions;
	private List<FunctionItem> functions;
	private PermissionType permissionType = PermissionType.NORMAL;
	private PermissionRequest request;
	/**
	 * Starts as true, which makes PermissionUtils.requestPermissions skip the rationale dialog.
	 */
	private boolean skipRationale = true;
	private DialogOptions dialogOptions;

	public PermissionOptions setPermissionNames(Context context, String... names)
	{
		if (permissions == null)
		{
			permissions = new ArrayList<>();
		}

		// Earlier entries are dropped, so a second call keeps only the second set of names.
		permissions.clear();
		for (String name : names)
		{
			permissions.add(new Permission(context, name));
		}

		return this;
	}

	public PermissionOptions setPermissions(List<Permission> permissions)
	{
		this.permissions = permissions;
		return this;
	}

	public List<Permission> getPermissions()
	{
		return permissions;
	}

	/**
	 * A request for functions asks for the permissions of those not granted yet.
	 */
	public PermissionOptions setFunctions(List<FunctionItem> functions)
	{
		this.functions = functions;
		permissionType = PermissionType.FUNCTION;
		return this;
	}

	public List<FunctionItem> getFunctions()
	{
		if (functions == null || functions.isEmpty())
		{
			// An empty list counts as unset too, so a FUNCTION request with no functions stops
			// here with an exception.
			throw new NullPointerException("You haven't call method PermissionOptions.setFunctions");
		}
		return functions;
	}

	public PermissionCallback getCallback()
	{
		if (callback == null)
		{
			callback = new PermissionCallback()
			{
			};
		}
		return callback;
	}

	public PermissionOptions setCallback(PermissionCallback callback)
	{
		this.callback = callback;
		return this;
	}

	public boolean isSkipRationale()
	{
		return skipRationale;
	}

	public DialogOptions getDialogOptions()
	{
		if (dialogOptions == null)
		{
			dialogOptions = new DialogOptions();
		}
		return dialogOptions;
	}

	public PermissionType getPermissionType()
	{
		return permissionType;
	}

	public void setRequest(PermissionRequest request)
	{
		this.request = request;
	}

}
