/*
 * Supplies a base music fragment with its player screen. inflateLayout creates the view binding,
 * and getLyricsRepository later reads the playerSheet include from that binding, so inflation must
 * come first. createPageTransformer gives a ViewPager2 a carousel transformer built from the
 * fragment's context.
 */
package com.pelvefen.music.fragments.player.lyrics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvefen.music.R;
import com.pelvefen.music.databinding.FragmentPlayerBinding;
import com.pelvefen.music.databinding.LyricIncludeBinding;
import com.pelvefen.music.widget.carousel.CarouselPageTransformer;

import java.util.HashMap;

public class LyricsFragment extends BaseMusicFragment {

  private HashMap cache;
  private FragmentPlayerBinding binding;

  public LyricsFragment() {
    // Base class constructor with its default arguments applied
    super(false, 1, null);
  }

  @Override
  public int getInitialPosition() {
    return R.layout.cc;
  }

  @Override
  public LyricIncludeBinding getLyricsRepository() {
    return binding.playerSheet;
  }

  @Override
  public View inflateLayout(LayoutInflater inflater) {
    // The stored binding backs getLyricsRepository, which would hit a null binding if it ran
    // before this.
    binding = FragmentPlayerBinding.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  public void clearCachedViews() {
    final var map = cache;
    if (map != null) {
      map.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCachedViews();
  }

  @Override
  public ViewPager2.PageTransformer createPageTransformer() {
    // requireContext throws when the fragment is not attached, so call this only while attached.
    Context context = requireContext();
    return new CarouselPageTransformer(context);
  }
}
