package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content a paste or drop carries (TypedHolder type 18 holds the platform builder). */
public interface ClipContentBuilder {
    androidx.core.view.ContentInfoCompat build();
    void setExtras(Bundle bundle);
    void setFlags(int flags);
    void setUri(Uri uri);
}
