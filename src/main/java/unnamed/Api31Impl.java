package unnamed;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

/** ClipCompat from API 31, on ContentInfoCompat.Builder (which uses the platform ContentInfo there). */
public final class Api31Impl implements ClipCompat {
    private final ContentInfoCompat.Builder builder;

    public Api31Impl(ClipData clip, int source) {
        this.builder = new ContentInfoCompat.Builder(clip, source);
    }

    @Override
    public void setFlags(int flags) {
        builder.setFlags(flags);
    }

    @Override
    public ContentInfoCompat build() {
        return builder.build();
    }
}
