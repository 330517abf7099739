/*
 * Loads native ads through MatrixNativeAd.Builder into a MatrixNativeAdView and checks what the
 * view shows at each stage. First comes a shimmer-coloured placeholder, then the ad is bound into
 * its channel's own container inside the chosen template. The priority string decides which
 * channel serves, and the listener keeps the loaded ad so a test can show it again with another
 * template. Loading completes through tasks on the main looper, so each test idles it before
 * asserting; the media image needs further waiting.
 */
package com.calrevel.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainThread.runUntil;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.template.TemplateStyle;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.fastvpn.proxychanger.surfvpn.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdViewErrorListener;
import unnamed.NativeAdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class MatrixNativeAdViewTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * Holds the last ad the listener received; each test gets a fresh array because JUnit creates
     * a new instance for every test method.
     */
    private GenericNativeAd[] loaded = {null};

    /** Built as the home screen builds its ad: the DFP unit first, FAN without a unit. */
    private MatrixNativeAd homeAd(MatrixNativeAdView view, String dfpUnit) {
        // FAN is enabled with an empty unit id and comes second in "dfp,fan", so the DFP unit
        // passed in is the one expected to serve, as the first test checks through the channel.
        return new MatrixNativeAd.Builder(context)
                .setFANOptions(new FANNativeOptions.Builder().setEnabled(true).setAdUnitId("").build())
                .setDfpOptions(new DfpNativeOptions.Builder().setAdUnitId(dfpUnit).setEnabled(true).setAdvanced(true).build())
                .setAdPriority("dfp,fan")
                .setAdPlacementName("home")
                .setAdView(view, new AdViewErrorListener(context))
                .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
                .setListener(new NativeAdLoadListener() {
                    // The base method runs before the ad is recorded, so whatever
                    // NativeAdLoadListener does on load still happens.
                    @Override
                    public void onNativeAdLoaded(GenericNativeAd ad) {
                        super.onNativeAdLoaded(ad);
                        loaded[0] = ad;
                    }
                })
                .build();
    }

    @Test
    public void showsTheShimmerThenRendersTheAdInItsTemplateWithItsImages() throws Exception {
        MatrixNativeAdView view = new MatrixNativeAdView(context);
        homeAd(view, "unit-home").load();

        TextView title = view.findViewById(R.id.native_ad_title_view);
        int shimmer = context.getColor(R.color.ad_matrix_color_shimmer);
        // Before the looper runs, the template's title has no text and is painted with the shimmer
        // colour resolved from the app theme, which is why the context wraps the application in
        // AppTheme.
        assertEquals(shimmer, ((ColorDrawable) title.getBackground()).getColor());
        assertEquals("", title.getText().toString());

        // Runs the posted load callbacks; after this the DFP ad is bound and the view's first
        // child is the UnifiedNativeAdView wrapper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Channel.DFP, loaded[0].getChannel());
        assertTrue(view.getChildAt(0) instanceof UnifiedNativeAdView);
        assertEquals(GenericAd.TITLE, title.getText().toString());
        assertEquals(GenericAd.BODY, ((TextView) view.findViewById(R.id.native_ad_body_view)).getText().toString());
        assertEquals(GenericAd.CALL_TO_ACTION, ((TextView) view.findViewById(R.id.native_ad_cta_btn)).getText().toString());
        // A DFP ad leaves the ad-choice slot hidden; in the FAN case below the same slot is
        // visible and holds an AdOptionsView.
        assertEquals(View.GONE, view.findViewById(R.id.native_ad_ad_choice_layout).getVisibility());
        // For DFP the icon layout's first child is the ImageView itself, and its drawable is
        // already set once the ad binds, unlike the media image.
        ImageView icon = (ImageView) ((ViewGroup) view.findViewById(R.id.native_ad_ad_icon_layout)).getChildAt(0);
        assertNotNull(icon.getDrawable());

        // The media view's image comes through the app's image loader (Picasso), off the main thread
        // and in batches that wait on the clock.
        ImageView banner = (ImageView) ((ViewGroup) view.findViewById(R.id.native_ad_media_view)).getChildAt(0);
        runUntil(() -> banner.getDrawable() != null);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /** An ad shown again with another template: that template alone, styled as the template says. */
    @Test
    public void anAdSetWithANewTemplateShowsThatTemplateAloneWithoutTheShimmer() {
        MatrixNativeAdView view = new MatrixNativeAdView(context);
        homeAd(view, "unit-home").load();
        shadowOf(Looper.getMainLooper()).idle();

        // Re-binds the already loaded ad with BANNER_2. The view replaces its content instead of
        // adding a second template, so it ends with one child and no media view.
        view.setAdView(loaded[0], TemplateStyle.BANNER_2, new AdViewErrorListener(context));

        assertEquals(1, view.getChildCount());
        assertNull(view.findViewById(R.id.native_ad_media_view));
        TextView title = view.findViewById(R.id.native_ad_title_view);
        assertEquals(GenericAd.TITLE, title.getText().toString());
        // A colour of 0 (transparent) shows that no shimmer is applied when the ad is given
        // directly rather than loaded.
        assertEquals(0, ((ColorDrawable) title.getBackground()).getColor());
    }

    @Test
    public void rendersAnAudienceNetworkBannerAdWhenThePriorityPutsFanFirst() {
        MatrixNativeAdView view = new MatrixNativeAdView(context);
        // Here FAN has a unit id and leads the priority, so the ad comes from FAN and is wrapped
        // in a NativeAdLayout.
        new MatrixNativeAd.Builder(context)
                .setFANOptions(new FANNativeOptions.Builder().setEnabled(true).setAdUnitId("unit-fan").build())
                .setDfpOptions(new DfpNativeOptions.Builder().setAdUnitId("unit-dfp").setEnabled(true).build())
                .setAdPriority("fan,dfp")
                .setAdView(view, new AdViewErrorListener(context))
                .setTemplateStyle(TemplateStyle.BANNER_2)
                .build().load();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.getChildAt(0) instanceof NativeAdLayout);
        assertEquals(GenericAd.TITLE, ((TextView) view.findViewById(R.id.native_ad_title_view)).getText().toString());
        ViewGroup choice = view.findViewById(R.id.native_ad_ad_choice_layout);
        assertEquals(View.VISIBLE, choice.getVisibility());
        assertTrue(choice.getChildAt(0) instanceof AdOptionsView);
        // For FAN the icon slot holds a ViewGroup that wraps the ImageView, one level deeper than
        // in the DFP case.
        ViewGroup icon = (ViewGroup) ((ViewGroup) view.findViewById(R.id.native_ad_ad_icon_layout)).getChildAt(0);
        assertNotNull(((ImageView) icon.getChildAt(0)).getDrawable());
    }
}
