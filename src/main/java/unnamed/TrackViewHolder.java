package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * A row of TrackListAdapter (the section row layout, variant 1 of PaletteViewBinding): its
 * selection shows as the check in the indicator and the row's activated state.
 */
public final class TrackViewHolder extends BaseViewHolder {
    public final PaletteViewBinding binding;

    public TrackViewHolder(PaletteViewBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public final void setSelected(boolean selected) {
        itemView.setActivated(selected);
        ((ImageView) binding.getColorCounts()).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
