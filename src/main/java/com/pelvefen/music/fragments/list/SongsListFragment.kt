/*
 * Lists songs, mixed with other Parcelable items, for one of many open modes passed as a
 * navigation argument. The adapter is fed from LiveData held in the activity view model.
 * onViewCreated adds the section decoration and then, per mode, sets the toolbar title and
 * subscribes updateAdapter to that mode's source; the mood mode creates and caches its LiveData on
 * first use. Clicking a song plays only the Song items, starting at the clicked one, with a
 * smart-mix label for some modes.
 */
package com.pelvefen.music.fragments.list

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs

import com.pelvefen.music.R
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.models.Song

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AlbumOpenMode as AlbumMode
import unnamed.ArtistOpenMode as ArtistMode
import unnamed.BaseListAdapter
import unnamed.FavoritesOpenMode as FavoritesMode
import unnamed.ForYouNowOpenMode as ForYouNowMode
import unnamed.TopSongsOpenMode as GenreMode
import unnamed.HiltInjectedSongsListFragment
import unnamed.HistoryOpenMode as HistoryMode
import unnamed.HistorySource
import unnamed.ForgottenSongsOpenMode as LastPlayedMode
import unnamed.LastPlayedSource
import unnamed.ListItemHolder
import unnamed.DailyMixOpenMode as MoodMode
import unnamed.MostPlayedOpenMode as MostPlayedMode
import unnamed.QueueManager as MusicPlayer
import unnamed.HiddenGemsOpenMode as NeverPlayedMode
import unnamed.NeverPlayedSource
import unnamed.GenreOpenMode as PlaylistMode
import unnamed.PlaylistMood
import unnamed.OnRepeatSongsOpenMode as RecentMode
import unnamed.LastAddedOpenMode as RecentlyAddedMode
import unnamed.RecentlyAddedSource
import unnamed.RediscoverOpenMode as RediscoverMode
import androidx.lifecycle.MutableLiveData
import unnamed.SectionProvider
import unnamed.SongListAdapter
import unnamed.SongSource
import unnamed.SongsDecoration
import unnamed.SongsListFragmentArgs
import unnamed.TimeOfDay
import unnamed.TimeOfDayMixOpenMode as TimeOfDayMixMode
import unnamed.asMood
import unnamed.smartName
import unnamed.type
import unnamed.valueFor

class SongsListFragment : HiltInjectedSongsListFragment<Parcelable>() {

  private val args: SongsListFragmentArgs by navArgs()

  override val adapter: BaseListAdapter<Parcelable> by lazy { SongListAdapter(this) }

  override fun onItemClick(items: ArrayList<Parcelable>, position: Int, holder: ListItemHolder) {
    // Items other than songs are dropped, so the adapter position differs from the queue index,
    // and the index is found by id. For example, with items [header, A, B] and position 2, songs
    // is [A, B] and index is 1. If two songs share an id, the first one wins.
    val songs = items.filterIsInstance<Song>()
    val index = songs.indexOfFirst { it.id == (items[position] as Song).id }

    // Only the smart-mix modes get a label, built as "smart:" plus the mood's smartName. A mood
    // type for which asMood returns null, like every other mode, gives a null label.
    val elementTitle = when (val openMode = args.mode) {
      // Smart Mixes
      is ForYouNowMode -> {
        "smart:" + PlaylistMood.FOR_YOU_NOW.smartName()
      }

      is RediscoverMode -> {
        "smart:" + PlaylistMood.REDISCOVER.smartName()
      }

      is TimeOfDayMixMode -> {
        "smart:" + PlaylistMood.TIME_OF_DAY_MIX.smartName()
      }

      is MoodMode -> {
        openMode.type.asMood()?.let { "smart:" + it.smartName() }
      }

      else -> null
    }

    MusicPlayer.play(songs, index, true, elementTitle)
  }

  /**
   * Only Song items can be selected or played; every other Parcelable item is excluded.
   */
  override fun canSelect(holder: ListItemHolder, item: Parcelable): Boolean {
    return item is Song
  }

  override fun sectionProvider(): SectionProvider {
    return adapter
  }

  override val songs: List<Song>
    get() = adapter.items.filterIsInstance<Song>()

  override fun isPlayable(item: Parcelable): Boolean {
    return item is Song
  }

  override val allSongs: List<Song>
    get() = adapter.allItems.filterIsInstance<Song>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The cast matches the SongListAdapter created lazily above, and the decoration reads that
    // adapter's sections.
    binding.recyclerView.addItemDecoration(
      SongsDecoration((adapter as SongListAdapter).sections, requireContext())
    )

