package com.pelvefen.music.fragments.player.lyrics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvefen.music.databinding.LyricIncludeBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Base of the older lyrics page: the subclass inflates its view and names its lyrics sheet and page transformer. */
public abstract class BaseMusicFragment extends Fragment {
    public final boolean flag;

    /** Bit 0 of mask set means flag was omitted and falls back to false. */
    public BaseMusicFragment(boolean flag, int mask, DefaultConstructorMarker marker) {
        this.flag = (mask & 1) == 0 && flag;
    }

    public abstract int getInitialPosition();

    public abstract LyricIncludeBinding getLyricsRepository();

    public abstract View inflateLayout(LayoutInflater inflater);

    public abstract void clearCachedViews();

    public abstract ViewPager2.PageTransformer createPageTransformer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater);
    }
}
