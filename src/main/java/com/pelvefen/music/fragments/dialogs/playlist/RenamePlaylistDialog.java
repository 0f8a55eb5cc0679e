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
import androidx.lifecycle.ViewModel;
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

    public static final Companion Companion = new Companion(null);

    private HashMap viewCache;
    private RenamePlaylistViewModel viewModel;

    // Clears the cached view lookups.
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        RenamePlaylistDialogBinding inflate = RenamePlaylistDialogBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "RenamePlaylistDialogBind…utInflater.from(context))");
        // The "playlist" argument must be present, because the checkNotNull below throws if it is
        // missing. newInstance stores it under this same key, so both keys must stay identical.
        Parcelable parcelable = requireArguments().getParcelable("playlist");
        Intrinsics.checkNotNull(parcelable);
        final Playlist2 playlist = (Playlist2) parcelable;
        inflate.etTitle.setText(playlist.getName());
        inflate.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppCompatEditText titleInput = inflate.etTitle;
                Intrinsics.checkNotNullExpressionValue(titleInput, "binding.etTitle");
                CharSequence text = titleInput.getText();
                // Only a null or zero-length title is rejected, so a title of just spaces still
                // passes and is saved as typed.
                if (text == null || text.length() == 0) {
                    Toast.makeText(RenamePlaylistDialog.this.getContext(), "Playlist name cannot be empty", 0).show();
                    return;
                }
                Playlist2 playlist2 = playlist;
                AppCompatEditText nameInput = inflate.etTitle;
                Intrinsics.checkNotNullExpressionValue(nameInput, "binding.etTitle");
                // This renames the Playlist2 object taken from the arguments in place, and the
                // same object is then passed to the view model.
                playlist2.setName(String.valueOf(nameInput.getText()));
                // getViewModel throws if Save is clicked before onCreateView has assigned
                // viewModel.
                RenamePlaylistDialog.getViewModel(RenamePlaylistDialog.this).renamePlaylist(playlist);
            }
        });
        inflate.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RenamePlaylistDialog.this.dismiss();
            }
        });
        AlertDialog dialog = createBaseBuilder().setView(inflate.getRoot()).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "createBaseBuilder()\n    …ew(binding.root).create()");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewModel provided = new ViewModelProvider(this).get(RenamePlaylistViewModel.class);
        Intrinsics.checkNotNullExpressionValue(provided, "ViewModelProvider(this)[…istViewModel::class.java]");
        RenamePlaylistViewModel renamePlaylistViewModel = (RenamePlaylistViewModel) provided;
        this.viewModel = renamePlaylistViewModel;
        if (renamePlaylistViewModel != null) {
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

                /**
                 * Only Success and Error show a toast and close the dialog. Any other Resource
                 * state is ignored, so the dialog stays open until a final result arrives.
                 */
                public final void onResult(Resource<Unit> resource) {
                    Toast toast;
                    if (resource instanceof Resource.Success) {
                        toast = Toast.makeText(RenamePlaylistDialog.this.getContext(), "Playlist renamed successfully", 0);
                    } else if (!(resource instanceof Resource.Error)) {
                        return;
                    } else {
                        // The error toast shows the exception's toString, which includes its class
                        // name as well as its message.
                        toast = Toast.makeText(RenamePlaylistDialog.this.getContext(), ((Resource.Error) resource).getData().toString(), 0);
                    }
                    toast.show();
                    RenamePlaylistDialog.this.dismiss();
                }
            }
            // The observer is bound to this fragment as lifecycle owner and wrapped in
            // EventObserver before it is registered.
            renamePlaylistViewModel.getRenameResult().observe(this, new EventObserver(new RenameResultObserver()));
            // The dialog's content comes from onCreateDialog, so only the superclass view is
            // returned here.
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        // This is reached only when viewModel is null after assignment.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void show(FragmentActivity activity, Playlist2 playlist2) {
            Intrinsics.checkNotNullParameter(playlist2, "playlist");
            RenamePlaylistDialog newInstance = newInstance(playlist2);
            // A null activity throws here, after the dialog instance has already been built.
            Intrinsics.checkNotNull(activity);
            // Shown under the tag "RENAME_PLAYLIST".
            newInstance.show(activity.getSupportFragmentManager(), "RENAME_PLAYLIST");
        }

        public final RenamePlaylistDialog newInstance(Playlist2 playlist2) {
            Intrinsics.checkNotNullParameter(playlist2, "playlist");
            RenamePlaylistDialog renamePlaylistDialog = new RenamePlaylistDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("playlist", playlist2);
            renamePlaylistDialog.setArguments(bundle);
            return renamePlaylistDialog;
        }
    }

    /**
     * This static accessor lets the Save listener read viewModel and fails with an
     * uninitialized-property error while it is unset.
     */
    public static final RenamePlaylistViewModel getViewModel(RenamePlaylistDialog renamePlaylistDialog) {
        RenamePlaylistViewModel renamePlaylistViewModel = renamePlaylistDialog.viewModel;
        if (renamePlaylistViewModel != null) {
            return renamePlaylistViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
