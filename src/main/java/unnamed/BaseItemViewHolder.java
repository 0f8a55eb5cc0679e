/*
 * Binds one list item into a data-binding layout and shows its selected state as a card border.
 * The constructor looks up the shared child views once. bind pushes the item, the image request
 * manager and the texts from the subclass hooks into the binding. setActivated flips the root
 * view's activated flag and sets or animates the stroke width kept in the CardStroke.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.R;

import app.codec.NPFog;
import androidx.databinding.ViewDataBinding;
import com.bumptech.glide.RequestManager;

/**
 * Base view holder for list items. Binds the item and handles the selection state.
 */
public abstract class BaseItemViewHolder extends BaseViewHolder {

  public static final int DEFAULT_STATE = 0;

  @NonNull
  public final View itemView;
  @NonNull
  public final TextView titleView;
  @Nullable
  public final TextView subtitleView;
  @NonNull
  public final ShapeableImageView artworkView;
  @Nullable
  public final View trailingView;
  @Nullable
  public final View axisView;
  /**
   * Null when the layout has no card view; setActivated then only changes the activated flag.
   */
  @Nullable
  public final CardStroke cardStroke;

  public BaseItemViewHolder(@NonNull ViewDataBinding binding) {
    this(binding, CornerStyle.ROUNDED_19);
  }

  public BaseItemViewHolder(@NonNull ViewDataBinding binding, @NonNull CornerStyle cornerStyle) {
    super(binding);
    View root = binding.getRoot();
    itemView = root.findViewById(NPFog.d(R.id.artists));
    titleView = (TextView) root.findViewById(NPFog.d(R.id.fitEnd));
    subtitleView = (TextView) root.findViewById(NPFog.d(R.id.empty_rule_hint));
    artworkView = (ShapeableImageView) root.findViewById(NPFog.d(2131363643));
    trailingView = root.findViewById(NPFog.d(2131363819));
    axisView = root.findViewById(NPFog.d(R.id.axis_mid));
    View cardView = root.findViewById(NPFog.d(R.id.card_mu_title));
    this.cardStroke = cardView != null ? new CardStroke(cardView, cornerStyle) : null;
  }

  public final void bind(@NonNull Object item, @NonNull RequestManager requestManager) {
    ViewDataBinding bindingHolder = (ViewDataBinding) getBinding();
    bindingHolder.setVariable(2, item);
    bindingHolder.setVariable(4, requestManager);
    bindingHolder.setVariable(9, getPrimaryText(item));
    String subtitle = getSubtitle(item);
    // With the default getSubtitle hook this variable is never set, so it keeps whatever value the
    // binding last held. executePendingBindings then applies every value now instead of on the
    // next frame.
    if (subtitle != null) {
      bindingHolder.setVariable(7, subtitle);
    }
    bindingHolder.executePendingBindings();
  }

  public final void setActivated(boolean activated) {
    setActivated(activated, false);
  }

  public final void setActivated(boolean activated, boolean animate) {
    itemView.setActivated(activated);
    CardStroke stroke = cardStroke;
    if (stroke != null) {
      // Border width goes to the selected width when activated, else to 0
      int width;
      if (activated) {
        width = stroke.selectedWidth;
      } else {
        width = 0;
      }
      ValueAnimator animator = stroke.animator;
      // A running width animation is cancelled first so that a stale one cannot keep updating the
      // stroke after a new request.
      if (animator != null) {
        animator.cancel();
      }
      if (animate) {
        int currentWidth = stroke.currentWidth;
        // With equal widths nothing is animated and the width is set directly below. For example,
        // selecting a card whose stroke is already at the selected width skips the animator.
        if (width != currentWidth) {
          ValueAnimator widthAnimator = ValueAnimator.ofInt(currentWidth, width);
          widthAnimator.setDuration(200L);
          widthAnimator.setInterpolator(new EasingInterpolator(1));
          widthAnimator.addUpdateListener(new DispatchUpdateListener(11, stroke));
          widthAnimator.start();
          stroke.animator = widthAnimator;
          // The early return skips the direct assignment below, so neither currentWidth nor the
          // drawable is set here during the 200 ms run.
          return;
        }
      }
      // Non-animated path: the width takes effect at once. For example, deselecting sets both
      // currentWidth and the stroke to 0 immediately.
      stroke.currentWidth = width;
      stroke.drawable.setStroke(width, stroke.color);
    }
  }

  @Nullable
  public String getSubtitle(@NonNull Object item) {
    return null;
  }

  @NonNull
  public abstract String getPrimaryText(@NonNull Object item);

  @NonNull
  public final View getItemView() {
    return itemView;
  }

  @Nullable
  public final View getTrailingView() {
    return trailingView;
  }

  @Nullable
  public final View getAxisView() {
    return axisView;
  }
}
