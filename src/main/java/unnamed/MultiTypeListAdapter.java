/*
 * Adapts a list for a RecyclerView in one of two modes, fixed by the constructor. The
 * BlacklistDialog constructor sets viewType 0, which shows folder rows. The DialogActionAdapter
 * constructor sets viewType 1, which shows home-item rows. Creating holders, binding them,
 * counting items and giving ids all switch on viewType, so they always agree with the mode set at
 * construction. Rows come from the items list, which starts empty and must hold FolderItem values
 * in mode 0 and HomeItems values in mode 1, or the casts during binding throw. Click listeners are
 * attached once, when a holder is created.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvefen.music.R;
import com.pelvefen.music.dialogs.blacklist.BlacklistDialog;
import com.pelvefen.music.models.HomeItems;

import java.util.ArrayList;

import app.codec.NPFog;

public final class MultiTypeListAdapter extends RecyclerAdapter {
    public final Object host;
    /**
     * Backing rows for both modes: getItemCount returns its size and binding reads it by position,
     * so it must be changed before the adapter is notified of the change.
     */
    public final ArrayList items;
    public final int viewType;

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                // Mode 0 inflates the folder row without attaching it to the parent, then looks up
                // the five required children in turn. The holder is built only when all five
                // exist, and the icon chip is only checked for presence, not kept in the binding.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(NPFog.d(2131559571), viewGroup, false);
                // missingId holds the id being checked, so the exception below names the first required
                // view that is absent.
                int missingId = R.id.count_badge;
                TextView countBadge = (TextView) ViewBindings.findChildViewById(inflate, R.id.count_badge);
                if (countBadge != null) {
                    missingId = R.id.icon_chip;
                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_chip)) != null) {
                        missingId = R.id.name;
                        TextView nameView = (TextView) ViewBindings.findChildViewById(inflate, R.id.name);
                        if (nameView != null) {
                            missingId = R.id.path;
                            TextView pathView = (TextView) ViewBindings.findChildViewById(inflate, R.id.path);
                            if (pathView != null) {
                                missingId = R.id.remove;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.remove);
                                if (imageView != null) {
                                    ItemViewHolder itemViewHolder = new ItemViewHolder(new FolderRowBinding((ConstraintLayout) inflate, countBadge, nameView, pathView, imageView));
                                    // Only the remove icon is made clickable in mode 0; its
                                    // listener gets the holder and this adapter rather than a
                                    // fixed position.
                                    imageView.setOnClickListener(new ActionClickListener(itemViewHolder, 4, this));
                                    return itemViewHolder;
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returns null; missingId still names that view, so if the
                // path view is absent the message carries the resource name of R.id.path.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                // Mode 1 inflates through DeviceItemBinding and makes the whole root FrameLayout
                // the click target.
                DeviceItemBinding binding = DeviceItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                HeaderViewHolder headerViewHolder = new HeaderViewHolder(binding);
                ((FrameLayout) binding.getRoot()).setOnClickListener(new ActionClickListener(headerViewHolder, 15, this));
                return headerViewHolder;
        }
    }

    /**
     * Home-item mode leaves stable ids off, so getItemId defers to the superclass.
     */
    public MultiTypeListAdapter(DialogActionAdapter dialogActionAdapter) {
        this.viewType = 1;
        this.host = dialogActionAdapter;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Folder mode turns stable ids on before any item is added, and getItemId then takes them from
     * each folder's own id.
     */
    public MultiTypeListAdapter(BlacklistDialog blacklistDialog) {
        this.viewType = 0;
        this.host = blacklistDialog;
        setHasStableIds(true);
        this.items = new ArrayList();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        ArrayList arrayList = this.items;
        switch (this.viewType) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder;
                FolderItem folderItem = (FolderItem) arrayList.get(i);
                FolderRowBinding binding = itemViewHolder.binding;
                TextView nameView = binding.cache;
                // The label is the last segment after the final slash is cut off:
                // "/storage/Music/Rock" becomes "/storage/Music" and then "Music". A path with no
                // slash is kept whole by both steps.
                String str = folderItem.folder.getPath();
                String substringBeforeLast = StringsKt.substringBeforeLast(str, '/', str);
                String substringAfterLast = StringsKt.substringAfterLast(substringBeforeLast, '/', substringBeforeLast);
                // An empty label falls back to the full path: for "/x" the first step gives "" and
                // the second keeps "".
                if (substringAfterLast.length() == 0) {
                    substringAfterLast = str;
                }
                nameView.setText(substringAfterLast);
                TextView pathView = binding.listener;
                TextView countBadge = binding.countView;
                pathView.setText(folderItem.folder.getPath());
                Integer num = folderItem.count;
                // A null count makes the badge INVISIBLE, not GONE, so the row keeps its
                // layout.
                if (num == null) {
                    countBadge.setVisibility(View.INVISIBLE);
                    return;
                }
                countBadge.setVisibility(View.VISIBLE);
                countBadge.setText(String.valueOf(num.intValue()));
                return;
            default:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) baseViewHolder;
                HomeItems homeItems = (HomeItems) arrayList.get(i);
                DeviceItemBinding deviceItemBinding = headerViewHolder.binding;
                // The icon is resolved through the row container's context, so the drawable
                // follows that view's theme.
                Context context = ((LinearLayout) deviceItemBinding.container).getContext();
                deviceItemBinding.getTitle().setText(HomeRowLabels.getTitle(homeItems));
                deviceItemBinding.getIcon().setImageDrawable(context.getDrawable(HomeRowLabels.getIconRes(homeItems)));
                return;
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.viewType) {
            case 0:
                // Stable ids in folder mode come from the folder itself; two rows with the same
                // folder id would share an id and confuse RecyclerView's item matching.
                return ((FolderItem) this.items.get(i)).folder.getId();
            default:
                return super.getItemId(i);
        }
    }
}
