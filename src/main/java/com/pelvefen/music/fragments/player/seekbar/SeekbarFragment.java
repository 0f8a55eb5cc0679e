/*
 * Shows playback position on a seek bar, with a played-time label and a label holding either the
 * total length or the time still remaining. Progress comes from a MusicServiceViewModel shared at
 * activity scope, and a boolean from SettingsStore chooses between total and remaining. The seek
 * bar's own listener updates the played-time label while it moves. The binding is created in
 * onCreateView, and every later access goes through requireBinding, which throws if the view has
 * not been inflated yet.
 */
package com.pelvefen.music.fragments.player.seekbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.base.MusicServiceViewModel;
import com.pelvefen.music.databinding.MediaSeekBarBinding;
import com.pelvefen.music.fragments.base.BaseFragment;
import com.pelvefen.music.insets.AlbumArtHelper;
import com.pelvefen.music.models.Progress;
import com.pelvefen.music.settings.SettingsStore;
import com.pelvefen.music.widget.MediaSeekBar;

import java.util.HashMap;

public final class SeekbarFragment extends BaseFragment {
    private final int themeResId;
    private MediaSeekBarBinding binding;
    private boolean countingDown;
    private HashMap viewCache;

    /**
     * Throws if called before onCreateView assigns the binding, for example from a callback that
     * runs after construction but before inflation.
     */
    private final MediaSeekBarBinding requireBinding() {
        MediaSeekBarBinding playerSeekbarBinding = this.binding;
        if (playerSeekbarBinding != null) {
            return playerSeekbarBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

  public SeekbarFragment(boolean themed) {

        // Assign the appropriate theme resource ID
        this.themeResId = themed ? R.style.ThemeOverlay_MaterialComponents_Player_White : R.style.ThemeOverlay_MaterialComponents_Player;
    }

    /**
     * Bit 1 of mask forces themed to false, so the no-argument constructor below passes mask 1 and
     * gets the non-white player overlay.
     */
    public SeekbarFragment(boolean themed, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : themed);
    }

    public SeekbarFragment() {
        this(false, 1, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Apply theme to the inflater using the correct theme resource ID
        LayoutInflater themedInflater = inflater.cloneInContext(
                new ContextThemeWrapper(getContext(), themeResId)
        );

        // Observe whether the remaining time is shown instead of the total
        SettingsStore.Companion.getInstance(requireContext())
                .observeSleepTimer()
                .observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public final void onChanged(Boolean it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        // Only stored here; the label switches format on the next progress update,
                        // not immediately.
                        SeekbarFragment.this.countingDown = it;
                    }
                });

        // Inflate the layout using the themed inflater
        MediaSeekBarBinding playerSeekbarBinding = MediaSeekBarBinding.inflate(themedInflater);
        Intrinsics.checkNotNullExpressionValue(playerSeekbarBinding, "PlayerSeekbarBinding.inflate(i)");
        this.binding = playerSeekbarBinding;

        // Set listener on seekbar
        playerSeekbarBinding.progress.setListener(new MediaSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekChanged(int pos) {
                TextView textView = requireBinding().playedTime;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.playedTime");
                // Runs as the bar reports a new position, so the played time follows the thumb
                // even while the user drags it.
                textView.setText(AlbumArtHelper.AlbumArtLoader.formatTime(pos));
            }
        });

        // Observe progress updates
        MusicServiceViewModel viewModel = new ViewModelProvider(requireActivity()).get(MusicServiceViewModel.class);
        // Activity scope shares one MusicServiceViewModel across that activity's fragments.
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir\u2026yerViewModel::class.java)");
        // Tied to the view lifecycle so both observers stop when the view is destroyed and no
        // update reaches a discarded binding.
        viewModel.getProgress().observe(
                getViewLifecycleOwner(),
                new Observer<Progress>() {
                    @Override
                    public final void onChanged(Progress progress) {
                        // A total of zero or less resets both values to 0. The bar then gets max 0
                        // and the label shows formatTime(0), prefixed with "-" when counting down.
                        int progressValue = progress.getTotal() > 0 ? progress.getProgress() : 0;
                        int totalValue = progress.getTotal() > 0 ? progress.getTotal() : 0;

                        SeekBar seekBar = requireBinding().progress;
                        Intrinsics.checkNotNullExpressionValue(seekBar, "binding.progress");
                        seekBar.setMax(totalValue);

                        // Position updates are skipped while the bar is being tracked, so incoming
                        // progress does not pull the thumb away from the user's finger; setMax
                        // above still applies.
                        if (!requireBinding().progress.getMIsTracking()) {
                            SeekBar progressSeekBar = requireBinding().progress;
                            Intrinsics.checkNotNullExpressionValue(progressSeekBar, "binding.progress");
                            progressSeekBar.setProgress(progressValue);
                        }

                        TextView remainingTime = requireBinding().remainingTime;
                        Intrinsics.checkNotNullExpressionValue(remainingTime, "binding.remainingTime");
                        // For example, with total 180000 and progress 60000, counting down shows
                        // "-" plus formatTime(120000); otherwise it shows formatTime(180000).
                        remainingTime.setText(
                                countingDown
                                        ? "-" + AlbumArtHelper.AlbumArtLoader.formatTime(totalValue - progressValue)
                                        : AlbumArtHelper.AlbumArtLoader.formatTime(totalValue)
                        );
                    }
                }
        );

        // Return the root view
        return requireBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so cached view lookups are dropped together with the view; a null cache
        // is skipped.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }
}
