/*
 * Shows a dialog with two seek bars that edit two decibel values kept in MetadataPreferences: one
 * read and written through the ReplayGainWithTags methods, the other through the
 * ReplayGainWithoutTags methods. onCreateDialog inflates the binding first, because every listener
 * reads it through getBinding. LiveData observers push each stored value into its seek bar and
 * label. Seek bar drags only refresh the label, and the Apply button converts both positions back
 * to decibels, saves them and dismisses, while Cancel dismisses without saving. Companion.show is
 * the entry point that attaches a new instance to an activity.
 */
package com.pelvefen.music.ui.dialogs4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelvefen.music.databinding.PreampDialogBinding;
import com.pelvefen.music.preferences.MetadataPreferences;
import com.pelvefen.music.preferences.PreferencesStore;
import com.pelvefen.music.dialogs.BaseDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public final class PreampDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Lookup cache that _$_clearFindViewByIdCache empties; it is cleared only when it has been
     * created.
     */
    private HashMap _$_findViewCache;
    /**
     * Set once at the start of onCreateDialog; getBinding throws an uninitialized-property
     * exception if it is read before then.
     */
    private PreampDialogBinding binding;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Drops cached view lookups after the base class has torn down the view, so a recreated view
     * is not served stale references.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PreampDialogBinding inflate = PreampDialogBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "PreampDialogBinding.infl…utInflater.from(context))");
        // Stored before any listener is created, because each listener fetches the binding lazily
        // through getBinding when it fires.
        this.binding = inflate;
        PreferencesStore.Companion preferencesCompanion = PreferencesStore.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        final MetadataPreferences instance = preferencesCompanion.getInstance(requireContext);
        // Observing with the fragment as lifecycle owner stops callbacks once the fragment is
        // destroyed. A later change to the stored value resets the seek bar even while the user is
        // editing.
        instance.observeReplayGainWithTags().observe(this, new Observer<Float>() {
            @Override
            public final void onChanged(Float f) {
                SeekBar seekBar = PreampDialog.getBinding(PreampDialog.this).seekbarWithTags;
                Intrinsics.checkNotNullExpressionValue(seekBar, "binding.seekbarWithTags");
                // Inverse of the apply mapping: -15 dB gives 0, 0 dB gives 75, +3 dB gives 90. The
                // result is rounded, so a stored value between 0.2 dB steps lands on the nearest
                // step.
                seekBar.setProgress(Math.round((((Number) f).floatValue() + 15) / 0.2f));
                TextView textView = PreampDialog.getBinding(PreampDialog.this).valueWithTags;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.valueWithTags");
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                Locale locale = Locale.getDefault();
                // Shows an explicit sign and one decimal, for example -2.4 gives "-2.4dB" and 0
                // gives "+0.0dB". The decimal separator follows the default locale.
                String format = String.format(locale, "%+.1f%s", Arrays.copyOf(new Object[]{f, "dB"}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                textView.setText(format);
            }
        });
        PreampDialogBinding preampDialogBinding = this.binding;
        // The field was assigned a checked non-null value just above, so the normal path passes
        // every one of these nested checks. Each else branch raises the uninitialized-property
        // exception.
        if (preampDialogBinding != null) {
            preampDialogBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Closes without writing anything, so seek bar positions that were never
                    // applied are discarded.
                    PreampDialog.this.dismiss();
                }
            });
            PreampDialogBinding preampDialogBinding2 = this.binding;
            if (preampDialogBinding2 != null) {
                preampDialogBinding2.applyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        MetadataPreferences metadataPreferences = instance;
                        SeekBar seekBar = PreampDialog.getBinding(PreampDialog.this).seekbarWithTags;
                        Intrinsics.checkNotNullExpressionValue(seekBar, "binding.seekbarWithTags");
                        // Forward mapping from position to decibels, position times 0.2 minus 15.
                        // For example, position 60 becomes -3.0 dB.
                        metadataPreferences.setReplayGainWithTags(((float) seekBar.getProgress()) * 0.2f - 15.0f);
                        MetadataPreferences metadataPreferences2 = instance;
                        SeekBar seekBar2 = PreampDialog.getBinding(PreampDialog.this).seekbarWithoutTags;
                        Intrinsics.checkNotNullExpressionValue(seekBar2, "binding.seekbarWithoutTags");
                        // Both values are saved on every Apply, even if only one seek bar was
                        // moved.
                        metadataPreferences2.setReplayGainWithoutTags(((float) seekBar2.getProgress()) * 0.2f - 15.0f);
                        PreampDialog.this.dismiss();
                    }
                });
                // Same handling as the tagged observer, applied to the second seek bar and its
                // label.
                instance.observeReplayGainWithoutTags().observe(this, new Observer<Float>() {
                    @Override
                    public final void onChanged(Float f) {
                        SeekBar seekBar = PreampDialog.getBinding(PreampDialog.this).seekbarWithoutTags;
                        Intrinsics.checkNotNullExpressionValue(seekBar, "binding.seekbarWithoutTags");
                        seekBar.setProgress(Math.round((((Number) f).floatValue() + 15) / 0.2f));
                        TextView textView = PreampDialog.getBinding(PreampDialog.this).valueWithoutTags;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.valueWithoutTags");
                        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                        Locale locale = Locale.getDefault();
                        String format = String.format(locale, "%+.1f%s", Arrays.copyOf(new Object[]{f, "dB"}, 2));
                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                        textView.setText(format);
                    }
                });
                PreampDialogBinding preampDialogBinding3 = this.binding;
                if (preampDialogBinding3 != null) {
                    preampDialogBinding3.seekbarWithTags.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                            // Only user drags update the label. Programmatic moves from the
                            // observers are labelled by the observers themselves.
                            if (z) {
                                PreampDialog preampDialog = PreampDialog.this;
                                // Converts the position to decibels with the same formula Apply
                                // uses, so the label previews the value that will be saved. For
                                // example, position 80 shows "+1.0dB".
                                float f = ((float) i) * 0.2f;
                                TextView textView = PreampDialog.getBinding(preampDialog).valueWithTags;
                                Intrinsics.checkNotNullExpressionValue(textView, "binding.valueWithTags");
                                preampDialog.updateValueText(f - 15.0f, textView);
                            }
                        }
                    });
                    PreampDialogBinding preampDialogBinding4 = this.binding;
                    if (preampDialogBinding4 != null) {
                        preampDialogBinding4.seekbarWithoutTags.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                                if (z) {
                                    PreampDialog preampDialog = PreampDialog.this;
                                    float f = ((float) i) * 0.2f;
                                    TextView textView = PreampDialog.getBinding(preampDialog).valueWithoutTags;
                                    Intrinsics.checkNotNullExpressionValue(textView, "binding.valueWithoutTags");
                                    preampDialog.updateValueText(f - 15.0f, textView);
                                }
                            }
                        });
                        // The dialog shell comes from the base class builder, with the inflated
                        // layout as its content.
                        MaterialAlertDialogBuilder builder = createBaseBuilder();
                        PreampDialogBinding preampDialogBinding5 = this.binding;
                        if (preampDialogBinding5 != null) {
                            // show() is called on the builder, so the returned AlertDialog is
                            // already displayed when handed back to the fragment.
                            AlertDialog dialog = builder.setView(preampDialogBinding5.getRoot()).show();
                            Intrinsics.checkNotNullExpressionValue(dialog, "createBaseBuilder().setView(binding.root).show()");
                            return dialog;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Static accessor used by the anonymous listeners. It throws instead of returning null, so a
     * callback that runs before inflation fails loudly.
     */
    public static final PreampDialogBinding getBinding(PreampDialog dialog) {
        PreampDialogBinding preampDialogBinding = dialog.binding;
        if (preampDialogBinding != null) {
            return preampDialogBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Uses the same "%+.1f" plus "dB" format as the observers, so dragging and observing produce
     * identical label text for the same value.
     */
    public final void updateValueText(float f, TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = Locale.getDefault();
        String format = String.format(locale, "%+.1f%s", Arrays.copyOf(new Object[]{Float.valueOf(f), "dB"}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        textView.setText(format);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call creates a fresh instance and shows it under the tag "PREAMP_DIALOG". The tag
         * does not stop a second copy from being shown.
         */
        public final void show(FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            new PreampDialog().show(activity.getSupportFragmentManager(), "PREAMP_DIALOG");
        }
    }

    /**
     * Supplies empty touch-tracking callbacks so the two seek bar listeners only need to implement
     * onProgressChanged.
     */
    public abstract static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
