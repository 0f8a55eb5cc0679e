/*
 * Holds the views, theme and lyrics-view lookup for one now-playing page, and builds the
 * NowPlayingBinder that applies them. The constructor registers an observer on viewModelHolder for
 * the given lifecycle owner and converts a 94 dp width to pixels once. getLyricsView searches the
 * stub's inflated root on every call, so callers always get the current view or null.
 */
package unnamed;

import android.view.View;

import com.pelvefen.music.activities.base.MusicServiceViewModel;
import com.pelvefen.music.models.NowPlayingTheme;

import app.codec.NPFog;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

public final class NowPlayingPage {
    /**
     * Nullable and mutable; the binder passes its current value to the lyrics view when it runs.
     */
    public Integer textTintOverride;
    public final ViewPager2 pager;
    public final View view;
    public final boolean whiteTheme;
    public final NowPlayingTheme theme;
    public final NowPlayingBinder nowPlayingBinder;
    public final ViewStubProxy viewRef;
    public final float cardWidth;

    public NowPlayingPage(ViewPager2 pager,
                          View view,
                          MusicServiceViewModel viewModel,
                          LifecycleOwner lifecycleOwner,
                          LiveData<?> viewModelHolder,
                          DispatchProvider clickHandler,
                          ViewStubProxy viewRef, boolean whiteTheme, NowPlayingTheme theme) {
        super();

        this.pager = pager;
        this.view = view;
        this.viewRef = viewRef;
        this.whiteTheme = whiteTheme;
        this.theme = theme;
        // The binder is built before the observer is registered, so it exists even if
        // viewModelHolder already holds a value and is delivered to the observer at once.
        this.nowPlayingBinder = new NowPlayingBinder(this, viewModel, lifecycleOwner, clickHandler);
        viewModelHolder
                .observe(
                        lifecycleOwner,
                        new ObserverAdapter(new BindingFactory(6, this), 4));
        // Converted with the pager's context, so the pixel value follows that display's density.
        this.cardWidth = ViewHelpers.dpToPixels(94.0F, pager.getContext());
    }

    public final LyricsRenderer getLyricsView() {
        // Returns null both before the stub is inflated (no root) and when the found view does not
        // implement LyricsRenderer.
        View root = viewRef.getRoot();
        View v = root != null ? root.findViewById(NPFog.d(2131363749)) : null;
        return v instanceof LyricsRenderer ? (LyricsRenderer) v : null;
    }
}
