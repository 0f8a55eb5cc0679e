package com.pelvefen.music.menu;

import kotlin.jvm.internal.Intrinsics;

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
        super.onCreate(savedInstanceState);

        ViewGroup viewGroup = getBinding().songList;
        ViewGroup viewGroup1 = getBinding().songList;
        Intrinsics.checkNotNullExpressionValue(viewGroup1, "binding.menuRecyclerView");
        int viewGroupPaddingStart = viewGroup1.getPaddingStart();
        ViewGroup viewGroup2 = getBinding().songList;
        Intrinsics.checkNotNullExpressionValue(viewGroup2, "binding.menuRecyclerView");
        int viewGroupPaddingEnd = viewGroup2.getPaddingEnd();
        ViewGroup viewGroup3 = getBinding().songList;
        Intrinsics.checkNotNullExpressionValue(viewGroup3, "binding.menuRecyclerView");
        // Keeps the list's current start and end padding and sets its top padding to zero.
        viewGroup.setPaddingRelative(viewGroupPaddingStart, 0, viewGroupPaddingEnd, viewGroup3.getPaddingBottom());

        CheckBox checkBox = getBinding().selectAllCheckBox;
        Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkbox");
        // Makes the shared checkbox visible and labels it for this sheet.
        ViewExtensionsKt.setVisible(checkBox);
        CheckBox checkBox2 = getBinding().selectAllCheckBox;
        Intrinsics.checkNotNullExpressionValue(checkBox2, "binding.checkbox");
        ViewExtensionsKt.setTextResource(checkBox2, R.string.show_album_artists);
        CheckBox checkBox3 = getBinding().selectAllCheckBox;
        Intrinsics.checkNotNullExpressionValue(checkBox3, "binding.checkbox");
        checkBox3.setChecked(SettingsStore.Companion.getInstance(this).isScrobblingEnabled());
        getBinding().selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle saves the setting, reports a result with a boolean extra, then
                // closes the sheet.
                SettingsStore.Companion.getInstance(ArtistSortActivity.this)
                        .setLyricsVisible(isChecked);
                Intent intent = new Intent();
                intent.putExtra("true", true);
                // -1 is the Android RESULT_OK value; the caller receives it together with the
                // extra above.
                ArtistSortActivity.this.setResult(-1, intent);
                ArtistSortActivity.this.setSheetEnabled(false);
            }
        });
    }
}
