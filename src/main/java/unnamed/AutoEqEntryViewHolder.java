/*
 * Sets up one AutoEq entry row: clicks pass whichever entry is currently bound to the callback,
 * and the row's backgrounds are prepared once, in the constructor.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvefen.music.autoeq.AutoEqEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.codec.NPFog;

/** ViewHolder for AutoEq entry rows. */
public final class AutoEqEntryViewHolder extends BaseViewHolder {

    public final QuickSlotBinding binding;
    public final Function1<AutoEqEntry, Unit> holder;
    public final Drawable selectionBackground;
    public AutoEqEntry entry;

    public AutoEqEntryViewHolder(QuickSlotBinding binding, Function1<AutoEqEntry, Unit> holder) {
        super((ConstraintLayout) binding.getOwner());
        this.binding = binding;
        this.holder = holder;

        // The drawable is mutated so that changes to it stay off other users of the same resource.
        // If the resource is missing, the field stays null.
        Drawable background = itemView.getContext().getDrawable(NPFog.d(2131232036));
        this.selectionBackground = background != null ? background.mutate() : null;

        itemView.setOnClickListener(v -> {
            // A click that comes before any entry is bound does nothing.
            if (entry != null) {
                holder.invoke(entry);
            }
        });

        ((ConstraintLayout) binding.getSettings()).setBackground(selectionBackground);
        TextView handlerView = (TextView) binding.getHandler();
        // The handler's background is mutated before it is dimmed to alpha 26 of 255, so only this
        // view's drawable changes.
        Drawable rippleToApply = handlerView.getBackground().mutate();
        rippleToApply.setAlpha(26);
        handlerView.setBackground(rippleToApply);
    }
}
