package unnamed

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pelvefen.music.R
import com.pelvefen.music.models.Feature

/**
 * The crop the app's artwork requests use: the picture fills the target and is cut to it. The
 * companion also lists the settings' feature pages, in the order the settings screen uses them;
 * each title is the one SubSettingParentFragment picks the feature's page by.
 */
class ImageTransform : CenterCrop() {
    companion object {
        @JvmField
        val DEFAULT = ImageTransform()

        @JvmField
        val features: Array<Feature> = arrayOf(
            Feature(R.string.zu, R.string.settings_theme_summary, R.drawable.settings_theme),
            Feature(R.string.q9, R.string.settings_now_playing_summary, R.drawable.settings_now_playing),
            Feature(R.string.kj, R.string.settings_library_summary, R.drawable.settings_library),
            Feature(R.string.j5, R.string.settings_images_summary, R.drawable.settings_images),
            Feature(R.string.bi, R.string.settings_audio_summary, R.drawable.settings_audio),
            Feature(R.string.settings_playlists, R.string.settings_playlists_summary, R.drawable.settings_playlists),
            Feature(R.string.d5, R.string.settings_backup_summary, R.drawable.settings_backup),
            Feature(R.string.f5, R.string.settings_customization_summary, R.drawable.settings_customization),
        )

        /** The same pages, as the settings search reads their icons. */
        @JvmField
        val icons: Array<Feature> = features
    }
}
