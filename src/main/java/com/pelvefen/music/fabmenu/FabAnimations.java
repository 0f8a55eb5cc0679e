/*
 * Static helpers that animate views and a floating action button's icon, plus dp-to-pixel and
 * theme-color lookups. The view helpers cancel any running animation on the view first, set a
 * known start state, then run a 200 ms fade, slide or scale. Several of them set the view GONE, or
 * remove it, when the animation ends. The icon helpers rotate the button while cross-fading the
 * old and new drawables over 300 ms, switching the image at the halfway point. The slide and scale
 * helpers use dpToPx for a 24 dp vertical offset.
 */
package com.pelvefen.music.fabmenu;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvefen.music.util.ViewAnimationsKt;
import com.pelvefen.music.widget.animation2.InterpolatorProvider;
import android.animation.AnimatorListenerAdapter;

public class FabAnimations {

    public static void fadeOutAndHide(View view) {
        // Cancelling first stops an earlier show animation from finishing and overriding this
        // fade; alpha and visibility are reset so the fade always runs from fully opaque.
        ViewCompat.animate(view).cancel();
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.alpha(0f);
        animator.withLayer();
        animator.setDuration(200);
        animator.setInterpolator(InterpolatorProvider.decelerateInterpolator());
        // The view is hidden only after the fade completes, so it keeps its layout space while it
        // fades.
        animator.withEndAction(() -> view.setVisibility(View.GONE));
        animator.start();
    }

    // Shows the pressed state for one tap timeout, then performs the click.
    public static void pressAndClick(View view) {
        view.setPressed(true);
        // Waiting the system tap timeout keeps the pressed highlight visible for as long as a real
        // tap would.
        view.postDelayed(() -> {
            view.setPressed(false);
            view.performClick();
        }, ViewConfiguration.getTapTimeout());
    }

    public static void fadeInView(View view) {
        ViewCompat.animate(view).cancel();
        // Starting transparent and VISIBLE makes the fade cover the full 0 to 1 range, even if an
        // earlier hide left the view partly faded.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.alpha(1f);
        // Animator settings persist between calls on the same view, so this clears a listener and
        // start delay left by an earlier delayed hide.
        animator.setListener(null);
        animator.setStartDelay(0);
        animator.withLayer();
        animator.setDuration(200);
        animator.setInterpolator(InterpolatorProvider.standardInterpolator());
        animator.start();
    }

    public static void animateOutAndHide(View view, boolean removeFromParent) {
        ViewCompat.animate(view).cancel();

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.alpha(0f);
        // The view slides 24 dp down, converted to pixels, while it fades.
        animator.translationY(dpToPx(view.getContext(), 24));
        animator.withLayer();
        animator.setDuration(200);
        animator.setInterpolator(InterpolatorProvider.decelerateInterpolator());
        animator.withEndAction(() -> {
            // When true the view is detached from its parent at the end; otherwise it stays
            // attached but GONE.
            if (removeFromParent) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public static void animateHideWithDelay(View view, long delay) {
        ViewCompat.animate(view).cancel();
        // Forcing VISIBLE first makes the exit visible even if the view was already hidden.
        view.setVisibility(View.VISIBLE);
        // After the given delay in ms, the view shrinks to 80%, slides 24 dp down and fades, and
        // the listener hides it at the end.
        view.animate().setDuration(200).setInterpolator(InterpolatorProvider.decelerateInterpolator())
                .alpha(0).translationY(dpToPx(view.getContext(), 24F)).scaleY(0.8f)
                .scaleX(0.8f).setStartDelay(delay)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                }).start();
    }

    public static int dpToPx(Context context, float dpSize) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounding rather than truncating gives the nearest pixel: 7 dp at density 1.5 is 10.5,
        // which becomes 11 px.
        return Math.round(dpSize * density);
    }

    public static void animateEnterWithDelay(View view, long delay) {
        ViewCompat
                .animate(view).cancel();

        // This is the exact end state of animateHideWithDelay (transparent, 80% scale, 24 dp
        // down), so entering reverses that hide.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0F);
        view.setScaleX(0.8F);
        view.setScaleY(0.8F);
        view.setTranslationY(dpToPx(view.getContext(), 24F));

        // setListener(null) removes the GONE listener a pending delayed hide may have installed,
        // which would otherwise hide the view after it entered.
        view.animate().alpha(1f).translationY(0f).scaleX(1f).scaleY(1f)
                .setInterpolator(InterpolatorProvider.standardInterpolator())
                .setDuration(200).setListener(null).setStartDelay(delay).start();
    }

