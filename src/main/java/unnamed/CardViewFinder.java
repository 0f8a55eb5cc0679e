/*
 * Resolves one child view of a ColoredCardView when invoked as a Kotlin Function0, with the kind
 * fixed at construction choosing which resource id to look up.
 */
package unnamed;

import com.pelvefen.music.R;
import com.pelvefen.music.widget.ColoredCardView;

import app.codec.NPFog;
import kotlin.jvm.functions.Function0;

/** Looks up one of the card's child views, selected by kind. */
public final class CardViewFinder implements Function0 {
    public final ColoredCardView view;

    public final int kind;

    public CardViewFinder(final ColoredCardView view, final int kind) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return this.view.findViewById(NPFog.d(R.id.fade_desc));
            }
            case 1: {
                return this.view.findViewById(NPFog.d(R.id.wrap));
            }
            // Any kind other than 0 or 1 falls through to this lookup, so an unexpected kind still
            // performs a lookup instead of failing.
            default: {
                return this.view.findViewById(NPFog.d(R.id.trust_chips));
            }
        }
    }
}
