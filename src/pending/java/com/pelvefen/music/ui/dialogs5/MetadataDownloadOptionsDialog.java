/*
 * Presents each metadata download option as a row in a single-choice list, keeps the checked row
 * in step with the stored setting, and writes a new choice back when a row is tapped.
 * onCreateDialog inflates the layout, gets the preferences, wires an observer and a click listener
 * to the list, then fills the adapter with option titles in enum order. The observer maps the
 * stored key to a row by ordinal, and the click listener maps a row back to an option by position,
 * so both depend on the list order matching the enum order.
 */
package com.pelvefen.music.ui.dialogs5;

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

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.SingleChoiceDialogBinding;
import com.pelvefen.music.models.MetadataDownloadOptions;
import com.pelvefen.music.models.MetadataDownloadOptionsKt;
import com.pelvefen.music.preferences.MetadataPreferences;
import com.pelvefen.music.preferences.PreferencesStore;
import com.pelvefen.music.dialogs.BaseDialogFragment;
import com.pelvefen.music.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/** Single-choice dialog for the automatic metadata download setting; picking an option saves it and closes the dialog. */
public final class MetadataDownloadOptionsDialog extends BaseDialogFragment {

    /**
     * Static holder so callers can open the dialog through Companion.show instead of constructing
     * and showing the fragment themselves.
     */
    public static final Companion Companion = new Companion();

    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /** Creates and shows this dialog. */
        public final void show(FragmentActivity activity) {
            MetadataDownloadOptionsDialog metaDataDownloadDialog = new MetadataDownloadOptionsDialog();
            // The tag registers the fragment with the activity's fragment manager, so it can be
            // found again by that name.
            metaDataDownloadDialog.show(activity.getSupportFragmentManager(), "AUTO_DOWNLOAD_METADETA_DIALOG");
        }
    }

    private ArrayAdapter<String> listAdapter;
    private SingleChoiceDialogBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SingleChoiceDialogBinding inflated = SingleChoiceDialogBinding.inflate(LayoutInflater.from(getContext()));
        binding = inflated;
        PreferencesStore.Companion companion = PreferencesStore.companion;
        Context requireContext = requireContext();
        // The same preferences object is used both to read the current choice through an
        // observable and to store a new one on click.
        final MetadataPreferences preferences = companion.getInstance(requireContext);

        TextView textView = binding.title;
        textView.setText(getResources().getString(R.string.b5));
        listAdapter = new ArrayAdapter<>(requireContext(), R.layout.d9);

        TextView subtitle = binding.subtitle;
        ViewUtils.hide(subtitle);
        TextView subtitle2 = binding.subtitle;
        subtitle2.setText(getString(R.string.e6));

        ListView listView = binding.choice;
        // Mode 1 is the ListView single-choice mode, so checking one row unchecks any other row.
        listView.setChoiceMode(1);
        // The observer is tied to this fragment's lifecycle; each delivered stored value checks
        // the row whose index is that option's ordinal.
        preferences.observeAutoDownloadMetaData().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                ListView view = MetadataDownloadOptionsDialog.this.binding.choice;
                view.setItemChecked(MetadataDownloadOptionsKt.metadataDownloadOptionFromStorageKey(it).ordinal(), true);
            }
        });

        ListView listView2 = binding.choice;
        listView2.setAdapter(listAdapter);

        ListView listView3 = binding.choice;
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Saves the storage key of the option at the tapped position, then closes the
                // dialog.
                preferences.setAutoDownloadMetaData(MetadataDownloadOptionsKt.metadataDownloadOptionFromPosition(position).getStorageKey());
                MetadataDownloadOptionsDialog.this.dismiss();
            }
        });

        ArrayAdapter<String> arrayAdapter = listAdapter;
        // Titles are added in values() order, which is the order the ordinal and position mappings
        // above rely on.
        MetadataDownloadOptions[] options = MetadataDownloadOptions.values();
        Collection<String> titles = new ArrayList<>(options.length);
        for (MetadataDownloadOptions option : options) {
            titles.add(getResources().getString(option.getTitleRes()));
        }
        arrayAdapter.addAll(titles);

        MaterialAlertDialogBuilder builder = createBaseBuilder();
        // The builder shows the dialog itself before it is returned to the fragment.
        AlertDialog dialog = builder.setView(binding.getRoot()).show();
        return dialog;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // The cache may never have been created, so it is cleared only when present.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown so the cache is emptied once the view is gone.
        clearViewCache();
    }
}
