/*
 * Turns a setting value into its display label: kind picks the expected value type and how it is
 * converted, and host supplies the Context used to resolve string resources. Most kinds cast the
 * argument to a model type and look up its title resource. Passing a value of any other type
 * throws ClassCastException.
 */
package unnamed;

import com.pelvefen.music.R;
import com.pelvefen.music.models.CutOff;
import com.pelvefen.music.models.EQBandCount;
import com.pelvefen.music.models.MetadataDownloadOptions;
import com.pelvefen.music.models.NowPlayingTheme;
import com.pelvefen.music.models.PlaybackEngine;
import com.pelvefen.music.models.ReplayGainSourceMode;

import java.util.Arrays;

import app.codec.NPFog;
import kotlin.jvm.functions.Function1;

public final class LabelFormatter implements Function1 {
    public final int kind;
    public final IconProvider host;

    public LabelFormatter(IconProvider iconProvider, int kind) {
        this.kind = kind;
        this.host = iconProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return this.host.context.getString(((CutOff) obj).getTitleRes());
            case 1:
                return this.host.context.getString(((CutOff) obj).getTitleRes());
            case 2:
                int intValue = ((Integer) obj).intValue();
                // Only 7 and 30 get their own strings; any other integer falls through to
                // R.string.cv.
                return this.host.context.getString(intValue != 7 ? intValue != 30 ? R.string.cv : R.string.cw : NPFog.d(2132018308));
            case 3:
                return this.host.context.getString(((NowPlayingTheme) obj).getStringRes());
            case 4:
                int millis = ((Integer) obj).intValue();
                // Zero or negative values show a shared resource string instead of a number; 250
                // gives "250ms".
                return millis <= 0 ? this.host.context.getString(NPFog.d(2132018947)) : millis + "ms";
            case 5:
                int durationMillis = ((Integer) obj).intValue();
                // Whole seconds drop the fraction, so 3000 gives "3s", while 1500 gives "1.50s"
                // through the default-locale format. Zero or negative values use the same string
                // as kind 4.
                return durationMillis <= 0 ? this.host.context.getString(NPFog.d(2132018947)) : durationMillis % 1000 == 0 ? (durationMillis / 1000) + "s" : String.format("%.2fs", Arrays.copyOf(new Object[]{Float.valueOf(durationMillis / 1000.0f)}, 1));
            case 6:
                return this.host.context.getString(((PlaybackEngine) obj).getTitleRes());
            case 7:
                return this.host.context.getString(((EQBandCount) obj).getTitleRes());
            case 8:
                return this.host.context.getString(((ReplayGainSourceMode) obj).getTitleRes());
            default:
                return this.host.context.getString(((MetadataDownloadOptions) obj).getTitleRes());
        }
    }
}
