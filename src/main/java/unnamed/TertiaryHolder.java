/*
 * Looks up the row's single tertiary TextView once, when the holder is built, so binding code can
 * reuse it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.pelvefen.music.R;

import app.codec.NPFog;

public final class TertiaryHolder extends BaseViewHolder {
    public final TextView tertiary;

    public TertiaryHolder(View view) {
        super(view);
        this.tertiary = (TextView) view.findViewById(NPFog.d(R.id.success_wash_tertiary));
    }
}
