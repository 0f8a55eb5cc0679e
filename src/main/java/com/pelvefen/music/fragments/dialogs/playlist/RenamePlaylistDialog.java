/*
 * Shows a dialog for renaming the playlist passed in through the fragment arguments.
 * Companion.newInstance puts the playlist into a Bundle under "playlist". onCreateDialog reads it
 * back, fills the title field with it and, on save, writes the typed name onto that object and
 * asks the view model to rename it. onCreateView gets the view model and watches its rename
 * result, showing a toast and dismissing once a success or error arrives. The save handler reads
 * the view model through getViewModel, so onCreateView must have set the field before the button
 * is pressed.
 */
package com.pelvefen.music.fragments.dialogs.playlist;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pelvefen.music.EventObserver;
import com.pelvefen.music.databinding.RenamePlaylistDialogBinding;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.dialogs.BaseDialogFragment;
import com.pelvefen.music.model.Playlist2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RenamePlaylistDialog extends BaseDialogFragment {

    /**
     * The single shared instance holding the factory and show helpers; the null argument only
     * picks the marker constructor.
     */
    public static final Companion Companion = new Companion(null);

    private HashMap viewCache;
    /**
     * Set in onCreateView; read only through getViewModel, which throws while it is still null.
     */
    private RenamePlaylistViewModel viewModel;

    // Clears the cached view lookups.
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // The map may never have been created, so clearing is skipped when it is null.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown so cached lookups don't outlive the destroyed view.
        clearViewCache();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        RenamePlaylistDialogBinding binding = RenamePlaylistDialogBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "RenamePlaylistDialogBind…utInflater.from(context))");
        // Stored by newInstance; checkNotNull throws a NullPointerException if the dialog was
        // built without this argument.
        Parcelable parcelable = requireArguments().getParcelable("playlist");
        Intrinsics.checkNotNull(parcelable);
        final Playlist2 playlist = (Playlist2) parcelable;
        binding.etTitle.setText(playlist.getName());
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppCompatEditText titleInput = binding.etTitle;
                Intrinsics.checkNotNullExpressionValue(titleInput, "binding.etTitle");
                CharSequence text = titleInput.getText();
                // Rejects only null or zero-length text; a whitespace-only name such as "  "
                // passes.
                if (text == null || text.length() == 0) {
                    Toast.makeText(RenamePlaylistDialog.this.getContext(), "Playlist name cannot be empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                AppCompatEditText nameInput = binding.etTitle;
                Intrinsics.checkNotNullExpressionValue(nameInput, "binding.etTitle");
                // Mutates the Playlist2 taken from the arguments, so the object handed to the view
                // model already carries the new name.
                playlist.setName(String.valueOf(nameInput.getText()));
                // Does not dismiss here; the dialog closes when the rename result is observed.
                RenamePlaylistDialog.getViewModel(RenamePlaylistDialog.this).renamePlaylist(playlist);
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RenamePlaylistDialog.this.dismiss();
            }
        });
        // The inflated layout becomes the dialog's whole content, including the two buttons wired
        // above.
        AlertDialog dialog = createBaseBuilder().setView(binding.getRoot()).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "createBaseBuilder()\n    …ew(binding.root).create()");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        RenamePlaylistViewModel viewModel = new ViewModelProvider(this).get(RenamePlaylistViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this)[…istViewModel::class.java]");
        this.viewModel = viewModel;
        // Always true after the check above; the code after this block runs only if the provider
        // returned null.
        if (viewModel != null) {
            // Reports the rename outcome and closes the dialog.
            final class RenameResultObserver extends Lambda<Unit>
                    implements Function1<Resource<? extends Unit>, Unit> {
                RenameResultObserver() {
                    super(1);
                }

                @Override
                public Unit invoke(Resource<? extends Unit> resource) {
                    onResult((Resource<Unit>) resource);
                    return Unit.INSTANCE;
                }

                public final void onResult(Resource<Unit> resource) {
                    Toast toast;
                    // Success shows a fixed message and Error shows its data as text; any other
                    // Resource subtype returns early, leaving the dialog open.
                    if (resource instanceof Resource.Success) {
                        toast = Toast.makeText(RenamePlaylistDialog.this.getContext(), "Playlist renamed successfully", Toast.LENGTH_SHORT);
                    } else if (!(resource instanceof Resource.Error)) {
                        return;
                    } else {
                        toast = Toast.makeText(RenamePlaylistDialog.this.getContext(), ((Resource.Error) resource).getData().toString(), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                    // Reached only after a success or error toast, so the dialog stays open until
                    // the rename finishes.
                    RenamePlaylistDialog.this.dismiss();
                }
            }
            // This fragment is the lifecycle owner, and the observer is wrapped in EventObserver
            // before being registered.
            viewModel.getRenameResult().observe(this, new EventObserver(new RenameResultObserver()));
            // The visible content comes from onCreateDialog; this override exists to set up the
            // view model and the observer.
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null activity fails at checkNotNull before the dialog is shown under the tag
         * "RENAME_PLAYLIST".
         */
        public final void show(FragmentActivity activity, Playlist2 playlist) {
            Intrinsics.checkNotNullParameter(playlist, "playlist");
            RenamePlaylistDialog dialog = newInstance(playlist);
            Intrinsics.checkNotNull(activity);
            dialog.show(activity.getSupportFragmentManager(), "RENAME_PLAYLIST");
        }

        public final RenamePlaylistDialog newInstance(Playlist2 playlist) {
            Intrinsics.checkNotNullParameter(playlist, "playlist");
            RenamePlaylistDialog dialog = new RenamePlaylistDialog();
            // Passing the playlist as an argument lets onCreateDialog read it back, including
            // after the fragment is recreated.
            Bundle bundle = new Bundle();
            bundle.putParcelable("playlist", playlist);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * Static accessor used by the save click listener; it throws
     * UninitializedPropertyAccessException naming "viewModel" while the field is unset.
     */
    public static final RenamePlaylistViewModel getViewModel(RenamePlaylistDialog renamePlaylistDialog) {
        RenamePlaylistViewModel viewModel = renamePlaylistDialog.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
