package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelvefen.music.R;

/** layout/dialog_rename_playlist as RenamePlaylistDialog uses it: the title field and the two buttons. */
public class RenamePlaylistDialogBinding {
    @NonNull
    private final View root;
    @NonNull
    public final AppCompatEditText etTitle;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnCancel;

    private RenamePlaylistDialogBinding(@NonNull View root) {
        this.root = root;
        this.etTitle = root.findViewById(R.id.et_title);
        this.btnSave = root.findViewById(R.id.positive_button);
        this.btnCancel = root.findViewById(R.id.negative_button);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RenamePlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return new RenamePlaylistDialogBinding(inflater.inflate(R.layout.dialog_rename_playlist, null, false));
    }
}
