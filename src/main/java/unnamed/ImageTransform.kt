package unnamed

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pelvefen.music.R
import com.pelvefen.music.models.Feature

/**
 * The crop the app's artwork requests use: the picture fills the target and is cut to it. The
 * companion also lists the settings' feature pages, in the order the settings screen uses them.
 */
class ImageTransform : CenterCrop() {
    companion object {
        @JvmField
        val DEFAULT = ImageTransform()

        @JvmField
        val features: Array<Feature> = arrayOf(
            Feature(R.string.settings_theme, R.string.settings_theme_summary, R.drawable.settings_theme),
            Feature(R.string.settings_now_playing, R.string.settings_now_playing_summary, R.drawable.settings_now_playing),
            Feature(R.string.settings_library, R.string.settings_library_summary, R.drawable.settings_library),
            Feature(R.string.settings_images, R.string.settings_images_summary, R.drawable.settings_images),
            Feature(R.string.settings_audio, R.string.settings_audio_summary, R.drawable.settings_audio),
            Feature(R.string.settings_playlists, R.string.settings_playlists_summary, R.drawable.settings_playlists),
            Feature(R.string.settings_backup, R.string.settings_backup_summary, R.drawable.settings_backup),
            Feature(R.string.settings_customization, R.string.settings_customization_summary, R.drawable.settings_customization),
        )

        /** The same pages, as the settings search reads their icons. */
        @JvmField
        val icons: Array<Feature> = features
    }
}
