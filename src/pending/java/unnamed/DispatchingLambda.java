/*
 * A single Function1 stands in for many small one-argument callbacks. The integer label fixed at
 * construction picks the branch, and each branch casts the two captured objects and the invoke
 * argument to the types it needs. A label paired with the wrong captures fails with a
 * ClassCastException at call time. Most branches queue work on the shared TaskRunner, launch a
 * coroutine after cancelling the owner's previous Job, or run a DAO write on the
 * SQLiteDatabaseDriver handed in as the argument. The rest compute a value directly: a
 * related-song predicate, a gain label, a result-recording wrapper and a keyword-match counter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.dialogs.blacklist.BlacklistViewModel;
import com.pelvefen.music.dialogs.bottomsheet.donate.DonateDialog;
import com.pelvefen.music.dialogs.splitsymbols.MultipleArtistsSymbolsSheetDialog;
import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.models.SearchResult;
import com.pelvefen.music.models.Song;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import app.codec.NPFog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.RegexOption;
import kotlin.Pair;
import kotlinx.coroutines.Job;
import kotlin.reflect.KProperty;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.text.Regex;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class DispatchingLambda implements Function1 {
    /**
     * label selects the switch branch in invoke. The two captures hold whatever objects that
     * branch casts them to, and all three are final, so a given instance always runs the same
     * branch on the same objects.
     */
    public final Object firstCapture; public final int label; public final Object secondCapture;

    @Override
    public final Object invoke(Object component1) {
        // Any label without its own case falls to the default branch, which treats the captures as
        // a PlayHistoryDao and a list of rows to replace.
        switch (this.label) {
            case 0: {
                AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) this.firstCapture;
                Song song = (Song) this.secondCapture;
                Throwable th = (Throwable) component1;
                KProperty[] kPropertyArr = AlbumDetailFragment.PROPERTIES;
                // Re-renders the fragment's album-artist text for the captured song and reports
                // Unit, whatever Throwable was passed in.
                albumDetailFragment.formatAlbumArtist(song);
                return Unit.INSTANCE;
            }
            case 1: {
                AlbumListLoader albumListLoader = (AlbumListLoader) this.firstCapture;
                String str = (String) this.secondCapture;
                Pair pairResult = (Pair) component1;
                // The incoming Pair carries the loaded list first and a flag second; both are
                // forwarded unchanged into the update block.
                List list = (List) pairResult.getFirst();
                boolean booleanValue = ((Boolean) pairResult.getSecond()).booleanValue();
                Job job = albumListLoader.job;
                // The previous update job is cancelled before its replacement is stored, so an
                // older launch from this loader cannot keep running next to the new one. A null
                // job just means nothing was launched yet.
                if (job != null) {
                    job.cancel(null);
                }
                albumListLoader.job = CoroutineUtils.launch(albumListLoader.scope, null, null, new AlbumListUpdateBlock(albumListLoader, list, str, booleanValue, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                List list2 = (List) this.firstCapture;
                ContentFileWriter contentFileWriter = (ContentFileWriter) this.secondCapture;
                boolean booleanValue2 = ((Boolean) component1).booleanValue();
                TaskRunner taskRunner = TaskRunner.instance;
                // The captured list, the received flag and the writer are packed into a
                // NodeBuilder and queued on the shared runner instead of being processed inline.
                taskRunner.runAsync(new NodeBuilder(list2, booleanValue2, contentFileWriter));
                return Unit.INSTANCE;
            }
            case 3: {
                QueryLoader queryLoader = (QueryLoader) this.firstCapture;
                String str2 = (String) this.secondCapture;
                Pair pairResult2 = (Pair) component1;
                Job job2 = queryLoader.job;
                // Same cancel-then-replace pattern as case 1. The Pair is passed whole to
                // ViewTask2, whose trailing 0 picks its variant; case 11 builds the same class
                // with 1.
                if (job2 != null) {
                    job2.cancel(null);
                }
                queryLoader.job = CoroutineUtils.launch(queryLoader.scope, null, null, new ViewTask2(queryLoader, str2, pairResult2, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 4: {
                SourceTask sourceTask = (SourceTask) this.firstCapture;
                String str3 = (String) this.secondCapture;
                List list3 = (List) component1;
                TaskRunner taskRunner2 = TaskRunner.instance;
                // The trailing integer chooses the ViewTask variant (0 here, and 2 to 6
                // elsewhere). Each variant takes its arguments in its own order, so keep the order
                // per case when editing.
                taskRunner2.runAsync(new ViewTask(sourceTask, list3, str3, 0));
                return Unit.INSTANCE;
            }
            case 5: {
                CollectTask collectTask = (CollectTask) this.firstCapture;
                List list4 = (List) this.secondCapture;
                boolean booleanValue3 = ((Boolean) component1).booleanValue();
                TaskRunner taskRunner3 = TaskRunner.instance;
                // Same NodeBuilder class as case 2, but built with the task first and the list
                // second, a different argument order.
                taskRunner3.runAsync(new NodeBuilder(collectTask, list4, booleanValue3));
                return Unit.INSTANCE;
            }
            case 6: {
                BlacklistDao blacklistDao = (BlacklistDao) this.firstCapture;
                BlacklistEntry blacklistEntry = (BlacklistEntry) this.secondCapture;
                SQLiteDatabaseDriver sQLiteDatabaseDriver = (SQLiteDatabaseDriver) component1;
                // The database driver arrives as the callback argument, so whoever runs this
                // callback supplies the connection; the branch only adds the captured single entry
                // through dao.
                blacklistDao.dao.insert(sQLiteDatabaseDriver, blacklistEntry);
                return Unit.INSTANCE;
            }
            case 7: {
                BlacklistDao blacklistDao2 = (BlacklistDao) this.firstCapture;
                List list5 = (List) this.secondCapture;
                SQLiteDatabaseDriver sQLiteDatabaseDriver2 = (SQLiteDatabaseDriver) component1;
                // Batch counterpart of case 6: the captured list goes through the other helper's
                // insertAll on the same supplied driver.
                blacklistDao2.other.insertAll(sQLiteDatabaseDriver2, (Iterable) list5);
                return Unit.INSTANCE;
            }
            case 8: {
                LiveDataRef liveDataRef = (LiveDataRef) this.firstCapture;
                BlacklistViewModel blacklistViewModel = (BlacklistViewModel) this.secondCapture;
                List list6 = (List) component1;
                Iterable itr = list6;
                // Presized from the list's size, with 10 as the fallback; each BlacklistEntry
                // becomes one FolderItem, so three entries post three items.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(itr, 10));
                Iterator it = itr.iterator();
                while (it.hasNext()) {
                    arrayList.add(new FolderItem((BlacklistEntry) it.next(), null));
                }
                int i = 0;
                // The mapped entries are posted at once, before the follow-up load is launched, so
                // observers see the raw list without waiting for that coroutine.
                liveDataRef.postValue(new BlacklistUiState(arrayList, null));
                Job job3 = blacklistViewModel.uiState;
                // Any earlier load started through uiState is cancelled first, so only the newest
                // BlacklistLoadBlock stays tracked; it receives the same list and LiveDataRef.
                if (job3 != null) {
                    job3.cancel(null);
                }
                blacklistViewModel.uiState = CoroutineUtils.launch(ViewModelKt.getViewModelScope(blacklistViewModel), null, null, new BlacklistLoadBlock(blacklistViewModel, list6, liveDataRef, null, i), 3);
                return Unit.INSTANCE;
            }
            case 9: {
                CoOccurrenceDao coOccurrenceDao = (CoOccurrenceDao) this.firstCapture;
                CoOccurrenceRow coOccurrenceRow = (CoOccurrenceRow) this.secondCapture;
                SQLiteDatabaseDriver sQLiteDatabaseDriver3 = (SQLiteDatabaseDriver) component1;
                coOccurrenceDao.dao.insert(sQLiteDatabaseDriver3, coOccurrenceRow);
                return Unit.INSTANCE;
            }
            case 10: {
                Song song2 = (Song) this.secondCapture;
                Set set = (Set) this.firstCapture;
                Song song3 = (Song) component1;
                // A candidate counts as related when it shares the artist name or the album name
                // with the captured song. Intrinsics.areEqual is null-safe, so two null artist
                // names also count as a match.
                if (Intrinsics.areEqual(song3.getArtistName(), song2.getArtistName()) || Intrinsics.areEqual(song3.getAlbumName(), song2.getAlbumName())) {
                    return true;
                }
                Iterable<String> iterable = (Iterable) song3.getGenres();
                // An empty genre collection cannot match the set, so it returns false without
                // iterating; other iterables fall through to the loop.
                if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                    return false;
                }
                for (String str4 : iterable) {
                    // Otherwise any single shared genre is enough. For example, genres Rock and
                    // Jazz against a set holding Jazz return true.
                    if (set.contains(str4)) {
                        return true;
                    }
                }
                return false;
            }
            case 11: {
                ScopedUpdater scopedUpdater = (ScopedUpdater) this.firstCapture;
                UpdateRequest updateRequest = (UpdateRequest) this.secondCapture;
                Map map2 = (Map) component1;
                // Unlike cases 1 and 3, the Job returned here is not stored, so nothing in this
                // branch cancels an earlier launch.
                CoroutineUtils.launch(scopedUpdater.scope, null, null, new ViewTask2(scopedUpdater, updateRequest, map2, null, 1), 3);
                return Unit.INSTANCE;
            }
            case 12: {
                Set set2 = (Set) this.firstCapture;
                DonateDialog donateDialog = (DonateDialog) this.secondCapture;
                Object obj = null;
                Iterator it2 = ((List) component1).iterator();
                // Takes the first id in the received list that the captured set contains. If no id
                // matches, obj stays null and the branch ends without touching the dialog.
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Object next = it2.next();
                    if (set2.contains((String) next)) {
                        obj = next;
                        break;
                    }
                }
                String str5 = (String) obj;
                if (str5 != null) {
                    Object found = null;
                    // The matched id must also exist in DonationOptions.list; if it does not, the
                    // branch returns before reading the binding.
                    Iterator it3 = DonationOptions.list.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        Object candidate = it3.next();
                        if (Intrinsics.areEqual(((DonationOption) candidate).id, str5)) {
                            found = candidate;
                            break;
                        }
                    }
                    DonationOption option = (DonationOption) found;
                    if (option == null) {
                        return Unit.INSTANCE;
                    }
                    DialogBinding viewBinding = donateDialog.binding;
                    // Throws NullPointerException when the dialog's binding is null, so this
                    // branch must only run while the dialog's view exists.
                    Preconditions.checkNotNull(viewBinding);
                    DonationCardBinding cardBinding = ((DonateDialogBinding) viewBinding).root;
                    // The name comes from the names map that case 13 fills. A missing or blank
                    // entry falls back to the same string resource in both paths, so title and
                    // name never end up blank.
                    String str6 = (String) donateDialog.names.get(str5);
                    if (str6 != null) {
                        boolean isBlank = StringSplitKt.isBlank(str6);
                        if (isBlank) {
                            str6 = null;
                        }
                        if (str6 == null) {
                            str6 = donateDialog.getString(NPFog.d(2132018509));
                        }
                    } else {
                        str6 = donateDialog.getString(NPFog.d(2132018509));
                    }
                    TextView textView2 = cardBinding.date;
                    Locale locale = Locale.US;
                    // Locale.US fixes English month abbreviations whatever the device locale is.
                    // The text is then upper-cased in the same locale, giving a capitalised
                    // three-letter month, a two-digit day and a four-digit year.
                    String uppercase = new SimpleDateFormat("MMM dd yyyy", locale).format(new Date()).toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(uppercase, "toUpperCase(...)");
                    textView2.setText(uppercase);
                    // Title and name views both show the resolved name, while the icon and
                    // subtitle come from the matched DonationOption.
                    cardBinding.title.setText(str6);
                    cardBinding.icon.setImageResource(option.iconRes);
                    cardBinding.subtitle.setText(option.subtitle);
                    cardBinding.name.setText(str6);
                    cardBinding.footer.setText(donateDialog.format(donateDialog.getString(NPFog.d(2132018519)), donateDialog.getString(NPFog.d(2132018516))));
                    // Only after the card is filled does the dialog switch to its details view,
                    // with a ListWrapper built from 9 and the dialog.
                    donateDialog.showDetails(true, new ListWrapper(9, donateDialog));
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 13: {
                DonateDialog donateDialog2 = (DonateDialog) this.firstCapture;
                DonationOption option2 = (DonationOption) this.secondCapture;
                String str8 = (String) component1;
                // The name is stored under the option id before any view lookup, so case 12 can
                // read it later even if no view was found here.
                donateDialog2.names.put(option2.id, str8);
                TextView textView3 = null;
                // The option equal to DonationOptions.first shows its value in the header; every
                // other option goes through findRow, and an id with no row skips the setText.
                if (Intrinsics.areEqual(option2.id, DonationOptions.first.id)) {
                    DialogBinding viewBinding2 = donateDialog2.binding;
                    Preconditions.checkNotNull(viewBinding2);
                    textView3 = ((DonateDialogBinding) viewBinding2).header.value;
                } else {
                    SongRecommender donateRow = donateDialog2.findRow(option2.id);
                    if (donateRow != null) {
                        textView3 = (TextView) donateRow.listener;
                    }
                }
                if (textView3 != null) {
                    textView3.setText(str8);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                DrawerHeaderBinding drawerHeaderBinding = (DrawerHeaderBinding) this.firstCapture;
                MainActivity mainActivity = ((DrawerMenuController) this.secondCapture).mainActivity;
                Song song4 = (Song) component1;
                // The header shows song details only when the song's id differs from
                // SongDefaults.current's id. In Android visibility values, 0 is VISIBLE and 8 is
                // GONE, so the group and the empty text always show opposite states.
                boolean z = song4.getId() != SongDefaults.current.getId();
                ((Group) drawerHeaderBinding.group).setVisibility(z ? 0 : 8);
                ((TextView) drawerHeaderBinding.emptyText).setVisibility(z ? 8 : 0);
                if (z) {
                    ((TextView) drawerHeaderBinding.titleText).setText(song4.getTitle());
                    ((TextView) drawerHeaderBinding.artistText).setText(song4.getDisplayArtistName());
                    // The small artwork goes through ImageLoaderUtils, and the cover loads
                    // separately through GlideLoader with default options and a 500 by 500 pixel
                    // override. Both use a request manager taken from the activity.
                    ImageLoaderUtils.load((ShapeableImageView) drawerHeaderBinding.artwork, song4, com.bumptech.glide.Glide.getRetriever(mainActivity).get(mainActivity));
                    GlideLoaderCompanion companion = GlideLoader.INSTANCE;
                    ((GlideRequest) ((GlideRequest) GlideLoader.build(com.bumptech.glide.Glide.getRetriever(mainActivity).get(mainActivity), song4.getDisplayArtistName(), mainActivity, song4, null).apply(GlideOptions.DEFAULT)).override(500, 500)).into((ImageView) drawerHeaderBinding.cover);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                ValueHolder valueHolder = (ValueHolder) this.firstCapture;
                LiveDataRef liveDataRef2 = (LiveDataRef) this.secondCapture;
                DownloadResult2 download = (DownloadResult2) component1;
                // Only a DownloadFailure instance carries a value here; every other subtype
                // becomes null and the branch returns without side effects.
                if (!(download instanceof DownloadFailure)) {
                    download = null;
                }
                DownloadFailure downloadFailure2 = (DownloadFailure) download;
                String str9 = downloadFailure2 != null ? (String) downloadFailure2.value : null;
                if (str9 != null) {
                    // The string is kept in the holder before being posted again in a fresh
                    // DownloadFailure. A null value is ignored like any other subtype.
                    valueHolder.lastValue = str9;
                    liveDataRef2.postValue(new DownloadFailure(str9));
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 16: {
                String str = (String) this.secondCapture;
                int intValue = ((Integer) component1).intValue();
                // Zero returns the captured string as is. Any other value is passed to
                // StringConcat.concat between a plus sign and the unit suffix.
                return intValue != 0 ? StringConcat.concat("+", intValue, " dB") : str;
            }
            case 17: {
                Function1 function1 = (Function1) this.firstCapture;
                Map map2 = (LinkedHashMap) this.secondCapture;
                // The wrapped function runs on every call, and its result is recorded under the
                // argument. A repeated key overwrites the stored value but, being a LinkedHashMap,
                // keeps its first insertion position.
                Object invoke = function1.invoke(component1);
                map2.put(component1, invoke);
                return invoke;
            }
            case 18: {
                Playlist playlist = (Playlist) this.firstCapture;
                PlaylistWriter playlistWriter = (PlaylistWriter) this.secondCapture;
                Map map3 = (Map) component1;
                TaskRunner taskRunner4 = TaskRunner.instance;
                taskRunner4.runAsync(new ViewTask(playlist, playlistWriter, map3, 2));
                return Unit.INSTANCE;
            }
            case 19: {
                DownloadResult2 downloadNode = (DownloadResult2) this.firstCapture;
                SearchResultsBuilder searchResultsBuilder2 = (SearchResultsBuilder) this.secondCapture;
                SearchType searchType = (SearchType) component1;
                // Only a DownloadFailure carries a SearchResult here, whose sections are turned
                // into the flat result list.
                if (downloadNode instanceof DownloadFailure) {
                    ArrayList arrayList2 = new ArrayList();
                    SearchResult searchResult = (SearchResult) ((DownloadFailure) downloadNode).value;
                    // A specific SearchType adds just its own section; any other value, including
                    // a type with no case of its own, reaches the default branch that adds all six
                    // sections.
                    switch (searchType) {
                        case SONGS:
                            SearchResultsBuilder.add(arrayList2, searchResult.getSongs(), searchType);
                            break;
                        case ALBUMS:
                            SearchResultsBuilder.add(arrayList2, searchResult.getAlbums(), searchType);
                            break;
                        case ARTISTS:
                            SearchResultsBuilder.add(arrayList2, searchResult.getArtists(), searchType);
                            break;
                        case ALBUM_ARTISTS:
                            SearchResultsBuilder.add(arrayList2, searchResult.getAlbumArtists(), searchType);
                            break;
                        case GENRES:
                            SearchResultsBuilder.add(arrayList2, searchResult.getGenres(), searchType);
                            break;
                        case PLAYLISTS:
                            SearchResultsBuilder.add(arrayList2, searchResult.getPlaylists(), searchType);
                            break;
                        default: {
                            // All sections, ordered by their top title score
                            ScoredSection[] sectionArr = {new ScoredSection(SearchType.SONGS, searchResult.getSongs(), searchResult.getSongsTopTitleScore()), new ScoredSection(SearchType.ALBUMS, searchResult.getAlbums(), searchResult.getAlbumsTopTitleScore()), new ScoredSection(SearchType.ARTISTS, searchResult.getArtists(), searchResult.getArtistsTopTitleScore()), new ScoredSection(SearchType.ALBUM_ARTISTS, searchResult.getAlbumArtists(), searchResult.getAlbumArtistsTopTitleScore()), new ScoredSection(SearchType.GENRES, searchResult.getGenres(), searchResult.getGenresTopTitleScore()), new ScoredSection(SearchType.PLAYLISTS, searchResult.getPlaylists(), searchResult.getPlaylistsTopTitleScore())};
                            List list7 = ArraysKt.toList(sectionArr);
                            // ArtistPredicate(19) is the comparator that decides section order;
                            // each section is then added with its own SearchType so the list keeps
                            // the section labels.
                            for (ScoredSection component : (List<ScoredSection>) CollectionsKt.sortedWith((Iterable) list7, new ArtistPredicate(19))) {
                                SearchResultsBuilder.add(arrayList2, (List) component.second, (SearchType) component.first);
                            }
                            break;
                        }
                    }
                    // The built list is wrapped in a DownloadFailure for posting, the same carrier
                    // type the input used.
                    searchResultsBuilder2.postValue(new DownloadFailure(arrayList2));
                } else if (downloadNode instanceof DownloadLoading) {
                    // Loading and empty states pass straight through as their singletons. Any
                    // other subtype posts nothing at all.
                    searchResultsBuilder2.postValue(DownloadLoading.INSTANCE);
                } else if (downloadNode instanceof DownloadEmpty) {
                    searchResultsBuilder2.postValue(DownloadEmpty.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                QueryHost queryHost = (QueryHost) this.firstCapture;
                String str10 = (String) this.secondCapture;
                Pair pairResult3 = (Pair) component1;
                TaskRunner taskRunner5 = TaskRunner.instance;
                // Hands the host, the query string and the whole Pair to ViewTask variant 3 on the
                // shared runner.
                taskRunner5.runAsync(new ViewTask(queryHost, str10, pairResult3, 3, false));
                return Unit.INSTANCE;
            }
            case 21: {
                SourceTask sourceTask2 = (SourceTask) this.firstCapture;
                String str11 = (String) this.secondCapture;
                List list8 = (List) component1;
                TaskRunner taskRunner6 = TaskRunner.instance;
                // Variant 4 takes the list first, unlike case 4, which passes the task first with
                // variant 0.
                taskRunner6.runAsync(new ViewTask(list8, sourceTask2, str11, 4));
                return Unit.INSTANCE;
            }
            case 22: {
                SyncTask syncTask = (SyncTask) this.firstCapture;
                SyncTarget syncTarget = (SyncTarget) this.secondCapture;
                Map map4 = (Map) component1;
                TaskRunner taskRunner7 = TaskRunner.instance;
                // The map received here is queued with the sync task and its target under ViewTask
                // variant 5.
                taskRunner7.runAsync(new ViewTask(syncTask, syncTarget, map4, 5));
                return Unit.INSTANCE;
            }
            case 23: {
                TintDrawable tintDrawable = (TintDrawable) this.firstCapture;
                SearchState searchState = (SearchState) this.secondCapture;
                boolean booleanValue4 = ((Boolean) component1).booleanValue();
                int i8 = EditorialPlayerFragment.mistAnimationDuration;
                // Until searchState.ready is set, the drawable is snapped straight to its end
                // state without animating: progress 0 and stopped for true, progress 1 and running
                // for false.
                if (booleanValue4) {
                    if (searchState.ready) {
                        // Once ready, a true value restarts the drawable only while it is running,
                        // and a false value starts it only while it is stopped.
                        if (tintDrawable.running) {
                            tintDrawable.start();
                        }
                    } else {
                        tintDrawable.running = false;
                        tintDrawable.animating = false;
                        tintDrawable.progress = 0.0f;
                        tintDrawable.invalidateSelf();
                    }
                } else if (searchState.ready) {
                    if (!tintDrawable.running) {
                        tintDrawable.start();
                    }
                } else {
                    tintDrawable.running = true;
                    tintDrawable.animating = true;
                    tintDrawable.progress = 1.0f;
                    tintDrawable.invalidateSelf();
                }
                // Set after every call, so only the first call per SearchState takes the snap path
                // and later calls animate.
                searchState.ready = true;
                return Unit.INSTANCE;
            }
            case 24: {
                TaskOwner taskOwner = (TaskOwner) this.firstCapture;
                TaskInput taskInput = (TaskInput) this.secondCapture;
                List list9 = (List) component1;
                TaskRunner taskRunner8 = TaskRunner.instance;
                taskRunner8.runAsync(new ViewTask(taskOwner, taskInput, list9, 6, false));
                return Unit.INSTANCE;
            }
            case 25: {
                ArrayList arrayList3 = (ArrayList) this.firstCapture;
                ArrayList arrayList4 = (ArrayList) this.secondCapture;
                String str12 = (String) component1;
                // Empty terms are skipped in both loops. The substring search moves forward by the
                // term's length, so a zero-length term would never advance it.
                int size = arrayList3.size();
                int i10 = 0;
                int i11 = 0;
                for (int i12 = 0; i12 < size; i12++) {
                    String str13 = (String) arrayList3.get(i12);
                    if (!(str13.length() == 0)) {
                        // Counts case-insensitive, non-overlapping occurrences of each term. In
                        // "abab AB", the term "ab" is found at 0, 2 and 5, adding 1 to the terms
                        // matched and 3 to the total.
                        int indexOf = StringSplitKt.indexOfDefault(str12, str13, 0, true, 2);
                        int i13 = 0;
                        while (indexOf >= 0) {
                            i13++;
                            indexOf = StringSplitKt.indexOf(str12, str13, str13.length() + indexOf, true);
                        }
                        if (i13 > 0) {
                            i10++;
                            i11 += i13;
                        }
                    }
                }
                int size2 = arrayList4.size();
                for (int i14 = 0; i14 < size2; i14++) {
                    String str14 = (String) arrayList4.get(i14);
                    if (!(str14.length() == 0)) {
                        // Pattern.quote makes symbols such as plus or ampersand match literally.
                        // The term must have whitespace on both sides, so a term at the very start
                        // or end of the text is not counted.
                        String quote = Pattern.quote(str14);
                        Intrinsics.checkNotNullExpressionValue(quote, "quote(...)");
                        // findAll consumes the surrounding whitespace, so in " x x " the term x is
                        // counted once: the first match takes the shared space, leaving the second
                        // x without a leading one.
                        int count = SequencesKt.count(new Regex("\\s+" + quote + "\\s+", RegexOption.IGNORE_CASE).findAll(str12, 0));
                        if (count > 0) {
                            i10++;
                            i11 += count;
                        }
                    }
                }
                // Returns the input text paired with two counts: how many distinct terms matched
                // at least once, and how many matches there were in total.
                return new Pair(str12, new Pair(Integer.valueOf(i10), Integer.valueOf(i11)));
            }
            case 26: {
                RecordDao recordDao = (RecordDao) this.firstCapture;
                StoredRecord storedRecord = (StoredRecord) this.secondCapture;
                SQLiteDatabaseDriver sQLiteDatabaseDriver4 = (SQLiteDatabaseDriver) component1;
                // Single-row write of the captured record on the driver passed in; the batch form
                // in case 27 replaces rows instead of inserting them.
                recordDao.dao.insert(sQLiteDatabaseDriver4, storedRecord);
                return Unit.INSTANCE;
            }
            case 27: {
                RecordDao recordDao2 = (RecordDao) this.firstCapture;
                ArrayList arrayList5 = (ArrayList) this.secondCapture;
                SQLiteDatabaseDriver sQLiteDatabaseDriver5 = (SQLiteDatabaseDriver) component1;
                recordDao2.other.replaceAll(sQLiteDatabaseDriver5, arrayList5);
                return Unit.INSTANCE;
            }
            case 28: {
                PlayHistoryDao playHistoryDao2 = (PlayHistoryDao) this.firstCapture;
                PlayHistoryEntry playHistoryEntry2 = (PlayHistoryEntry) this.secondCapture;
                SQLiteDatabaseDriver sQLiteDatabaseDriver7 = (SQLiteDatabaseDriver) component1;
                // The only database branch that returns the insert's result, the generated id,
                // instead of Unit.
                return playHistoryDao2.dao.insertReturningId(sQLiteDatabaseDriver7, playHistoryEntry2);
            }
            default: {
                PlayHistoryDao playHistoryDao3 = (PlayHistoryDao) this.firstCapture;
                ArrayList arrayList6 = (ArrayList) this.secondCapture;
                SQLiteDatabaseDriver sQLiteDatabaseDriver6 = (SQLiteDatabaseDriver) component1;
                // Replaces play-history rows with the captured list on the supplied driver, the
                // batch counterpart of case 28.
                playHistoryDao3.dao.replaceAll(sQLiteDatabaseDriver6, arrayList6);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General form: the caller chooses the label and must pass the captures in the order that
     * branch casts them, first then second.
     */
    public DispatchingLambda(Object obj, int i, Object obj2) {
        this.label = i;
        this.firstCapture = obj;
        this.secondCapture = obj2;
    }

    /**
     * Fixes the keyword-counting branch: the first list feeds substring counting, the second feeds
     * whitespace-bounded whole-word counting.
     */
    public DispatchingLambda(MultipleArtistsSymbolsSheetDialog dialog, ArrayList arrayList, ArrayList arrayList2) {
        this.label = 25;
        this.firstCapture = arrayList; this.secondCapture = arrayList2;
    }

    /**
     * Fixes the related-song predicate. Note the swap: the song is stored as the second capture
     * and the genre set as the first, matching the casts in case 10.
     */
    public DispatchingLambda(Song song, Set set) {
        this.label = 10;
        this.secondCapture = song; this.firstCapture = set;
    }
}
