/*
 * Holds the views of one list row: the root LinearLayout and its arrow_up text view, which also
 * serves as the row's title; the arrow view is looked up too but kept only locally.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvefen.music.R;

import app.codec.NPFog;

public final class ArrowHeaderHolder extends BaseViewHolder {

  public final LinearLayout layout;
  public final TextView arrowUp;

  public ArrowHeaderHolder(LinearLayout layout) {
    super(layout);
    this.layout = layout;

    this.arrowUp = (TextView) layout.findViewById(NPFog.d(R.id.arrow_up));
    TextView arrowDown = (TextView) layout.findViewById(NPFog.d(R.id.arrow));
  }

  /** The row's title: the text looked up as arrowUp. */
  public TextView getTitleView() {
    return arrowUp;
  }
}
