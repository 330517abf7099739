/*
 * Shows stored messages in a vertical RecyclerView whose adapter reports when items appear or
 * vanish, switching between the list and an empty view and rebuilding the options menu so read-all
 * and delete-all show only when there are items. A local broadcast named after MessageRefreshEvent
 * makes the adapter reload. When started from a notification with a message id, it reports the
 * open, marks the message read and shows it in a rich or plain view. Order in onCreate matters:
 * the adapter must exist before the receiver is registered and the intent handled, since both call
 * adapter.refresh.
 */
package valvinex.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AdContainerListener;
import unnamed.ListSwipeCallback;
import unnamed.MessageAdapter;
import unnamed.MessageBaseActivity;
import unnamed.MessageItem;
import unnamed.MessageProcessor;
import unnamed.MessageRefreshEvent;
import unnamed.MessageStore;
import unnamed.MessageUtils;
import unnamed.NotificationListener;
import unnamed.PlainMessageView;
import unnamed.RichMessageView;

/**
 * Message Center UI.
 */
public class MessageCenterActivity extends MessageBaseActivity {
    private final String tag = "MessageCenterActivity";
    private RecyclerView messageList;
    private MessageAdapter adapter;
    private AlertDialog deleteDialog;
    private PlainMessageView plainMessageView;
    private RichMessageView richMessageView;
    private boolean fromNotification;
    private View emptyView;
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            adapter.refresh();
        }
    };

    private void initViews() {
        messageList = findViewById(R.id.msc_center_rv_message);
        emptyView = findViewById(R.id.layout_empty);
        setupList();
    }

    /**
     * Swipes are handled by ListSwipeCallback on the adapter; the first refreshEmptyState call
     * sets visibility before any adapter callback has fired.
     */
    private void setupList() {
        adapter = new MessageAdapter(this);
        adapter.setStateListener(new MessageAdapter.StateListener() {
            @Override
            public final void onItemsAvailable() {
                showList();
            }

            @Override
            public final void onItemsEmpty() {
                showEmptyState();
            }
        });
        messageList.setHasFixedSize(true);
        messageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        messageList.setAdapter(adapter);
        messageList.setNestedScrollingEnabled(false);
        new ItemTouchHelper(new ListSwipeCallback(adapter)).attachToRecyclerView(messageList);
        refreshEmptyState();
    }

    /**
     * The ad container is handed to the listener from MessageProcessor; with no listener nothing
     * loads and the container stays as inflated.
     */
    private void showAd() {
        ViewGroup container = findViewById(R.id.msc_center_layout_ad);
        AdContainerListener listener = MessageProcessor.get(this).getAdListener();
        if (listener != null) {
            listener.onLoadAd(container);
        }
    }

    private void registerRefreshReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(MessageRefreshEvent.class.getSimpleName()));
    }

    private void refreshEmptyState() {
        if (adapter.getItemCount() > 0) {
            showList();
        } else {
            showEmptyState();
        }
        invalidateOptionsMenu();
    }

    private void createDeleteDialog() {
        // Built once and reused; the positive button deletes every message through the adapter.
        deleteDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.msc_delete_dialog_title)
                .setMessage(R.string.msc_delete_dialog_message)
                .setNegativeButton(R.string.msc_delete_dialog_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        deleteDialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.msc_delete_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        adapter.deleteAll();
                    }
                })
                .create();
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        messageList.setVisibility(View.GONE);
        invalidateOptionsMenu();
    }

    private void showList() {
        emptyView.setVisibility(View.GONE);
        messageList.setVisibility(View.VISIBLE);
        invalidateOptionsMenu();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Without the from_noti flag the screen was opened normally and no logging or message
        // display happens; the flag is kept for onBackPressed.
        fromNotification = intent.getBooleanExtra("from_noti", false);
        if (!fromNotification) {
            return;
        }
        // Back from the detail screen comes with from_noti but no message: nothing to log or show.
        if (!intent.hasExtra("msc_id")) return;

        NotificationListener listener = MessageProcessor.get(this).getListener();
        if (listener != null) {
            listener.onNotificationOpened("MSC_NOTI_OPENED");
            // onFirstOpened fires only when takeFirstOpen returns true, while the opened event
            // fires on each notification open that carries an id.
            if (MessageProcessor.get(this).takeFirstOpen()) listener.onFirstOpened("MSC_FIRST_OPENED");
        }

        // A message with an empty title (none is stored under the id) is neither marked read nor
        // shown.
        int messageId = intent.getIntExtra("msc_id", 0);
        MessageStore store = MessageStore.getInstance();
        MessageItem message = store.getMessage(messageId);
        if (TextUtils.isEmpty(message.getTitle())) {
            return;
        }

        // Mark as read
        message.setRead(true);
        // Saving before adapter.refresh lets the list reload with the message shown as read.
        store.save(message);
        adapter.refresh();

        String content = message.getContent();
        // Content that MessageUtils judges rich goes to RichMessageView; anything else, including
        // empty content, goes to PlainMessageView, which is shown only while the activity is
        // neither finishing nor destroyed.
        if (!TextUtils.isEmpty(content) && MessageUtils.isRich(content)) {
            richMessageView = new RichMessageView(this, message);
            richMessageView.show();
        } else if (!isFinishing() && !isDestroyed()) {
            plainMessageView = new PlainMessageView(this, message);
            plainMessageView.show();
        }
    }

    @Override
    public void onBackPressed() {
        Class<?> cls = MessageProcessor.get(this).getNotificationTargetClass();
        // When opened from a notification and a target class is set, back starts that class with
        // FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task comes up with the
        // activities above it cleared, and this screen finishes; otherwise back behaves normally.
        if (fromNotification && cls != null) {
            Intent intent = new Intent(this, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAd();
        initViews();
        createDeleteDialog();
        registerRefreshReceiver();
        handleIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.msc_menu_toolbar_center, menu);
        // The empty view's visibility decides the menu, which is why showList and showEmptyState
        // invalidate it after each switch.
        boolean isShowing = emptyView.getVisibility() == View.VISIBLE;
        menu.findItem(R.id.msc_menu_read_all).setVisible(!isShowing);
        menu.findItem(R.id.msc_menu_delete_all).setVisible(!isShowing);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with registerRefreshReceiver in onCreate so the receiver does not
        // outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.msc_menu_read_all) {
            // Read-all acts at once; delete-all only opens the confirmation dialog, and deleting
            // waits for its positive button.
            adapter.markAllRead();
        }
        if (id == R.id.msc_menu_delete_all) {
            deleteDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Only when pausing without finishing are the dialog dismissed and the message views
        // paused; a null view means no message of that kind was shown.
        if (!isFinishing() && !isDestroyed()) {
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            if (plainMessageView != null) {
                plainMessageView.pause();
            }
            if (richMessageView != null) {
                richMessageView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Supplies the layout resource for MessageBaseActivity, with the toolbar title supplied below.
     */
    @Override
    public int getLayoutId() {
        return R.layout.msc_activity_message_center;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.msc_center_toolbar_title);
    }
}
