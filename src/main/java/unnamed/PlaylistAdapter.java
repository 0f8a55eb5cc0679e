/*
 * Backs a reorderable RecyclerView list of NavigationItem rows, each inflated from
 * LayoutBottomSheetDefaultBinding and showing a title, icon and a two-digit position number. The
 * constructor attaches an ItemTouchHelper driven by a ReorderCallback built around this adapter,
 * which implements ItemMoveCallback. Drags reach onItemMove, which reorders the shared items list
 * and asks the RecyclerView to rebind the rows in between. Callers fill items directly, since no
 * method here adds to it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.R;

import app.codec.NPFog;
import androidx.recyclerview.widget.ItemTouchHelper;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class PlaylistAdapter extends BaseAdapter implements ItemMoveCallback {
    public final RecyclerView recyclerView;
    /**
     * Row order is list order: the element at index i is bound to adapter position i, and its
     * displayed number is i + 1.
     */
    public final ArrayList<NavigationItem> items;
    public final Function1 primaryAction;
    public final Function1 secondaryAction;
    public final ItemTouchHelper reorderHelper;
    /**
     * Shared identity-only payload passed with range-change notifications after a move, so rebinds
     * can be told apart from full data changes.
     */
    public static final Object movePayload = new Object();

    public PlaylistAdapter(RecyclerView recyclerView, Function1 primaryAction, Function1 secondaryAction) {
        super();
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.reorderHelper = new ItemTouchHelper(new ReorderCallback(this));
        this.items = new ArrayList();
        this.recyclerView = recyclerView;
        // Attaching here makes drag reordering active as soon as the adapter is constructed,
        // without any further setup call.
        this.reorderHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public final void onViewRecycled(BaseViewHolder holder) {
    }

    @Override
    public final void onItemMove(int fromIndex, int toIndex) {
        ArrayList list = this.items;
        // Remove-then-insert shifts the rows in between by one: moving index 1 to 4 in [A,B,C,D,E]
        // gives [A,C,D,E,B].
        NavigationItem item = (NavigationItem) list.remove(fromIndex);
        list.add(toIndex, item);
        this.notifyItemMoved(fromIndex, toIndex);
        int start = Math.min(fromIndex, toIndex);
        int count = Math.abs(toIndex - fromIndex) + 1;
        // Every row between the two indices changed position, so all of them need new numbers.
        // Moving 1 to 4 gives start 1 and count 4, rebinding positions 1 to 4 so they read 02 to
        // 05 again.
        this.notifyItemRangeChanged(start, count, PlaylistAdapter.movePayload);
    }

    @Override
    public final void onItemMoveFinished(int fromIndex, int toIndex) {
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int key) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        ArrayList list = this.items;
        NavigationItem item = (NavigationItem) list.get(key);
        LayoutBottomSheetDefaultBinding binding = viewHolder.binding;

        Context context = binding.root.getContext();
        TextView titleText = binding.title;
        titleText.setText(item.getTextId());
        TextView numberText = binding.number;
        // Numbers are one-based and zero-padded to two digits: key 0 shows "01" and key 9 shows
        // "10"; past 99 the width simply grows.
        Object[] formatArgs = new Object[]{String.format("%02d", new Object[]{key + 1})};
        numberText.setText(context.getString(NPFog.d(R.string.bb), formatArgs));
        ImageView icon = binding.icon;
        icon.setImageDrawable(context.getDrawable(item.getSheetIconId()));

        // Premium items show the badge instead of the drag handle, unless premium is unlocked.
        boolean showPremiumIcon;
        // The badge is hidden for every row only when the feature flag is on and the current tier
        // unlocks premium; otherwise each item's own premium flag decides.
        if (ViewHelpers.getFeatureEnabled() && PremiumGate.isUnlocked(ViewHelpers.currentTier())) {
            showPremiumIcon = false;
        } else {
            showPremiumIcon = item.isPremium();
        }
        ImageView premiumIcon = binding.premiumIcon;
        premiumIcon.setVisibility(showPremiumIcon ? View.VISIBLE : View.GONE);
        ImageView dragHandle = binding.dragHandle;
        // Badge and drag handle are mutually exclusive, so a row showing the premium badge has no
        // visible handle to start a drag from.
        dragHandle.setVisibility(showPremiumIcon ? View.GONE : View.VISIBLE);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutBottomSheetDefaultBinding binding =
            LayoutBottomSheetDefaultBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent);
        CategoryViewHolder holder = new CategoryViewHolder(binding);

        ImageView dragHandle = binding.dragHandle;
        // Dragging starts from the handle's touch listener, which receives both the adapter and
        // this holder.
        dragHandle.setOnTouchListener(new DragTouchListener(this, holder, 3));

        FrameLayout actionButton = binding.actionButton;
        // The action button and the whole row container each get a ClickListener3 that differs
        // only in its final argument.
        actionButton.setOnClickListener(new ClickListener3(holder, this, 0));

        LinearLayout itemContainer = binding.itemContainer;
        itemContainer.setOnClickListener(new ClickListener3(holder, this, 1));

        return holder;
    }
}
