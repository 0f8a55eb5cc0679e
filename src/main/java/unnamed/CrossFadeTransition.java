package unnamed;

import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;

/**
 * The cross-fade TypedHolder hands Glide for images not served from the memory cache: Glide's
 * drawable cross-fade over its default 300 ms. kind is the case the caller picked.
 */
public class CrossFadeTransition extends DrawableCrossFadeTransition {
    public final int kind;

    public CrossFadeTransition(int kind) {
        super(300, true);
        this.kind = kind;
    }
}
