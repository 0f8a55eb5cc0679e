/*
 * Custom LinearLayout whose constructor immediately runs initView, so the item is complete as soon
 * as the layout inflater builds it from XML. initView first inflates the generated binding into
 * this view and stores it. Only then does it read attributes from the XML and write them into the
 * binding's title and icon views.
 */
package com.pelvefen.music.fragments.drawer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DrawerItemBinding;

// Item of the navigation drawer: icon from android:src, title from android:text
public final class DrawerItem extends LinearLayout {
    private DrawerItemBinding binding;

    public DrawerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // The binding is stored before any attribute is applied, because both the title and icon
        // steps read it back from the field.
        DrawerItemBinding inflated = DrawerItemBinding.inflate(LayoutInflater.from(this.getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "ItemDrawerBinding.inflat\u2026.from(context),this,true)");
        this.binding = inflated;
        int[] attidd = new int[]{android.R.attr.text};
        // -1 is the marker for an absent src attribute and decides below whether the icon is
        // touched at all.
        int resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", -1);
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, attidd);
        DrawerItemBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TextView title = currentBinding.title;
        Intrinsics.checkNotNullExpressionValue(title, "binding.title");
        // Only android.R.attr.text was requested, so index 0 of the TypedArray is the title text.
        title.setText(typedArray.getText(0));
        // Recycled right after its single read; the TypedArray must not be used after this.
        typedArray.recycle();
        // Without a src resource the icon keeps whatever the inflated layout gives it.
        if (resId != -1) {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.icon.setImageResource(resId);
        }

    }
}
