/*
 * Holds the views of one search result row. The constructor looks up the icon, title, subtitle,
 * badge text and badge icon once, and keeps them with the lifecycle owner, the icon provider and
 * the click listener for later binding. The constructor does not set item, so it stays null until
 * it is assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.pelvefen.music.R;

import app.codec.NPFog;
import kotlin.jvm.functions.Function1;

public final class ResultViewHolder extends BaseViewHolder {
    public final ItemListener callback;
    public final CardBinding primaryBinding;
    public final CardBinding secondaryBinding;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView badgeView;
    public final ImageView badgeIcon;
    public final LifecycleOwner owner;
    public final IconProvider iconProvider;
    public SearchEntry item;

    public ResultViewHolder(View view, LifecycleOwner viewOwner, IconProvider iconProvider, ItemListener itemListener) {
        super(view);
        this.owner = viewOwner;
        this.iconProvider = iconProvider;
        this.callback = itemListener;
        this.iconView = (ImageView) view.findViewById(NPFog.d(R.id.wrap));
        this.titleView = (TextView) view.findViewById(NPFog.d(R.id.fitEnd));
        this.subtitleView = (TextView) view.findViewById(NPFog.d(R.id.premiumDialog));
        this.badgeView = (TextView) view.findViewById(NPFog.d(R.id.gave_icon));
        this.badgeIcon = (ImageView) view.findViewById(NPFog.d(R.id.gave_price));
        // Created last, after every field above is assigned; each CardBinding receives a reference
        // to this holder, one with kind 0 and the other with kind 1.
        this.primaryBinding = new CardBinding(this, 0);
        this.secondaryBinding = new CardBinding(this, 1);
    }
}
