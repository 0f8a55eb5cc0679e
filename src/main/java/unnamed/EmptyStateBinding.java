package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding of layout_empty_state (R.layout.eq): the icon, title and subtitle of an empty list.
 */
public abstract class EmptyStateBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    protected EmptyStateBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView subtitle, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }
}
