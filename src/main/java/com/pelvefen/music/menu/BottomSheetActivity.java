package com.pelvefen.music.menu;

import android.app.Instrumentation;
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

/**
 * binding and controller are set only in onCreate. Every accessor below throws
 * UninitializedPropertyAccessException if called earlier.
 */
public abstract class BottomSheetActivity extends AppCompatActivity implements MenuAdapter.MenuItemClickListener {
    public SongListBinding binding;
    private BottomSheetOverlay controller;

    public final SongListBinding getBinding() {
        SongListBinding songListBinding = this.binding;
        if (songListBinding != null) {
            return songListBinding;
        }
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
        bottomSheetOverlay.setCollapsed(false);
    }

    @Override
    public void onMenuItemClick(int i) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.a7);
        Intrinsics.checkNotNullExpressionValue(contentView, "DataBindingUtil.setConte…ity_bottom_sheet_options)");
        this.binding = (SongListBinding) contentView;
        DeviceUtils.Companion companion = DeviceUtils.Companion;
        BottomSheetActivity bottomSheetActivity = this;
        // On tablets the navigation bar colour becomes 0, which is fully transparent.
        if (companion.isTablet(bottomSheetActivity)) {
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            window.setNavigationBarColor(0);
        }
        SongListBinding songListBinding = this.binding;
        SongListBinding sheetBinding = null;
        if (songListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            songListBinding = null;
        }
        LinearLayout linearLayout = songListBinding.headerLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.bottomSheet");
        SongListBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            sheetBinding = currentBinding;
        }
        View view = sheetBinding.overlay;
        Intrinsics.checkNotNullExpressionValue(view, "binding.overlayView");
        // The overlay is given this activity; onDestroy calls clearActivity on it.
        this.controller = new BottomSheetOverlay(linearLayout, bottomSheetActivity, view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BottomSheetOverlay bottomSheetOverlay = this.controller;
        if (bottomSheetOverlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            bottomSheetOverlay = null;
        }
        bottomSheetOverlay.clearActivity();
    }

    @Override
    protected void onStop() {
        // Runs only on API 29+ when stopping without finishing. The state goes into a new Bundle
        // that is then discarded, and this happens before super.onStop.
        if (!isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new Instrumentation().callActivityOnSaveInstanceState(this, new Bundle());
        }
        super.onStop();
    }

    /**
     * Passes z straight to the overlay's setCollapsed, so onCreate must have run first.
     */
    protected final void setSheetEnabled(boolean z) {
        BottomSheetOverlay bottomSheetOverlay = this.controller;
        if (bottomSheetOverlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            bottomSheetOverlay = null;
        }
        bottomSheetOverlay.setCollapsed(z);
    }
}
