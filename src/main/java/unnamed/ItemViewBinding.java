package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A cast device row of DeviceListAdapter (variant 3): its check mark, icon, name, spinner and
 * status line. The fields are untyped; the adapter casts them.
 */
public final class ItemViewBinding implements ViewBinding {
    public final Object root;
    public final Object checkView;
    public final Object iconView;
    public final Object nameView;
    public final Object spinner;
    public final Object statusView;
    public final int variant;

    public ItemViewBinding(View root, Object checkView, Object iconView, Object nameView, Object spinner, Object statusView, int variant) {
        this.root = root;
        this.checkView = checkView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.spinner = spinner;
        this.statusView = statusView;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return (View) this.root;
    }
}
