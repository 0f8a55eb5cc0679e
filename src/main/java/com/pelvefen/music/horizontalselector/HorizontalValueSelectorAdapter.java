/*
 * RecyclerView adapter that shows a row of numeric labels step, 2×step, 3×step and so on up to
 * maxValue, but only while the selector is enabled. getItemCount gives zero until
 * setSelectorEnabled(true) is called, and then gives maxValue / step. Changing that flag rebinds
 * every row. labelForPosition uses the same position-to-value rule as onBindViewHolder. The
 * selected value is only stored and returned; binding never reads it.
 */
package com.pelvefen.music.horizontalselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.R;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalValueSelectorAdapter extends RecyclerView.Adapter<HorizontalValueSelectorAdapter.ValueViewHolder> {
    private final int maxValue;
    private final int step;
    /**
     * Starts at 0 and changes only through setSelectedValue; nothing in the adapter checks it
     * against maxValue or step.
     */
    private int selectedValue;
    /**
     * Starts false, so the list stays empty until setSelectorEnabled(true).
     */
    private boolean selectorEnabled;

    public static final class ValueViewHolder extends RecyclerView.ViewHolder {
        private final TextView label;

        public ValueViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View labelView = itemView.findViewById(R.id.horizontal_value_selector_scroll_item_text);
            Intrinsics.checkNotNullExpressionValue(labelView, "itemView.findViewById(R.…elector_scroll_item_text)");
            this.label = (TextView) labelView;
        }

        public final TextView getLabel() {
            return this.label;
        }
    }

    public HorizontalValueSelectorAdapter(int maxValue, int step) {
        this.maxValue = maxValue;
        this.step = step;
    }

    public final void setSelectedValue(int value) {
        this.selectedValue = value;
    }

    @Override
    public int getItemCount() {
        // Integer division drops any remainder: maxValue 100 and step 30 give 3 items, labelled
        // 30, 60 and 90. If step is 0 while enabled, this throws ArithmeticException.
        return this.selectorEnabled ? this.maxValue / this.step : 0;
    }

    public final String labelForPosition(int position) {
        // Position 0 maps to step itself, so position 2 with step 5 gives "15".
        return String.valueOf((position + 1) * this.step);
    }

    public final int getSelectedValue() {
        return this.selectedValue;
    }

    @Override
    public ValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(pare…ntal_scroll,parent,false)");
        return new ValueViewHolder(itemView);
    }

    public final void setSelectorEnabled(boolean enabled) {
        this.selectorEnabled = enabled;
        // A full refresh is needed because the item count jumps between 0 and maxValue / step, so
        // no single-item notification fits.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ValueViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each item's value, up to maxValue, gets its label.
        if ((position + 1) * this.step <= this.maxValue) {
            holder.getLabel().setVisibility(View.VISIBLE);
            holder.getLabel().setText(String.valueOf((position + 1) * this.step));
        } else {
            holder.getLabel().setVisibility(View.GONE);
        }
        // Rows are recycled, so the shared do-nothing listener is set again on every bind.
        holder.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
    }
}
