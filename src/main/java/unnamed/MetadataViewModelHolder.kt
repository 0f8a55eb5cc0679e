package unnamed

import androidx.lifecycle.LiveData
import com.pelvefen.music.models.MetadataDownloadOptions

/** The auto-download option: the stored one, to observe, and the store of a new one. */
class MetadataViewModelHolder(private val settings: AppSettings) {
    val metadataOptionsLiveData: LiveData<MetadataDownloadOptions>
        get() = settings.metadataDownloadPref

    val viewModel: MetadataViewModelHolder
        get() = this

    fun updateMetadataOptions(option: MetadataDownloadOptions) = settings.metadataDownloadPref.set(option)
}
