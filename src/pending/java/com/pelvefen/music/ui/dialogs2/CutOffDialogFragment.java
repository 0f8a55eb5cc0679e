/*
 * Builds a dialog that lists every CutOff choice by its title and lets the user pick one as the
 * Last Added period. The chosen value lives in MetadataPreferences as a storage key. An observer
 * of that preference checks the matching row, and a row click saves the key for the clicked
 * position and closes the dialog. The view binding is created first, and every later step reads it
 * back through the binding field. Companion.show is the entry point that attaches a new instance
 * to an activity.
 */
package com.pelvefen.music.ui.dialogs2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.pelvefen.music.dialogs.BaseDialogFragment;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.SingleChoiceDialogBinding;
import com.pelvefen.music.models.CutOff;
import com.pelvefen.music.models.LastAddedCutoffKt;
import com.pelvefen.music.preferences.MetadataPreferences;
import com.pelvefen.music.preferences.PreferencesStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Last Added period dialog.
 */
public final class CutOffDialogFragment extends BaseDialogFragment {

    private ArrayAdapter<String> listAdapter;
    private SingleChoiceDialogBinding binding;
    /**
     * Cleared by clearViewCache when the view is destroyed; a null map is tolerated there.
     */
    private HashMap viewCache;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding is inflated without a parent because its root view is handed to the dialog
        // builder later through setView.
        SingleChoiceDialogBinding inflated = SingleChoiceDialogBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflated, "SingleChoiceDialogBindin\u2026utInflater.from(context))");
        this.binding = inflated;

        PreferencesStore.Companion companion = PreferencesStore.companion;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        final MetadataPreferences prefs = companion.getInstance(context);

        SingleChoiceDialogBinding titleBinding = binding;
        if (titleBinding != null) {
            TextView textView = titleBinding.title;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
            textView.setText(getResources().getString(R.string.last_added_title));
            // Row text comes from each CutOff's title string resource, added in CutOff.values()
            // order, so row index n shows the constant with ordinal n.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(requireContext(), R.layout.single_choice_item);
            listAdapter = arrayAdapter;
            if (arrayAdapter != null) {
                CutOff[] values = CutOff.values();
                Collection arrayList = new ArrayList(values.length);
                for (CutOff cutOff : values) {
                    arrayList.add(getResources().getString(cutOff.getTitleRes()));
                }
                arrayAdapter.addAll(arrayList);

                SingleChoiceDialogBinding choiceBinding = binding;
                if (choiceBinding != null) {
                    // 1 is ListView.CHOICE_MODE_SINGLE: at most one row shows as checked, and
                    // checking a new row unchecks the previous one.
                    choiceBinding.choice.setChoiceMode(1);
                    // Observed with the fragment as lifecycle owner, so updates stop once it is
                    // destroyed. Each stored key is mapped back to a CutOff, and its ordinal
                    // becomes the checked row; for example, a key that resolves to the third
                    // constant checks row 2.
                    prefs.observeLastAddedCutOff().observe(this, new Observer<String>() {
                        @Override
                        public final void onChanged(String s) {
                            ListView listView = binding.choice;
                            Intrinsics.checkNotNullExpressionValue(s, "it");
                            listView.setItemChecked(LastAddedCutoffKt.cutOffFromStorageKey(s).ordinal(), true);
                        }
                    });

                    SingleChoiceDialogBinding adapterBinding = binding;
                    if (adapterBinding != null) {
                        ListView listView = adapterBinding.choice;
                        Intrinsics.checkNotNullExpressionValue(listView, "binding.choice");
                        ArrayAdapter<String> listAdapter = this.listAdapter;
                        if (listAdapter != null) {
                            listView.setAdapter(listAdapter);

                            SingleChoiceDialogBinding clickBinding = binding;
                            if (clickBinding != null) {
                                ListView clickListView = clickBinding.choice;
                                Intrinsics.checkNotNullExpressionValue(clickListView, "binding.choice");
                                clickListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public final void onItemClick(AdapterView<?> adapterView, View it, int which, long j) {
                                        // The clicked row index goes through cutoffFromPosition,
                                        // and that CutOff's storage key is saved. The observer
                                        // above then sees the new value, and the dialog closes
                                        // right after the write.
                                        prefs.setLastAddedCutOff(LastAddedCutoffKt.cutoffFromPosition(which).getStorageKey());
                                        dismiss();
                                    }
                                });

                                // createBaseBuilder comes from BaseDialogFragment, and the
                                // inflated binding root becomes the whole content of the dialog.
                                AlertDialog dialog = createBaseBuilder()
                                        .setView(this.binding.getRoot())
                                        .create();
                                Intrinsics.checkNotNullExpressionValue(dialog, "createBaseBuilder().setView(binding.root).create()");

                                return dialog;
                            }
                            // Each else path raises UninitializedPropertyAccessException naming
                            // the field. The throw null after it is never reached because that
                            // call always throws.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The cache is cleared after the base class has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Companion {
        public final void show(FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // The tag LAST_ADDED_DIALOG lets the fragment manager find this dialog later, and each
            // call creates a fresh instance.
            new CutOffDialogFragment().show(activity.getSupportFragmentManager(), "LAST_ADDED_DIALOG");
        }

        private Companion() {
        }

        /**
         * Public route to the private constructor; the static Companion field below passes null
         * for the marker.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