    when (val openMode = args.mode) {

      is FavoritesMode -> {
        binding.toolbar.setTitle(R.string.i4)
        activityViewModel().favorites.observe(viewLifecycleOwner, ::updateAdapter)
      }

      is RecentMode -> {
        binding.toolbar.setTitle(R.string.kg)
        activityViewModel().recent.observe(viewLifecycleOwner, ::updateAdapter)
      }

      is MostPlayedMode -> {
        binding.toolbar.setTitle(R.string.nn)
        activityViewModel().mostPlayed.observe(viewLifecycleOwner, ::updateAdapter)
      }

      is GenreMode -> {
        binding.toolbar.setTitle(R.string.hj)
        activityViewModel().genres.observe(viewLifecycleOwner, ::updateAdapter)
      }

      // Smart Mixes
      is ForYouNowMode -> {
        binding.toolbar.title = R.string.wg.formattedTitle()
        activityViewModel().forYou.observe(viewLifecycleOwner, ::updateAdapter)
      }

      is RediscoverMode -> {
        binding.toolbar.title = R.string.wk.formattedTitle()
        activityViewModel().rediscover.observe(viewLifecycleOwner, ::updateAdapter)
      }

      is TimeOfDayMixMode -> {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Groups the hours into buckets: 5–11 is morning, 12–16 afternoon, 17–21 evening, and 22–4
        // late night. For example, hour 21 gives EVENING and hour 22 gives LATE_NIGHT. The title
        // is chosen only when the view is created.
        val period = when (hour) {
          in 5 until 12 -> TimeOfDay.MORNING
          in 12 until 17 -> TimeOfDay.AFTERNOON
          in 17 until 22 -> TimeOfDay.EVENING
          else -> TimeOfDay.LATE_NIGHT
        }
        binding.toolbar.title = when (period) {
          TimeOfDay.MORNING -> R.string.wj
          TimeOfDay.AFTERNOON -> R.string.w8
          TimeOfDay.EVENING -> R.string.wf
          TimeOfDay.LATE_NIGHT -> R.string.wi
        }.formattedTitle()

        activityViewModel().timeOfDay.observe(viewLifecycleOwner, ::updateAdapter)
      }

      is NeverPlayedMode -> {
        observeSongs(NeverPlayedSource, R.string.im)
      }

      is HistoryMode -> {
        observeSongs(HistorySource, R.string.iy)
      }

      is RecentlyAddedMode -> {
        observeSongs(RecentlyAddedSource, R.string.ia)
      }

      is LastPlayedMode -> {
        observeSongs(LastPlayedSource, R.string.ib)
      }

      is MoodMode -> {
        val mood = openMode.type
        // Mood types 0 to 4 each get their own title. Any other value, including a negative one,
        // falls through to the last string.
        val moodRes = when (mood) {
          0 -> R.string.w9
          1 -> R.string.w_
          2 -> R.string.wa
          3 -> R.string.wb
          4 -> R.string.wc
          else -> R.string.wd
        }
        binding.toolbar.title = moodRes.formattedTitle()
        val model = activityViewModel()
        // The songs of a mood are loaded once and their LiveData is kept per mood.
        model.moodSongs.getOrPut(mood) {
          // The LiveData starts with a null value. The load runs on the IO dispatcher in
          // viewModelScope, so it can keep going after this view is destroyed, and later visits
          // reuse the entry without loading again.
          MutableLiveData<Result<List<Song>>?>(null).also { liveData ->
            model.viewModelScope.launch(Dispatchers.IO) {
              model.loadMoodSongs(mood, liveData)
            }
          }
        }.observe(viewLifecycleOwner, ::updateAdapter)

        // A second observer sends the mood's playlists to the same updateAdapter that receives the
        // mood's songs.
        valueFor(mood, activityViewModel().moodPlaylists).observe(viewLifecycleOwner,
          ::updateAdapter)
      }

      is PlaylistMode -> {
        val name = openMode.name
        binding.toolbar.title = name
        valueFor(name, activityViewModel().playlists).observe(viewLifecycleOwner, ::updateAdapter)
      }

      is ArtistMode -> {
        // The artist view has no header and no selection.
        adapter.isHeaderEnabled = false
        (adapter as SongListAdapter).isSelectable = false
        val name = openMode.name
        binding.toolbar.title = name
        // The key joins the name and album with an underscore, so name "Foo" with album "Bar"
        // looks up "Foo_Bar".
        valueFor("${name}_${openMode.album}", activityViewModel().artistSongs)
          .observe(viewLifecycleOwner, ::updateAdapter)
      }

      is AlbumMode -> {
        adapter.isHeaderEnabled = false
        val name = openMode.name
        binding.toolbar.title = name
        valueFor(name, activityViewModel().albumSongs).observe(viewLifecycleOwner, ::updateAdapter)
      }
    }
  }

  /**
   * Shows the songs of [source] in the adapter, with the toolbar title from [titleResId].
   */
  fun observeSongs(source: SongSource, @StringRes titleResId: Int) {
    // The sourceData value is cast to song results because one map serves the song sources and the
    // album source alike.
    binding.toolbar.title = titleResId.formattedTitle()
    (valueFor(source, activityViewModel().sourceData) as LiveData<Result<List<Song>>>)
      .observe(viewLifecycleOwner, ::updateAdapter)
  }

  fun Int.formattedTitle(): String {
    // Newlines in the string resource become spaces, so "A\nB" shows as "A B" on a single toolbar
    // line.
    return getString(this).replace("\n", " ")
  }

  override fun canShowHeader(): Boolean {
    // No header is shown for the artist and album modes, in line with isHeaderEnabled being turned
    // off in those branches.
    return args.mode !is ArtistMode && args.mode !is AlbumMode
  }
}
