/*
 * Binds MessageStore's rows to message-center list items and reports whether the list is empty.
 * items is a snapshot of the store, reloaded by refresh after bulk changes; a single delete edits
 * the snapshot and the store together, so positions stay aligned without a reload. Every change
 * ends in notifyState, so the screen can switch between its list and its empty state. Tapping a
 * row calls open, which persists the read flag before choosing the detail page, the rich dialog or
 * the plain dialog.
 */
package unnamed;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fastvpn.proxychanger.surfvpn.R;

import java.util.List;

/** The message center's list, read from MessageStore; a tap opens the message. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    private final Activity activity;
    /**
     * Snapshot in store order, newest first; positions in this list are RecyclerView positions.
     */
    private List<MessageItem> items;
    private StateListener stateListener;

    /**
     * Lets the screen show either the list or an empty placeholder.
     */
    public interface StateListener {
        void onItemsAvailable();

        void onItemsEmpty();
    }

    public MessageAdapter(Activity activity) {
        this.activity = activity;
        // The initial load does not call notifyState, so the listener first hears about state
        // after a refresh or a delete.
        items = MessageStore.getInstance().getMessages();
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void refresh() {
        // Reloads the whole snapshot, because bulk store changes can't be mapped to single
        // positions.
        items = MessageStore.getInstance().getMessages();
        notifyDataSetChanged();
        notifyState();
    }

    public void markAllRead() {
        MessageStore.getInstance().markAllRead();
        refresh();
    }

    public void deleteAll() {
        MessageStore.getInstance().deleteAll();
        refresh();
    }

    public void delete(int position) {
        // Removing from the snapshot first yields the item's id for the store delete and shifts
        // later positions down by one, matching notifyItemRemoved.
        MessageStore.getInstance().delete(items.remove(position).getId());
        notifyItemRemoved(position);
        notifyState();
    }

    private void notifyState() {
        // With no listener the state change is simply not reported.
        if (stateListener == null) {
            return;
        }
        if (items.isEmpty()) {
            stateListener.onItemsEmpty();
        } else {
            stateListener.onItemsAvailable();
        }
    }

    /** Marks the message read, then shows its page, or its content in a rich or plain view. */
    private void open(MessageItem item) {
        // The read flag is saved before the message is shown. notifyDataSetChanged then hides the
        // unread dot on return.
        item.setRead(true);
        MessageStore.getInstance().save(item);
        notifyDataSetChanged();
        // A non-empty URL takes precedence over content, whatever the content holds.
        if (!item.getUrl().isEmpty()) {
            activity.startActivity(MessageProcessor.getDetailIntent(activity, item));
        } else if (MessageUtils.isRich(item.getContent())) {
            new RichMessageView(activity, item).show();
        } else {
            new PlainMessageView(activity, item).show();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.msc_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MessageItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // Rich content is previewed as text: Html.fromHtml drops the tags, so "<b>Hi</b>" shows as
        // "Hi".
        holder.content.setText(MessageUtils.isRich(item.getContent())
                ? android.text.Html.fromHtml(item.getContent()).toString() : item.getContent());
        // Shown relative to now, such as "5 minutes ago".
        holder.time.setText(DateUtils.getRelativeTimeSpanString(item.getTime()));
        // INVISIBLE rather than GONE keeps the row's layout the same for read and unread items.
        holder.unread.setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
        ImageLoader loader = MessageProcessor.get(activity).getImageLoader();
        // The image is hidden when the message has none or no ImageLoader was set on
        // MessageProcessor.
        holder.image.setVisibility(item.getImage().isEmpty() || loader == null ? View.GONE : View.VISIBLE);
        // VISIBLE implies loader is non-null, because of the condition above.
        if (holder.image.getVisibility() == View.VISIBLE) {
            loader.loadImage(holder.image, item.getImage());
        }
        // The listener is set on every bind, so a recycled row opens the item now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    /**
     * Caches the row's views once per inflated layout so that binding does no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;
        final View unread;
        final ImageView image;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.msc_item_tv_title);
            content = view.findViewById(R.id.msc_item_tv_content);
            time = view.findViewById(R.id.msc_item_tv_time);
            unread = view.findViewById(R.id.msc_item_unread);
            image = view.findViewById(R.id.msc_item_iv_image);
        }
    }
}