    public static void animateIconSwap(FloatingActionButton fabMain, float endRotation, boolean open, Drawable newDrawable) {
        // When not open, the new icon and final rotation are applied at once with no animation.
        if (!open) {
            if (newDrawable != null) {
                newDrawable.setAlpha(255);
            }
            fabMain.setImageDrawable(newDrawable);
            fabMain.setRotation(endRotation);
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            final Drawable oldDrawable = fabMain.getDrawable();
            // Fade the old icon out in the first half, switch icons at the midpoint, fade the new one in.
            animator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();

                // Rotation grows with progress from 0 to endRotation; for example endRotation 45
                // at value 0.5 gives 22.5 degrees.
                fabMain.setRotation(value * endRotation);
                oldDrawable.setAlpha(ViewAnimationsKt.remapInt(255, 0,
                        0f, 0.5f, value));
                // This check runs on every frame past the midpoint, so the same drawable is set
                // again on each of those frames.
                if (value >= 0.5F) {
                    fabMain.setImageDrawable(newDrawable);
                    // The old drawable is restored to full alpha once it is no longer shown, so it
                    // is not left transparent if reused.
                    oldDrawable.setAlpha(255);
                }
                newDrawable.setAlpha(ViewAnimationsKt.remapInt(0, 255,
                        0.5f, 1f, value));
            });
            animator.setInterpolator(InterpolatorProvider.standardInterpolator());
            animator.setDuration(300);
            animator.start();
        }
    }

    public static void animateIconChange(FloatingActionButton fabMain, float endRotation, Drawable newDrawable, boolean isFabOpen) {
        // Unlike animateIconSwap, the closed case resets rotation to 0.
        if (!isFabOpen) {
            if (newDrawable != null) {
                newDrawable.setAlpha(255);
            }
            fabMain.setImageDrawable(newDrawable);
            fabMain.setRotation(0f);
        } else {
            final Drawable oldDrawable = fabMain.getDrawable();
            // The new icon starts transparent, so it appears at zero alpha when it is swapped in
            // at the midpoint.
            newDrawable.setAlpha(0);
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            // Rotates back to zero while cross-fading the icons, switching them at the midpoint.
            animator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                // Rotation runs from endRotation back to 0; for example endRotation 135 at value
                // 0.25 gives 101.25 degrees.
                fabMain.setRotation(endRotation * (1f - value));
                oldDrawable.setAlpha(ViewAnimationsKt.remapInt(255, 0,
                        0f, 0.5f, value));
                if (value >= 0.5F) {
                    fabMain.setImageDrawable(newDrawable);
                    oldDrawable.setAlpha(255);
                }
                newDrawable.setAlpha(ViewAnimationsKt.remapInt(0, 255,
                        0.5f, 1f, value));
            });
            animator.setInterpolator(InterpolatorProvider.decelerateInterpolator());
            animator.setDuration(300);
            animator.start();
        }
    }

    // Wraps the drawable so it is drawn rotated around its intrinsic center.
    public static Drawable rotateDrawable(Drawable in, float angle) {
        // A zero angle needs no wrapper, so the original drawable is returned unchanged.
        if (angle == 0f) {
            return in;
        }
        Drawable[] array = {in};
        LayerDrawable drawable = new LayerDrawable(array) {
            @Override
            public void draw(Canvas canvas) {
                // Saving and restoring around the rotation keeps later drawing on the same canvas
                // unrotated.
                canvas.save();
                // The pivot comes from the intrinsic size, not the bounds; a 24 by 24 icon rotates
                // about (12, 12).
                canvas.rotate(angle, in.getIntrinsicWidth() / 2.0F, in.getIntrinsicHeight() / 2.0F);
                super.draw(canvas);
                canvas.restore();
            }
        };
        return drawable;
    }

    public static int getPrimaryColor(Context context) {
        int attr;
        // On API 21 and later the platform colorPrimary attribute is used; on older versions an
        // app attribute of that name is looked up in this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            attr = android.R.attr.colorPrimary;
        } else {
            Resources resources = context.getResources();
            String name = "colorPrimary";
            String defType = "attr";
            String defPackage = context.getPackageName();
            attr = resources.getIdentifier(name, defType, defPackage);
        }
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = context.getTheme();
        // Passing true follows references, so data holds the final color value and not a resource
        // reference.
        theme.resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    public static int getAccentColor(Context context) {
        int attr;
        // The platform colorAccent is used on API 21 and later; otherwise the attribute is looked
        // up by name in this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            attr = android.R.attr.colorAccent;
        } else {
            Resources resources = context.getResources();
            String name = "colorAccent";
            String defType = "attr";
            String defPackage = context.getPackageName();
            attr = resources.getIdentifier(name, defType, defPackage);
        }
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }
}
