/*
 * Checks the ongoing foreground notification that NotificationWidgetService posts under id 554432,
 * and its four buttons. The notification's RemoteViews are inflated into a real view tree and each
 * button is clicked. The service intent started by the click is fed back to the same service
 * through startCommand, and the service then opens MainActivity with a boolean extra naming the
 * action.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.activity.MainActivity;

import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationWidgetServiceTest {

    @Test
    public void eachOfTheFourButtonsOpensItsActionOnTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<NotificationWidgetService> service = Robolectric.buildService(NotificationWidgetService.class).create();
        assertEquals(554432, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // apply inflates the RemoteViews into views whose clicks fire their pending intents, so
        // performClick works as a tap on the notification would.
        View widget = notification.contentView.apply(app, new FrameLayout(app));

        // buttons and extras are parallel arrays: the button at index i must produce the extra at
        // index i.
        int[] buttons = {R.id.view_vpn_server, R.id.view_wifi_boost, R.id.view_protection, R.id.view_check_ip};
        String[] extras = {"action_vpn_server", "action_wifi_booster", "action_wifi_protection", "action_check_ip"};
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            Intent restart = shadowOf(app).getNextStartedService();
            // Start ids count up from 1, so each delivery reaches the service as a new start.
            service.withIntent(restart).startCommand(0, i + 1);

            Intent home = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // The extra's name serves as the assertion message, so a failure names the button's
            // action.
            assertTrue(extras[i], home.getBooleanExtra(extras[i], false));
        }
    }
}
