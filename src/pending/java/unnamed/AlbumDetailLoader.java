/*
 * Builds the detail page of one album from a full song list and delivers it, or the failure, to
 * the album source's load state. The coroutine machinery calls create to copy the captured songs,
 * key and flag with a new continuation, and invoke runs invokeSuspend directly. invokeSuspend
 * filters out the album's songs, sorts them as the source's request says, and assembles the
 * description, play controls, header, song rows and other albums by the same artist into Details.
 * Any exception other than cancellation ends in a LoadFailure instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.pelvefen.music.fragments.list.MoreAlbumsType;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Description;
import com.pelvefen.music.models.DetailSection;
import com.pelvefen.music.models.Details;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.sort.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.codec.NPFog;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumDetailLoader extends SuspendBlock implements TwoArgFunction {

    /**
     * str is the album key, compared against each song's album name and album artist joined by an
     * underscore.
     */
    public final String str;
    public final List songs;
    public final AlbumSource source;
    public final boolean showDiscHeaders;

    public AlbumDetailLoader(AlbumSource albumDetailSource, List songs, String str, boolean z, ContinuationRef continuation) {
        super(2, continuation);
        this.source = albumDetailSource;
        this.songs = songs;
        this.str = str;
        this.showDiscHeaders = z;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new AlbumDetailLoader(this.source, this.songs, this.str, this.showDiscHeaders, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        AlbumDetailLoader loader = (AlbumDetailLoader) create((CoroutineScopeRef) p1, (ContinuationRef) p2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded; invoke always returns Unit.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List songs = this.songs;
        AlbumSource albumDetailSource = this.source;
        ObservableBase livedata = (LoadStateMediator) albumDetailSource.title;
        PreferenceHolder preferenceHolder = albumDetailSource.preferenceHolder;
        Context context = albumDetailSource.context;
        SongSorter sorter = albumDetailSource.sorter;
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure, before any work starts.
        CoroutineUtils.throwOnFailure(obj);
        try {
            // The request pair carries the descending flag first and the Sort second.
            Pair albumRequest = albumDetailSource.getRequest().toPair();
            Object component1 = albumRequest.getFirst();
            Object component2 = albumRequest.getSecond();
            String key = this.str;
            Sort sort = (Sort) component2;
            boolean descending = (Boolean) component1;
            // songs whose "album_albumArtist" key matches this album
            ArrayList matchingSongs = new ArrayList<>();
            for (Object item : (Iterable) songs) {
                Song song = (Song) item;
                // Example: a song with album "Blue" and album artist "Ann" matches only when str
                // is "Blue_Ann".
                if (Intrinsics.areEqual(song.getAlbumName() + "_" + song.getAlbumArtist(), key)) {
                    matchingSongs.add(item);
                }
            }
            ArrayList albumSongs = sorter.sortSongs(new ArrayList<>(matchingSongs), sort, descending);
            Album album = new Album(albumSongs);
            ArrayList arrayList = new ArrayList<>();
            boolean z = this.showDiscHeaders;
            String displayAlbumArtist = album.getDisplayAlbumArtist();
            Uri uri = MusicUtils.contentUri;
            String songCountAndDuration = MusicUtils.buildSongCountAndDuration(context, albumSongs);
            // CollectionsKt.last throws NoSuchElementException when no song matched, and the
            // generic catch turns that into a LoadFailure.
            Song lastSong = (Song) CollectionsKt.last(albumSongs);
            arrayList.add(new DetailSection.ArtistDescription(displayAlbumArtist, songCountAndDuration, lastSong));
            arrayList.add(DetailSection.PlayShuffleControls.INSTANCE);
            int i = 0;
            ArrayList arrayList2;
            // With showDiscHeaders set, the rows are capped at the first 16 songs when the
            // multiple artist support setting is on; otherwise a track-number sort delegates to
            // TrackOrder, and any other sort gives one SongSection per song.
            if (z) {
                AppSettings settings = (AppSettings) preferenceHolder;
                BooleanSetting booleanSetting = settings.multipleArtistSupport;
                KProperty settingProperty = AppSettings.settingProperties[7];
                Iterable shownSongs = (Iterable) (((Boolean) booleanSetting.getValue()).booleanValue()
                        ? CollectionsKt.take(albumSongs, 16)
                        : albumSongs);
                arrayList2 = new ArrayList<>(CollectionSizes.sizeOrDefault(shownSongs, 10));
                for (Song song : (Iterable<Song>) shownSongs) {
                    arrayList2.add(new DetailSection.SongSection(song));
                }
            } else if (component2 == Sort.TRACK_NUMBER) {
                arrayList2 = TrackOrder.sortByTrackNumber(albumSongs, sorter, (Boolean) component1);
            } else {
                arrayList2 = new ArrayList<>(CollectionSizes.sizeOrDefault(albumSongs, 10));
                int size = albumSongs.size();
                int index = 0;
                while (index < size) {
                    Object item = albumSongs.get(index);
                    index++;
                    Song song3 = (Song) item;
                    arrayList2.add(new DetailSection.SongSection(song3));
                }
            }
            // The SongsHeader is skipped when the rows end in a DiscSeparator; its flag is true
            // only for albums of at least 16 songs with the setting on, so 20 songs gives true and
            // 12 gives false.
            if (!(CollectionsKt.last(arrayList2) instanceof DetailSection.DiscSeparator)) {
                boolean z2;
                if (albumSongs.size() >= 16) {
                    AppSettings settings2 = (AppSettings) preferenceHolder;
                    BooleanSetting booleanSetting2 = settings2.multipleArtistSupport;
                    KProperty settingProperty2 = AppSettings.settingProperties[7];
                    if ((Boolean) booleanSetting2.getValue()) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                } else {
                    z2 = false;
                }
                arrayList.add(new DetailSection.SongsHeader(z2));
            }
            arrayList.addAll(arrayList2);
            List extraAlbumsByArtist;
            // A null or blank album artist yields no related albums, so no extra section is added.
            if (StringUtils.isNullOrBlank(album.getAlbumArtist())) {
                extraAlbumsByArtist = EmptyItems.INSTANCE;
            } else {
                // other albums by the same album artist, sorted by name
                SongSorter albumSorter = albumDetailSource.albumSorter;
                ArrayList artistSongs = new ArrayList<>();
                for (Object item : (Iterable) songs) {
                    if (Intrinsics.areEqual(((Song) item).getAlbumArtist(), album.getAlbumArtist())) {
                        artistSongs.add(item);
                    }
                }
                // Songs by the same album artist are grouped into albums and sorted by name, then
                // the loop drops the current album by id; the counter i was set to 0 earlier and
                // is used only here.
                ArrayList artistAlbums = SongSorter.sortAlbumsDefault(albumSorter, AlbumBuilder.toAlbums(artistSongs, true), Sort.NAME, 4);
                ArrayList otherAlbums = new ArrayList<>();
                int size = artistAlbums.size();
                while (i < size) {
                    Object item = artistAlbums.get(i);
                    i++;
                    if (((Album) item).getId() != album.getId()) {
                        otherAlbums.add(item);
                    }
                }
                extraAlbumsByArtist = otherAlbums;
            }
            // addSection is called only when at least one other album remains.
            if (!((Collection) extraAlbumsByArtist).isEmpty()) {
                Resources resources = context.getResources();
                Object[] formatArgs = {album.getDisplayAlbumArtist()};
                albumDetailSource.addSection(arrayList, extraAlbumsByArtist, resources.getString(NPFog.d(2132018674), formatArgs), MoreAlbumsType.MORE_FROM_ARTIST);
            }
            String title = album.getTitle();
            Description description = new Description(title, "", albumSongs);
            Details details = new Details(description, arrayList);
            livedata.deliver(new DownloadFailure(details));
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e2) {
            livedata.deliver(new LoadFailure(e2));
        }
        return Unit.INSTANCE;
    }
}
