/*
 * Applies the page's theme to the now-playing lyrics area and wires that area to the view model
 * when it is invoked as a no-argument function. It reads whiteTheme, theme and textTintOverride
 * from the NowPlayingPage, pushes them into the lyrics view the page looks up, and sets a seek
 * handler and a click handler. It then subscribes NowPlayingUpdater instances to progress, playing
 * state and lyrics, so later updates reach the page without further calls to this binder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.base.MusicServiceViewModel;
import com.pelvefen.music.lyrics.widgets.AnimatedLyricsView;
import com.pelvefen.music.models.NowPlayingTheme;

import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Transformations;

import java.util.Collections;

import app.codec.NPFog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NowPlayingBinder implements Function0 {
    public final NowPlayingPage holder;
    public final MusicServiceViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final DispatchProvider clickHandler;


    public NowPlayingBinder(NowPlayingPage holder, MusicServiceViewModel viewModel, LifecycleOwner lifecycleOwner, DispatchProvider clickHandler) {
        this.holder = holder;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.clickHandler = clickHandler;
    }

    @Override
    public Object invoke() {
        final NowPlayingPage page = holder;
        // Theme values are read once from the page; textTintOverride is read later, when it is
        // pushed to the lyrics view.
        final boolean w = page.whiteTheme;
        final NowPlayingTheme t = page.theme;
        final ViewStubProxy viewRef = page.viewRef;
        View editorialView = null;
        // In the white theme both texts get colour -1, which is opaque white as an ARGB int; the
        // second view is only tinted if it turns out to be a TextView.
        if (w) {
            final View v = viewRef.getRoot();
            TextView tv = v != null ? (TextView) v.findViewById(NPFog.d(R.id.action_to_selectArtistDialog)) : null;
            if (tv != null) {
                tv.setTextColor(-1);
            }

            View root = viewRef.getRoot();
            View hint = root != null ? root.findViewById(R.id.tap_to_edit) : null;
            if (hint != null) {
                TextView hintText = hint instanceof TextView ? (TextView) hint : null;
                if (hintText != null) {
                    hintText.setTextColor(-1);
                }
            }
        }

        // The lyrics view is looked up again before each setter because getLyricsView searches the
        // stub's root on every call and may return null.
        LyricsRenderer lyricsView = page.getLyricsView();
        if (lyricsView != null) {
            lyricsView.setNowPlayingTheme(t);
        }

        lyricsView = page.getLyricsView();
        if (lyricsView != null) {
            lyricsView.setWhiteTheme(w);
        }

        lyricsView = page.getLyricsView();
        if (lyricsView != null) {
            lyricsView.setTextTintOverride(page.textTintOverride);
        }

        lyricsView = page.getLyricsView();
        AnimatedLyricsView animatedView;
        // Only an AnimatedLyricsView gets a seek handler; other LyricsRenderer types receive the
        // theme but no seek handler.
        if (lyricsView instanceof AnimatedLyricsView) {
            animatedView = (AnimatedLyricsView) lyricsView;
        } else {
            animatedView = null;
        }

        if (animatedView != null) {
            animatedView.setOnSeekRequested(new SeekRequest(1));
        }

        View root = viewRef.getRoot();
        View tapToEdit = root != null ? root.findViewById(R.id.tap_to_edit) : null;
        if (tapToEdit != null) {
            tapToEdit.setOnClickListener(v -> this.clickHandler.invoke());
        }

        MusicServiceViewModel model = viewModel;
        // Every invoke adds three more observers on the lifecycle owner, and none are removed
        // here; the updater type selects progress (0), playing state (1) and lyrics (2).
        model.getProgress().observe(lifecycleOwner, new ObserverAdapter(new NowPlayingUpdater(page, 0), 4));
        model.isPlaying().observe(lifecycleOwner, new ObserverAdapter(new NowPlayingUpdater(page, 1), 4));
        // A null lyrics value is replaced with an empty Lyrics, so the lyrics updater always
        // receives an object and shows the empty state.
        Transformations.map(FlowLiveDataConversions.asLiveData(model.getLyrics()),
                l -> l != null ? l : new Lyrics(Collections.emptyList(), Collections.emptyList(), false))
                .observe(lifecycleOwner, new ObserverAdapter(new NowPlayingUpdater(page, 2), 4));
        View container = viewRef.getRoot();
        if (container != null) {
            editorialView = container.findViewById(NPFog.d(2131363753));
        }
        if (editorialView != null) {
            // The view is shown only for editorial themes and is otherwise GONE, so it takes no
            // layout space.
            editorialView.setVisibility(t.isEditorial() ? View.VISIBLE : View.GONE);
        }

        return Unit.INSTANCE;
    }
}
