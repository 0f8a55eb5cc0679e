/*
 * Shows a dialog that lists every stored playlist by name and reacts to the user's pick through a
 * view model's state stream. onCreateDialog loads the playlists, builds the list, adapter and
 * listeners on the inflated binding, and onCreateView obtains the view model and observes its
 * state. Loading shows a progress bar, success opens the create-playlist dialog with the selection
 * and then dismisses, and an error shows a toast and dismisses. The static accessors let the
 * listener classes reach the binding, the view model and the top-of-list check, throwing if a
 * field is still unset.
 */
package com.pelvefen.music.ui.playlist.external;

import android.app.Dialog;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelvefen.music.EventObserver;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.ExternalPlaylistDialogBinding;
import com.pelvefen.music.library.PlaylistRepository;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.playlist.usecase.PlaylistResult;
import com.pelvefen.music.dialogs.BaseDialogFragment;
import com.pelvefen.music.dialogs.playlist.create.CreatePlaylistDialogFragment;
import com.pelvefen.music.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExternalPlaylistDialog extends BaseDialogFragment {
    /**
     * Single holder instance built with a null marker; its create() returns a fresh dialog with no
     * arguments.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Assigned in onCreateView and read by the click listener through viewModelOf, which throws if
     * it is still unset.
     */
    private ExternalPlaylistViewModel viewModel;
    /**
     * Inflated in onCreateDialog; the listeners and the state handler read it through bindingOf.
     */
    private ExternalPlaylistDialogBinding binding;
    /**
     * Only ever cleared, by clearFindViewByIdCache, which skips the clear while this is null.
     */
    private HashMap cache;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = ExternalPlaylistDialogBinding.inflate(LayoutInflater.from(getContext()));
        // Kept as the lookup table for clicks, so its order must match the order of names shown in
        // the list.
        ArrayList playlists = PlaylistRepository.INSTANCE.getAllPlaylists(requireContext());
        List names = new ArrayList();

        // Builds names index for index with playlists, so row 2 shows the name of playlists.get(2)
        // and a click on it selects that same playlist.
        for (Playlist playlist : (ArrayList<Playlist>) playlists) {
            names.add(playlist.getName());
        }

        // Each row inflates playlist_list_item and writes the name into its view with id text.
        ArrayAdapter adapter = new ArrayAdapter(requireContext(), R.layout.playlist_list_item, R.id.text, names);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ListView list = binding.list;
        list.setAdapter(adapter);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        list = binding.list;
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into the captured playlists
                // list, which relies on the adapter rows mapping one to one onto it.
                ExternalPlaylistDialog.viewModelOf(ExternalPlaylistDialog.this)
                        .selectPlaylist((Playlist) playlists.get(position));
            }
        });
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Show topDivider if list scroll is not on top.
                View topDivider = ExternalPlaylistDialog.bindingOf(ExternalPlaylistDialog.this).topDivider;
                boolean showDivider;
                // The divider is hidden only when item 0 is the first visible row and its top edge
                // is at 0. For example, after a small scroll firstVisibleItem is still 0 but the
                // row's top is negative, so the divider is shown.
                if (firstVisibleItem == 0 && ExternalPlaylistDialog.isListAtTopOf(ExternalPlaylistDialog.this)) {
                    showDivider = false;
                } else {
                    showDivider = true;
                }

                ViewUtils.setVisible(topDivider, showDivider);
            }
        });
        // The builder comes from BaseDialogFragment; the dialog's content is the binding root, not
        // a view from onCreateView.
        MaterialAlertDialogBuilder builder = createBaseBuilder();

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return builder.setView(binding.getRoot()).create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider scoped to this fragment returns the same model for this fragment's
        // store, so the state survives recreation of the dialog.
        ExternalPlaylistViewModel model = new ViewModelProvider(this).get(ExternalPlaylistViewModel.class);
        viewModel = model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Observed with the fragment as lifecycle owner; each state is wrapped by EventObserver
        // before it reaches onState.
        model.getState().observe(this, new EventObserver<>(new Function1<Resource<? extends PlaylistResult.Selection>, Unit>() {
            @Override
            public Unit invoke(Resource<? extends PlaylistResult.Selection> it) {
                this.onState(it);
                return Unit.INSTANCE;
            }

            public final void onState(Resource<? extends PlaylistResult.Selection> it) {
                if (it instanceof Resource.Loading) {
                    // Starting a delayed transition on the root animates the layout change caused
                    // by showing the progress bar.
                    TransitionManager.beginDelayedTransition(ExternalPlaylistDialog.bindingOf(ExternalPlaylistDialog.this).rootView);
                    LinearLayout containerLayout = ExternalPlaylistDialog.bindingOf(ExternalPlaylistDialog.this).container;
                    ViewUtils.animateLayoutChanges(containerLayout);
                    ExternalPlaylistDialog.bindingOf(ExternalPlaylistDialog.this).progressBar.show();
                } else {
                    PlaylistResult.Selection selection;
                    if (it instanceof Resource.Success) {
                        CreatePlaylistDialogFragment.Companion createPlaylist = CreatePlaylistDialogFragment.Companion;
                        selection = (PlaylistResult.Selection) ((Resource.Success) it).getData();
                        // The selection's playlists are copied into a new ArrayList before being
                        // handed to the create dialog.
                        ArrayList selectedPlaylists = new ArrayList(selection.getPlaylists());
                        selection = (PlaylistResult.Selection) ((Resource.Success) it).getData();
                        // The chosen playlist's name is passed along with the list, and this
                        // dialog is dismissed only after the next one is shown.
                        createPlaylist.show(ExternalPlaylistDialog.this.getActivity(), selectedPlaylists, selection.getPlaylist().getName());
                        ExternalPlaylistDialog.this.dismiss();
                    } else if (it instanceof Resource.Error) {
                        // The toast text is the error payload's toString().
                        Toast.makeText(ExternalPlaylistDialog.this.getContext(), ((Resource.Error) it).getData().toString(), Toast.LENGTH_SHORT).show();
                        ExternalPlaylistDialog.this.dismiss();
                    }
                }

            }
        }));
        // Returns the superclass's view unchanged; this override exists only to set up the view
        // model and its observer.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns true when the list has no children or when its first child's top is exactly 0, so an
     * empty list counts as being at the top.
     */
    private final boolean isListAtTop() {
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        boolean atTop;
        if (binding.list.getChildCount() != 0) {
            ExternalPlaylistDialogBinding current = binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            View firstChild = current.list.getChildAt(0);
            // getChildAt(0) is the first visible child, not necessarily item 0, which is why
            // onScroll also checks firstVisibleItem.
            if (firstChild.getTop() != 0) {
                atTop = false;
                return atTop;
            }
        }

        atTop = true;
        return atTop;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap views = cache;
        if (views != null) {
            views.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing runs after the superclass has torn down the view.
        this.clearFindViewByIdCache();
    }

    // Accessors used by the listeners above.
    public static final ExternalPlaylistDialogBinding bindingOf(ExternalPlaylistDialog dialog) {
        ExternalPlaylistDialogBinding current = dialog.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    /**
     * Throws if onCreateView has not yet stored the view model.
     */
    public static final ExternalPlaylistViewModel viewModelOf(ExternalPlaylistDialog dialog) {
        ExternalPlaylistViewModel current = dialog.viewModel;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return current;
    }

    public static final boolean isListAtTopOf(ExternalPlaylistDialog dialog) {
        return dialog.isListAtTop();
    }

    public static final class Companion {
        public final ExternalPlaylistDialog create() {
            return new ExternalPlaylistDialog();
        }

        private Companion() {
        }

        /**
         * Public entry that ignores the marker and delegates to the private constructor; the
         * static field calls it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
