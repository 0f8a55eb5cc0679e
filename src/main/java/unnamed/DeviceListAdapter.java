/*
 * A RecyclerView adapter that runs in one of two modes, fixed by which constructor is used. Mode 0
 * shows HomeItems rows with a two-digit position label, and its ItemTouchHelper lets the user drag
 * the rows into a new order. Mode 1 shows CastDeviceEntry rows with icon, name, status, spinner
 * and check mark. Both modes share the items list and switch on viewType in every callback. A drag
 * reaches onItemMove, which reorders items and rebinds the affected rows so their labels renumber.
 * Each holder created in onCreateViewHolder gets its listeners once, and onBindViewHolder fills it
 * from items by position.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.R;
import com.pelvefen.music.models.HomeItems;

import java.util.ArrayList;
import java.util.Arrays;

import app.codec.NPFog;
import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.color.MaterialColors;

public final class DeviceListAdapter extends RecyclerAdapter implements ItemMoveCallback {
    /**
     * Fixed per instance: 0 from the RecyclerView constructor and 1 from the callback-only one.
     * Every override switches on this instead of on the RecyclerView view type.
     */
    public final int viewType;
    public final Function callback;
    /**
     * Typed as Object because its meaning depends on the mode. The home constructor stores the
     * ItemTouchHelper here. The device constructor leaves it null, so while it is null areEqual
     * matches only a device whose id is also null.
     */
    public Object reorderHelper;
    /**
     * A raw list holding HomeItems in mode 0 and CastDeviceEntry in mode 1. Binding casts by mode,
     * so putting the wrong kind in causes ClassCastException.
     */
    public final ArrayList items;
    public Object recyclerView;

    /**
     * Home mode: the ItemTouchHelper wraps a ReorderCallback over this adapter, so drag gestures
     * come back to onItemMove. Attaching it here ties it to the list for the adapter's lifetime.
     */
    public DeviceListAdapter(final RecyclerView recyclerView, DialogActionAdapter callback) {
        super();
        this.viewType = 0;
        this.callback = callback;
        final ItemTouchHelper reorderHelper = new ItemTouchHelper(new ReorderCallback(this));
        this.reorderHelper = reorderHelper;
        this.items = new ArrayList();
        this.recyclerView = recyclerView;
        reorderHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Device mode has no drag support, so no helper is created and reorderHelper and recyclerView
     * start as null.
     */
    public DeviceListAdapter(DeviceAdapterCallback callback) {
        super();
        this.viewType = 1;
        this.callback = callback;
        this.items = new ArrayList();
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        switch (this.viewType) {
            default: {
                super.onItemMove(fromPosition, toPosition);
                return;
            }
            case 0: {
                // Removing and then inserting at toPosition shifts the items in between; for
                // example, moving 2 to 5 puts the old items 3 to 5 at positions 2 to 4.
                Object moved = this.items.remove(fromPosition);
                this.items.add(toPosition, (HomeItems) moved);
                this.notifyItemMoved(fromPosition, toPosition);
                // The row numbers come from position, so every row between the two ends must be
                // rebound. For a move from 2 to 5, min is 2 and abs is 3, which gives
                // notifyItemRangeChanged(2, 4, SENTINEL) over positions 2 through 5.
                final int min = Math.min(fromPosition, toPosition);
                final int abs = Math.abs(toPosition - fromPosition);
                this.notifyItemRangeChanged(min, abs + 1, DeviceListAdapter.SENTINEL);
            }
        }
    }

    @Override
    public void onItemRangeMoved(final int position, final int itemCount) {
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list, so the result does not depend on the mode.
        switch (this.viewType) {
            default: {
                return this.items.size();
            }
            case 0: {
                return this.items.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder baseViewHolder, final int position) {
        switch (this.viewType) {
            default: {
                final DeviceViewHolder deviceViewHolder = (DeviceViewHolder) baseViewHolder;
                final CastDeviceEntry device = (CastDeviceEntry) this.items.get(position);
                final ItemViewBinding binding = deviceViewHolder.binding;
                final View root = (ConstraintLayout) binding.root;
                final TextView statusView = (TextView) binding.statusView;
                final ImageView iconView = (ImageView) binding.iconView;
                final Context context = root.getContext();
                final String id = device.id;
                final String description = device.description;
                final DeviceListAdapter adapter = deviceViewHolder.adapter;
                // in device mode these two fields hold device ids
                final boolean connecting = Intrinsics.areEqual(id, (String) adapter.recyclerView);
                final boolean current = Intrinsics.areEqual(device.id, (String) adapter.reorderHelper);
                // selected shows the check mark only for the current device while it is not
                // connecting, and highlighted colours the icon in either state. For example, a
                // device that is both current and connecting shows the spinner and the highlight
                // colours but no check mark.
                final boolean selected = current && !connecting;
                final boolean highlighted = connecting || selected;
                int iconRes;
                // Each listed device type maps to an icon, with SPEAKER and HUB sharing one; any
                // other value throws NoWhenBranchMatchedException.
                switch (device.type) {
                    case TV:
                        iconRes = R.drawable.mp;
                        break;
                    case GROUP:
                        iconRes = R.drawable.mn;
                        break;
                    case SPEAKER:
                    case HUB:
                        iconRes = R.drawable.v4;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                iconView.setImageResource(iconRes);
                iconView.setBackgroundTintList(ColorStateList.valueOf(MaterialColors.getColor(root,
                        highlighted ? R.attr.colorPrimary : R.attr.i7)));
                iconView.setImageTintList(ColorStateList.valueOf(MaterialColors.getColor(root, highlighted ? R.attr.h_ : R.attr.hi)));
                ((TextView) binding.nameView).setText(device.name);
                // While connecting, the status line shows a fixed string resource; otherwise it
                // shows the description, with null treated as empty.
                statusView.setText(connecting ? context.getString(NPFog.d(2132018359)) : description == null ? "" : description);
                // The status line is hidden only when the device is not connecting and the
                // description is null or empty, so a connecting device always shows it.
                statusView.setVisibility(!connecting && (description == null || description.length() == 0) ? View.GONE : View.VISIBLE);
                statusView.setTextColor(MaterialColors.getColor(root, !connecting ? R.attr.hk : R.attr.colorPrimary));
                ((ProgressBar) binding.spinner).setVisibility(connecting ? View.VISIBLE : View.GONE);
                ((ImageView) binding.checkView).setVisibility(selected ? View.VISIBLE : View.GONE);
                // A new listener is set on every bind, capturing this row's device and the
                // holder's adapter.
                root.setOnClickListener(new ActionClickListener(adapter, 6, device));
                return;
            }
            case 0: {
                final HomeItemViewHolder homeItemViewHolder = (HomeItemViewHolder) baseViewHolder;
                final HomeItems home = (HomeItems) this.items.get(position);
                final QuickSlotBinding binding = homeItemViewHolder.binding;
                final Context context = ((LinearLayout) binding.getOwner()).getContext();
                ((TextView) binding.getPrefs()).setText(HomeRowLabels.getTitle(home));
                final TextView handler = (TextView)binding.getHandler();
                // Formats the 1-based position with two digits and passes it as the argument of a
                // string resource; position 0 gives 01 and position 11 gives 12.
                final Object[] args = { String.format("%02d", Arrays.copyOf(new Object[] { position + 1 }, 1)) };
                handler.setText(context.getString(NPFog.d(2132018613), args));
                ((ImageView)binding.getSettings()).setImageDrawable(context.getDrawable(HomeRowLabels.getIconRes(home)));
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The viewType parameter is ignored, and the layout depends only on the adapter's mode.
        switch (this.viewType) {
            default: {
                final View view = LayoutInflater.from(viewGroup.getContext()).inflate(NPFog.d(2131559569), viewGroup, false);
                // missingId is advanced before each lookup, so on failure it names the first
                // required child that was not found.
                int missingId = R.id.device_check;
                final ImageView checkView = (ImageView) ViewBindings.findChildViewById(view, R.id.device_check);
                if (checkView != null) {
                    missingId = R.id.device_icon;
                    final ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.device_icon);
                    if (iconView != null) {
                        missingId = R.id.device_name;
                        final TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.device_name);
                        if (nameView != null) {
                            missingId = R.id.device_spinner;
                            final ProgressBar spinner = (ProgressBar) ViewBindings.findChildViewById(view, R.id.device_spinner);
                            if (spinner != null) {
                                missingId = R.id.device_status;
                                final TextView statusView = (TextView) ViewBindings.findChildViewById(view, R.id.device_status);
                                if (statusView != null) {
                                    missingId = R.id.device_trailing;
                                    // The trailing Space is only checked for presence and is not
                                    // kept in the binding.
                                    if ((Space) ViewBindings.findChildViewById(view, R.id.device_trailing) != null) {
                                        final ItemViewBinding binding = new ItemViewBinding((ConstraintLayout) view, checkView, iconView,
                                                nameView, spinner, statusView, 3);
                                        return new DeviceViewHolder(this, binding);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any required child is missing; the resource name of that id goes
                // into the NullPointerException message.
                final String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 0: {
                final QuickSlotBinding binding = QuickSlotBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                final HomeItemViewHolder homeItemViewHolder = new HomeItemViewHolder(binding);
                ((ImageView)binding.getHelper()).setOnTouchListener(new DragTouchListener(this, homeItemViewHolder, 0));
                ((FrameLayout)binding.getSourceFlow()).setOnClickListener(new ActionClickListener(homeItemViewHolder, 16, this));
                return homeItemViewHolder;
            }
        }
    }

    /**
     * A single shared payload object passed with the range-change notification after a move, so a
     * receiver can recognise it by identity.
     */
    public static final Object SENTINEL = new Object();
}
