/*
 * Adds an icon to the holder's container and animates the view's translationZ so it lifts while
 * active and settles flat afterwards. Dismissal is forwarded to the holder's controller to close
 * the sheet.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.pelvefen.music.R;

import app.codec.NPFog;

public class ElevatedIconBehavior extends ElevationBehavior implements ItemStateListener {

    public final float elevation;

    private ObjectAnimator elevateAnimator;

    public ElevatedIconBehavior(IconHolder holder, boolean allowAnimations) {
        super(holder, true, allowAnimations);
        // The target lift comes from a dimension resource, already converted to pixels by
        // getDimension.
        this.elevation = this.view.getResources().getDimension(R.dimen.y_);

        android.content.Context ctx = holder.container.getContext();
        // Shows the fixed icon as soon as the behavior is created, overriding whatever visibility
        // the icon view had.
        Drawable icon = ctx.getDrawable(NPFog.d(2131232316));

        ImageView iconView = holder.iconView;
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(icon);
    }

    @Override
    public final void onDismiss() {
        ((IconHolder)this.holder).controller.dismissSheet();
    }

    @Override
    public final void animateFlatten() {
        // Cancelling a running lift first keeps it from fighting the flatten animation on
        // translationZ.
        if (this.elevateAnimator != null) {
            this.elevateAnimator.cancel();
            this.elevateAnimator = null;
        }
        float end = 0.0f;
        // With a single value, ObjectAnimator starts from the current translationZ, so flattening
        // is smooth even from partway through a lift.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "translationZ", new float[]{end});
        animator.setDuration(150);
        animator.addListener(new AnimatorEndListener(3, this));
        animator.start();
    }

    @Override
    public final void animateElevate() {
        float start = 0.0f;
        // Always starts from 0 rather than the current height, and the animator is stored so
        // animateFlatten can cancel it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "translationZ", new float[]{start, this.elevation});
        animator.setDuration(200);
        this.elevateAnimator = animator;
        animator.start();
    }
}
