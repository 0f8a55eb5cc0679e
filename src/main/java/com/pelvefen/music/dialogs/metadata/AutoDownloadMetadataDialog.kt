/*
 * Fills an options dialog with one title per MetadataDownloadOptions entry and writes the chosen
 * one to the metadata view model. It also shows a subtitle and observes the metadata options,
 * using this fragment as the lifecycle owner.
 */
package com.pelvefen.music.dialogs.metadata

import androidx.core.view.isVisible
import com.pelvefen.music.R
import com.pelvefen.music.models.MetadataDownloadOptions
import com.pelvefen.music.models.metadataDownloadOptionFromPosition
import app.codec.NPFog
import unnamed.BaseMetadataOptionsDialog
import unnamed.FragmentCallback
import unnamed.MetadataOptionsObserver
import unnamed.MetadataViewModelHolder

class AutoDownloadMetadataDialog : BaseMetadataOptionsDialog<String>() {
    override fun populateItems() {
        bindingHolder.title.text = resources.getString(NPFog.d(2118948311))
        bindingHolder.subtitle.isVisible = true
        bindingHolder.subtitle.text = getText(R.string.de)
        (viewModelHolder as MetadataViewModelHolder).metadataOptionsLiveData
            .observe(this, MetadataOptionsObserver(4, FragmentCallback(4, this)))

        // Items are added in enum declaration order, and onItemSelected relies on that order to
        // map a list position back to an option.
        createAdapter().addAll(MetadataDownloadOptions.entries.map { metadataOption ->
            resources.getString(metadataOption.titleRes)
        })
    }

    /**
     * Both casts throw ClassCastException if the holder is not a MetadataViewModelHolder.
     */
    override fun onItemSelected(position: Int) {
        (viewModelHolder as MetadataViewModelHolder).viewModel
            .updateMetadataOptions(metadataDownloadOptionFromPosition(position))
    }
}
