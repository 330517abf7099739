/*
 * Returns the al_applink_data extra as a Bundle, or null when absent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public final class AppLinkUtils {

  public static Bundle getAppLinkData(Intent intent) {
    return intent.getBundleExtra("al_applink_data");
  }
}
