package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's plain list adapters: a RecyclerView adapter over BaseViewHolder rows that can
 * also be told about drag moves. By default a move changes nothing.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** A row was dragged from one position to another. */
    public void onItemMove(int fromIndex, int toIndex) {
    }

    /** A drag ended; position is where it started and toIndex where it was dropped. */
    public void onItemRangeMoved(int position, int toIndex) {
    }

    public void onItemMoveFinished(int fromIndex, int toIndex) {
        onItemRangeMoved(fromIndex, toIndex);
    }
}
