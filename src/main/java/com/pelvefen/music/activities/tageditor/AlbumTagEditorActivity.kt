/*
 * Edits album-wide tags for the album passed in the launching intent, showing its cover art and a
 * form prefilled from the first song's tag. onCreate reads the album, starts the cover loads and
 * observes two view-model streams: loadTag fills the form, and saveState reacts to a save in
 * progress. Pressing save gathers four text fields into fieldValues and calls the base saveSongs;
 * success shows a toast and leaves through the fading onBackPressed. showSaveResult swaps the form
 * for a progress indicator. viewModel is assigned before super.onCreate, so getTagEditorViewModel
 * already has a value while the base class initialises.
 */
package com.pelvefen.music.activities.tageditor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.transition.TransitionManager
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.SimpleTarget
import com.pelvefen.music.EventObserver as ObserverWrapper
import com.pelvefen.music.R
import com.pelvefen.music.activity.BaseTagEditorActivity
import com.pelvefen.music.activity.TagEditorViewModel
import com.pelvefen.music.async.Resource
import com.pelvefen.music.databinding.ActivityAlbumTagEditorBinding
import com.pelvefen.music.glide.IgnoreErrorBitmapImageViewTarget
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.insets.AlbumArtHelper
import com.pelvefen.music.insets.ArtworkLoader
import com.pelvefen.music.insets.ImmersiveHelper
import com.pelvefen.music.insets.SystemUiHelper
import com.pelvefen.music.insets.setGone
import com.pelvefen.music.insets.setInvisible
import com.pelvefen.music.insets.setVisible
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.Tag
import com.pelvefen.music.widget.TransitionListener
import org.jaudiotagger.tag.FieldKey
import java.util.EnumMap

class AlbumTagEditorActivity : BaseTagEditorActivity() {
    private lateinit var viewModel: TagEditorViewModel
    override fun getTagEditorViewModel(): TagEditorViewModel = viewModel

    private lateinit var binding: ActivityAlbumTagEditorBinding
    /**
     * A new EnumMap is built on each save, so it holds exactly the ALBUM, GENRE, YEAR and
     * ALBUM_ARTIST entries; an empty field becomes an empty string, not a missing key.
     */
    protected fun saveTags (){
        fieldValues = EnumMap(FieldKey::class.java)
        fieldValues[FieldKey.ALBUM]=binding.etAlbum.text.toString()
        fieldValues[FieldKey.GENRE]=binding.etGenre.text.toString()
        fieldValues[FieldKey.YEAR]=binding.etYear.text.toString()
        fieldValues[FieldKey.ALBUM_ARTIST] =binding.etAlbumArtist.text.toString()
        saveSongs()
    }




    /**
     * Only a successful result for the artwork pick is used; a null intent or a null URI leaves
     * artworkUri and the preview as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 151: request code of the artwork image pick
        if (resultCode == RESULT_OK && requestCode == 151) {
            data?.let {
                it.data?.let {uri->
                    artworkUri = uri
                    // The chosen image is previewed at once, centre-cropped, with the song
                    // placeholder shown while it decodes.
                    Glide.with(this)
                            .asBitmap()
                            .load(artworkUri)
                            .placeholder(R.drawable.ic_song_placeholder)
                            .transform(CenterCrop())
                            .into(IgnoreErrorBitmapImageViewTarget(binding.image))
                }
            }
        }
    }

    /**
     * Starts true, so an initial showSaveResult(true) changes nothing and the first false call
     * reveals the form.
     */
    private var loading = true
    /**
     * Cleared once save is pressed, so later taps on the root view no longer close the screen
     * while tags are written.
     */
    private var canGoBack = true
    private var album: Album ? = null
    override fun showSaveResult(
         loading: Boolean
    ) {
        Log.e("ISSAFREQUIRED ", System.currentTimeMillis().toString() )
        // Repeated calls with the same state return here; for example, a second Loading emission
        // while the progress is already shown does no layout work.
        if (this.loading == loading) {
            return
        }
        this.loading = loading
        // The change is posted to coverFrame and wrapped in a delayed transition, so the
        // visibility swap is animated rather than applied instantly.
        binding.coverFrame.post {
            TransitionManager.beginDelayedTransition(binding.coverFrame,
                    TransitionInflater.from(this).inflateTransition(R.transition.auto))
            if (loading) {
                // In immersive mode the form and buttons become invisible and keep their layout
                // space; otherwise they are removed from the layout.
                if (ImmersiveHelper.isImmersive(this)) {
                    binding.scrollView.setInvisible()
                    binding.buttonContainer.setInvisible()
                } else {
                    binding.scrollView.setGone()
                    binding.buttonContainer.setGone()
                }
                binding.progress.setVisible()
            } else {
                binding.scrollView.setVisible()
                binding.buttonContainer.setVisible()
                binding.progress.setGone()
            }
        }
    }

