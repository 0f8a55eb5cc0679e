/*
 * Builds the settings screen and keeps its rows in step with stored preferences. onCreate does all
 * the setup in one pass. It obtains the view model and inflates the data-bound layout, then gives
 * the two sliders their ranges and stored values and attaches click listeners that hand off to
 * navigation helpers. It also subscribes to preference streams whose values become row subtitles.
 * The activity's three fields are shared with these callbacks. The replay gain flag is written by
 * one observer and read by one click listener. The binding and view model must be assigned before
 * any callback runs, because the static accessors throw when they are unset.
 */
package com.pelvefen.music.activities.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.slider.Slider;
import com.pelvefen.music.R;
import com.pelvefen.music.ToolbarHelper;
import com.pelvefen.music.databinding.ActivitySettingsBinding;
import com.pelvefen.music.models.LastAddedCutoffKt;
import com.pelvefen.music.models.MetadataDownloadOptionsKt;
import com.pelvefen.music.models.NowPlayingTheme;
import com.pelvefen.music.models.ReplayGainSourceMode;
import com.pelvefen.music.models.ReplayGainSourceModeKt;
import com.pelvefen.music.activity.ViewModels.BaseActivity;
import com.pelvefen.music.activity.ViewModels.PreferencesViewModel;
import com.pelvefen.music.widget.preference.PreferenceSliderView;
import com.pelvefen.music.widget.preference.PreferenceView;

public final class SettingsActivity extends BaseActivity {
    /**
     * Assigned in onCreate from the inflated layout; every later read goes through a check that
     * throws if it is still unset.
     */
    private ActivitySettingsBinding binding;
    /**
     * Starts as false and only becomes true once the replay gain source observer has delivered a
     * source other than NONE, so the replay gain row ignores taps until then.
     */
    private boolean isReplayGainEnabled;
    /**
     * Scoped to this activity through ViewModelProvider, so the same instance comes back after a
     * configuration change instead of being rebuilt.
     */
    private SettingsViewModel viewModel;

    // Static accessors used by the listeners and observers created in onCreate.
    public static final ActivitySettingsBinding getBinding(SettingsActivity activity) {
        // Reads the field directly; if onCreate has not yet assigned it, the Kotlin runtime helper
        // throws UninitializedPropertyAccessException, so the null fallback is never returned to
        // callers.
        ActivitySettingsBinding activitySettingsBinding = activity.binding;
        if (activitySettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding = null;
        }
        return activitySettingsBinding;
    }

    /**
     * Lets the anonymous click listener reach the private launcher without holding its own
     * reference to the intent logic.
     */
    public static final void sendEmail(SettingsActivity activity, String toAddress, String subject) {
        activity.launchEmailIntent(toAddress, subject);
    }

    /**
     * Called only from the replay gain source observer, which is the single writer of the flag.
     */
    public static final void setReplayGainEnabled(SettingsActivity activity, boolean enabled) {
        activity.isReplayGainEnabled = enabled;
    }

    /**
     * Read by the replay gain row's click listener to decide whether the tap does anything.
     */
    public static final boolean isReplayGainEnabled(SettingsActivity activity) {
        return activity.isReplayGainEnabled;
    }

    /**
     * Same uninitialized check as the binding accessor, so slider listeners fail loudly if they
     * somehow fire before the view model is assigned.
     */
    public static final SettingsViewModel getViewModel(SettingsActivity activity) {
        SettingsViewModel settingsViewModel = activity.viewModel;
        if (settingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            settingsViewModel = null;
        }
        return settingsViewModel;
    }

