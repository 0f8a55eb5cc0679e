package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_scan_media (R.layout.bb) as its screens read them; the mapper builds
 * DialogScanMediaBinding on it.
 */
public abstract class ScanMediaDialogBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator;

    @NonNull
    public final android.widget.TextView progressText;

    protected ScanMediaDialogBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator,
                android.widget.TextView progressText) {
        super(bindingComponent, root, localFieldCount);
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
    }
}
