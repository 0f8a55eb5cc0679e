/*
 * Shows the genres held in one genre name as a multi-select list, splitting the name from the
 * navigation arguments by the separators kept in the app preferences. The checkbox starts from
 * genreCheckPref, and each change is written to genreFilterPref through onCheckedChange.
 * onViewCreated needs the binding in place, since it reads both the checkbox and the recycler
 * view.
 */
package com.pelvefen.music.dialogs.multiple.genres

import androidx.fragment.app.activityViewModels
import com.google.android.material.checkbox.MaterialCheckBox
import com.pelvefen.music.activities.main.MainActivityViewModel
import unnamed.AdapterOptions
import unnamed.AppPrefs
import androidx.navigation.NavArgsLazy
import unnamed.UiCallbackAdapter as DialogLambdas
import unnamed.ItemListener
import unnamed.MultiSelectAdapter
import unnamed.MultiSelectDialog
import unnamed.Repository
import unnamed.SelectGenreDialogArgs

class SelectGenreDialog : MultiSelectDialog() {

    val genreViewModel: SelectGenreDialogArgs by NavArgsLazy(
        SelectGenreDialogArgs::class
    ) { requireArguments() }

    /** The activity's model, told which genre was picked. */
    val viewModel: MainActivityViewModel by activityViewModels()

    override fun onCheckedChange(isChecked: Boolean) {
        (prefs as AppPrefs).genreFilterPref.set(isChecked)
    }

    override fun onViewCreated() {
        val adapter = MultiSelectAdapter(AdapterOptions.of(ItemListener(DialogLambdas(11, this))))
        val repo = Repository.getInstance(requireContext())
        val selectedGenreName: String = genreViewModel.genreName
        val separators: Array<String> = (repo.prefs as AppPrefs).genreSeparators()

        // The genre name may hold several genres joined by the configured separators
        val genres = selectedGenreName.split(*separators).map { it.trim() }

        val box: MaterialCheckBox = requireBinding().checkBox
        box.isChecked = (prefs as AppPrefs).genreCheckPref.get() as Boolean
        // Example: with separators ";" and "/", "Rock; Pop/Jazz" splits into "Rock", " Pop" and
        // "Jazz", and trimming gives Rock, Pop and Jazz.
        adapter.submitList(genres)

        requireBinding().recyclerView.setAdapter(adapter)
    }
}
