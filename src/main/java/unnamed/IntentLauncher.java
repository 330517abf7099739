/*
 * Starts a settings screen for a special permission, then starts a GuideReturnTracker built from
 * the guide to follow the user's return. If no activity handles the intent, the general system
 * settings screen opens instead, with the same tracking. Any other exception is only printed.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class IntentLauncher
{

	public static void launch(final Context context, final SpecialPermissionGuide guide, final Intent intent)
	{
		try
		{
			context.startActivity(intent);
			GuideReturnTracker tracker = new GuideReturnTracker(context, guide);
			tracker.start(context);

		}
		catch (final ActivityNotFoundException e)
		{
			final Intent defaultIntent = new Intent(Settings.ACTION_SETTINGS);
			defaultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
					.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
					.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

			context.startActivity(defaultIntent);
			GuideReturnTracker tracker = new GuideReturnTracker(context, guide);
			tracker.start(context);

		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}

	}

}
