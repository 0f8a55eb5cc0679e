/*
 * Runs the callbacks of AlbumDetailFragment, with the int given at construction choosing one
 * branch of invoke; every branch returns Unit. Variant 0 passes a loading flag to the header, 1
 * switches the backdrop controller on a luminance value, 2 fills the screen from a detail result,
 * 3 updates the pin menu item, and any other value adds a header section to the adapter. Variant 2
 * registers variant 4 on a LiveData and variant 1 on the backdrop view, so one result sets up the
 * other callbacks. Variants 2 and 3 read bindingHolder through checkNotNull, so the fragment's
 * view binding must be set when they run.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvefen.music.R;
import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment;
import com.pelvefen.music.models.Details;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.SongKt;

import java.util.Iterator;
import java.util.List;

import app.codec.NPFog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import com.bumptech.glide.RequestBuilder;
import kotlin.Pair;
import androidx.viewbinding.ViewBinding;

public final class AlbumDetailCallback implements Function1 {
    /**
     * Chooses the branch in invoke; any value other than 0 to 3 runs the default branch.
     */
    public final int variant;
    public final AlbumDetailFragment fragment;

    public AlbumDetailCallback(AlbumDetailFragment albumDetailFragment, int i) {
        this.variant = i;
        this.fragment = albumDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.variant;
        Unit unit = Unit.INSTANCE;
        AlbumDetailFragment albumDetailFragment = this.fragment;
        switch (i2) {
            case 0:
                albumDetailFragment.headerState.setLoading((Boolean) obj);
                return unit;
            case 1:
                float floatValue = (Float) obj;
                BackdropController backdropController = albumDetailFragment.animator;
                if (backdropController != null) {
                    // Values below 0.5 choose expanded, and 0.5 or more choose collapsed. For
                    // example, 0.3 gives expanded and 0.5 gives collapsed. apply() runs after the
                    // assignment so the new state is shown. With no controller, the value is
                    // dropped.
                    backdropController.current = floatValue < 0.5f ? backdropController.expanded : backdropController.collapsed;
                    backdropController.apply();
                }
                return unit;
            case 2:
                DownloadResult2 result = (DownloadResult2) obj;
                SettingProperty[] settingPropertyArr = AlbumDetailFragment.properties;
                // A pending result leaves the screen unchanged. Only a DownloadFailure carries
                // data here, and any other result type also ends at the final return of Unit.
                if ((result instanceof DownloadPending)) {
                    return unit;
                }
                if ((result instanceof DownloadFailure)) {
                    // The DownloadFailure data is read as Details. Its song list is stored on the
                    // fragment first, because the steps below read albumSongs.
                    Details details = (Details) ((DownloadFailure) result).data;
                    List<Song> songs = details.getDescription().getSongs();
                    albumDetailFragment.albumSongs = songs;
                    // With no songs, loading is switched off and a DispatchRunnable is posted to
                    // run later on the view's thread; if the fragment has no view, nothing is
                    // posted.
                    if (songs.isEmpty()) {
                        albumDetailFragment.headerState.setLoading(false);
                        View view = albumDetailFragment.getView();
                        if (view != null) {
                            view.post(new DispatchRunnable(11, albumDetailFragment));
                        }
                    } else {
                        final List<Song> songs2 = albumDetailFragment.albumSongs;
                        ViewBinding bindingHolder = albumDetailFragment.bindingHolder;
                        Intrinsics.checkNotNull(bindingHolder);
                        final Context context = ((AlbumDetailBinding) bindingHolder).metaLine.getContext();
                        ViewBinding bindingHolder2 = albumDetailFragment.bindingHolder;
                        Intrinsics.checkNotNull(bindingHolder2);
                        AlbumDetailBinding binding = (AlbumDetailBinding) bindingHolder2;
                        Uri uri = MusicUtils.ALBUM_ART_URI;
                        Iterator it = songs2.iterator();
                        // First song with a known year, or "-"
                        String year;
                        // Takes the first song with a positive year. For example, years 0, 2004,
                        // 2010 give "2004"; if every year is zero or negative, the result is "-".
                        while (true) {
                            if (!it.hasNext()) {
                                year = "-";
                                break;
                            }
                            Song song = (Song) it.next();
                            if (song.getYear() > 0) {
                                year = String.valueOf(song.getYear());
                                break;
                            }
                        }
                        binding.yearView.setText(year);
                        ViewBinding bindingHolder3 = albumDetailFragment.bindingHolder;
                        Intrinsics.checkNotNull(bindingHolder3);
                        AlbumDetailBinding binding2 = (AlbumDetailBinding) bindingHolder3;
                        Uri uri2 = MusicUtils.ALBUM_ART_URI;
                        String formatSongCount = MusicUtils.formatSongCount(context, songs2.size());
                        long totalDuration = MusicUtils.totalDuration(songs2);
                        // totalDuration is divided as milliseconds into whole minutes, and seconds
                        // are dropped. For example, 7,500,000 gives 125 minutes, so j2 = 2 and j3
                        // = 5, shown as "2h 5m"; 2,700,000 gives 45 minutes with j2 = 0, shown as
                        // "45m".
                        long j = totalDuration / 60000;
                        long j2 = j / 60;
                        long j3 = j % 60;
                        CharSequence charSequence = j2 > 0 ? j2 + "h " + j3 + 'm' : j3 + "m";
                        // The song count and the duration are each preceded by a middle dot padded
                        // with hair spaces (U+200A).
                        binding2.metaLine.setText("\u200a·\u200a" + formatSongCount + "\u200a·\u200a" + charSequence);
                        GlideOptions options = GlideLoader.defaultOptions;
                        // The view model's downloadState LiveData is observed only when
                        // GlideLoader.enabled is set. The default branch of this class, wrapped in
                        // an ItemFilter, is the observer. Using the view lifecycle owner stops
                        // delivery once the fragment's view is destroyed.
                        if (GlideLoader.enabled) {
                            LiveData liveData = (LiveData) ((AlbumViewModel) albumDetailFragment.viewModelLazy.getValue()).downloadState.getValue();
                            LifecycleOwner viewLifecycleOwner = albumDetailFragment.getViewLifecycleOwner();
                            AlbumDetailCallback albumDetailCallback = new AlbumDetailCallback(albumDetailFragment, 4);
                            liveData.observe(viewLifecycleOwner, new ItemFilter(albumDetailCallback, 2));
                        }
                        ViewBinding bindingHolder4 = albumDetailFragment.bindingHolder;
                        Intrinsics.checkNotNull(bindingHolder4);
                        TextView textView = ((AlbumDetailBinding) bindingHolder4).subtitleView;
                        if (textView != null) {
                            textView.setText(albumDetailFragment.getAlbumInfo().getTitle());
                        }
                        ViewBinding bindingHolder5 = albumDetailFragment.bindingHolder;
                        Intrinsics.checkNotNull(bindingHolder5);
                        ((AlbumDetailBinding) bindingHolder5).trackList.setItemAnimator(null);
                        DetailSectionAdapter detailSectionAdapter = albumDetailFragment.adapter;
                        // The adapter must be initialized before a result arrives;
                        // throwUninitialized throws, so the throw null after it never runs.
                        if (detailSectionAdapter == null) {
                            Intrinsics.throwUninitialized("adapter");
                            throw null;
                        }
                        detailSectionAdapter.setItems(details.getDetails(), null);
                        ViewBinding bindingHolder6 = albumDetailFragment.bindingHolder;
                        Intrinsics.checkNotNull(bindingHolder6);
                        ((AlbumDetailBinding) bindingHolder6).titleView.setText(albumDetailFragment.getAlbumInfo().getTitle());
                        // Falls back to EmptySong.EMPTY when no cover song is found, so loadCover
                        // and the backdrop always receive a song.
                        Song coverSong = SongKt.coverSong(details.getDescription().getSongs());
                        if (coverSong == null) {
                            coverSong = EmptySong.EMPTY;
                        }
                        ViewBinding bindingHolder7 = albumDetailFragment.bindingHolder;
                        Intrinsics.checkNotNull(bindingHolder7);
                        AlbumDetailBinding albumDetailBinding = (AlbumDetailBinding) bindingHolder7;
                        MathUtils.loadCover(albumDetailBinding.coverImage, coverSong,
                                com.bumptech.glide.Glide.with(albumDetailFragment));
                        ViewBinding bindingHolder8 = albumDetailFragment.bindingHolder;
                        Intrinsics.checkNotNull(bindingHolder8);
                        ViewGroup viewGroup = ((AlbumDetailBinding) bindingHolder8).coverHolder;
                        // When the binding has no coverHolder, all the backdrop steps are skipped.
                        if (viewGroup != null) {
                            // An existing BackdropView is reused only if it is the holder's first
                            // child; any other first child counts as none.
                            View childAt = viewGroup.getChildAt(0);
                            if (!(childAt instanceof BackdropView)) {
                                childAt = null;
                            }
                            BackdropView backdropView2 = (BackdropView) childAt;
                            // No backdrop attached yet: create one and add it to the holder
                            if (backdropView2 == null) {
                                // A new backdrop is made opaque, registered as its own surface
                                // texture listener, and set fully transparent. It is added with
                                // MATCH_PARENT (-1) in both dimensions so it fills the holder.
                                backdropView2 = new BackdropView(albumDetailFragment.requireContext(), null, 0);
                                backdropView2.values = new float[15];
                                backdropView2.setSurfaceTextureListener(backdropView2);
                                backdropView2.setOpaque(true);
                                backdropView2.values = backdropView2.computeValues();
                                backdropView2.setAlpha(0.0F);
                                viewGroup.addView(backdropView2, new FrameLayout.LayoutParams(-1, -1));
                            }
                            // Both listeners are set again on every result, so they capture the
                            // current coverSong; the luminance listener is variant 1 above.
                            backdropView2.setOnRenderFailed(new DispatchingLambda(albumDetailFragment, 0, coverSong));
                            backdropView2.setOnBackdropLuminance(new AlbumDetailCallback(albumDetailFragment, 1));
                            // If the view already reports a failed render, applyBackdrop is called
                            // at once with this song.
                            if (backdropView2.getRenderFailed()) {
                                albumDetailFragment.applyBackdrop(coverSong);
                            }
                            // Loads the cover at 256x256 into a BackdropTarget that wraps the
                            // backdrop view.
                            RequestBuilder override = (RequestBuilder) GlideLoader.load(com.bumptech.glide.Glide.with(albumDetailFragment), coverSong, null).override(256, 256);
                            override.into(new BackdropTarget(backdropView2));
                        }
                    }
                }
                return unit;
            case 3:
                Boolean booleanValue = (Boolean) obj;
                SettingProperty[] settingPropertyArr2 = AlbumDetailFragment.properties;
                ViewBinding bindingHolder9 = albumDetailFragment.bindingHolder;
                Intrinsics.checkNotNull(bindingHolder9);
                MenuItem findItem = ((AlbumDetailBinding) bindingHolder9).toolbar.getMenu().findItem(R.id.pin);
                if (findItem != null) {
                    // true selects the first title and icon, false the second; if there is no pin
                    // item, nothing changes.
                    findItem.setTitle(booleanValue.booleanValue() ? R.string.a03 : R.string.r3);
                    findItem.setIcon(booleanValue.booleanValue() ? R.drawable.ta : R.drawable.t_);
                }
                return unit;
            default:
                DownloadResult2 result2 = (DownloadResult2) obj;
                if ((result2 instanceof DownloadFailure)) {
                    DetailSectionAdapter detailSectionAdapter2 = albumDetailFragment.adapter;
                    if (detailSectionAdapter2 == null) {
                        Intrinsics.throwUninitialized("adapter");
                        throw null;
                    }
                    // A DownloadFailure sets a header pair of a string and the result's data, then
                    // reports one insertion at index items.size(), just after the existing items.
                    // For example, with 4 items the new row is at position 4. Other results change
                    // nothing.
                    detailSectionAdapter2.header = new Pair(albumDetailFragment.getString(NPFog.d(R.string.yg)), ((DownloadFailure) result2).data);
                    detailSectionAdapter2.notifier.notifyInserted(detailSectionAdapter2.items.size(), 1);
                } else {
                    SettingProperty[] settingPropertyArr3 = AlbumDetailFragment.properties;
                }
                return unit;
        }
    }
}
