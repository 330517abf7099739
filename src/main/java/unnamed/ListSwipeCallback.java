/*
 * Wires a RecyclerView's ItemTouchHelper to MessageAdapter so that a horizontal swipe deletes that
 * row from the store and the list.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Deletes a message when its row is swiped away. */
public class ListSwipeCallback extends ItemTouchHelper.SimpleCallback {
    private final MessageAdapter adapter;

    public ListSwipeCallback(MessageAdapter adapter) {
        // 0 turns off drag directions, so only left and right swipes are handled.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Returning false refuses every move, because the list has no reordering.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.delete(viewHolder.getAdapterPosition());
    }
}
