/*
 * Builds the navigation drawer: it inflates the drawer layout, gives each row a click handler that
 * starts another activity (most after a short delay via Handler.postDelayed), and fills a header
 * with the current song and artist from QueueImpl. refreshHeader rebinds that header on every
 * resume and reload. Several handlers first set MainActivity.isBusy and clear or replace window
 * transitions before launching. onStart makes the header shadows fully visible once.
 */
package com.pelvefen.music.fragments.drawer

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.about.AboutActivity
import com.pelvefen.music.activities.donate.DonateActivity
import com.pelvefen.music.activities.equalizer.EqualizerActivity
import com.pelvefen.music.activities.folders.ChooserMode
import com.pelvefen.music.activities.folders.FolderActivity
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.activities.queue.QueueActivity2
import com.pelvefen.music.activities.settings.SettingsActivity
import com.pelvefen.music.databinding.FragmentDrawerBinding
import com.pelvefen.music.fragments.base.BaseFragment
import com.pelvefen.music.fragments.main.artists.ArtistActions
import com.pelvefen.music.insets.setVisible
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.playback.QueueImpl
import com.pelvefen.music.toasts.SnackbarHandler
import com.pelvefen.music.ui.help.HelpActivity

class DrawerFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; refreshHeader and onStart read it, and onStart and onResume run
     * only after the view exists.
     */
    private lateinit var binding: FragmentDrawerBinding

    /**
     * A shared listener that does nothing; attaching it makes a view clickable so it takes the tap
     * itself.
     */
    private class NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }

        companion object {
            val NO_OP_LISTENER = NoOpClickListener()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDrawerBinding.inflate(inflater)

        binding.setRequestManager(Glide.with(this))
        binding.library.isActivated = true

        binding.historyItem.setOnClickListener {
            (activity as MainActivity).isBusy = true

            // The launch waits 250 ms so the click handler returns first; the scene-transition
            // bundle is built from the activity's window after its reenter and exit transitions
            // are set.
            android.os.Handler().postDelayed({
                activity?.window?.reenterTransition = TransitionInflater.from(activity).inflateTransition(R.transition.activity_main_exit)
                activity?.window?.exitTransition = null
                val i = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                requireActivity().startActivity(Intent(activity, FolderActivity::class.java).also {
                    // FolderActivity receives ChooserMode.NORMAL under the "mode" key.
                    it.putExtra("mode",ChooserMode.NORMAL)
                },i)
            }, 250)
        }

        binding.exitItem.setOnClickListener {
            startActivity(Intent(requireActivity(), SettingsActivity::class.java))
        }
        binding.playlistsItem.setOnClickListener {
            (activity as MainActivity).isBusy = true
            // Exit and reenter transitions are cleared so no window animation plays when
            // DonateActivity opens or when this activity returns.
            android.os.Handler().postDelayed({
                requireActivity().window.exitTransition = null
                requireActivity().window.reenterTransition = null
                DonateActivity.start(requireActivity() as AppCompatActivity)
            }, 200)
        }

        binding.header.root.setOnClickListener {
            // A song whose id is -1 makes the header click do nothing; a null song compares
            // unequal to -1 and still opens the artist.
            if (binding.song?.id == -1) {
                return@setOnClickListener
            }
            // The artist image is passed as the shared element; its transitionName is set in
            // refreshHeader.
            ArtistActions.showArtist(activity as AppCompatActivity,  binding.header.ivArtist, binding.artist?.name, false)
        }

        binding.aboutItem.setOnClickListener {
            (activity as MainActivity).isBusy = true
            // With an empty queue, the empty-queue text goes to hideToast and QueueActivity2 is
            // not started.
            if (QueueImpl.queue().isEmpty()) {
                (activity as MainActivity).hideToast(SnackbarHandler.Text(resources.getString(R.string.empty_playing_queue)))
                return@setOnClickListener
            }
            android.os.Handler().postDelayed({
                requireActivity().window.exitTransition = null
                requireActivity().window.reenterTransition = null
                QueueActivity2.start(activity as AppCompatActivity)
            }, 200)
        }
        binding.helpItem.setOnClickListener {
            (activity as MainActivity).isBusy = true
            android.os.Handler().postDelayed({
                HelpActivity.start(requireActivity())
            }, 200)
        }
        binding.homeItem.setOnClickListener {
            android.os.Handler().postDelayed({
                requireActivity().startActivity(Intent(activity, AboutActivity::class.java))
            }, 200)
        }
        // The header's home item consumes its own taps, so tapping it does not reach the header
        // root's artist listener.
        binding.header.headerHomeItem.setOnClickListener(NoOpClickListener.NO_OP_LISTENER)
        binding.favoritesItem.setOnClickListener {
            (activity as MainActivity).isBusy = true
            android.os.Handler().postDelayed({
                requireActivity().startActivity(Intent(activity, EqualizerActivity::class.java))
            }, 200)
        }
        return binding.root
    }

    override fun onReload() {
        refreshHeader()
    }

    override fun onResume() {
        super.onResume()
        refreshHeader()
    }

    fun refreshHeader() {
        binding.song = QueueImpl.currentSong()
        // The artist is built from one album holding only the current song, so its name comes from
        // that song.
        val artist = Artist(listOf(Album(listOf(QueueImpl.currentSong()))))
        binding.artist = artist
        // An artist named "Low" gives the transition name "artist_id_Low".
        binding.header.ivArtist.transitionName = "artist_id_${artist.name}"
        // Forces the binding to apply the new song and artist now rather than on the next frame.
        binding.executePendingBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Shadows are already fully shown
        if (binding.header.shadow1.alpha == 1f && binding.header.shadow1.visibility == View.VISIBLE) {
            return
        }
        setVisible(binding.header.shadow1)
        setVisible(binding.header.shadow2)

        binding.header.shadow1.alpha = 1f
        binding.header.shadow2.alpha = 1f
    }
}
