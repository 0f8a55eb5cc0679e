/*
 * Configures a sort bottom sheet that shows one settings checkbox above its list. After the base
 * class setup runs, onCreate removes the list's top padding, reveals and labels the checkbox, and
 * seeds its checked state from the shared SettingsStore. Toggling the box writes the new value to
 * SettingsStore, hands RESULT_OK with an extra back to the caller, and finally calls
 * setSheetEnabled(false).
 */
package com.pelvefen.music.menu;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelvefen.music.R;
import com.pelvefen.music.insets.ViewExtensionsKt;
import com.pelvefen.music.settings.SettingsStore;

public final class ArtistSortActivity extends BottomSheetSortActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before any getBinding() use so the base sheet setup is done first.
        super.onCreate(savedInstanceState);

        ViewGroup list = getBinding().songList;
        ViewGroup listForStart = getBinding().songList;
        Intrinsics.checkNotNullExpressionValue(listForStart, "binding.menuRecyclerView");
        int startPadding = listForStart.getPaddingStart();
        ViewGroup listForEnd = getBinding().songList;
        Intrinsics.checkNotNullExpressionValue(listForEnd, "binding.menuRecyclerView");
        int endPadding = listForEnd.getPaddingEnd();
        ViewGroup listForBottom = getBinding().songList;
        Intrinsics.checkNotNullExpressionValue(listForBottom, "binding.menuRecyclerView");
        // Only the top padding is cleared; start, end and bottom keep their values, so padding
        // (16, 24, 16, 8) becomes (16, 0, 16, 8).
        list.setPaddingRelative(startPadding, 0, endPadding, listForBottom.getPaddingBottom());

        CheckBox checkBox = getBinding().selectAllCheckBox;
        Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkbox");
        ViewExtensionsKt.setVisible(checkBox);
        CheckBox checkBoxToLabel = getBinding().selectAllCheckBox;
        Intrinsics.checkNotNullExpressionValue(checkBoxToLabel, "binding.checkbox");
        ViewExtensionsKt.setTextResource(checkBoxToLabel, R.string.show_album_artists);
        CheckBox checkBoxToCheck = getBinding().selectAllCheckBox;
        Intrinsics.checkNotNullExpressionValue(checkBoxToCheck, "binding.checkbox");
        // Initial checked state is read from isScrobblingEnabled on the shared SettingsStore
        // instance.
        checkBoxToCheck.setChecked(SettingsStore.Companion.getInstance(this).isScrobblingEnabled());
        getBinding().selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsStore.Companion.getInstance(ArtistSortActivity.this)
                        .setLyricsVisible(isChecked);
                Intent intent = new Intent();
                intent.putExtra("true", true);
                // The caller receives RESULT_OK together with the extra above.
                ArtistSortActivity.this.setResult(Activity.RESULT_OK, intent);
                // Called last, after the setting is saved and the result is set.
                ArtistSortActivity.this.setSheetEnabled(false);
            }
        });
    }
}
