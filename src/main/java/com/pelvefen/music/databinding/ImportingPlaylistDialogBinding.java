package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvefen.music.R;

/** layout/dialog_importing_playlist (R.layout.b5) as ImportPlaylistDialog uses it. */
public class ImportingPlaylistDialogBinding {
    @NonNull
    private final View root;
    @NonNull
    public final Button importButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final View progressContainer;
    @NonNull
    public final View container;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView description;
    @NonNull
    public final View missingContainer;
    @NonNull
    public final TextView missingText;

    private ImportingPlaylistDialogBinding(@NonNull View root) {
        this.root = root;
        this.importButton = root.findViewById(R.id.import_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.progressContainer = root.findViewById(R.id.progress_container);
        this.container = root.findViewById(R.id.container);
        this.totalText = root.findViewById(R.id.total_text);
        this.description = root.findViewById(R.id.description);
        this.missingContainer = root.findViewById(R.id.missing_container);
        this.missingText = root.findViewById(R.id.missing_text);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ImportingPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return new ImportingPlaylistDialogBinding(inflater.inflate(R.layout.b5, null, false));
    }
}