    /**
     * Builds a mail intent and lets the user pick the app through a system chooser rather than
     * sending anything directly.
     */
    private final void launchEmailIntent(String toAddress, String subject) {
        // SENDTO with a mailto URI restricts the chooser to apps that handle email addresses; the
        // null fragment leaves the URI as just scheme plus address.
        Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", toAddress, null));
        emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
        // The recipient is also passed as a one-element array in the EMAIL extra, since some mail
        // apps read recipients from the extra rather than the URI.
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{toAddress});
        // createChooser forces the picker to appear every time, even if the user has a default
        // mail app.
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the view model before inflating the layout means it can be handed to the
        // binding right after inflation.
        ViewModel viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this)[…ngsViewModel::class.java]");
        this.viewModel = (SettingsViewModel) viewModel;
        // DataBindingUtil both inflates the layout and sets it as the content view, returning the
        // generated binding that every later lookup uses.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        Intrinsics.checkNotNullExpressionValue(contentView, "DataBindingUtil.setConte…layout.activity_settings)");
        ActivitySettingsBinding activitySettingsBinding = (ActivitySettingsBinding) contentView;
        this.binding = activitySettingsBinding;
        // This check and each identical one after it reread the field; since it was just assigned
        // from a non-null result, they pass in normal flow and only guard against an unset field.
        if (activitySettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding = null;
        }
        // Duration filter slider range: 0..120 in steps of 1
        Slider slider = activitySettingsBinding.prefDurationFilter.getBinding().seekbar;
        // The range is set here, before any value is assigned further down, because the Material
        // Slider rejects a value outside its range or off its step grid. A stored duration of 45
        // fits 0 to 120 at step 1.
        slider.setValueTo(120.0f);
        slider.setStepSize(1.0f);
        slider.setValueFrom(0.0f);
        ActivitySettingsBinding activitySettingsBinding2 = this.binding;
        if (activitySettingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding2 = null;
        }
        // Fade in / fade out slider range: 0..1000 in steps of 100
        Slider slider2 = activitySettingsBinding2.prefFadeInFadeOut.getBinding().seekbar;
        // A step of 100 means only multiples of 100 from 0 are valid, so a stored fade value such
        // as 250 would not fit this grid when assigned below.
        slider2.setValueTo(1000.0f);
        slider2.setStepSize(100.0f);
        slider2.setValueFrom(0.0f);
        ActivitySettingsBinding activitySettingsBinding3 = this.binding;
        if (activitySettingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding3 = null;
        }
        SettingsViewModel settingsViewModel = this.viewModel;
        if (settingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            settingsViewModel = null;
        }
        // Giving the binding the view model lets the layout's own expressions read from it without
        // further wiring here.
        activitySettingsBinding3.setViewModel(settingsViewModel);
        ActivitySettingsBinding activitySettingsBinding4 = this.binding;
        if (activitySettingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding4 = null;
        }
        // Each row's listener only delegates to a navigation helper, passing this activity as the
        // context; the row owns no other state.
        activitySettingsBinding4.displayItem.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                com.pelvefen.music.navigation.display.Navigator.Screen.show(SettingsActivity.this);
            }
        });
        ActivitySettingsBinding activitySettingsBinding5 = this.binding;
        if (activitySettingsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding5 = null;
        }
        Toolbar toolbar = activitySettingsBinding5.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        // The helper receives the toolbar and this activity, so toolbar setup stays outside this
        // class.
        ToolbarHelper.setupToolbar(toolbar, this);
        ActivitySettingsBinding activitySettingsBinding6 = this.binding;
        if (activitySettingsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding6 = null;
        }
        PreferenceView preferenceView = activitySettingsBinding6.themePref;
        SettingsViewModel settingsViewModel2 = this.viewModel;
        if (settingsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            settingsViewModel2 = null;
        }
        // This subtitle is read once from the view model's current value and is not observed,
        // unlike the now playing theme row, so it is not refreshed by a stream while the activity
        // is alive.
        String string = getString(settingsViewModel2.getCurrentTheme().getStringRes());
        Intrinsics.checkNotNullExpressionValue(string, "getString(viewModel.currentTheme.stringRes)");
        preferenceView.setSubtitle(string);
        ActivitySettingsBinding activitySettingsBinding7 = this.binding;
        if (activitySettingsBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding7 = null;
        }
        activitySettingsBinding7.themePref.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                com.pelvefen.music.navigation.playback.Navigator.Screen.show(SettingsActivity.this);
            }
        });
        ActivitySettingsBinding activitySettingsBinding8 = this.binding;
        if (activitySettingsBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding8 = null;
        }
        activitySettingsBinding8.nowPlayingThemePref.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                com.pelvefen.music.navigation.playback.Details.Screen.show(SettingsActivity.this);
            }
        });
        ActivitySettingsBinding activitySettingsBinding9 = this.binding;
        if (activitySettingsBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding9 = null;
        }
        // The email button sits inside the included support layout and routes through the static
        // sendEmail bridge with fixed recipient and subject strings.
        activitySettingsBinding9.supportItem.emailButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SettingsActivity.sendEmail(SettingsActivity.this, "support@sample-player.example", "Support - Sample Player");
            }
        });
        // The settings view model is used here through its PreferencesViewModel type, which is
        // where the preference streams are exposed.
        PreferencesViewModel preferencesViewModel = this.viewModel;
        if (preferencesViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            preferencesViewModel = null;
        }
        // Observing with this activity as the owner delivers the current value once the activity
        // becomes active and stops updates when it is destroyed. The subtitle therefore reflects
        // the stored theme without a separate initial read.
        preferencesViewModel.getFlows().getThemeFlow().observe(this, new Observer<NowPlayingTheme>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(NowPlayingTheme nowPlayingTheme) {
                PreferenceView preferenceView2 = SettingsActivity.getBinding(SettingsActivity.this).nowPlayingThemePref;
                String string2 = SettingsActivity.this.getString(nowPlayingTheme.getStringRes());
                Intrinsics.checkNotNullExpressionValue(string2, "getString(it.stringRes)");
                preferenceView2.setSubtitle(string2);
            }
        });
        PreferencesViewModel preferencesViewModel2 = this.viewModel;
        if (preferencesViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            preferencesViewModel2 = null;
        }
        preferencesViewModel2.getFlows().getReplayGainSourceFlow().observe(this, new Observer<String>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(String str) {
                // The storage key is decoded into a mode twice, once for the enabled flag and once
                // for the title; both calls receive the same string, so they decode it the same
                // way. Any mode other than NONE turns the flag on.
                SettingsActivity.setReplayGainEnabled(SettingsActivity.this, ReplayGainSourceModeKt.sourceModeFromStorageKey(str) != ReplayGainSourceMode.NONE);
                PreferenceView preferenceView2 = SettingsActivity.getBinding(SettingsActivity.this).replayGainSourcePref;
                // The subtitle shows the mode's own title resource, so the NONE case also gets a
                // readable label rather than a blank row.
                String string2 = SettingsActivity.this.getResources().getString(ReplayGainSourceModeKt.sourceModeFromStorageKey(str).getTitleRes());
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(sour…omStorageKey(s).titleRes)");
                preferenceView2.setSubtitle(string2);
            }
        });
        PreferencesViewModel preferencesViewModel3 = this.viewModel;
        if (preferencesViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            preferencesViewModel3 = null;
        }
        preferencesViewModel3.getFlows().getMetadataDownloadFlow().observe(this, new Observer<String>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(String str) {
                PreferenceView preferenceView2 = SettingsActivity.getBinding(SettingsActivity.this).metadataPref;
                Resources resources = SettingsActivity.this.getResources();
                // The stream value is asserted non-null before decoding, so a null emission throws
                // here instead of reaching the key lookup.
                Intrinsics.checkNotNullExpressionValue(str, "s");
                String string2 = resources.getString(MetadataDownloadOptionsKt.metadataDownloadOptionFromStorageKey(str).getTitleRes());
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(\n   …omStorageKey(s).titleRes)");
                preferenceView2.setSubtitle(string2);
            }
        });
        PreferencesViewModel preferencesViewModel4 = this.viewModel;
        if (preferencesViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            preferencesViewModel4 = null;
        }
        // The last added and playlist rows both decode with the same cutoff mapping, so a given
        // key produces the same subtitle text on either row.
        preferencesViewModel4.getFlows().getLastAddedCutOffFlow().observe(this, new Observer<String>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(String str) {
                PreferenceView preferenceView2 = SettingsActivity.getBinding(SettingsActivity.this).lastAddedCutOffPref;
                Resources resources = SettingsActivity.this.getResources();
                Intrinsics.checkNotNullExpressionValue(str, "it");
                String string2 = resources.getString(LastAddedCutoffKt.cutOffFromStorageKey(str).getTitleRes());
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(cutO…mStorageKey(it).titleRes)");
                preferenceView2.setSubtitle(string2);
            }
        });
        ActivitySettingsBinding activitySettingsBinding10 = this.binding;
        if (activitySettingsBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding10 = null;
        }
        // Tapping the last added row opens a sheet for that preference; its new value returns
        // through the stream observed above, which then refreshes the subtitle.
        activitySettingsBinding10.lastAddedCutOffPref.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                com.pelvefen.music.navigation.library.Details.Sheet.show(SettingsActivity.this);
            }
        });
        PreferencesViewModel preferencesViewModel5 = this.viewModel;
        if (preferencesViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            preferencesViewModel5 = null;
        }
        preferencesViewModel5.getFlows().getPlaylistCutOffFlow().observe(this, new Observer<String>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(String str) {
                PreferenceView preferenceView2 = SettingsActivity.getBinding(SettingsActivity.this).playlistCutOffPref;
                Resources resources = SettingsActivity.this.getResources();
                Intrinsics.checkNotNullExpressionValue(str, "it");
                String string2 = resources.getString(LastAddedCutoffKt.cutOffFromStorageKey(str).getTitleRes());
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(cutO…mStorageKey(it).titleRes)");
                preferenceView2.setSubtitle(string2);
            }
        });
        ActivitySettingsBinding activitySettingsBinding11 = this.binding;
        if (activitySettingsBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding11 = null;
        }
        activitySettingsBinding11.playlistCutOffPref.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                com.pelvefen.music.navigation.library.Navigator.Sheet.show(SettingsActivity.this);
            }
        });
        ActivitySettingsBinding activitySettingsBinding12 = this.binding;
        if (activitySettingsBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding12 = null;
        }
        // Changing the source here feeds back through the replay gain source observer, which also
        // updates the enabled flag used by the replay gain row.
        activitySettingsBinding12.replayGainSourcePref.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                com.pelvefen.music.navigation.audio.Navigator.Sheet.show(SettingsActivity.this);
            }
        });
        ActivitySettingsBinding activitySettingsBinding13 = this.binding;
        if (activitySettingsBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding13 = null;
        }
        activitySettingsBinding13.metadataPref.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                com.pelvefen.music.navigation.storage.Details.Sheet.show(SettingsActivity.this);
            }
        });
        ActivitySettingsBinding activitySettingsBinding14 = this.binding;
        if (activitySettingsBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding14 = null;
        }
        // The whole row stays clickable, but the listener checks the flag before opening the
        // dialog, so with no source selected a tap is silently ignored.
        activitySettingsBinding14.replayGainRow.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Only reachable when a replay gain source other than NONE is selected
                if (SettingsActivity.isReplayGainEnabled(SettingsActivity.this)) {
                    com.pelvefen.music.navigation.audio.Details.Dialog.show(SettingsActivity.this);
                }
            }
        });
        ActivitySettingsBinding activitySettingsBinding15 = this.binding;
        if (activitySettingsBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding15 = null;
        }
        Slider slider3 = activitySettingsBinding15.prefDurationFilter.getBinding().seekbar;
        Intrinsics.checkNotNullExpressionValue(slider3, "binding.prefDurationFilter.binding.seekbar");
        SettingsViewModel settingsViewModel3 = this.viewModel;
        if (settingsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            settingsViewModel3 = null;
        }
        // The stored value is applied only after the range and step were set above; a value
        // outside 0 to 120 or off the step would be rejected by the slider.
        slider3.setValue(settingsViewModel3.getDurationFilter());
        ActivitySettingsBinding activitySettingsBinding16 = this.binding;
        if (activitySettingsBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding16 = null;
        }
        // The listener is attached after the initial value is set, so assigning the stored value
        // does not immediately write it back or send a broadcast.
        activitySettingsBinding16.prefDurationFilter.setListener(new PreferenceSliderView.OnValueChangedListener() {
            @Override // com.pelvefen.music.widget.preference.PreferenceSliderView.OnValueChangedListener
            public void onValueChanged(int value) {
                SettingsActivity.getViewModel(SettingsActivity.this).setDurationFilter(value);
                // After saving the new duration, a broadcast with this action tells any registered
                // receiver that the media store view should be refreshed; the save happens first
                // so receivers read the new value.
                SettingsActivity.this.sendBroadcast(new Intent("com.example.music.mediastorechanged"));
            }
        });
        ActivitySettingsBinding activitySettingsBinding17 = this.binding;
        if (activitySettingsBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding17 = null;
        }
        Slider slider4 = activitySettingsBinding17.prefFadeInFadeOut.getBinding().seekbar;
        Intrinsics.checkNotNullExpressionValue(slider4, "binding.prefFadeInFadeOut.binding.seekbar");
        SettingsViewModel settingsViewModel4 = this.viewModel;
        if (settingsViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            settingsViewModel4 = null;
        }
        // Same ordering as the duration slider: range and step first, then the stored fade value,
        // then the listener.
        slider4.setValue(settingsViewModel4.getFadeInFadeOut());
        ActivitySettingsBinding activitySettingsBinding18 = this.binding;
        if (activitySettingsBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySettingsBinding18 = null;
        }
        activitySettingsBinding18.prefFadeInFadeOut.setListener(new PreferenceSliderView.OnValueChangedListener() {
            @Override // com.pelvefen.music.widget.preference.PreferenceSliderView.OnValueChangedListener
            public void onValueChanged(int value) {
                // Unlike the duration filter, changing the fade length only saves the value and
                // sends no broadcast.
                SettingsActivity.getViewModel(SettingsActivity.this).setFadeInFadeOut(value);
            }
        });
    }
}
