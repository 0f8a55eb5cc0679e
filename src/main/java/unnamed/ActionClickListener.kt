/*
 * Routes clicks from many screens through one View.OnClickListener: the integer action picks a
 * branch, and that branch casts receiver and target to the pair of types it expects. A mismatched
 * pair fails only when the view is clicked, with a ClassCastException. Branches driven by a view
 * holder read its layoutPosition and usually skip the click when it is RecyclerView.NO_POSITION.
 * Branches that start background work first set the store's state to LoadingState, then hand a
 * BackgroundTask with a numeric code to BackgroundExecutor.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.autoeq.AutoEqProfile
import com.pelvefen.music.dialogs.blacklist.BlacklistDialog
import com.pelvefen.music.dialogs.blacklist.BlacklistViewModel
import com.pelvefen.music.dialogs.bottomsheet.donate.DonateDialog
import com.pelvefen.music.dialogs.bottomsheet.menu.MediaItemMenuDialog
import com.pelvefen.music.dialogs.replaygain.PreampDialog
import com.pelvefen.music.fragments.about.licenses.LicensesFragment
import com.pelvefen.music.fragments.search.SearchFragment
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.NowPlayingTheme
import com.pelvefen.music.models.SuggestionQueryRow
import app.codec.NPFog

/**
 * Both receiver and target are untyped on purpose, so that one class can serve every action code;
 * the constructor checks nothing.
 */
