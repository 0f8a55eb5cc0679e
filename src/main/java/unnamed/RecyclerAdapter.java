package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter over BaseViewHolder rows whose rows can be dragged: onItemMove is told each step
 * of a drag and onItemRangeMoved the drop; both do nothing unless a list reorders.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public void onItemMove(int fromIndex, int toIndex) {
    }

    public void onItemRangeMoved(int fromIndex, int toIndex) {
    }

    public void onItemMoveFinished(int fromIndex, int toIndex) {
        onItemRangeMoved(fromIndex, toIndex);
    }
}
