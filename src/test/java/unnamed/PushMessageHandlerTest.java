/*
 * Sends data messages through the PushMessageHandler singleton and checks what reaches its
 * listener and MessageStore. A message whose code has no registered task is reported as an error
 * and nothing is stored. Of the messages for a task, only the one with a title and the msc_vpn
 * trigger is stored. The listener is replaced before each test so that told holds only that test's
 * calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> told = new ArrayList<>();

    /** In place of the application's listener, which logs the same calls as events. */
    @Before
    public void listen() {
        PushMessageHandler.getInstance().setListener(new ExecutionListener() {
            @Override public void onReceived(MessagePayload p) { told.add("received " + p.getInfo().getType()); }
            @Override public void onExecuted(MessagePayload p) { told.add("executed"); }
            @Override public void onEvent(String eventName) { }
            @Override public void onError(Throwable throwable) { told.add("error"); }
        });
    }

    /**
     * The code picks the task and data carries the JSON payload; the type, X, appears again in the
     * received report.
     */
    private void push(String code, String data) {
        Bundle extras = new Bundle();
        extras.putString("code", code);
        extras.putString("data", data);
        extras.putString("type", "X");
        PushMessageHandler.getInstance().handleMessage(app, new RemoteMessage(extras));
    }

    @Test
    public void aMessageWithoutARegisteredTaskIsReportedAndNotStored() {
        push("B", "{\"title\":\"Hello\"}");

        // Reception is reported before the missing task turns into an error, and executed is never
        // reached.
        assertEquals("[received X, error]", told.toString());
        assertTrue(MessageStore.getInstance().getMessages().isEmpty());
    }

    @Test
    public void aMessageForAnotherTriggerOrWithoutTitleIsDropped() {
        push("A", "{\"title\":\"Other app\",\"trigger\":\"game\"}");
        push("A", "{\"content\":\"no title\"}");
        push("A", "{\"title\":\"Ours\",\"trigger\":\"msc_vpn\"}");

        assertEquals(1, MessageStore.getInstance().getMessages().size());
        assertEquals("Ours", MessageStore.getInstance().getMessages().get(0).getTitle());
        // The stored message also counts as unread.
        assertEquals(1, MessageProcessor.get(app).getUnreadCount(false));
    }
}
