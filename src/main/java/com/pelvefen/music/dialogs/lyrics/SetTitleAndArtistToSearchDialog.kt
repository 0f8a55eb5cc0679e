/*
 * Builds a dialog that cannot be cancelled and shows the search info from its navigation arguments
 * through a data-bound layout. Its positive and negative buttons each get a
 * SearchDialogClickListeners, and the two are told apart by an integer. onCreateDialog assigns
 * binding before anything reads it, and the dialog's view comes from that binding.
 */
package com.pelvefen.music.dialogs.lyrics

import android.app.Dialog
import android.view.LayoutInflater
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import androidx.navigation.NavArgsLazy
import androidx.databinding.DataBindingUtil
import unnamed.DialogParams
import unnamed.ScrollAwareFragment
import unnamed.SearchDialogClickListeners
import unnamed.SetTitleAndArtistToSearchDialogArgs
import unnamed.SetTitleAndArtistToSearchDialogBinding
import androidx.fragment.app.createViewModelLazy

class SetTitleAndArtistToSearchDialog : ScrollAwareFragment() {

    lateinit var binding: SetTitleAndArtistToSearchDialogBinding
    /**
     * Reads the navigation arguments lazily from requireArguments, so it must not be read before
     * the fragment has its arguments.
     */
    val viewModel: SetTitleAndArtistToSearchDialogArgs by NavArgsLazy(
        SetTitleAndArtistToSearchDialogArgs::class
    ) { requireArguments() }
    val activityViewModel: MainActivityViewModel by createViewModelLazy(
        MainActivityViewModel::class,
        { requireActivity().viewModelStore }, { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory })

    override fun onCreateDialog(): Dialog {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.b2, null, false) as SetTitleAndArtistToSearchDialogBinding
        binding.setSearchInfo(viewModel.searchInfo)
        binding.buttonBar.positiveButton.setOnClickListener(SearchDialogClickListeners(this, 0))
        binding.buttonBar.negativeButton.setOnClickListener(SearchDialogClickListeners(this, 1))
        val builder = createDialogBuilder()
        val params = builder.params as DialogParams
        params.view = binding.root
        // A back press does not dismiss the dialog.
        params.cancelable = false
        return builder.create()
    }
}
