/*
 * Shows a confirmation dialog for deleting a list of playlists and reports how the deletion went.
 * Companion.newInstance stores the list in the fragment arguments under "playlists".
 * onCreateDialog reads that list back, fills the message from it, and wires cancel to dismiss and
 * confirm to the view model's delete. onCreateView gets a view model scoped to this fragment and
 * observes its result; on success or error it shows a toast and dismisses. The confirm listener
 * reads the view model only when clicked, so it relies on onCreateView having assigned it by then.
 */
package com.pelvefen.music.ui.dialogs.playlists;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelvefen.music.dialogs.BaseDialogFragment;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.databinding.DeletePlaylistDialogBinding;
import com.pelvefen.music.util.FavoriteManager;
import com.pelvefen.music.models.Playlist;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeletePlaylistDialogFragment extends BaseDialogFragment {

    /**
     * Callers go through this companion rather than the constructor, so the playlist list always
     * ends up in the arguments Bundle.
     */
    public static final Companion instance = new Companion(null);
    private DeletePlaylistDialogBinding binding;
    /**
     * Cleared by clearFindViewByIdCache, which tolerates it still being null.
     */
    private HashMap viewIdCache;
    private DeletePlaylistsViewModel viewModel;

    // Accessor for the view model, used by the click listener below.
    public static final DeletePlaylistsViewModel getViewModel(DeletePlaylistDialogFragment fragment) {
        DeletePlaylistsViewModel deletePlaylistsViewModel = fragment.viewModel;
        if (deletePlaylistsViewModel == null) {
            // Throws if the click arrives before onCreateView has assigned the view model.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return deletePlaylistsViewModel;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Returns null when the "playlists" key is absent; checkNotNull below then throws, so the
        // fragment must be built through newInstance.
        final ArrayList<Playlist> playlists = requireArguments().getParcelableArrayList("playlists");
        DeletePlaylistDialogBinding binding = DeletePlaylistDialogBinding.inflate(LayoutInflater.from(requireContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "DeletePlaylistDialogBind\u2026utInflater.from(context))");
        // Kept in a field so the listeners and setView below all use this same inflated layout.
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView messageView = binding.message;
        Intrinsics.checkNotNullExpressionValue(messageView, "binding.content");
        FavoriteManager favoriteManager = FavoriteManager.TimeFormatter;
        Intrinsics.checkNotNull(playlists);
        // The message text is built from the names of every playlist to be deleted.
        messageView.setText(FavoriteManager.formatNames(favoriteManager, playlists, 0, 2, null));
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Cancel only dismisses; nothing is deleted and no result is posted.
        this.binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeletePlaylistDialogFragment.this.dismiss();
            }
        });
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        this.binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The view model is looked up at click time rather than captured here, because it
                // is assigned later, in onCreateView.
                DeletePlaylistsViewModel viewModel = DeletePlaylistDialogFragment.getViewModel(DeletePlaylistDialogFragment.this);
                // Passes the same list shown in the message; the outcome arrives through the
                // observer set up in onCreateView.
                viewModel.delete(playlists);
            }
        });
        MaterialAlertDialogBuilder dialogBuilder = createBaseBuilder();
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // With setCancelable(false), and setCanceledOnTouchOutside(false) below, neither the back
        // button nor an outside tap closes the dialog. Only the cancel button or the result
        // observer dismiss it.
        Dialog dialog = dialogBuilder.setView(this.binding.getRoot()).setCancelable(false).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "createBaseBuilder().setV\u2026ancelable(false).create()");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // ViewModelProvider(this) scopes the view model to this fragment, so the instance outlives
        // configuration changes.
        DeletePlaylistsViewModel viewModel = new ViewModelProvider(this).get(DeletePlaylistsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this)[\u2026stsViewModel::class.java]");
        this.viewModel = viewModel;
        DeletePlaylistsViewModel deletePlaylistsViewModel = this.viewModel;
        if (deletePlaylistsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // Observing with the fragment as lifecycle owner stops updates once the fragment is
        // destroyed.
        deletePlaylistsViewModel.getResult().observe(this, new Observer<Resource<Unit>>() {
            @Override
            public final void onChanged(Resource<Unit> resource) {
                Context context;
                String message;
                boolean success = resource instanceof Resource.Success;
                if (success) {
                    context = DeletePlaylistDialogFragment.this.requireContext();
                    message = "Deleted playlists successfully";
                } else if (resource instanceof Resource.Error) {
                    context = DeletePlaylistDialogFragment.this.requireContext();
                    message = "Error while deleting playlists";
                } else {
                    // Any Resource that is neither Success nor Error returns here, leaving the
                    // dialog open and showing no toast.
                    return;
                }
                // Success and error both close the dialog after the message.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                DeletePlaylistDialogFragment.this.dismiss();
            }
        });
        // The dialog's content comes from onCreateDialog; this only adds the view model setup
        // before deferring to the superclass.
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so the cache is emptied once the view is gone.
        clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void show(FragmentActivity activity, ArrayList<Playlist> playlists) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(playlists, "playlists");
            // "DELETE_PLAYLISTS" is the tag this dialog is registered under in the activity's
            // fragment manager.
            newInstance(playlists).show(activity.getSupportFragmentManager(), "DELETE_PLAYLISTS");
        }

        public final DeletePlaylistDialogFragment newInstance(ArrayList<Playlist> playlists) {
            Intrinsics.checkNotNullParameter(playlists, "playlists");
            DeletePlaylistDialogFragment fragment = new DeletePlaylistDialogFragment();
            Bundle bundle = new Bundle();
            // Arguments are restored when the fragment is recreated, so the list survives that; a
            // plain field would be lost.
            bundle.putParcelableArrayList("playlists", playlists);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
