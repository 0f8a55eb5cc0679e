package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/** The content a paste or drop carries (TypedHolder type 19 holds the platform ContentInfo). */
public interface ContentBuilder {
    ClipData getClip();
    int getFlags();
    ContentInfo getContentInfo();
    int getContentSource();
}
