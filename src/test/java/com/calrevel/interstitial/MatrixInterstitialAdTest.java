package com.calrevel.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.calrevel.channel.doubleclickforpublisher.DfpInterstitialOptions;
import com.calrevel.channel.fan.FANInterstitialOptions;
import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultInterstitialListener;

@RunWith(RobolectricTestRunner.class)
public class MatrixInterstitialAdTest {

    @Test
    public void loadsReportsLoadedShowsAndReloads() {
        List<String> events = new ArrayList<>();
        // Built as the home screen builds its connect interstitial.
        MatrixInterstitialAd ad = new MatrixInterstitialAd.Builder(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .setFANOptions(new FANInterstitialOptions.Builder().setEnabled(true).setAdUnitId("unit-fan").build())
                .setDfpOptions(new DfpInterstitialOptions.Builder().setEnabled(false).setAdUnitId("unit-dfp").build())
                .setAdPriority("dfp,fan")
                .setAdPlacementName("vpn_connected")
                .setListener(new DefaultInterstitialListener() {
                    @Override
                    public void onAdLoaded(GenericInterstitialAd loaded) {
                        super.onAdLoaded(loaded);
                        events.add("loaded " + loaded.getChannel());
                    }

                    @Override
                    public void onAdDismissed(GenericInterstitialAd dismissed) {
                        super.onAdDismissed(dismissed);
                        events.add("dismissed");
                    }
                })
                .build();

        ad.load();
        assertFalse(ad.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isAdLoaded());

        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ad.isAdShowed());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        ad.reload();
        assertFalse(ad.isAdShowed());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isAdLoaded());
        assertFalse(ad.isAdShowed());
        assertEquals(List.of("loaded FAN", "dismissed", "loaded FAN"), events);
    }
}
