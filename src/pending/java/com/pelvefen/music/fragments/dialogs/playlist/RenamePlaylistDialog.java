package com.pelvefen.music.fragments.dialogs.playlist;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.yzhpAHsgP0H2NTBlGXMS;
import androidx.appcompat.widget.lIaDLLdo1O7q447Qt;
import androidx.fragment.app.fl7tevdp2s1eepk;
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
    public void wFX8UaZAIRBojgboNMfJLeeRpt() {
        super.wFX8UaZAIRBojgboNMfJLeeRpt();
        clearViewCache();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        RenamePlaylistDialogBinding inflate = RenamePlaylistDialogBinding.inflate(LayoutInflater.from(I4VxMYh2OdUc()));
        Intrinsics.checkNotNullExpressionValue(inflate, "RenamePlaylistDialogBind…utInflater.from(context))");
        // The "playlist" argument must be present, because the checkNotNull below throws if it is
        // missing. newInstance stores it under this same key, so both keys must stay identical.
        Parcelable parcelable = uS8P6QEtURiI9vfaI().getParcelable("playlist");
        Intrinsics.checkNotNull(parcelable);
        final Playlist2 playlist = (Playlist2) parcelable;
        inflate.etTitle.setText(playlist.getName());
        inflate.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                lIaDLLdo1O7q447Qt titleInput = inflate.etTitle;
                Intrinsics.checkNotNullExpressionValue(titleInput, "binding.etTitle");
                CharSequence text = titleInput.getText();
                // Only a null or zero-length title is rejected, so a title of just spaces still
                // passes and is saved as typed.
                if (text == null || text.length() == 0) {
                    Toast.makeText(RenamePlaylistDialog.this.I4VxMYh2OdUc(), "Playlist name cannot be empty", 0).show();
                    return;
                }
                Playlist2 playlist2 = playlist;
                lIaDLLdo1O7q447Qt nameInput = inflate.etTitle;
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
                RenamePlaylistDialog.this.IHUEIbQrcHZvU3KBa3i6MJ();
            }
        });
        yzhpAHsgP0H2NTBlGXMS dialog = woeauXjyVI6ucXSKkgpp6g().DtXo5GMechgT5eVR(inflate.getRoot()).yvfHybSmWmqv5tnqu();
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
            final class RenameResultObserver extends Lambda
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
                        toast = Toast.makeText(RenamePlaylistDialog.this.I4VxMYh2OdUc(), "Playlist renamed successfully", 0);
                    } else if (!(resource instanceof Resource.Error)) {
                        return;
                    } else {
                        // The error toast shows the exception's toString, which includes its class
                        // name as well as its message.
                        toast = Toast.makeText(RenamePlaylistDialog.this.I4VxMYh2OdUc(), ((Resource.Error) resource).getException().toString(), 0);
                    }
                    toast.show();
                    RenamePlaylistDialog.this.IHUEIbQrcHZvU3KBa3i6MJ();
                }
            }
            // The observer is bound to this fragment as lifecycle owner and wrapped in
            // EventObserver before it is registered.
            renamePlaylistViewModel.getRenameResult().VAehQGF6M0JH4NxUKjtmFOwftst(this, new EventObserver(new RenameResultObserver()));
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

        public final void show(fl7tevdp2s1eepk activity, Playlist2 playlist2) {
            Intrinsics.checkNotNullParameter(playlist2, "playlist");
            RenamePlaylistDialog newInstance = newInstance(playlist2);
            // A null activity throws here, after the dialog instance has already been built.
            Intrinsics.checkNotNull(activity);
            // Shown under the tag "RENAME_PLAYLIST".
            newInstance.hOKf9RW4HOjwIuXP5(activity.dl8VRojTCtEUkoRrPEw3Fpw(), "RENAME_PLAYLIST");
        }

        public final RenamePlaylistDialog newInstance(Playlist2 playlist2) {
            Intrinsics.checkNotNullParameter(playlist2, "playlist");
            RenamePlaylistDialog renamePlaylistDialog = new RenamePlaylistDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("playlist", playlist2);
            renamePlaylistDialog.ScACOkFZhLgWVZ8oKHD(bundle);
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
