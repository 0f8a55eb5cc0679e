package unnamed;

import android.app.Activity;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/** A drop on a view that receives content, below API 31: the drop goes to performReceiveContent. */
public final class DropHandler {
    private DropHandler() {
    }

    public static boolean handleDrop(DragEvent dragEvent, View view, Activity activity) {
        // Permissions for the dropped uris last while the content is received.
        DragAndDropPermissions permissions = activity.requestDragAndDropPermissions(dragEvent);
        try {
            ViewCompat.performReceiveContent(view, new ContentInfoCompat.Builder(dragEvent.getClipData(), ContentInfoCompat.SOURCE_DRAG_AND_DROP).build());
            return true;
        } finally {
            if (permissions != null) {
                permissions.release();
            }
        }
    }
}
