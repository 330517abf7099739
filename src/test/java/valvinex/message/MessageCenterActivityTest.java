/*
 * Robolectric tests of the message center and message detail screens, driven through
 * MessageProcessor and the shared MessageStore. Before each test two messages are processed, one
 * plain and one with HTML markup. A listener is also installed that appends "first" or "opened" to
 * logged, so tests can check both how often each callback fired and in what order. Screens started
 * through open() are kept in opened and taken down after each test. The detail screen is built
 * directly, and its WebViewClient is called by hand to act out failed loads.
 */
package valvinex.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.MessageItem;
import unnamed.MessageProcessor;
import unnamed.MessageStore;
import unnamed.NotificationListener;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener callbacks in the order they arrive; the notification test checks this order, not
     * only the count.
     */
    private final List<String> logged = new ArrayList<>();
    /**
     * Every controller opened by open(), so closeScreens can end each one even when a test opens
     * the same screen twice.
     */
    private final List<ActivityController<MessageCenterActivity>> opened = new ArrayList<>();
    /**
     * The message from the first process call; its id is what the notification extras name.
     */
    private MessageItem first;

    @Before
    public void receiveTwoMessages() throws Exception {
        // Only onFirstOpened and onNotificationOpened record anything, so processing the two
        // messages leaves logged empty.
        MessageProcessor.init(app).setTriggers("vpn").setListener(new NotificationListener() {
            @Override public void onReceived(String s) { }
            @Override public void onFirstOpened(String s) { logged.add("first"); }
            @Override public void onNotificationOpened(String s) { logged.add("opened"); }
            @Override public void onDialogClick(String s) { }
            @Override public void onVideoClick(String s) { }
        });
        // The second message is processed after this one, which decides the list order checked in
        // the swipe test.
        first = MessageProcessor.get(app).process(app, "{\"title\":\"First\",\"content\":\"plain text\"}");
        MessageProcessor.get(app).process(app, "{\"title\":\"Second\",\"content\":\"<b>rich</b> text\"}");
    }

    /**
     * setup() takes the activity through create, start and resume; the main looper is then idled
     * so work the screen posted, such as filling the list, has run before the test asserts.
     */
    private MessageCenterActivity open(Intent intent) {
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<MessageCenterActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void listsTheStoredMessagesAndMarksThemAllRead() {
        MessageCenterActivity center = open(new Intent(app, MessageCenterActivity.class));
        RecyclerView list = center.findViewById(R.id.msc_center_rv_message);
        assertEquals(2, list.getAdapter().getItemCount());

        // The menu item is handed straight to onOptionsItemSelected as a RoboMenuItem carrying
        // only its id, so no menu has to be inflated.
        center.onOptionsItemSelected(new RoboMenuItem(R.id.msc_menu_read_all));

        // After read all, getUnreadCount(false) drops from 2 to 0 while getUnreadCount(true) still
        // gives 2, so this menu item does not clear both counts.
        assertEquals(0, MessageProcessor.get(app).getUnreadCount(false));
        assertEquals(2, MessageProcessor.get(app).getUnreadCount(true));
    }

    @Test
    public void aSwipeDeletesOneMessageAndDeleteAllEmptiesTheCenter() throws Exception {
        MessageCenterActivity center = open(new Intent(app, MessageCenterActivity.class));
        RecyclerView list = center.findViewById(R.id.msc_center_rv_message);
        // ItemTouchHelper attaches itself to the list as an item decoration, so decoration 0 is
        // taken to be the helper. Its private mCallback is read by reflection, and onSwiped is
        // called with the view holder at position 0, as a finished left swipe would. If another
        // decoration comes before the helper, reading the field fails.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0)))
                .onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);

        // Worked example: the swipe removed position 0 and "First" is what stays, so position 0
        // held "Second" and the list shows the newest message first.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("First", MessageStore.getInstance().getMessages().get(0).getTitle());

        // Delete all asks first; the dialog's positive button confirms it, and idling the main
        // looper lets the deletion and the switch to the empty layout run.
        center.onOptionsItemSelected(new RoboMenuItem(R.id.msc_menu_delete_all));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MessageStore.getInstance().getMessages().isEmpty());
        assertEquals(View.VISIBLE, center.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aNotificationOpensItsMessageReadAndLogsTheFirstOpenOnlyOnce() {
        // from_noti marks the start as coming from a notification, and msc_id names the message to
        // open.
        Intent fromNotification = new Intent(app, MessageCenterActivity.class)
                .putExtra("from_noti", true).putExtra("msc_id", first.getId());
        open(fromNotification);
        open(fromNotification);

        assertTrue(MessageStore.getInstance().getMessage(first.getId()).isRead());
        // Only the second message stays unread: 2 before, 1 after.
        assertEquals(1, MessageProcessor.get(app).getUnreadCount(false));
        // The expected log is "opened", "first", "opened": the notification open is logged on each
        // start, but the first open is logged only once.
        assertEquals(3, logged.size());
        assertEquals("first", logged.get(1));
    }

    @Test
    public void aPageMessageOpensFromItsNotificationInTheDetailScreenAndBackLeadsToTheCenter() throws Exception {
        // A message with a url instead of content posts a notification whose id is the message's
        // id.
        MessageItem page = MessageProcessor.get(app).process(app, "{\"title\":\"News\",\"url\":\"https://example.com/news\"}");
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(page.getId());
        // The notification's content intent is what a tap would start, so building the detail
        // screen from its saved intent opens the page the way a user would reach it.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();

        assertEquals("https://example.com/news", shadowOf((WebView) detail.findViewById(R.id.msc_detail_wv_content)).getLastLoadedUrl());
        assertTrue(MessageStore.getInstance().getMessage(page.getId()).isRead());
        // Cleared so the checks after back see only what the return to the center logs.
        logged.clear();

        // Back finishes the detail screen and starts another activity; that intent is opened as
        // the message center, so it must lead there.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        MessageCenterActivity center = open(shadowOf(detail).getNextStartedActivity());
        // The center neither logs the notification's open again nor closes.
        assertTrue(logged.isEmpty());
        assertFalse(center.isFinishing());
    }

    @Test
    public void aFailedImageLeavesThePageShownAndAFailedPageKeepsTheErrorView() throws Exception {
        // The same kind of url message, but its detail screen is started by a plain intent naming
        // only msc_id.
        MessageItem page = MessageProcessor.get(app).process(app, "{\"title\":\"News\",\"url\":\"https://example.com/news\"}");
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent(app, MessageDetailActivity.class).putExtra("msc_id", page.getId())).setup().get();
        WebView web = detail.findViewById(R.id.msc_detail_wv_content);
        View empty = detail.findViewById(R.id.msc_detail_layout_empty);
        // The shadow returns the client the screen installed, so the test can call its callbacks
        // in the order the web view would.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The web view reports each failed load, then the end of the page.
        failLoad(client, web, false);
        // When only a part of the page fails, such as an image, the page stays shown: after the
        // finish the web view is visible and the error layout stays gone.
        client.onPageFinished(web, "https://example.com/news");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        // A main-frame failure switches to the error layout, and the later finishes, first for the
        // page url and then for about:blank, do not switch back.
        failLoad(client, web, true);
        client.onPageFinished(web, "https://example.com/news");
        client.onPageFinished(web, "about:blank");
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** A failed load of the page itself (mainFrame) or of one of its parts. */
    private static void failLoad(WebViewClient client, WebView web, boolean mainFrame) {
        // The request is a dynamic proxy that answers isForMainFrame with mainFrame and null for
        // every other method. A client that calls another method with a primitive result, such as
        // hasGesture, would get a NullPointerException when the null is unboxed.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : null);
        // The error reports a failed host name lookup.
        client.onReceivedError(web, request, new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }
}
