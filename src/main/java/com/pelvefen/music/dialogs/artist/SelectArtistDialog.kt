/*
 * Shows the artists for the id in the navigation arguments so the user can pick one, and keeps the
 * always-go-to-first-artist checkbox in app settings. onViewCreated loads the checkbox from the
 * saved preference before filling the list, and onCheckedChange writes every toggle back.
 */
package com.pelvefen.music.dialogs.artist

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.pelvefen.music.activities.main.MainActivityViewModel
import unnamed.AppSettings
import unnamed.AppUtils
import unnamed.ArtistRepository
import unnamed.ArtistRowDelegate
import unnamed.ArtistViewModel
import unnamed.DelegateListAdapter
import unnamed.HiltInjectedArtistDialog
import unnamed.UiCallbackAdapter

class SelectArtistDialog : HiltInjectedArtistDialog() {

    private val artistViewModel by navArgs<ArtistViewModel>()

    /** The activity's model, told which artist was picked. */
    val viewModel: MainActivityViewModel by activityViewModels()

    /**
     * The cast requires prefs to be an AppSettings; any other type throws ClassCastException.
     */
    override fun onCheckedChange(isChecked: Boolean) {
        (prefs as AppSettings).alwaysGoToFirstArtist.set(isChecked)
    }

    override fun onViewCreated() {
        binding.alwaysGoToFirstArtist.isChecked = (prefs as AppSettings).alwaysGoToFirstArtist.get()

        // Tapping a row tells the activity's model which artist was picked and dismisses the dialog.
        val rowDelegate = ArtistRowDelegate(Glide.with(this)) { UiCallbackAdapter(10, this).invoke(it) }
        // There is a single delegate, so every item renders as an artist row.
        val adapter = DelegateListAdapter(AppUtils.singletonList(rowDelegate))
        adapter.setItems(
            ArtistRepository.Companion.getInstance(requireContext()).getArtists(artistViewModel.id)
        )
        binding.list.adapter = adapter
    }
}
