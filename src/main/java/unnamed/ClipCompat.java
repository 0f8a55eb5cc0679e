package unnamed;

import androidx.core.view.ContentInfoCompat;

/** Builds the ContentInfoCompat a paste hands to performReceiveContent. */
public interface ClipCompat {
    void setFlags(int flags);

    ContentInfoCompat build();
}
