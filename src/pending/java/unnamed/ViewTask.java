/*
 * Background job body that loads or saves one piece of music-library data and reports the outcome
 * to a LiveData-style holder. invoke switches on classId, and each branch casts first, second and
 * third to the types it expects. It then builds a result: search results, a folder listing, artist
 * or genre lists, playlist songs, a saved image, a detail page, an album, or songs matching an
 * album key. The result is posted wrapped in DownloadFailure, a caught exception is posted as
 * DownloadError, and several branches post EmptyState for an empty result. The constructor chosen
 * decides which slot holds which argument, so it must agree with the casts in the branch classId
 * selects.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.pelvefen.music.App;
import com.pelvefen.music.R;
import com.pelvefen.music.database.Database;
import com.pelvefen.music.fragments.list.MoreAlbumsType;
import com.pelvefen.music.models.Description;
import com.pelvefen.music.models.DetailSection;
import com.pelvefen.music.models.Details;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.tag.ReleaseSection;
import com.pelvefen.music.sort.Sort;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.codec.NPFog;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTask implements Supplier {

    /**
     * Selects the branch in invoke; ids 0 to 7 are handled explicitly, and any other value runs
     * the album-key filter branch.
     */
    public final int classId;

    /**
     * Untyped slots whose meaning depends on classId; for 0, first is a SourceTask, second the
     * origins list and third the query string.
     */
    public final Object first;
    public final Object second;

    public final Object third;

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0 -> {
                // Needs a SourceTask built with its ArtworkLoader constructor, because extra and
                // stateHolder are cast to ArtworkLoader and SortHelper below.
                SourceTask task = (SourceTask) first;
                LiveDataHolder holder = (LiveDataHolder) task.kind;
                List origins = (List) second;
                String query = (String) third;
                try {
                    SortHelper sortHelper = (SortHelper) task.stateHolder;
                    ArtworkLoader loader = (ArtworkLoader) task.extra;
                    ArtistRepository repo = ArtistRepository.Companion.getInstance(task.context);
                    ArrayList found = repo.search(query, origins);

                    // The pair carries the Sort key in first and the Boolean order flag in second;
                    // each screen uses its own getter (getSortPair, getSortPair2, 3 and 4 below).
                    DatabaseResult pair = loader.getSortPair();
                    List sorted = sortHelper.sort(found, (Sort) pair.first, (Boolean) pair.second);
                    holder.post(new DownloadFailure(sorted));
                } catch (Exception e) {
                    holder.post(new DownloadError(e));
                }
                // Returns here; the other branches leave the switch and reach the shared return at
                // the end.
                return Unit.INSTANCE;
            }
            case 7 -> {
                DownloadResult2 source = (DownloadResult2) first;
                String path = (String) third;
                SearchResultsBuilder results = (SearchResultsBuilder) second;
                // No try block here, so a failing lookup or cast propagates to the caller instead
                // of being posted as an error.
                MusicFolder music = ViewUtils.findFolder((MusicFolder) ((DownloadFailure) source).value, path);
                // Subfolders are added before songs; sortWith is stable, so entries the comparator
                // ties keep subfolders ahead of songs, while all other order comes from the
                // comparator.
                ArrayList list = new ArrayList<>();
                list.addAll(music.subfolders);
                list.addAll(music.songs);
                SortKeyBuilder2 sort = (SortKeyBuilder2) results.sortKey;
                CollectionsKt.sortWith(list, sort);
                // An empty folder posts EmptyState rather than an empty list.
                if (list.isEmpty()) {
                    results.post(EmptyState.INSTANCE);
                } else {
                    results.post(new DownloadFailure(list));
                }
            }
            case 6 -> {
                ArtistRequest request = (ArtistRequest) first;
                ArtistTask task = (ArtistTask) third;
                LiveDataHolder holder = (LiveDataHolder) task.target;
                ArtistRepository repo = task.repository;
                SortHelper sortHelper = task.sortHelper;
                List origins = (List) second;
                try {
                    List list;
                    MoreAlbumsType type = request.type;
                    String name = request.name;
                    // APPEARS_ON sorts with the loader's third sort pair, each release section
                    // hands filtering and sorting to findReleases, and GENRE plus any other type
                    // are sorted by name through filterAndSort.
                    switch (type) {
                        case APPEARS_ON:
                            ArtworkLoader loader = task.loader;
                            ArrayList songs = repo.findAppearsOn(name, origins);
                            DatabaseResult pair = loader.getSortPair3();
                            list = sortHelper.sort(songs, (Sort) pair.first, (Boolean) pair.second);
                            break;
                        case COMPILATIONS:
                            list = task.repository.findReleases(origins, request.name, ReleaseSection.COMPILATIONS, task.loader, task.sortHelper);
                            break;
                        case SINGLES:
                            list = task.repository.findReleases(origins, request.name, ReleaseSection.SINGLES, task.loader, task.sortHelper);
                            break;
                        case ALBUMS:
                            list = task.repository.findReleases(origins, request.name, ReleaseSection.ALBUMS, task.loader, task.sortHelper);
                            break;
                        case EPS:
                            list = task.repository.findReleases(origins, request.name, ReleaseSection.EPS, task.loader, task.sortHelper);
                            break;
                        case GENRE:
                            // For GENRE the name is looked up with findGenres through the
                            // TypedHolder instance, not through the artist repository.
                            ArrayList lines = TypedHolder.Companion.getInstance(task.context).findGenres(name, origins);
                            list = SortHelper.filterAndSort(sortHelper, lines, Sort.NAME, 4);
                            break;
                        default:
                            ArrayList items = repo.findByName(name, origins);
                            list = SortHelper.filterAndSort(sortHelper, items, Sort.NAME, 4);
                    }
                    holder.post(new DownloadFailure(list));
                } catch (Exception e) {
                    holder.post(new DownloadError(e));
                }
            }
            case 2 -> {
                Playlist playlist = (Playlist) first;
                PlaylistRequest source = (PlaylistRequest) second;
                LiveDataHolder holder = (LiveDataHolder) source.target;
                Map songMap = (Map) third;
                try {
                    // The filtered playlist yields song ids, and each is boxed to a Long for the
                    // map lookup, so songMap has to be keyed by Long.
                    Iterable pick = (Iterable) playlist.getSongs(source.filter);
                    ArrayList list = new ArrayList();
                    for (Object o : pick) {
                        long id = ((Number) o).longValue();
                        Song song = (Song) songMap.get(id);
                        // Ids with no map entry are skipped: for ids [5, 9] with only 5 in the
                        // map, a one-song list is posted together with the playlist.
                        if (song != null) {
                            list.add(song);
                        }
                    }
                    PlaylistResult picked = new PlaylistResult(playlist, list);
                    holder.post(new DownloadFailure(picked));
                } catch (Exception e) {
                    holder.post(new DownloadError(e));
                }
            }
            case 1 -> {
                SaveTask task = (SaveTask) first;
                Bitmap image = (Bitmap) second;
                String name = ((ImageHolder) third).path;
                LiveDataHolder holder = (LiveDataHolder) task.target;
                // Images are stored in the task's folder under the app's internal files directory;
                // checkNotNull throws if appContext is still null.
                Context context = App.appContext;
                Intrinsics.checkNotNull(context);
                File Ctx = new File(context.getFilesDir(), task.getFolderName());
                // The folder is created on first use; if it neither exists nor can be created, an
                // error is posted and no write is attempted.
                if (Ctx.exists() || Ctx.mkdirs()) {
                    try {
                        String title = task.buildFileName(name);
                        File Fil = new File(Ctx, title);
                        FileOutputStream exists = new FileOutputStream(Fil);
                        OutputStream out = new BufferedOutputStream(exists);
                        // WEBP at quality 90; compress returns false when encoding fails, and that
                        // is turned into an exception so the same catch posts the error and prints
                        // the trace.
                        boolean ok = image.compress(Bitmap.CompressFormat.WEBP, 90, out);
                        out.close();
                        if (ok) {
                            // onSaved runs only after a successful write and before the success
                            // post, with both the generated file name and the original path.
                            task.onSaved(title, name);
                            holder.post(new DownloadFailure(Unit.INSTANCE));
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        holder.post(new DownloadError(e));
                        e.printStackTrace();
                    }
                } else {
                    Exception e = new Exception();
                    holder.post(new DownloadError(e));
                }
            }
            case 3 -> {
                DetailRequest request = (DetailRequest) first;
                LiveDataHolder holder = (LiveDataHolder) request.target;
                String name = (String) third;
                DatabaseResult pair = (DatabaseResult) second;
                try {
                    SortHelper sort = request.sortHelper;
                    Context Ctx = request.context;
                    // The first element of the pair serves as the origin id list for both the
                    // album lookup and the song lookup below.
                    List ids = (List) pair.first;

                    ArrayList albums = request.loader.findAlbums(name, ids);
                    ArrayList grouped = SortHelper.filterAndSort(sort, albums, Sort.NAME, 4);

                    // The section title is a string resource whose id is passed through NPFog.d
                    // before the lookup.
                    String genre = Ctx.getString(NPFog.d(R.string.zd));
                    ArrayList result = new ArrayList();

                    // Result order is the album section first, then a songs header followed by one
                    // SongSection per sorted song, with DetailButtons put at index 0 only when
                    // something was found.
                    request.addSection(result, grouped, genre, MoreAlbumsType.GENRE);
                    List songIds = (List) pair.first;
                    ArtworkLoader loader = request.getLoader();
                    SortHelper extra = request.extraSort;
                    ArrayList songs = TypedHolder.Companion.getInstance(Ctx).findSongs(name, songIds);
                    DatabaseResult pair2 = loader.getSortPair2();
                    List sorted = extra.sort(songs, (Sort) pair2.first, (Boolean) pair2.second);
                    if (!sorted.isEmpty()) {
                        result.add(new DetailSection.SongsHeader(false));
                        for (Object song : sorted) {
                            result.add(new DetailSection.SongSection((Song) song));
                        }
                    }
                    // Checked before the buttons are added, so a page whose sections list stayed
                    // empty posts EmptyState instead of a page holding only buttons.
                    if (result.isEmpty()) {
                        holder.post(EmptyState.INSTANCE);
                    } else {
                        result.add(0, DetailSection.DetailButtons.INSTANCE);
                        Uri art = MusicUtils.ALBUM_ART_URI;
                        String info = MusicUtils.buildSubtitle(Ctx, sorted);
                        // The description carries the name, a subtitle built from the sorted
                        // songs, and the songs themselves.
                        Description desc = new Description(name, info, sorted);
                        Details details = new Details(desc, result);
                        holder.post(new DownloadFailure(details));
                    }
                } catch (Exception e) {
                    holder.post(new DownloadError(e));
                }
            }
            case 5 -> {
                AlbumRequest albumRequest = (AlbumRequest) first;
                AlbumSource source = (AlbumSource) second;
                LiveDataHolder holder = (LiveDataHolder) source.target;
                Map songMap = (Map) third;
                AlbumEntity album;
                // fromDatabase reads the album through the app database's album DAO; otherwise the
                // repository looks it up by the request id.
                if (albumRequest.fromDatabase) {
                    album = Database.Companion.getInstance(source.context).albumDao().getAlbum();
                } else {
                    album = source.repository.findAlbum(albumRequest.id);
                }
                if (album == null) {
                    holder.post(EmptyState.INSTANCE);
                } else {
                    // The album's own song list is rebuilt in place from the id order below, so
                    // the posted album shows the new order.
                    ArrayList songs = album.songs;
                    List order = source.source.getSongIds(album.id);
                    ArrayList mapped = new ArrayList(order.size());
                    int pos = 0;
                    // Only ids found in songMap, here keyed by String, are kept, and each kept
                    // song is copied with a position that counts kept entries only: order [a, b,
                    // c] with b missing gives copies a at 0 and c at 1.
                    for (Object entry : order) {
                        String k = (String) entry;
                        Song song = (Song) songMap.get(k);
                        if (song != null) {
                            Song copy = song.createCopy();
                            copy.setPos(pos++);
                            mapped.add(copy);
                        }
                    }
                    DatabaseResult pair = source.holder.getSortPair();
                    Boolean reverse = (Boolean) pair.second;
                    songs.clear();
                    // With Sort.DEFAULT and a false flag the mapped list is reversed, so the
                    // example becomes [c, a]; a true flag keeps id order, and any other key goes
                    // through sortInPlace; dirty is cleared only in the reversed and sorted cases.
                    if (pair.first == Sort.DEFAULT) {
                        if (!reverse) {
                            Collections.reverse(mapped);
                            album.dirty = false;
                        }
                        songs.addAll(mapped);
                    } else {
                        album.dirty = false;
                        List sorted = source.sortHelper.sortInPlace(mapped, (Sort) pair.first, reverse.booleanValue());
                        songs.addAll(sorted);
                    }
                    // Emptiness is judged on the mapped list, so an album whose ids match no song
                    // in songMap posts EmptyState.
                    if (mapped.isEmpty()) {
                        holder.post(EmptyState.INSTANCE);
                    } else {
                        holder.post(new DownloadFailure(album));
                    }
                }
            }
            case 4 -> {
                List origins = (List) second;
                SourceTask task = (SourceTask) first;
                LiveDataHolder holder = (LiveDataHolder) task.kind;
                String name = (String) third;
                try {
                    ArtworkLoader repo = (ArtworkLoader) task.extra;
                    Context context = task.context;
                    SortHelper sortHelper = (SortHelper) task.stateHolder;
                    // Same song lookup as the detail branch but without sections, sorted with the
                    // loader's second sort pair, and an empty result posts EmptyState.
                    ArrayList found = TypedHolder.Companion.getInstance(context).findSongs(name, origins);
                    DatabaseResult pair = repo.getSortPair2();
                    List sorted = sortHelper.sort(found, (Sort) pair.first, (Boolean) pair.second);
                    if (sorted.isEmpty()) {
                        holder.post(EmptyState.INSTANCE);
                    } else {
                        holder.post(new DownloadFailure(sorted));
                    }
                } catch (Exception e) {
                    holder.post(new DownloadError(e));
                }
            }
            default -> {
                List list = (List) second;
                CollectTask task = (CollectTask) first;
                LiveDataHolder holder = (LiveDataHolder) task.kind;
                String tag = (String) third;
                try {
                    ArrayList only = new ArrayList();
                    // Keeps songs whose album name and album artist joined by an underscore equal
                    // tag exactly; album Blue by Ann matches only the tag Blue_Ann.
                    for (Object o : list) {
                        Song i = (Song) o;
                        String album = i.getAlbumName();
                        String artist = i.getAlbumArtist();
                        String key = album + "_" + artist;
                        if (Intrinsics.areEqual(key, tag)) {
                            only.add(o);
                        }
                    }
                    // sortInPlace reorders this copy, and its return value is not used.
                    ArrayList songs = new ArrayList(only);
                    ArtworkLoader loader = (ArtworkLoader) task.repository;
                    SortHelper order = (SortHelper) task.sink;
                    DatabaseResult pair = loader.getSortPair4();
                    order.sortInPlace(songs, (Sort) pair.first, (Boolean) pair.second);
                    List grouped = songs;
                    // Only for the track-number key are the sorted songs passed to
                    // TrackSorter.sortTracks with the same flag, and its list is posted instead.
                    if (pair.first == Sort.TRACK_NUMBER) {
                        grouped = TrackSorter.sortTracks(songs, order, ((Boolean) pair.second).booleanValue());
                    }
                    holder.post(new DownloadFailure(grouped));
                } catch (Exception e) {
                    holder.post(new DownloadError(e));
                }
            }
        }
        return Unit.INSTANCE;
    }



    /**
     * Puts coroutine in first, list in second and the string in third, matching branches 0, 4 and
     * the default, which cast first to a task and second to a List.
     */
    public ViewTask(List list, CoroutineBase coroutine, String s, int i) {
        this.classId = i;

        this.second = list;
        this.first = coroutine;
        this.third = s;
    }

    /**
     * Stores the arguments in slot order.
     */
    public ViewTask(Object o, Object o1, Object o2, int i) {
        this.classId = i;

        this.first = o;
        this.second = o1;
        this.third = o2;
    }

    /**
     * Swaps the last two, so o1 goes to third and o2 to second; z is never read and only picks
     * this overload.
     */
    public ViewTask(Object o, Object o1, Object o2, int i, boolean z) {
        this.classId = i;

        this.first = o;
        this.third = o1;
        this.second = o2;
    }
}
