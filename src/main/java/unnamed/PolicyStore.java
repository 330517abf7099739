/*
 * Saves whether the user accepted the policy as one boolean, default false, in a private
 * preferences file named after the package plus "_splash".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PolicyStore {

    private final SharedPreferences prefs;

    public PolicyStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_splash", Context.MODE_PRIVATE);
    }

    public boolean isPolicyAccepted() {
        return prefs.getBoolean("policy_accepted", false);
    }

    public void savePolicyAccepted() {
        // apply updates the in-memory value at once and writes to disk in the background. Nothing
        // here sets the flag back to false.
        prefs.edit().putBoolean("policy_accepted", true).apply();
    }
}
