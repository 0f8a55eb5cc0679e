/*
 * Abstract base activity for a bottom-sheet menu screen. onCreate inflates the layout through data
 * binding and stores the binding. It then builds a BottomSheetOverlay from the binding's header
 * layout and overlay view. The back button, setSheetEnabled and onDestroy all go through that
 * overlay, so each needs onCreate to have run first. Before then, the controller field is unset
 * and access throws UninitializedPropertyAccessException. Subclasses get an empty onMenuItemClick
 * to override for menu item handling.
 */
package com.pelvefen.music.menu;

import android.app.Instrumentation;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.bottomsheet.BottomSheetOverlay;
import com.pelvefen.music.databinding.SongListBinding;
import com.pelvefen.music.util.DeviceUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class BottomSheetActivity extends AppCompatActivity implements MenuAdapter.MenuItemClickListener {
    public SongListBinding binding;
    private BottomSheetOverlay controller;

    public final SongListBinding getBinding() {
        SongListBinding songListBinding = this.binding;
        if (songListBinding != null) {
            return songListBinding;
        }
        // This call always throws, so the return of null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public void onBackPressed() {
        BottomSheetOverlay bottomSheetOverlay = this.controller;
        if (bottomSheetOverlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            bottomSheetOverlay = null;
        }
        // Back press does not call super, so the activity is not finished here. The overlay is
        // told setCollapsed(false) instead.
        bottomSheetOverlay.setCollapsed(false);
    }

    @Override
    public void onMenuItemClick(int itemId) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView both inflates the layout and makes it the content view. The returned
        // binding is then cast to SongListBinding.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.a7);
        Intrinsics.checkNotNullExpressionValue(contentView, "DataBindingUtil.setConte…ity_bottom_sheet_options)");
        this.binding = (SongListBinding) contentView;
        // On tablets the navigation bar becomes fully transparent.
        if (DeviceUtils.Companion.isTablet(this)) {
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        SongListBinding songListBinding = this.binding;
        SongListBinding sheetBinding = null;
        if (songListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            songListBinding = null;
        }
        // The header layout is the view handed to the overlay as the sheet itself.
        LinearLayout bottomSheet = songListBinding.headerLayout;
        Intrinsics.checkNotNullExpressionValue(bottomSheet, "binding.bottomSheet");
        SongListBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            sheetBinding = currentBinding;
        }
        View overlayView = sheetBinding.overlay;
        Intrinsics.checkNotNullExpressionValue(overlayView, "binding.overlayView");
        // The overlay gets the sheet, this activity as its owner, and the overlay view. This field
        // must be set before any back press or setSheetEnabled call.
        this.controller = new BottomSheetOverlay(bottomSheet, this, overlayView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BottomSheetOverlay bottomSheetOverlay = this.controller;
        if (bottomSheetOverlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            bottomSheetOverlay = null;
        }
        // Runs after super.onDestroy, and passes the activity's destruction on to the overlay
        // built in onCreate.
        bottomSheetOverlay.clearActivity();
    }

    @Override
    protected void onStop() {
        // On API 29 and above, when stopping without finishing, instance state is saved into a new
        // Bundle that is then discarded, before super.onStop runs.
        if (!isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new Instrumentation().callActivityOnSaveInstanceState(this, new Bundle());
        }
        super.onStop();
    }

    /**
     * Passes enabled straight to the overlay's setCollapsed, so onCreate must have run first.
     */
    protected final void setSheetEnabled(boolean enabled) {
        BottomSheetOverlay bottomSheetOverlay = this.controller;
        if (bottomSheetOverlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            bottomSheetOverlay = null;
        }
        bottomSheetOverlay.setCollapsed(enabled);
    }
}
