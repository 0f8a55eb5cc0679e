/*
 * Shows a dialog that asks for a playlist name, can start from a given name and list of songs, and
 * creates the playlist through a view model. The companion builds the fragment with an arguments
 * bundle under the keys "songs" and "name", and then shows it. onCreateDialog reads those
 * arguments and wires the buttons. onCreateView creates the view model and observes its result,
 * which shows a toast and dismisses the dialog. The confirm button reaches the view model through
 * getViewModel, so it relies on onCreateView having set the field first.
 */
package com.pelvefen.music.dialogs.playlist.create;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelvefen.music.EventObserver;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.CreatePlaylistDialogBinding;
import com.pelvefen.music.dialogs.BaseDialogFragment;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.folderqueue.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

public final class CreatePlaylistDialogFragment extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in onCreateView; read through getViewModel by the confirm button.
     */
    private CreatePlaylistViewModel viewModel;
    /**
     * Only cleared here, and only when non-null; the shown code never fills it.
     */
    private HashMap cache;

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has assigned the
     * view model.
     */
    public static final CreatePlaylistViewModel getViewModel(CreatePlaylistDialogFragment fragment) {
        CreatePlaylistViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        CreatePlaylistDialogBinding binding = CreatePlaylistDialogBinding.inflate(LayoutInflater.from(requireContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "CreatePlaylistDialogBind\u2026utInflater.from(context))");
        // This is null if the "songs" key is absent, and it is passed unchanged to createPlaylist.
        ArrayList songs = requireArguments().getParcelableArrayList("songs");
        binding.nameInput.setText(requireArguments().getString("name"));
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppCompatEditText nameInput = binding.nameInput;
                Intrinsics.checkNotNullExpressionValue(nameInput, "binding.nameInput");
                CharSequence text = nameInput.getText();
                // A null or zero-length name shows a toast and creates nothing. A name of " " has
                // length 1, so it passes this check.
                if ((text != null && text.length() != 0 ? 0 : 1) != 0) {
                    Toast.makeText(CreatePlaylistDialogFragment.this.requireContext(), CreatePlaylistDialogFragment.this.getString(R.string.j7), Toast.LENGTH_SHORT).show();
                } else {
                    CreatePlaylistViewModel vm = CreatePlaylistDialogFragment.getViewModel(CreatePlaylistDialogFragment.this);
                    AppCompatEditText input = binding.nameInput;
                    Intrinsics.checkNotNullExpressionValue(input, "binding.nameInput");
                    // The dialog stays open here; the result observer set up in onCreateView
                    // dismisses it.
                    vm.createPlaylist(String.valueOf(input.getText()), songs);
                }
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CreatePlaylistDialogFragment.this.dismiss();
            }
        });
        // The dialog's content is the inflated binding root, not the view returned by
        // onCreateView.
        AlertDialog dialog = createBaseBuilder().setView(binding.getRoot()).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "createBaseBuilder()\n    \u2026ew(binding.root).create()");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Scoped to this fragment, so the result observer and the confirm button share one
        // instance.
        CreatePlaylistViewModel viewModel = new ViewModelProvider(this).get(CreatePlaylistViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this)[\u2026istViewModel::class.java]");
        this.viewModel = viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Shows the outcome of creating the playlist and closes the dialog.
        final class OnResult extends Lambda implements Function1 {
            OnResult() {
                super(1);
            }

            public final void invoke(Resource<Unit> resource) {
                Intrinsics.checkNotNullParameter(resource, "it");
                Toast toast;
                if (resource instanceof Resource.Success) {
                    toast = Toast.makeText(CreatePlaylistDialogFragment.this.requireContext(), CreatePlaylistDialogFragment.this.getString(R.string.j4), Toast.LENGTH_SHORT);
                } else {
                    // Any result other than Success or Error returns early, with no toast and no
                    // dismiss, so the dialog stays open.
                    if (!(resource instanceof Resource.Error)) {
                        return;
                    }
                    // The error toast shows the text of the Error's data, turned into a string.
                    toast = Toast.makeText(CreatePlaylistDialogFragment.this.requireContext(), ((Resource.Error) resource).getData().toString(), Toast.LENGTH_SHORT);
                }
                toast.show();
                // Runs for both Success and Error, so a failed creation also closes the dialog.
                CreatePlaylistDialogFragment.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
                // Generic bridge for Function1: casts the argument, delegates to the typed invoke
                // and returns Unit.
                invoke((Resource) o);
                return Unit.INSTANCE;
            }
        }
        // The callback is wrapped in EventObserver, and this fragment is the lifecycle owner.
        viewModel.getResult().observe(this, new EventObserver<>(new OnResult()));
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the base class has torn down the view.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Bits 2 and 4 of mask mark songs and name as left out.
        public static void show$default(Companion companion, androidx.fragment.app.FragmentActivity host, ArrayList songs, String name, int mask, Object unused) {
            // For example, mask 6 passes an empty list and a null name, while mask 0 forwards both
            // given values unchanged. No bit is checked for host, so host is always forwarded.
            companion.show(host, (mask & 2) != 0 ? new ArrayList<>() : songs, (mask & 4) != 0 ? null : name);
        }

        public final void show(androidx.fragment.app.FragmentActivity host, ArrayList<Song> songs, String name) {
            DialogFragment dialog = newInstance(songs, name);
            // Throws if host is null; by then newInstance has already built the fragment.
            Intrinsics.checkNotNull(host);
            // The tag "CREATE_PLAYLIST" registers the dialog in the host's support fragment
            // manager.
            dialog.show(host.getSupportFragmentManager(), "CREATE_PLAYLIST");
        }

        /**
         * Creates a new instance of [CreatePlaylistDialogFragment], which show() shows
         * under the tag "CREATE_PLAYLIST".
         *
         * @param songs Songs to be added to playlist upon its creation
         * @param name  Text put in the title field
         * @return CreatePlaylistDialogFragment instance
         */
        public final CreatePlaylistDialogFragment newInstance(ArrayList<Song> songs, String name) {
            CreatePlaylistDialogFragment fragment = new CreatePlaylistDialogFragment();
            Bundle bundle = new Bundle();
            // These keys must match the ones read in onCreateDialog, or the songs and name arrive
            // as null.
            bundle.putParcelableArrayList("songs", songs);
            bundle.putString("name", name);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
