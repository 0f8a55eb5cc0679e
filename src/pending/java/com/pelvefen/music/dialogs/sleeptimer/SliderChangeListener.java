/*
 * Handles carousel value changes by recording the new position in the shared adapter and showing
 * that value with its unit suffix in the dialog's time label.
 */
package com.pelvefen.music.dialogs.sleeptimer;

import android.widget.TextView;

import com.pelvefen.music.fragments.main.home.CarouselScrollListener;
import com.pelvefen.music.horizontalselector.HorizontalValueSelectorAdapter;
import com.pelvefen.music.databinding.SleepTimerSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SliderChangeListener implements CarouselScrollListener.OnValueChangedListener {

    final HorizontalValueSelectorAdapter selector;
    final String suffix;
    final SleepTimerSettingsBinding binding;

    SliderChangeListener(HorizontalValueSelectorAdapter selector, String suffix, SleepTimerSettingsBinding binding) {
        this.selector = selector;
        this.suffix = suffix;
        this.binding = binding;
    }

    @Override
    public void onValueChanged(int currentAdapterPosition) {
        // The position is stored first, so a later tap on the set button reads the same entry that
        // the label shows.
        selector.setSelectedPosition(currentAdapterPosition);
        // For example, value "45" with suffix " minutes" gives the label "45 minutes".
        String time = selector.getValueAt(currentAdapterPosition) + suffix;
        TextView textView = binding.time;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.time");
        textView.setText(time);
    }
}
