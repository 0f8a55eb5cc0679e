/*
 * Builds a dialog where the user picks a sleep-timer length on a horizontally scrolling, snapping
 * carousel and then starts or cancels the playback sleep timer. onCreateDialog inflates the layout
 * and wires three buttons. It also links the carousel's adapter, snap helper and scroll listener,
 * so each value change passes through SliderChangeListener into the adapter's selected position
 * and the time label. The set button reads that same selected position, so the adapter is the
 * state shared between the listener and the button. Callers open the dialog through the static
 * companion's show method.
 */
package com.pelvefen.music.dialogs.sleeptimer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.pelvefen.music.R;
import com.pelvefen.music.dialogs.PlayerFragment;
import com.pelvefen.music.databinding.SleepTimerSettingsBinding;
import com.pelvefen.music.fragments.main.home.CarouselScrollListener;
import com.pelvefen.music.horizontalselector.HorizontalCarouselRecyclerView;
import com.pelvefen.music.horizontalselector.HorizontalValueSelectorAdapter;
import com.pelvefen.music.playback.MusicPlayer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * A dialog that displays sleep timer settings.
 * Use {@link Companion#show} to display the dialog.
 */
public final class SleepTimerSettingsDialog extends PlayerFragment {

    private HashMap viewCache;

    public static final Companion companion = new Companion(null);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent view, because its root becomes the dialog's content view when
        // the builder is created below.
        SleepTimerSettingsBinding binding = SleepTimerSettingsBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "SleepTimerSettingsDialog\u2026utInflater.from(context))");

        // Cancel the dialog on cancel button clicked
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it1) {
                SleepTimerSettingsDialog.this.dismiss();
            }
        });

        // Cancel the sleep timer on cancel timer button clicked
        binding.cancelTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it1) {
                // Stops any running timer first, then closes the dialog, whatever value the
                // carousel shows.
                MusicPlayer.PlaybackState.cancelSleepTimer();
                SleepTimerSettingsDialog.this.dismiss();
            }
        });

        // This single adapter instance is passed to the listener, to the recycler view and to the
        // set button's handler, which keeps all three on the same selection.
        HorizontalValueSelectorAdapter selector = new HorizontalValueSelectorAdapter(120, 5);
        SnapHelper snapHelper = new LinearSnapHelper();
        HorizontalCarouselRecyclerView recyclerView = binding.horizontalValueSelector.horizontalValueSelectorScrollViewFrame;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.horizontalValueS\u2026ueSelectorScrollViewFrame");

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A char plus a String is string concatenation, so this gives the localized minutes word
        // with one leading space, ready to append after each value.
        String suffix = ' ' + context.getResources().getString(R.string.minutes);

        // The snap helper is bound to this recycler view before it is handed to the scroll
        // listener built on the next line.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new CarouselScrollListener(snapHelper, null, new SliderChangeListener(selector, suffix, binding), 2, null));
        recyclerView.initialize(selector);
        selector.setActive(true);

        // Set the sleep timer on set timer button clicked
        binding.setTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it1) {
                // Parses the selected entry as whole minutes and converts it to milliseconds, for
                // example "30" gives 30 × 60000 = 1800000; an entry that is not an integer would
                // throw NumberFormatException here.
                MusicPlayer.PlaybackState.setSleepTimer(Long.parseLong(selector.getValueAt(selector.getSelectedPosition())) * 60000L);
                SleepTimerSettingsDialog.this.dismiss();
            }
        });

        androidx.appcompat.app.AlertDialog dialog = createBaseBuilder()
                .setView(binding.getRoot()).create();
        // Throws if create() returned null, so this method never returns null.
        Intrinsics.checkNotNullExpressionValue(dialog, "createBaseBuilder()\n    \u2026ew(binding.root).create()");
        return dialog;
    }

    @Override
    public void clearCachedViews() {
        // A null cache means nothing was stored, so the call does nothing.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view, then drops any cached view references.
        this.clearCachedViews();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void show(androidx.fragment.app.FragmentActivity host) {
            DialogFragment dialog = new SleepTimerSettingsDialog();
            // Throws if host is null, before any fragment transaction starts.
            Intrinsics.checkNotNull(host);
            // The fixed tag lets the fragment manager look this dialog up by name.
            dialog.show(host.getSupportFragmentManager(), "SLEEP_TIMER_SETTINGS");
        }

    }
}
