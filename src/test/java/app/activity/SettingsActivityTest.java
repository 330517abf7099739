/*
 * Checks SettingsActivity under Robolectric: a fresh screen is built before each test, its
 * switches and language row are tapped, and the results are read back from AppPreference, the
 * started and stopped services, the default Locale and the started activities. The Locale is
 * captured when the test instance is created and restored after each test, because choosing a
 * language changes it for the whole JVM.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.service.NotificationWidgetService;
import app.utils.AppPreference;

import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();
    private AppPreference prefs;
    private SettingsActivity settings;

    @Before
    public void openSettings() {
        prefs = AppPreference.get(app);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void theSwitchesKeepTheirChoiceAndTheWidgetSwitchRunsItsService() {
        // Both switches start checked, and one tap clears the stored flag behind each.
        assertTrue(settings.settingsSwitchMalwareSecurity.isChecked());
        settings.settingsSwitchMalwareSecurity.performClick();
        assertFalse(prefs.isSecurityFunctionEnabled());

        assertTrue(settings.settingsSwitchNofityWidget.isChecked());
        settings.settingsSwitchNofityWidget.performClick();
        assertFalse(prefs.isShowNotificationWidget());
        // Turning the widget off stops its service.
        assertEquals(NotificationWidgetService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        settings.settingsSwitchNofityWidget.performClick();
        assertTrue(prefs.isShowNotificationWidget());
        // Started intents without a component are skipped until the widget service's intent turns
        // up.
        Intent started = shadowOf(app).getNextStartedService();
        while (started.getComponent() == null) started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationWidgetService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aChosenLanguageAppliesAndRestartsTheHomeScreenInANewTask() {
        settings.findViewById(R.id.layout_change_language).performClick();
        // ButterKnife's click debouncing re-enables clicks from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking row 1 of the language list selects Spanish, as the next assertion shows.
        shadowOf(languages).performItemClick(1);

        assertEquals("es", Locale.getDefault().getLanguage());
        assertTrue(settings.isFinishing());
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Both flags must be set, so the home screen restarts in a fresh task that replaces the
        // old one.
        int restart = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(restart, home.getFlags() & restart);

        // A newly built settings screen reads the stored choice back and shows it by its own name.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Español", ((TextView) again.findViewById(R.id.tv_language)).getText().toString());
    }
}
