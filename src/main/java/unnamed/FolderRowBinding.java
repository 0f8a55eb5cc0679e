package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a folder row of the blacklist picker: cache shows the folder's name, listener its
 * path, countView the count badge, and remove takes the folder off the list.
 */
public final class FolderRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView countView;
    public final TextView cache;
    public final TextView listener;
    public final ImageView remove;

    public FolderRowBinding(ConstraintLayout root, TextView countBadge, TextView name, TextView path, ImageView remove) {
        this.root = root;
        this.countView = countBadge;
        this.cache = name;
        this.listener = path;
        this.remove = remove;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
