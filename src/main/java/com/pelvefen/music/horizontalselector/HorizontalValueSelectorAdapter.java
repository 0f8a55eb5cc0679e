package com.pelvefen.music.horizontalselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists values step, 2×step, … up to maxValue while enabled, and no items at all while disabled.
 */
public final class HorizontalValueSelectorAdapter extends RecyclerView.Adapter<HorizontalValueSelectorAdapter.ValueViewHolder> {
    private final int maxValue;
    private final int step;
    private int selectedValue;
    private boolean selectorEnabled;

    public static final class ValueViewHolder extends RecyclerView.ViewHolder {
        private final TextView label;

        public ValueViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View labelView = view.findViewById(R.id.horizontal_value_selector_scroll_item_text);
            Intrinsics.checkNotNullExpressionValue(labelView, "itemView.findViewById(R.…elector_scroll_item_text)");
            this.label = (TextView) labelView;
        }

        public final TextView getLabel() {
            return this.label;
        }
    }

    public HorizontalValueSelectorAdapter(int i, int i2) {
        this.maxValue = i;
        this.step = i2;
    }

    public final void setSelectedValue(int i) {
        this.selectedValue = i;
    }

    @Override
    public int getItemCount() {
        // Integer division drops any remainder: maxValue 100 and step 30 give 3 items (30, 60,
        // 90). A step of 0 throws ArithmeticException.
        return this.selectorEnabled ? this.maxValue / this.step : 0;
    }

    public final String labelForPosition(int i) {
        // Position 0 maps to step, so with step 10 position 4 reads "50".
        return String.valueOf((i + 1) * this.step);
    }

    public final int getSelectedValue() {
        return this.selectedValue;
    }

    @Override
    public ValueViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(pare…ntal_scroll,parent,false)");
        return new ValueViewHolder(itemView);
    }

    public final void setSelectorEnabled(boolean z) {
        this.selectorEnabled = z;
        // The item count switches between 0 and maxValue / step, so the whole list is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ValueViewHolder valueViewHolder, int i) {
        Intrinsics.checkNotNullParameter(valueViewHolder, "holder");
        // Only positions divisible by step get a label. Visibility 0 is VISIBLE and 8 is GONE.
        if (i % this.step == 0) {
            valueViewHolder.getLabel().setVisibility(0);
            valueViewHolder.getLabel().setText(String.valueOf((i + 1) * this.step));
        } else {
            valueViewHolder.getLabel().setVisibility(8);
        }
        // Every item shares one listener, so taps on an item do nothing.
        valueViewHolder.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
    }
}
