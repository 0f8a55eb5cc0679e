/*
 * Builds an artist's detail screen from the whole song library and publishes it through LiveData.
 * loadDetails marks the result as loading, then listens to the song loader's song list. Each time
 * that list changes, it runs buildDetails on AppExecutors and posts either a success or an error.
 * buildDetails groups songs into albums and splits them into the artist's own albums and the
 * albums the artist only appears on. It sorts the artist's songs and lays out the section list
 * that the screen renders in order.
 */
package com.pelvefen.music.artistdetails;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelvefen.music.AppExecutors;
import com.pelvefen.music.R;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource.Error;
import com.pelvefen.music.folderqueue.Resource.Loading;
import com.pelvefen.music.folderqueue.Resource.Success;
import com.pelvefen.music.library.AlbumGrouper;
import com.pelvefen.music.library.SongLoader;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Description;
import com.pelvefen.music.models.DetailSections;
import com.pelvefen.music.models.Details;
import com.pelvefen.music.models.MoreAlbums;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.sort.SortManager;
import com.pelvefen.music.util.FavoriteManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the details of an artist
 */
public final class ArtistDetailsLoader extends LiveUseCase<String, Details> {
    private final SongLoader songLoader;
    private final Context context;
    private final SortManager<Song> sortManager;

    public ArtistDetailsLoader(SongLoader songLoader, Context context, SortManager<Song> sortManager) {
        this.songLoader = songLoader;
        this.context = context;
        this.sortManager = sortManager;
    }

    /**
     * Static accessor so the task in loadDetails can reach the private sort manager.
     */
    public static final SortManager getSortManager(ArtistDetailsLoader loader) {
        return loader.sortManager;
    }

    public static final MediatorLiveData getLiveData(ArtistDetailsLoader loader) {
        return loader.getMutableResult();
    }

    /**
     * setValue must run on the main thread, so this must be called from there; the background task
     * reports its result with postValue instead.
     */
    public void loadDetails(final String parameters) {
        getMutableResult().setValue(Loading.INSTANCE);
        // The source is removed before it is added again because MediatorLiveData rejects a source
        // that is already added with a different observer. This lets repeated calls replace the
        // observer for the new artist name.
        getMutableResult().removeSource(songLoader.getSongs());
        // The observer fires again on every library change, so the details are rebuilt and
        // reposted each time, not once.
        getMutableResult().addSource(songLoader.getSongs(), new Observer<ArrayList<Song>>() {
            @Override
            public void onChanged(ArrayList<Song> songs) {
                final class LoadDetailsTask extends Lambda<Unit> implements Function0<Unit> {
                    LoadDetailsTask() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        try {
                            MutableLiveData liveData = getLiveData(ArtistDetailsLoader.this);
                            ArrayList list = songs;
                            Intrinsics.checkNotNullExpressionValue(list, "it");
                            Details details = ArtistDetailsLoader.this.buildDetails(parameters, list, getSortManager(ArtistDetailsLoader.this));
                            liveData.postValue(new Success<>(details));
                        } catch (Exception e) {
                            getLiveData(ArtistDetailsLoader.this).postValue(new Error(e));
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Each library change starts a new background build, and any exception becomes an
                // Error resource, so no failure reaches the observer thread.
                AppExecutors.INSTANCE.execute(new LoadDetailsTask());
            }
        });

    }

    /**
     * Builds the artist's details: the albums by the artist, the artist's songs and the albums on which the artist appears
     *
     * @param name         The artist's name
     * @param songs        The songs to read the artist's albums and songs from
     * @param sortManager  Used to sort the artist's songs
     * @return The artist's details
     */
    public final Details buildDetails(String name, ArrayList<Song> songs, SortManager<Song> sortManager) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(songs, "songs");
        Intrinsics.checkNotNullParameter(sortManager, "sortManager");

        // Albums are grouped from every song in the library, not only the artist's, so appearances
        // on other artists' albums can be found.
        ArrayList<Album> albums = AlbumGrouper.INSTANCE.getAlbums(songs, false);

        ArrayList<Album> ownAlbums = new ArrayList<>();
        for (Album album : albums) {
            // Only an exact album-artist match counts as the artist's own album; a name with
            // different casing or spacing falls into neither list here.
            if (Intrinsics.areEqual(album.getAlbumArtist(), name)) {
                ownAlbums.add(album);
            }
        }
        // Duplicates are removed as judged by Album equality, then the albums are sorted by title.
        List<Album> moreAlbums = CollectionsKt.sortedWith(CollectionsKt.distinct(ownAlbums), AlbumTitleComparator.INSTANCE);

        ArrayList<Song> artistSongs = ArtistSongSorter.Companion.sortSongs(songs, name, sortManager);

        ArrayList<Album> appearances = new ArrayList<>();
        for (Album album : albums) {
            // Albums credited to someone else but containing the artist go to appearances; they
            // are not deduplicated.
            if (!Intrinsics.areEqual(album.getAlbumArtist(), name) && album.doesArtistAppear(name)) {
                appearances.add(album);
            }
        }



        Log.e("ARTIST NAMEEEEE", "/" + name + "/ " + artistSongs.size()+" "+appearances.size());


        // The order of entries is the order the screen shows: own albums, spacer, songs header,
        // songs, footer, spacer, appearances. Empty groups are left out entirely.
        ArrayList<Object> headers = new ArrayList<>();

        if (!moreAlbums.isEmpty()) {
            headers.add(new MoreAlbums(R.string.ap, moreAlbums));
            headers.add(DetailSections.EMPTY_SPACE);
        }

        if (!artistSongs.isEmpty()) {
            headers.add(DetailSections.SONGS_HEADER);
            // At most six songs are listed. For example, 10 songs give a header, the first 6 songs
            // and a footer, while the description still counts all 10.
            headers.addAll(CollectionsKt.take(artistSongs, 6));
            headers.add(DetailSections.FOOTER);
        }

        if(!appearances.isEmpty()){
            headers.add(DetailSections.EMPTY_SPACE);
            // Appearances are sorted by title only when they are added here; the list itself stays
            // in grouping order.
            headers.add(new MoreAlbums(R.string.ax, CollectionsKt.sortedWith(appearances, AlbumTitleSortComparator.INSTANCE)));
        }


        // The album count covers only the artist's own albums, not appearances. The duration sums
        // every song in artistSongs.
        return new Details(new Description(name, FavoriteManager.TimeFormatter.formatCounts(context, moreAlbums.size(), artistSongs.size()) + " • " + FavoriteManager.TimeFormatter.format(FavoriteManager.TimeFormatter.totalDuration(artistSongs)), artistSongs), (List) headers);
    }
}
