/*
 * A confirmation dialog for deleting a list of songs, which arrives as a parcelable list in the
 * fragment arguments. onCreateDialog reads the list, fills in the text and wires the two buttons.
 * onCreateView gets the view model and observes two LiveData streams. Pressing delete calls
 * prepareDelete. The access-check stream then shows a progress state, may ask for storage access,
 * and otherwise starts deleteSongs. Results of the access request come back through
 * onActivityResult, and the delete-result stream shows a toast and closes the dialog.
 */
package com.pelvefen.music.dialogs.delete;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelvefen.music.databinding.DeleteSongsDialogBinding;
import com.pelvefen.music.dialogs.BaseDialogFragment;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.util.FavoriteManager;
import com.pelvefen.music.util.StoragePermissionHelper;
import com.pelvefen.music.util.ViewAnimationsKt;
import com.pelvefen.music.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the song list from the arguments, the inflated layout binding and the view model, which is
 * assigned in onCreateView; the delete click throws if that has not happened yet.
 */
public final class DeleteSongsDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Bundle key; newInstance writes the list under it and onCreateDialog reads it back, so both
     * must use the same key.
     */
    private static final String SONGS = "songs";
    /**
     * Fragment-manager tag used by show.
     */
    private static final String TAG = "DELETE_SONGS";

    /**
     * View cache emptied in clearFindViewByIdCache; a null map is skipped there.
     */
    private HashMap savedViews;
    private DeleteSongsDialogBinding binding;
    private DeleteSongsViewModel viewModel;
    private List<? extends Song> songs;

    public static final class Companion {

        private Companion() {
        }

        // Constructor taking Kotlin's default-argument marker, used for the static instance.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the fragment through newInstance and shows it on the activity's support fragment
         * manager under TAG.
         */
        public final void show(FragmentActivity activity, ArrayList<Song> songs) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(songs, "songs");
            DeleteSongsDialog.Companion.newInstance(songs).show(activity.getSupportFragmentManager(), TAG);
        }

        public final DeleteSongsDialog newInstance(ArrayList<Song> songs) {
            Intrinsics.checkNotNullParameter(songs, "songs");
            DeleteSongsDialog fragment = new DeleteSongsDialog();
            Bundle args = new Bundle();
            // The list is parcelled into the arguments, so it is still there when the fragment is
            // recreated.
            args.putParcelableArrayList(SONGS, songs);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Null if the arguments lack the key; the checkNotNull calls below would then throw.
        this.songs = requireArguments().getParcelableArrayList(SONGS);
        binding = DeleteSongsDialogBinding.inflate(LayoutInflater.from(getContext()));
        TextView content = binding.content;
        Intrinsics.checkNotNullExpressionValue(content, "binding.content");
        FavoriteManager formatter = FavoriteManager.TimeFormatter;
        List<? extends Song> songs = this.songs;
        Intrinsics.checkNotNull(songs);
        // The mask 2 makes the Kotlin default stub ignore the passed 0 and use that parameter's
        // default value instead.
        content.setText(FavoriteManager.describeSongs$default(formatter, songs, 0, 2, null));

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        // The button does not delete anything itself; prepareDelete is expected to publish to the
        // access-check stream observed in onCreateView.
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                DeleteSongsViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    // Never reached, since the call above throws; it only ends the branch for
                    // Java.
                    throw null;
                }
                List list = DeleteSongsDialog.this.songs;
                Intrinsics.checkNotNull(list);
                model.prepareDelete(list);
            }
        });
        // The builder marks the dialog not cancelable, and the next step ignores touches outside
        // it, so the buttons and the result observer are what close it.
        final Dialog dialog = createBaseBuilder().setView(binding.getRoot()).setCancelable(false).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "createBaseBuilder().setV…ancelable(false).create()");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Scoped to this fragment, so the same view model is returned for as long as the fragment
        // lives.
        ViewModel model = new ViewModelProvider(this).get(DeleteSongsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this)[…ngsViewModel::class.java]");
        DeleteSongsViewModel deleteSongsViewModel = (DeleteSongsViewModel) model;
        this.viewModel = deleteSongsViewModel;
        if (deleteSongsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observed with the fragment itself as lifecycle owner, not its view lifecycle.
        deleteSongsViewModel.getAccessCheck().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                // Bridges the raw Observer callback to the typed handler below.
                onChanged((Resource<Boolean>) obj);
            }

            public final void onChanged(final Resource<Boolean> resource) {
                if (resource instanceof Resource.Loading) {
                    // Animates the swap of the content for the progress bar.
                    TransitionManager.beginDelayedTransition(binding.root);
                    LinearLayout container = binding.container;
                    Intrinsics.checkNotNullExpressionValue(container, "binding.container");
                    ViewUtils.hide(container);
                    ProgressBar progressBar = binding.progress;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                    // Mask 3 makes both long parameters take their defaults, so the passed zeros
                    // are ignored.
                    ViewAnimationsKt.fadeIn$default(progressBar, 0L, 0L, 3, null);
                } else if (resource instanceof Resource.Success) {
                    // A true value means storage access must be checked. If it is missing, a
                    // request is made and this handler returns, and the delete then resumes in
                    // onActivityResult. A false value, or access already held, deletes at once
                    // with no URIs. Any other resource type, such as an error, is ignored here.
                    if (((Boolean) ((Resource.Success) resource).getData()).booleanValue()) {
                        StoragePermissionHelper helper = StoragePermissionHelper.INSTANCE;
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        if (!helper.hasStorageAccess(context)) {
                            Toast.makeText(requireContext(), "Oto Music needs access to storage.", Toast.LENGTH_SHORT).show();
                            StoragePermissionHelper.INSTANCE.requestStorageAccess(DeleteSongsDialog.this);
                            return;
                        }
                    }
                    onUrisPicked(null);
                }
            }
        });
        DeleteSongsViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        currentViewModel.getDeleteResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                onChanged((Resource<Integer>) obj);
            }

            // Success shows the deleted count, so data 3 gives "Deleted 3 songs successfully", and
            // Error shows a failure message. Only these two dismiss the dialog; Loading or other
            // states leave it open.
            public final void onChanged(final Resource<Integer> resource) {
                Toast toast = null;
                if (resource instanceof Resource.Success) {
                    toast = Toast.makeText(DeleteSongsDialog.this.getContext(), "Deleted " + ((Number) ((Resource.Success) resource).getData()).intValue() + " songs successfully", Toast.LENGTH_SHORT);
                } else if (resource instanceof Resource.Error) {
                    toast = Toast.makeText(DeleteSongsDialog.this.getContext(), "Error while deleting songs", Toast.LENGTH_SHORT);
                }
                if (toast != null) {
                    toast.show();
                    DeleteSongsDialog.this.dismiss();
                }
            }
        });
        // The dialog's own content comes from the binding set in onCreateDialog, so the superclass
        // result is returned unchanged.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Starts the real delete; a null list means no picked URIs are passed along with the songs.
     */
    private final void onUrisPicked(List<? extends Uri> list) {
        DeleteSongsViewModel deleteSongsViewModel = this.viewModel;
        if (deleteSongsViewModel != null) {
            List<? extends Song> songList = this.songs;
            Intrinsics.checkNotNull(songList);
            deleteSongsViewModel.deleteSongs(songList, list);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled; a cancelled or failed result leaves the dialog as it is,
        // with no delete started.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A single document was picked.
                case 42:
                    // A null intent still yields a one-element list holding null.
                    onUrisPicked(Collections.singletonList(intent != null ? intent.getData() : null));
                    return;
                // Storage access was granted.
                case 43:
                    // The granted access is persisted before the delete starts. With a null intent
                    // nothing happens, and the dialog stays on its progress state.
                    if (intent != null) {
                        StoragePermissionHelper helper = StoragePermissionHelper.INSTANCE;
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        helper.persistStorageAccess(context, intent);
                        onUrisPicked(null);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void clearFindViewByIdCache() {

        HashMap hashMap = this.savedViews;
        if (hashMap != null) {
            hashMap.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view, so the view cache holds nothing for a
        // view that no longer exists.
        clearFindViewByIdCache();
    }
}
