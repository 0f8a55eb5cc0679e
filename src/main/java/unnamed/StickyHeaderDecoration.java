/*
 * Draws a pinned disc separator over the top of a RecyclerView that shows a detail list. On each
 * draw it finds the nearest DiscSeparator at or above the first visible item, inflates and binds a
 * new separator view, measures it to the list's width, and paints it onto the canvas. When the
 * next on-screen header row reaches the pinned one, the pinned copy is pushed up with it and that
 * row's frame is tinted toward the elevated colour. stickyView remembers that row so its colours
 * can be reset once it moves away.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.R;
import com.pelvefen.music.models.DetailSection;

import java.util.List;

import app.codec.NPFog;
import com.google.android.material.elevation.ElevationOverlayProvider;

public final class StickyHeaderDecoration extends BaseItemDecoration {
  public final DetailSectionAdapter2 adapter;
  /**
   * Holds an ARGB colour: the theme colour composited with the elevation overlay for dimension
   * ad5.
   */
  public final int shadowDrawable;
  public final int backgroundColor;
  public View stickyView;
  /**
   * Height of the last measured separator, updated on every draw.
   */
  public int headerHeight;

  public StickyHeaderDecoration(DetailSectionAdapter2 adapter, Context ctx) {
    this.adapter = adapter;

    TypedArray style = ctx.getTheme().obtainStyledAttributes(new int[]{R.attr.i4});
    int shadowColor;
    try {
      // Falls back to opaque black when the attribute cannot be read as a colour.
      shadowColor = style.getColor(0, 0xFF000000);
    } catch (Exception e) {
      shadowColor = 0xFF000000;
    }
    // Recycled on both paths, as TypedArray requires once reading is done.
    style.recycle();

    float elevationDp = ctx.getResources().getDimension(R.dimen.ad5);

    this.shadowDrawable = new ElevationOverlayProvider(ctx).compositeOverlayIfNeeded(shadowColor, elevationDp);

    TypedArray bgStyle = ctx.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
    int bgColor;
    try {
      bgColor = bgStyle.getColor(0, 0xFF000000);
    } catch (Exception e) {
      bgColor = 0xFF000000;
    }
    bgStyle.recycle();

    this.backgroundColor = bgColor;
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
    View firstChild = recyclerView.getChildAt(0);
    if (firstChild == null) return;

    var vh = recyclerView.getChildViewHolder(firstChild);
    int position = vh != null ? vh.getBindingAdapterPosition() : -1;
    if (position == -1) return;

    // Walk back from the first visible item to the nearest disc separator.
    List items = ((SectionListBase) adapter).items;
    int sepPos = -1;
    // A position at or beyond the item count leaves sepPos at -1, so nothing is drawn.
    if (position < items.size()) {
      for (int i = position; i > -1; i--) {
        if (items.get(i) instanceof DetailSection.DiscSeparator) {
          sepPos = i;
          break;
        }
      }
    }
    if (sepPos == -1) return;

    // A new separator view is inflated and bound on every draw call.
    var separatorView = LayoutInflater.from(recyclerView.getContext())
        .inflate(R.layout.d5, recyclerView, false);

    var item = ((SectionListBase) adapter).items.get(sepPos);
    if (item instanceof DetailSection.DiscSeparator discSeparator) {
      ((SectionListBase) adapter).bindSeparator(discSeparator, separatorView);
    }

    int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
    // The height is unconstrained, so the separator takes its natural height.
    int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);

    // The list's padding is subtracted so the separator fits inside it.
    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), separatorView.getLayoutParams().width);
    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), separatorView.getLayoutParams().height);

    separatorView.measure(childWidthSpec, childHeightSpec);
    separatorView.layout(0, 0, separatorView.getMeasuredWidth(), separatorView.getMeasuredHeight());
    headerHeight = separatorView.getMeasuredHeight();

    int headerBottom = separatorView.getBottom();

    View childNextToHeader = null;
    int count = recyclerView.getChildCount();

    for (int i = 0; i < count; i++) {
      View child = recyclerView.getChildAt(i);
      // A header row at any child index other than sepPos is treated as if it were as tall as the
      // pinned header, by adding the height difference to its bottom.
      int adjust = (sepPos != i && recyclerView.getChildViewHolder(child) instanceof HeaderViewHolder) ? (headerHeight - child.getHeight()) : 0;

      int endY = (child.getTop() > 0) ? (child.getBottom() + adjust) : child.getBottom();

      // The first child that straddles the pinned header's bottom edge is the one it collides
      // with.
      if (endY > headerBottom && child.getTop() <= headerBottom) {
        childNextToHeader = child;
        break;
      }
    }

    if (childNextToHeader != null && recyclerView.getChildViewHolder(childNextToHeader) instanceof HeaderViewHolder) {
      stickyView = childNextToHeader;

      var headerFrame = separatorView.findViewById(R.id.frame);
      if (headerFrame == null) return;
      var nextFrame = childNextToHeader.findViewById(R.id.frame);
      if (nextFrame == null) return;

      // Example: a separator 100 px tall and a next header whose top is at 40 give 60 / 100 = 0.6;
      // lerp maps 0.5 to 1 onto 0 to 1, so the blend is 0.2, and at 0.5 or below it is 0.
      float denom = (float) (separatorView.getHeight() - childNextToHeader.getTop());
      float mapped = com.google.android.material.animation.AnimationUtils.lerp(0f, 1f, 0.5f, 1f, denom / (float) separatorView.getHeight());

      headerFrame.setBackgroundColor(shadowDrawable);
      nextFrame.setBackgroundColor(androidx.core.graphics.ColorUtils.blendARGB(backgroundColor, shadowDrawable, mapped));

      // With the same numbers, 40 - 100 = -60, so the pinned copy is drawn 60 px higher and
      // appears pushed up by the incoming header.
      float translateY = childNextToHeader.getTop() - separatorView.getHeight();
      int save = canvas.save();
      canvas.translate(0f, translateY);
      try {
        separatorView.draw(canvas);
      } finally {
        canvas.restoreToCount(save);
      }
    } else {
      // Once no header collides, the row tinted earlier gets the plain background back and its
      // spline is hidden.
      if (stickyView != null) {
        var oldSticky = stickyView.findViewById(R.id.frame);
        if (oldSticky != null) {
          oldSticky.setBackgroundColor(backgroundColor);
        }
      }
      if (stickyView != null) {
        var splineView = stickyView.findViewById(NPFog.d(R.id.spline));
        if (splineView != null) splineView.setAlpha(0f);
      }
      stickyView = null;

      // The pinned separator is drawn only when the list can still scroll up, that is, when it is
      // not at its top.
      if (recyclerView.canScrollVertically(-1)) {
        separatorView.findViewById(R.id.frame).setBackgroundColor(shadowDrawable);
        int save = canvas.save();
        canvas.translate(0f, 0f);
        try {
          separatorView.draw(canvas);
        } finally {
          canvas.restoreToCount(save);
        }
      }
    }
  }
}
