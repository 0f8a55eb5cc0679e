/*
 * Builds the library settings screen as a list of settings items, and sends a folder chosen
 * elsewhere in the activity to the blacklist dialog. The artist and genre items share one enabled
 * flag, derived from the current artist source through ArtistSource::isNative, so all five turn on
 * or off together. Separator lists appear as space-joined text, and the song duration filter is a
 * chip group over AppStrings.durationSteps. The items read and write the AppServices.get()
 * settings directly. The activity-scoped view model carries the chosen folder event into
 * onViewCreated.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import app.codec.NPFog

class LibrarySettingsFragment : HiltPlayerFragment() {

    /**
     * Must be assigned before the multiple-artists or multiple-genres switch is turned on, because
     * their callbacks read it; reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsProvider: SettingsProvider

    /**
     * Scoped to the activity, so an event posted by another fragment in the same activity reaches
     * this one.
     */
    private val mainViewModel: MainActivityViewModel by activityViewModels()

    /** The folder picked for the blacklist (FolderChosenEvent) reopens the blacklist sheet, which adds it. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again when the view is recreated.
        mainViewModel.events.observe(viewLifecycleOwner) { event ->
            if (event is FolderChosenEvent) {
                // Clears the event before navigating, because LiveData hands its latest value to
                // each new observer; if it stayed set, the dialog would open again after the view
                // is recreated.
                mainViewModel.events.value = null
                // The chosen folder path reaches the dialog as its argument bundle, built by
                // CartDataSource.
                NavigationHelper.findNavController(this).navController.navigate(R.id.blacklistDialog, CartDataSource(event.path).toBundle())
            }
        }
    }

    override fun createItems(): List<SettingsItem> {
        val nav = NavigationHelper.findNavController(this)
        // The isEnabled source for all five artist and genre items.
        val nativeSourceEnabled = ArrayUtils.asBoolLiveData(
            AppServices.get().artistSourceLive.value,
            ArtistSource::isNative
        )
        // A separator list such as ["&", ";"] shows as "& ;"; the always-first-artist switch
        // reuses this text as its description.
        val artistSeparators = ArrayUtils.asBoolLiveData(AppServices.get().artistSeparatorsLive) { it.joinToString(" ") }
        val genreSeparators = ArrayUtils.asBoolLiveData(AppServices.get().genreSeparatorsLive) { it.joinToString(" ") }

        // In the duration chip group, levelLive is true whenever the duration is not 0. It shows
        // five labels: the uppercased disabled text, then 1m, 5m, 1h and infinity. Picking a chip
        // writes the duration straight into durationLive.
        return listOf(
            TitleItem(
                key = "title_library",
                description = R.string.kj,
                title = R.string.kl
            ),
            EyebrowItem("eyebrow_artists", R.string.pj),
            SwitchItem(
                setting = AppServices.get().multipleArtistsSetting.value,
                description = R.string.ph,
                title = R.string.pi,
                onSettingChanged = { value ->
                    if (value) {
                        // Posts only when the switch turns on; turning it off sends nothing.
                        settingsProvider.eventChannel.post(true)
                    }
                },
                isEnabled = nativeSourceEnabled
            ),
            ListItem(
                key = "multiple_artists_symbols",
                description = R.string.pk,
                title = R.string.pl,
                descriptionLive = artistSeparators,
                isEnabled = nativeSourceEnabled,
                onClick = { nav.navigate(Screen.ArtistSeparators) }
            ),
            SwitchItem(
                setting = AppServices.get().alwaysFirstArtistSetting.value,
                description = R.string.pv,
                title = R.string.pw,
                descriptionLive = artistSeparators,
                isEnabled = nativeSourceEnabled
            ),
            EyebrowItem("eyebrow_genres", R.string.pm),
            SwitchItem(
                setting = AppServices.get().multipleGenresSetting.value,
                description = R.string.pn,
                title = R.string.po,
                onSettingChanged = { value ->
                    if (value) {
                        // Follows the same rule as the artists switch: only turning it on posts to
                        // the event channel.
                        settingsProvider.eventChannel.post(true)
                    }
                },
                isEnabled = nativeSourceEnabled
            ),
            ListItem(
                key = "multiple_genres_symbols",
                description = R.string.pp,
                title = R.string.pq,
                descriptionLive = genreSeparators,
                isEnabled = nativeSourceEnabled,
                onClick = { nav.navigate(route = Screen.GenreSeparators) }
            ),
            EyebrowItem("eyebrow_filter", R.string.hm),
            ListItem(
                key = "blacklist",
                description = R.string.db,
                title = R.string.dd,
                onClick = { nav.navigate(route = Screen.Blacklist) }
            ),
            ChipGroupItem(
                setting = AppServices.get().durationLive.value,
                levelLive = ArrayUtils.asBoolLiveData(AppServices.get().durationLive.value) { duration ->
                    duration != 0
                },
                values = AppStrings.durationSteps,
                getName = { duration -> AppStrings.durationFormat(requireContext(), duration) },
                labels = listOf(
                    getString(NPFog.d(2132018947)).uppercase(),
                    "1m",
                    "5m",
                    "1h",
                    "\u221e"
                ),
                onSelected = { duration ->
                    AppServices.get().durationLive.value.setValue(duration)
                }
            )
        )
    }

    override fun isOptionEnabled(): Boolean = true

    companion object {

        // Preference keys of this screen
        private val libraryPrefChange = setOf(
            "multiple_artist_support_2",
            "multiple_artists_symbols",
            "always_go_to_first_artist",
            "multiple_genres_support_2",
            "multiple_genres_symbols",
            "blacklist",
            "pref_song_duration_filter"
        )
    }
}
