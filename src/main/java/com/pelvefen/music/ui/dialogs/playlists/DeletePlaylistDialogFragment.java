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
import androidx.lifecycle.ViewModel;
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

    public static final Companion instance = new Companion(null);
    private DeletePlaylistDialogBinding binding;
    private HashMap viewIdCache;
    private DeletePlaylistsViewModel viewModel;

    // Accessor for the view model, used by the click listener below.
    public static final DeletePlaylistsViewModel getViewModel(DeletePlaylistDialogFragment deletePlaylistDialogFragment) {
        DeletePlaylistsViewModel deletePlaylistsViewModel = deletePlaylistDialogFragment.viewModel;
        if (deletePlaylistsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return deletePlaylistsViewModel;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Requires the "playlists" argument. newInstance always puts it, and checkNotNull below
        // throws if the fragment was created without it.
        final ArrayList<Playlist> parcelableArrayList = requireArguments().getParcelableArrayList("playlists");
        DeletePlaylistDialogBinding inflate = DeletePlaylistDialogBinding.inflate(LayoutInflater.from(requireContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "DeletePlaylistDialogBind\u2026utInflater.from(context))");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView = inflate.message;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.content");
        FavoriteManager favoriteManager = FavoriteManager.TimeFormatter;
        Intrinsics.checkNotNull(parcelableArrayList);
        textView.setText(FavoriteManager.formatNames(favoriteManager, parcelableArrayList, 0, 2, null));
        DeletePlaylistDialogBinding deletePlaylistDialogBinding2 = this.binding;
        if (deletePlaylistDialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        deletePlaylistDialogBinding2.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeletePlaylistDialogFragment.this.dismiss();
            }
        });
        DeletePlaylistDialogBinding deletePlaylistDialogBinding3 = this.binding;
        if (deletePlaylistDialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        deletePlaylistDialogBinding3.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeletePlaylistsViewModel viewModel2 = DeletePlaylistDialogFragment.getViewModel(DeletePlaylistDialogFragment.this);
                ArrayList arrayList = parcelableArrayList;
                // The same list named in the message is the one passed on for deletion.
                viewModel2.delete(arrayList);
            }
        });
        MaterialAlertDialogBuilder dialogBuilder = createBaseBuilder();
        DeletePlaylistDialogBinding deletePlaylistDialogBinding4 = this.binding;
        if (deletePlaylistDialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Back presses and taps outside cannot close the dialog. Once delete is tapped, it stays
        // open until the result observer dismisses it; the cancel button is the only other way
        // out.
        Dialog create = dialogBuilder.setView(deletePlaylistDialogBinding4.getRoot()).setCancelable(false).create();
        Intrinsics.checkNotNullExpressionValue(create, "createBaseBuilder().setV\u2026ancelable(false).create()");
        create.setCanceledOnTouchOutside(false);
        return create;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view model is assigned here, after onCreateDialog has wired the delete button. The
        // button reads it only when tapped, and getViewModel throws if it is still unset then.
        ViewModel viewModel2 = new ViewModelProvider(this).get(DeletePlaylistsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProvider(this)[\u2026stsViewModel::class.java]");
        this.viewModel = (DeletePlaylistsViewModel) viewModel2;
        DeletePlaylistsViewModel deletePlaylistsViewModel = this.viewModel;
        if (deletePlaylistsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // The fragment itself is the lifecycle owner here. The dialog content is built in
        // onCreateDialog rather than returned from this method.
        deletePlaylistsViewModel.getResult().observe(this, new Observer<Resource<Unit>>() {
            @Override
            public final void onChanged(Resource<Unit> resource) {
                Context requireContext;
                String str;
                boolean success = resource instanceof Resource.Success;
                if (success) {
                    requireContext = DeletePlaylistDialogFragment.this.requireContext();
                    str = "Deleted playlists successfully";
                } else if (resource instanceof Resource.Error) {
                    requireContext = DeletePlaylistDialogFragment.this.requireContext();
                    str = "Error while deleting playlists";
                } else {
                    // Any other resource state, such as one still in progress, leaves the dialog
                    // open and shows nothing.
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT. Success and error both close the dialog after
                // the message.
                Toast.makeText(requireContext, str, 0).show();
                DeletePlaylistDialogFragment.this.dismiss();
            }
        });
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
        clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void show(FragmentActivity activity, ArrayList<Playlist> arrayList) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(arrayList, "playlists");
            // The "DELETE_PLAYLISTS" tag identifies this dialog in the activity's fragment
            // manager.
            newInstance(arrayList).show(activity.getSupportFragmentManager(), "DELETE_PLAYLISTS");
        }

        /**
         * Arguments travel in a Bundle so the list is restored when the system recreates the
         * fragment.
         */
        public final DeletePlaylistDialogFragment newInstance(ArrayList<Playlist> arrayList) {
            Intrinsics.checkNotNullParameter(arrayList, "playlists");
            DeletePlaylistDialogFragment deletePlaylistDialogFragment = new DeletePlaylistDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("playlists", arrayList);
            deletePlaylistDialogFragment.setArguments(bundle);
            return deletePlaylistDialogFragment;
        }
    }
}
