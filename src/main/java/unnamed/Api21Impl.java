package unnamed;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

/** ClipCompat below API 31: the clip, source and flags are kept and built at the end. */
public final class Api21Impl implements ClipCompat {
    public ClipData clip;
    public int source;
    public int flags;

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(clip, source).setFlags(flags).build();
    }
}
