package unnamed;

import android.content.Context;

/**
 * Maps a style number to a layout id by resource name. 1 selects style_2, while 0 and any other
 * value fall back to style_1.
 */
public class SplashStyleResolver {

    static int getFragmentSplashStyle(Context context, int style) {
        switch (style) {
            case 0:
            default:
                return ResourceHelper.getLayoutId(context, "obs_fragment_splash_style_1");

            case 1:
                return ResourceHelper.getLayoutId(context, "obs_fragment_splash_style_2");
        }
    }

    static int getActivitySplashStyle(Context context, int style) {
        switch (style) {
            case 0:
            default:
                return ResourceHelper.getLayoutId(context, "obs_activity_obsplash_style_1");

            case 1:
                return ResourceHelper.getLayoutId(context, "obs_activity_obsplash_style_2");
        }
    }

    static int getOnboardingStyle(Context context, int style) {
        switch (style) {
            case 0:
            default:
                return ResourceHelper.getLayoutId(context, "obs_fragment_onboarding_style_1");

            case 1:
                return ResourceHelper.getLayoutId(context, "obs_fragment_onboarding_style_2");
        }
    }
}