    override fun onBackPressed() {
        // Any running fade on the header row is cancelled first, so a fade-in still in progress
        // does not compete with this fade-out.
        binding.headerBinding?.row?.animate()?.cancel()
        binding.headerBinding?.row?.animate()?.alpha(0F)?.withEndAction {
            // The normal back handling runs only after the header row has faded to zero alpha.
            super.onBackPressed()
        }
    }

    /**
     * Depends on album having been read from the intent in onCreate.
     */
    override fun getSongs(): List<Song> {
        return album!!.songs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel =  ViewModelProvider(this).get(TagEditorViewModel::class.java)
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumTagEditorBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // The header row starts transparent and is faded in when the shared-element enter
        // transition ends.
        binding.headerBinding?.row?.alpha = 0f
        ArtworkLoader.prepare(this,binding.image)
        onCoverLoadFinished()
        album = intent.getParcelableExtra("album")
        album?.let {album->
            binding.title.text = album.title
            binding.subtitle.text = AlbumArtHelper.summarize(album.songs,this)
            ArtworkLoader.loadAlbumArt(binding.image,album)
            window.sharedElementEnterTransition.addListener(object : TransitionListener() {
                override fun onTransitionEnd(transition: Transition?) {
                    binding.headerBinding?.row?.animate()?.alpha(1f)
                }
            })
            // Tapping the thumbnail clears the remove-artwork flag.
            binding.headerBinding?.thumbnail?.setOnClickListener {
                setRemoveArtwork(false)
                SystemUiHelper.restoreSystemUi(this)
            }
            // Tapping the icon marks the artwork for removal, drops any picked image URI and
            // clears the displayed cover.
            binding.headerBinding?.icon?.setOnClickListener {
                setRemoveArtwork(true)
                artworkUri = null
                Glide.with(this).clear(binding.image)
            }
            // The cover comes from album.coverSong(), decoded at 600×600 and centre-cropped;
            // success and failure both call onCoverLoadFinished.
            GlideRequest.createSongBitmapRequest(Glide.with(this), album.coverSong(), this)
                    .override(600, 600)
                    .transform(CenterCrop())
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                             resource: Bitmap,
                            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                        ) {
                            onCoverLoadFinished()
                            binding.image.setImageBitmap(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            onCoverLoadFinished()
                        }
                    })
            // Loading shows the progress indicator, Success shows a toast and leaves the screen,
            // and Error restores the form.
            viewModel.saveState().observe(this, ObserverWrapper { resource ->
                if (resource is Resource.Loading) {
                    showSaveResult(true)
                } else if (resource is Resource.Success) {
                    Toast.makeText(this,R.string.tags_saved,Toast.LENGTH_SHORT).show()
                    onBackPressed()
                } else if (resource is Resource.Error) {
                    showSaveResult(false)
                }
            })
            // The form is prefilled from the tag of the album's first song; Success hides the
            // progress and binds the values into the views.
            viewModel.loadTag(album.songs[0]).observe(this, androidx.lifecycle.Observer<Resource<Tag>> { resource->
                if (resource is Resource.Success) {
                    showSaveResult(false)
                    binding.bindTag(resource.data)
                    binding.executePendingBindings()
                } else if(resource is Resource.Loading){
                    showSaveResult(true)
                }
            })

            binding.executePendingBindings()
            binding.chooseButton.setOnClickListener {
                onBackPressed()
            }
            binding.saveButton.setOnClickListener {
                saveTags()
                canGoBack =false
            }
            // Tapping outside the form closes the screen only while no save has been started.
            binding.rootView.setOnClickListener {
                if(canGoBack){
                    onBackPressed()
                }

            }


        }?:run {
            // With no album extra there is nothing to edit, so the activity closes.
            finish()
        }
    }
    companion object {
        /**
         * Puts the album under the same "album" key that onCreate reads, and passes options so the
         * caller can supply the shared-element transition.
         */
        fun start(activity: AppCompatActivity, options: Bundle, album: Album){
            val intent = Intent(activity, AlbumTagEditorActivity::class.java)
            intent.putExtra("album", album)
            activity.startActivity(intent, options)
        }
    }
}
