/*
 * Shows a dialog for adding the songs passed in its arguments to a playlist, or for creating a new
 * playlist with them. Playlists observed from AddSongsViewModel fill a list whose first row is the
 * create action, so row n maps to cache entry n - 1. Picking a playlist first checks which songs
 * it already holds. If some are already there, a DuplicateSongsDialog is shown and the choice
 * comes back through onAddAllSongs or onAddNonDuplicateSongs. Otherwise the songs are added
 * straight away. The add-status observer shows a toast and dismisses on success or error, and the
 * observers draw into the binding inflated in onCreateDialog.
 */
package com.pelvefen.music.dialogs.playlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelvefen.music.R;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.databinding.AddSongsToPlaylistBinding;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.model.Playlist2;
import com.pelvefen.music.dialogs.BaseDialogFragment;
import com.pelvefen.music.dialogs.playlist.create.CreatePlaylistDialogFragment;
import com.pelvefen.music.util.ViewUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AddSongsToPlaylistDialog extends BaseDialogFragment implements
        DuplicateSongsDialog.Listener {
    public static final Companion Companion = new Companion();
    private ArrayList<Song> songs;
    private AddSongsViewModel viewModel;
    private AddSongsToPlaylistBinding binding;
    /**
     * Latest playlists emitted by the view model, in the same order as list rows 1 onward. It
     * stays null until the first emission, and clicks made before then only dismiss.
     */
    private List<Playlist2> cache;
    /**
     * True when the list has no children or its first visible child sits flush with the top. Used
     * with firstVisibleItem to tell whether the list has scrolled.
     */
    private boolean isListAtTop() {
        if (binding.list.getChildCount() == 0 || binding.list.getChildAt(0).getTop() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = AddSongsToPlaylistBinding.inflate(LayoutInflater.from(getContext()));
        // Read from the key that Companion.newInstance writes.
        songs = requireArguments().getParcelableArrayList("songs");
        binding.list.setOnItemClickListener((parent, view, position, id) -> {
            // The first row opens the dialog for creating a new playlist
            if (position == 0) {
                // Hands the whole song list to the create dialog and closes this one, so no
                // playlist lookup runs for row 0.
                CreatePlaylistDialogFragment.Companion.show(requireActivity(), songs, null);
                dismissDialog();
            } else if (cache != null) {
                Iterable<Song> source = songs;
                // Collects the ids narrowed to int, the same type used for the SparseArray keys
                // and for the playlist's Integer ids. The collection is presized to the song
                // count.
                Collection destination = new ArrayList(
                                CollectionsKt.collectionSizeOrDefault(source, 10));
                for (Song item : source) {
                    destination.add((int) item.getId());

                }
                List songIds = (List) destination;
                // Maps each id back to its Song so duplicates can be reported as songs. If two
                // songs share an id, the later one wins.
                SparseArray<Song> songsById = new SparseArray<>();
                Iterator songIterator = songs.iterator();
                while (songIterator.hasNext()) {
                    Song song = (Song) songIterator.next();
                    songsById.put((int) song.getId(), song);
                }
                // Subtracts one for the create row; for example, clicking position 3 picks cache
                // index 2.
                final Playlist2 playlist = cache.get(position - 1);
                // Songs that the chosen playlist already contains
                ArrayList duplicateSongs = new ArrayList<Song>();
                final List<Integer> playlistSongIds = playlist.getSongIds();
                for (Object songIdObject : songIds) {
                    final int songId = (Integer) songIdObject;
                    // songId is autoboxed, so contains compares by Integer value.
                    if (playlistSongIds.contains(songId)) {
                        duplicateSongs.add(songsById.get(songId));
                    }
                }
                if (!duplicateSongs.isEmpty()) {
                    DuplicateSongsDialog dialog =
                            DuplicateSongsDialog.Companion.newInstance(duplicateSongs, playlist);
                    // Sets this fragment as the target so the duplicate dialog can reach it as its
                    // Listener.
                    dialog.setTargetFragment(this, 0);
                    dialog.show(requireActivity().getSupportFragmentManager(),
                            DuplicateSongsDialog.class.getName());
                } else {
                    // With no duplicates, everything is added at once; the dialog stays open until
                    // the add status arrives.
                    viewModel.addSongs(songs, playlist);
                }
            } else {
                dismissDialog();
            }
        });
        this.binding.list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // Shows the divider once row 0 has scrolled out of view or is partly hidden; at
                // the very top it stays hidden.
                ViewUtils.setVisible(AddSongsToPlaylistDialog.this.getBinding().topDivider,
                        firstVisibleItem != 0 || !AddSongsToPlaylistDialog.this.isListAtTop());
            }
        });
        return createBaseBuilder().setView(binding
                .getRoot()).create();
    }

    @Override
    public void onAddAllSongs(List<? extends Song> duplicateSongs, Playlist2 playlist) {
        // Adds the full original list, duplicates included.
        viewModel.addSongs(this.songs, playlist);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Scoped to this fragment, so the add status and playlists survive configuration changes
        // with it.
        this.viewModel = (new ViewModelProvider(this)).get(AddSongsViewModel.class);
        viewModel.getPlaylists().observe(this, new Observer<List<Playlist2>>() {
            // Rebuilds the adapter on every emission, putting the create label first and then the
            // names in cache order, so row positions and cache indices stay one apart.
            public final void updatePlaylists(List<Playlist2> it) {
                AddSongsToPlaylistDialog.this.cache = it;
                List titles = new ArrayList();
                Context context = AddSongsToPlaylistDialog.this.requireContext();
                titles.add(context.getResources().getString(R.string.create_new_playlist));
                Iterator<Playlist2> playlists = it.iterator();
                while (playlists.hasNext()) {
                    Playlist2 playlist = playlists.next();
                    titles.add(playlist.getName());
                }
                ArrayAdapter adapter = new ArrayAdapter(AddSongsToPlaylistDialog.this.requireContext(),
                    R.layout.playlist_list_item, R.id.text, titles);
                AddSongsToPlaylistDialog.this.getBinding().list.setAdapter(adapter);
            }
            @Override
            public void onChanged(List<Playlist2> it) {
                updatePlaylists(it);
            }
        });
        viewModel.getAddStatus().observe(this, new Observer<Resource<Unit>>() {
            @Override
            public void onChanged(Resource<Unit> it) {

                // States other than Success and Error, such as loading, return early and leave the
                // dialog open.
                if (it instanceof Resource.Success) {
                    Toast.makeText(AddSongsToPlaylistDialog.this.getContext(),
                            "Songs added successfully", Toast.LENGTH_SHORT).show();
                } else if (it instanceof Resource.Error) {
                    Toast.makeText(AddSongsToPlaylistDialog.this.getContext(),
                            "Error while adding songs", Toast.LENGTH_SHORT).show();
                } else {
                    return;
                }

                AddSongsToPlaylistDialog.this.dismissDialog();
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAddNonDuplicateSongs(List<? extends Song> duplicateSongs, Playlist2 playlist) {
        // Removes the duplicates from the held song list itself. For example, if 3 songs are
        // passed and 3 are duplicates, the list becomes empty and the dialog closes without
        // calling the view model.
        this.songs.removeAll(duplicateSongs);
        if (this.songs.isEmpty()) {
            this.dismissDialog();
        } else {
            viewModel.addSongs(this.songs, playlist);
        }

    }
    private AddSongsToPlaylistBinding getBinding() {
        return this.binding;
    }

    public static final class Companion {

        public Companion() {
        }

        public final AddSongsToPlaylistDialog newInstance(ArrayList<Song> songs) {
            AddSongsToPlaylistDialog fragment = new AddSongsToPlaylistDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("songs", songs);
            fragment.setArguments(bundle);
            return fragment;
        }

        public final void show(FragmentActivity activity, ArrayList<Song> songs) {
            // The fixed tag identifies this dialog in the activity's fragment manager.
            newInstance(songs).show(activity.getSupportFragmentManager(), "ADD_SONGS_TO_PLAYLIST");
        }
    }
}
