package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.widget.AutoGoneTextView;

/**
 * A row of item_file (R.layout.d8) as the folder list reads it: a folder shows its icon where a
 * song shows its cover.
 */
public abstract class FolderBinding extends com.pelvefen.music.databinding.ItemFileBinding {
    public final ShapeableImageView icon;

    protected FolderBinding(Object bindingComponent, View root, int localFieldCount, ImageView dragImage,
            View dots, Guideline indicatorAlignment, Guideline indicatorAlignment2, ShapeableImageView albumArt,
            LinearLayout container, ConstraintLayout rootLayout, AutoGoneTextView title, TextView subtitle) {
        super(bindingComponent, root, localFieldCount, dragImage, dots, indicatorAlignment, indicatorAlignment2,
                albumArt, container, rootLayout, title, subtitle);
        this.icon = albumArt;
    }
}
