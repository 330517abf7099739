/*
 * execute starts the AsyncTaskBase. Its background step returns the VpnManager's profile, or null
 * when no manager instance exists yet.
 */
package unnamed;

/**
 * The step before VpnManager starts, switches or stops a session: it succeeds, with the server
 * profile as its result, once the profile is loaded.
 */
public class PreflightTask extends AsyncTaskBase {

    public void execute() {
        start();
    }

    @Override
    public Object doInBackground() {
        VpnManager manager = VpnManager.getInstance();
        return manager == null ? null : manager.getProfile();
    }
}
