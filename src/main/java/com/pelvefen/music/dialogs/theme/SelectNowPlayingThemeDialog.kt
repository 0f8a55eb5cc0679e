/*
 * Shows a dialog for choosing the now-playing theme, listing only the enabled themes in a
 * horizontal RecyclerView with the current choice preselected and scrolled into view. The adapter
 * receives the themes, their display names and the selected index together, so all three must stay
 * in the same order. While the list is built, the current song's artwork is requested from Glide
 * and delivered to a SongLoadListener tied to this dialog. The dialog's content is the inflated
 * binding root.
 */
package com.pelvefen.music.dialogs.theme

import android.app.Dialog
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.models.NowPlayingTheme
import com.pelvefen.music.models.Premiumable
import com.pelvefen.music.models.Song
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import unnamed.EqualizerState
import unnamed.GlideLoader
import com.bumptech.glide.load.MultiTransformation
import unnamed.NowPlayingThemeAdapter
import unnamed.NowPlayingThemeBinding
import unnamed.PreferenceHolder
import unnamed.PremiumGate
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.ScrollAwareFragment
import unnamed.SettingsStore
import unnamed.SongLoadListener
import unnamed.UiCallbackAdapter
import unnamed.currentSettings
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.isTrialActive

class SelectNowPlayingThemeDialog : ScrollAwareFragment() {

    /**
     * Assigned at the start of onCreateDialog; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NowPlayingThemeBinding
    lateinit var prefs: PreferenceHolder
    lateinit var adapter: NowPlayingThemeAdapter

    override fun onCreateDialog(): Dialog {
        binding = NowPlayingThemeBinding.inflate(LayoutInflater.from(context))
        prefs = SettingsStore.get(requireContext())

        // Positions refer to this filtered list in enum declaration order, not to the full entries
        // list.
        val themes = NowPlayingTheme.entries.filter { it.isEnabled }
        val names = themes.map { getString(it.stringRes) }
        val premiumable: Premiumable = (currentSettings() as SettingsStore).premiumable
        // The first matching branch wins, so the trial-and-gated case is checked before isPremium.
        val current = when {
            isTrialActive() &&
                PremiumGate.isGated(currentSettings()) -> premiumable
            premiumable.isPremium -> NowPlayingTheme.DEFAULT
            else -> premiumable
        }
        // indexOf gives -1 when the chosen value is not among the listed themes; coerceAtLeast
        // turns -1 into 0, so the first theme is selected instead.
        val index = themes.indexOf(current).coerceAtLeast(0)

        adapter = NowPlayingThemeAdapter(themes, names, index, UiCallbackAdapter(13, this))

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        // Position 0 is already shown first, so scrolling is needed only for later positions.
        if (index > 0) {
            binding.recyclerView.scrollToPosition(index)
        }

        // With no current song, no artwork request is made and the dialog opens without it.
        val song: Song? = EqualizerState.currentSong()
        if (song != null) {
            // The image is sized to 192 by 192 px and skips the disk cache; the transformations
            // apply in order, rounded corners of radius 30 and then a circle crop.
            val request = GlideLoader.load(Glide.with(this), song, null)
                .override(192, 192)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(MultiTransformation(RoundedCornersTransformation(30, 1), CircleCrop()))
            request.into(SongLoadListener(3, this))
        }

        return createBackground()
            .buildView(binding.root)
            .create()
    }
}