class ActionClickListener(
    val receiver: Any?,
    val action: Int,
    val target: Any?,
) : View.OnClickListener {


    /**
     * Any action value outside 0 to 28 falls through to the else branch, which treats the receiver
     * as a SearchFragment.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> (receiver as TrackListAdapter).clickListener.invoke(target as TrackItem)
            1 -> (receiver as ArtistSheet).onArtist(target as Artist)
            2 -> (receiver as AutoEqPickerSheet).viewModel.repository.profile.state.value = target as AutoEqProfile
            // The callback is disabled before the back press is dispatched, so the dispatcher
            // skips it instead of routing the press into it again; a null receiver only skips this
            // step.
            3 -> {
                (receiver as OnBackPressedCallback?)?.isEnabled = false
                val activity = target as Activity
                (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            }

            // Submits a one-element folder list to the blacklist view model; any exception from
            // the casts or the lookup is swallowed, so a wrong host or item type makes the click
            // do nothing.
            4 -> {
                val holder: BaseViewHolder = receiver as ItemViewHolder
                val adapter = target as MultiTypeListAdapter
                val position = holder.layoutPosition
                if (position != RecyclerView.NO_POSITION) {
                    try {
                        val dialog = adapter.host as BlacklistDialog
                        val folder = (adapter.items.get(position) as FolderItem).folder
                        val viewModel = dialog.pickerViewModel.value as BlacklistViewModel
                        viewModel.folders.submit(listOf(folder))
                    } catch (exception: Exception) {
                    }
                }
            }

            // The holder's layout position indexes dialog.choices directly, and the chosen entry
            // goes to onSelected.
            5 -> {
                val dialog = receiver as OptionsMenuOwner
                val holder: BaseViewHolder = target as ChoiceViewHolder
                val choice = dialog.choices.get(holder.layoutPosition)
                dialog.onSelected(choice)
            }

            6 -> {
                val adapter = receiver as DeviceListAdapter
                (adapter.callback as DeviceCallback).invoke(target as CastDeviceEntry)
            }
            7 -> (receiver as CoverAdapter).onCover(target as AlbumCandidate)
            // A null input becomes an empty string and whitespace is trimmed, so "  abc " is
            // searched as "abc" while "   " shows the toast; a null item list is replaced by an
            // empty ArrayList.
            8 -> {
                val dialog = receiver as AlbumSearchDialog
                val items = target as ArrayList<*>?
                val query = dialog.binding.input.text?.toString()?.trim()
                val normalized = query ?: ""
                if (normalized.length == 0) {
                    Toast.makeText(dialog.context, dialog.getString(NPFog.d(2132018986)), Toast.LENGTH_SHORT).show()
                } else {
                    val store = (dialog.viewModel.value as AlbumCoverFetcher).store
                    val request = AlbumSearchRequest(normalized, items ?: ArrayList<Any>())
                    // Publish the loading state before the search runs in the background
                    (store.state as MutableResultState).setValue(LoadingState)
                    BackgroundExecutor.execute(BackgroundTask(request, 7, store))
                }
            }

            // Unlike action 8, this runs no input check, and the item list is passed to the task
            // as is, even when null.
            9 -> {
                val dialog = receiver as SearchHost
                val items = target as ArrayList<*>?
                val store = (dialog.viewModel.value as SearchHostViewModel).store
                (store.state as MutableResultState).setValue(LoadingState)
                BackgroundExecutor.execute(BackgroundTask(store, 8, items))
            }

            10 -> (receiver as MoreAlbumsHandler).onMoreAlbums(target as DetailSection.MoreAlbums)
            11 -> {
                val dialog = receiver as DonateDialog
                val item = target as DonateItem
                val viewModel = dialog.viewModel
                // first throws NoSuchElementException when no option's id equals the item's text.
                viewModel.onOptionClick(DonateOptions.options.first { it.id == item.text })
            }

            12 -> {
                val drawerMenuController = receiver as DrawerMenuController
                val menuItem = target as DrawerMenuItem
                // The drawer is closed before the selection is handled, with true passed to
                // closeDrawer.
                drawerMenuController.closeDrawer(true)
                drawerMenuController.onItemSelected(menuItem.id)
            }

            13 -> (receiver as OnActionSelectedListener).onDialTouch(((target as SpeedDialView2).getSpeedDialActionItem()))
            14 -> {
                val equalizerState = receiver as PresetRows
                val key: BaseViewHolder = target as BaseViewHolder
                // When bands is null the click does nothing; otherwise the preset at the clicked
                // row's position is applied.
                equalizerState.bands?.let { bands ->
                    EqualizerPresets.apply(bands, key.layoutPosition, true)
                }
            }

            15 -> {
                val holder: BaseViewHolder = receiver as HeaderViewHolder
                val adapter = target as MultiTypeListAdapter
                val position = holder.layoutPosition
                if (position != RecyclerView.NO_POSITION) {
                    (adapter.host as (Any?) -> Any?).invoke(adapter.items.get(position))
                }
            }

            16 -> {
                val holder: BaseViewHolder = receiver as HomeItemViewHolder
                val adapter = target as DeviceListAdapter
                val position = holder.layoutPosition
                // Same pattern as action 15, but the callback comes from a DeviceListAdapter.
                if (position != RecyclerView.NO_POSITION) {
                    (adapter.callback as (Any?) -> Any?).invoke(adapter.items.get(position))
                }
            }

            17 -> {
                val fragment = receiver as LicensesFragment
                val license = target as LicenseItem
                fragment.startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(license.url),
                ))
            }

            18 -> {
                val binding = receiver as PanelHost
                val panel = target as Panel
                // INVISIBLE keeps the first view's layout space while the second is shown, after
                // the panel has been stored and shown.
                binding.panel.state.value = panel
                panel.show(true)
                binding.first.visibility = View.INVISIBLE
                binding.second.visibility = View.VISIBLE
            }

            19 -> {
                val adapter = receiver as MenuOptionsAdapter
                val item = target as MenuItemData
                val dialog = adapter.owner as MediaItemMenuDialog
                val index = item.index
                // The selection is made before the dialog is dismissed, using the dialog's media
                // item and the clicked entry's index.
                dialog.mainActivityViewModel.select(dialog.mediaItem, index)
                dialog.dismiss()
            }

            20 -> (receiver as SettingsHolder).callback.invoke(target as SettingsItem)
            21 -> (receiver as ThemeCallbackHolder).callback.invoke(target as NowPlayingTheme)
            22 -> {
                val dialog = receiver as Refreshable
                val dismissible = target as Dismissable
                // refresh runs before dismiss on a separate object.
                dialog.refresh()
                dismissible.dismiss()
            }

            23 -> {
                val holder: BaseViewHolder = receiver as PinnedTileHolder
                val owner = target as PinnedTileOwner
                val position = holder.layoutPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Only a TileItem at the clicked position opens navigation, by its actualName;
                    // other item types are ignored.
                    val item = getItem(
                        position,
                        owner.model().state().items,
                    )
                    if (item is TileItem) {
                        owner.navigation.open(item.data.actualName)
                    }
                }
            }

            24 -> {
                val view = receiver as PreferenceHolder
                val dialog = target as PreampDialog
                // Seek bar progress maps to a gain in dB, 0.2 dB per step starting at -15 dB
                val preampDb = dialog.binding.tagsSeekBar.progress * 0.2f - 15.0f
                val store = view as SettingsStore
                store.replayGainWithTags.write(preampDb)
                // Uses the same mapping for the fallback slider: progress 100 gives 100 × 0.2 − 15
                // = 5 dB. Both values are written before either label is updated.
                val preampFallbackDb = dialog.binding.noTagsSeekBar.progress * 0.2f - 15.0f
                (view as SettingsStore).replayGainWithoutTags.write(preampFallbackDb)
                PreampDialog.setDbLabel(preampDb, dialog.binding.tagsLabel)
                PreampDialog.setDbLabel(preampFallbackDb, dialog.binding.noTagsLabel)
            }

            25 -> {
                val eventView = receiver as View
                val item = target as ActionItem
                // Disabled receiver views ignore the click; the action gets the clicked view, not
                // the receiver.
                if (eventView.isEnabled) {
                    item.action.invoke(view)
                }
            }

            26 -> {
                val eventView = receiver as View
                val item = target as ListItem
                if (eventView.isEnabled) {
                    item.callback.invoke(view)
                }
            }

            27 -> {
                val holder = receiver as ArtistHolder
                val artistRow = target as ArtistRow
                // Nothing happens when the holder has no artist bound.
                holder.artist?.let { artistRow.navigation.open(it.actualName) }
            }

            28 -> {
                val binding = receiver as TextInputBinding
                val dialog = target as PlaylistNameDialog
                val name = binding.input.text?.toString()?.trim()
                val normalized = name ?: ""
                if (normalized.length == 0) {
                    Toast.makeText(dialog.context, "Playlist name cannot be empty", Toast.LENGTH_SHORT).show()
                } else {
                    val viewModel = dialog.viewModel.value as PlaylistNameViewModel
                    // requireArguments throws if the dialog has no arguments, and Bundle.getInt
                    // returns 0 when "playlistId" is absent.
                    val playlistId = dialog.requireArguments().getInt("playlistId")
                    val store = viewModel.store
                    val request = RenamePlaylistRequest(playlistId, normalized)
                    (store.state as MutableResultState).setValue(LoadingState)
                    BackgroundExecutor.execute(BackgroundTask(store, 23, request))
                }
            }

            else -> (receiver as SearchFragment).applySuggestion(target as SuggestionQueryRow)
        }
    }
}
