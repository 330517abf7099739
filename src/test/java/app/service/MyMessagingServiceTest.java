/*
 * Delivers Firebase messaging intents to MyMessagingService through Robolectric's service
 * controller. It then checks what lands in MessageStore, MessageProcessor, AppSettings,
 * FirebaseMessaging and FirebaseAnalytics. Each test first routes RxJava's io scheduler to the
 * trampoline, and the handler is reset afterwards. deliver builds the service with the intent,
 * starts it, and idles the main looper so that work posted to the main thread, such as the
 * notification, is done before the assertions.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppSettings;
import unnamed.MessageProcessor;
import unnamed.MessageStore;

@RunWith(RobolectricTestRunner.class)
public class MyMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The settings' background writes run at once. */
    @Before
    public void runIoWorkAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // RxJavaPlugins holds static state, so without a reset the trampoline handler would leak
        // into later test classes.
        RxJavaPlugins.reset();
    }

    private void deliver(Intent intent) {
        // A fresh service is built and started for every delivery, with no start flags and start
        // id 1.
        Robolectric.buildService(MyMessagingService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushedMessageIsStoredNotifiedAndCountedUnread() {
        // The data extra carries the message as JSON; its title becomes both the stored message's
        // title and the notification's content title.
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGE)
                .putExtra("from", "/topics/vpn")
                .putExtra("code", "A")
                .putExtra("data", "{\"title\":\"Hello\",\"content\":\"Fast servers added\",\"trigger\":\"vpn\"}"));

        assertEquals("Hello", MessageStore.getInstance().getMessages().get(0).getTitle());
        assertEquals(1, MessageProcessor.get(app).getUnreadCount(false));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Hello", shadowOf(shown.get(0)).getContentTitle().toString());
    }

    @Test
    public void aNewTokenIsStoredItsTopicsSubscribedAndItsEventSentOnce() {
        int eventsBefore = FirebaseAnalytics.getInstance(app).getLoggedEvents().size();

        // Two tokens in a row: the second replaces the first in the settings, but the event is
        // sent only once, carrying token-1 under the keyLanguage key.
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"));
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-2"));

        AppSettings settings = AppSettings.getInstance();
        assertEquals("token-2", settings.getToken());
        // When a token arrives, the user name is set to CipherClient.dkey().
        assertEquals(CipherClient.dkey(), settings.getUserName());
        assertTrue(settings.getTopics().contains(app.getPackageName()));
        // The package name is both kept in the settings' topics and subscribed with
        // FirebaseMessaging.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(app.getPackageName()));
        assertTrue(settings.isSecondEventSent());
        assertEquals(eventsBefore + 1, FirebaseAnalytics.getInstance(app).getLoggedEvents().size());
        assertEquals("token-1", FirebaseAnalytics.getInstance(app).getLoggedEvents().get(eventsBefore).getValue()
                .getString(AppSettings.Keys.keyLanguage));
    }

    @Test
    public void aTopicAddedLaterIsStoredAndSubscribed() {
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"));

        // With the trampoline scheduler and no idling, this shows that addTopics subscribes the
        // new topic within the call itself.
        AppSettings.getInstance().addTopics(Collections.singleton("news"));

        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("news"));
    }
}
