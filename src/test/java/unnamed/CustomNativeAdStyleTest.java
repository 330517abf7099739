/*
 * Builds a native ad the way the splash screen does and checks that CustomNativeAdStyle sets the
 * card background and the title and call-to-action sizes, typeface and colors. The ad loads
 * through work posted to the main looper, so the test idles that looper before reading views from
 * the ad view. Expected values come from the same resources the style reads, so the test keeps up
 * with resource changes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.calrevel.GenericAd;
import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomNativeAdStyleTest {

    @Test
    public void splashAdRendersInItsOwnLayoutWithItsSizesTypefacesAndColors() {
        // Wrapping the application in AppTheme gives the inflated card views the theme they need.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        MatrixNativeAdView view = new MatrixNativeAdView(context);
        // Built as the splash builds its ad.
        new MatrixNativeAd.Builder(context)
                .setDfpOptions(new DfpNativeOptions.Builder().setAdvanced(true).setEnabled(true).setAdUnitId("unit-splash").build())
                .setCustomStyle(new CustomNativeAdStyle(context))
                .setAdView(view, new AdViewErrorListener(context))
                .setAdPlacementName("splash")
                .build().load();
        // Runs the work the load posted to the main looper; until then the ad view holds no title
        // or button.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = view.findViewById(R.id.native_ad_title_view);
        TextView cta = view.findViewById(R.id.native_ad_cta_btn);
        assertEquals(GenericAd.TITLE, title.getText().toString());
        // Sizes are compared in pixels with a small tolerance, because getDimension returns a
        // float scaled by density.
        assertEquals(context.getResources().getDimension(R.dimen.sp16), title.getTextSize(), 0.01f);
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertEquals(context.getColor(R.color.obs_ad_title), title.getCurrentTextColor());
        assertEquals(context.getResources().getDimension(R.dimen.sp18), cta.getTextSize(), 0.01f);
        assertEquals(context.getColor(R.color.obs_ad_cta_text), cta.getCurrentTextColor());
        // The card's color state list is read by its default color, the one shown when no state
        // such as pressed applies.
        assertEquals(context.getColor(R.color.obs_ad_background), view.getCardBackgroundColor().getDefaultColor());
    }
}
