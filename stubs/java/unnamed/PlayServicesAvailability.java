package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Play services' availability check (GoogleApiAvailability): the stand-ins
 * of the Google services are always there, so it answers 0 (ConnectionResult.SUCCESS).
 */
public class PlayServicesAvailability {
    private static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();

    public static PlayServicesAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
