/*
 * Lets the user edit, fetch and save the lyrics tag of one song passed in through the "song"
 * extra. Edits in the text field are reported to LyricsViewModel, whose lyricsChanged flag decides
 * whether leaving asks to save first. Saving puts the text under FieldKey.LYRICS in the inherited
 * fieldValues and calls saveSongs, and its progress returns through saveState. Lyrics fetched from
 * the web arrive through lyricsLiveData and are written into the same field. The song info block
 * collapses while the keyboard is open, using a full height recorded once after the first layout.
 */
package com.pelvefen.music.activities.lyrics

import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.app.SearchManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.pelvefen.music.EventObserver
import com.pelvefen.music.R
import com.pelvefen.music.async.Resource
import com.pelvefen.music.folderqueue.Resource as FolderResource
import com.pelvefen.music.attach
import com.pelvefen.music.colors.RoundUtil
import com.pelvefen.music.databinding.ActivityEditLyrics2Binding as LyricsBinding
import com.pelvefen.music.dialogs.SaveDialog
import com.google.android.material.animation.AnimationUtils
import com.pelvefen.music.insets.ClipboardUtils
import com.pelvefen.music.insets.ScreenUtils
import unnamed.dpToPx
import com.pelvefen.music.insets.gone
import com.pelvefen.music.insets.setHeight
import com.pelvefen.music.insets.visible
import com.pelvefen.music.mediasession.AudioSessionProvider
import com.pelvefen.music.models.Song
import com.pelvefen.music.activity.BaseTagEditorActivity
import com.pelvefen.music.base.permissions.TagEditorViewModel
import com.pelvefen.music.toasts.SnackbarHandler as ToastMessage
import com.pelvefen.music.widget.AnimationInterpolators
import com.skydoves.balloon.Balloon
import graphics.color.utils.ColorUtil
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.jaudiotagger.tag.FieldKey
import java.util.EnumMap
import kotlin.math.abs
import kotlin.math.roundToInt

class EditLyricsActivity : BaseTagEditorActivity(), SaveDialog.SaveCallback {
    private lateinit var viewModel: LyricsViewModel
    private lateinit var binding: LyricsBinding
    /**
     * The one height animation in flight. It is cancelled before a new one is created, so two
     * animators never set the height at the same time.
     */
    private var animator: ValueAnimator? = null
    /**
     * Read from the intent in onCreate. The activity finishes when it is null, so the listeners'
     * song!! calls run only with a song set.
     */
    private var song: Song? = null
    /**
     * Read once in onCreate. While true, animateInfoContainer returns at once and the info block
     * keeps its layout height.
     */
    private var isLocked = false
    /**
     * Full height of infoContainer, set by the one-shot layout listener. It stays 0 until the
     * first layout pass.
     */
    private var infoHeight = 0

    /**
     * Swaps the save button for its progress bar, or back again, inside a delayed transition so
     * the swap animates. true shows the progress bar.
     */
    private fun updateSaveProgress(show: Boolean) {
        if (show) {
            TransitionManager.beginDelayedTransition(binding.includeEditBar.saveContainer)
            binding.includeEditBar.save.gone()
            binding.includeEditBar.saveProgressBar.visible()
        } else {
            TransitionManager.beginDelayedTransition(binding.includeEditBar.saveContainer)
            binding.includeEditBar.save.visible()
            binding.includeEditBar.saveProgressBar.gone()
        }
    }

    /**
     * Same swap as updateSaveProgress for the web search button and its progress bar.
     */
    private fun updateSearchProgress(show: Boolean) {
        if (show) {
            TransitionManager.beginDelayedTransition(binding.includeEditBar.webContainer)
            binding.includeEditBar.searchOnWeb.gone()
            binding.includeEditBar.webProgressBar.visible()
        } else {
            TransitionManager.beginDelayedTransition(binding.includeEditBar.webContainer)
            binding.includeEditBar.searchOnWeb.visible()
            binding.includeEditBar.webProgressBar.gone()
        }
    }

    /**
     * Moves infoContainer from its current height to infoHeight or to 0, and fades it along the
     * way.
     */
    fun animateInfoContainer(expand: Boolean) {
        if (isLocked) {
            return
        }
        val targetHeight = if (expand) infoHeight else 0
        animator?.cancel()
        animator = ValueAnimator.ofInt(binding.infoContainer.height, targetHeight)
        animator?.apply {
            interpolator = AnimationInterpolators.interpolator()
            // The 300 ms scale by the share of the full height still to travel. With infoHeight
            // 200 and current height 100 the move lasts 150 ms. This needs infoHeight set by the
            // layout listener below, because at 0 the division throws.
            duration = abs(targetHeight - binding.infoContainer.height) * 300L / infoHeight
            addUpdateListener {
                // The five-argument lerp clamps: fractions 0 to 0.5 map onto 0 to 1, and later
                // ones give 1. At animatedFraction 0.25 the value is 0.5, so the fade ends halfway
                // while the height keeps moving.
                val fraction = AnimationUtils.lerp(
                    0F, 1F, 0f, 0.5f, it.animatedFraction
                )
                // When expanding the view fades in; when collapsing it reaches alpha 0 at the
                // midpoint.
                binding.infoContainer.alpha = if (expand) fraction else 1 - fraction
                binding.infoContainer.setHeight(it.animatedValue as Int)
            }
            start()
        }
    }

    /**
     * Refreshes the view model's lyrics and leaves without the save prompt that onBackPressed
     * shows for unsaved edits.
     */
    override fun onBackRequested() {
        viewModel.refreshLyrics()
        super.onBackPressed()
    }

    override fun showSaveResult(success: Boolean) {

    }

    /**
     * The base editor works on a list; here it is always the single song, which onCreate
     * guarantees is non-null.
     */
    override fun getSongs(): List<Song> {
        return listOf(song!!)
    }

    /**
     * Replaces fieldValues with a new map holding only LYRICS, set to the current text, so no
     * other tag field is written. The result comes back through the saveState observer.
     */
    protected fun onSaveRequested() {
        fieldValues = EnumMap(
            FieldKey::class.java
        )
        fieldValues.put(FieldKey.LYRICS, binding.etLyrics.text.toString())
        saveSongs()
    }

    /**
     * Hands LyricsViewModel to the base class as its tag editor model.
     */
    override fun getTagEditorViewModel(): TagEditorViewModel {
        return viewModel
    }

    /**
     * lyricsChanged null or false counts as unchanged. With changes, SaveDialog is shown, and this
     * activity, as its SaveCallback, receives the save choice in onSaveRequestedCallback.
     */
    override fun onBackPressed() {
        if (viewModel.lyricsChanged.value == true) {
            SaveDialog.show(
                this,
                R.string.save_lyrics,
                R.string.save_lyrics_description,
                R.string.save,
                android.R.string.cancel
            )
        } else {
            viewModel.refreshLyrics()
            super.onBackPressed()
        }
    }

    /**
     * Builds a web-search intent with the query "lyrics <title> <album>", reads the query back
     * from its extras, and opens it as a browser search instead. Uri.encode turns spaces into %20.
     */
    private fun searchSongOnWeb(song: Song) {
        val intent = Intent(Intent.ACTION_WEB_SEARCH)
        intent.putExtra(SearchManager.QUERY, "lyrics ${song.title} ${song.albumName}")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Intent.ACTION_WEB_SEARCH == intent.action) {
            val extras = intent.extras
            if (extras != null) {
                val query = extras.getString(SearchManager.QUERY, null)!!
                val uri = Uri.parse("https://www.google.com/search?q=" + Uri.encode(query))
                val viewIntent = Intent(Intent.ACTION_VIEW, uri)
                // Only opens the browser when a handler for the view intent is available
                val activity = viewIntent.resolveActivityInfo(packageManager, 0)
                if (activity != null) {
                    startActivity(viewIntent)
                }
            }
        }
    }

    /**
     * Save choice from SaveDialog; runs the same save as the toolbar button.
     */
    override fun onSaveRequestedCallback() {
        onSaveRequested()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate so viewModel is already set if BaseTagEditorActivity calls
        // getTagEditorViewModel during its own onCreate.
        viewModel = ViewModelProvider(this).get(LyricsViewModel::class.java)
        super.onCreate(savedInstanceState)
        binding = LyricsBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.toolbar.attach(this)
        isLocked = ScreenUtils.isLocked(this)
        // Success writes the text and hides the search spinner. Error shows a hint to search the
        // web and hides the spinner. Loading shows the spinner.
        viewModel.lyricsLiveData.observe(this) { resource: FolderResource<String> ->
            if (resource is FolderResource.Success) {
                // setText fires the TextWatcher, so fetched lyrics also reach
                // viewModel.updateLyricsChanged.
                binding.etLyrics.setText(resource.data)
                updateSearchProgress(false)
            } else if (resource is FolderResource.Error) {
                showToast(ToastMessage.Text(resources.getString(R.string.search_lyrics_on_google)))
                updateSearchProgress(false)
            } else if (resource is FolderResource.Loading) {
                updateSearchProgress(true)
            }
        }

        song = intent.getParcelableExtra("song")
        // Tooltip offering the two lyrics search options. Setting the activity as lifecycle owner
        // ties the balloon's lifetime to this screen.
        val balloon = Balloon.Builder(this).apply {
            setLayout(R.layout.tooltip_lyrics_search)
            setArrowSize(10)
            setArrowOrientation(com.skydoves.balloon.ArrowOrientation.BOTTOM)
            setArrowPosition(0.5f)
            setCornerRadius(4f)
            setOverlayColor(ColorUtil.withAlpha(Color.BLACK, 80))
            setIsVisibleOverlay(true)
            setOverlayShape(com.skydoves.balloon.overlay.BalloonOverlayCircle(0f))
            setBackgroundColor(
                RoundUtil.roundColor(
                    ContextCompat.getColor(this@EditLyricsActivity, R.color.color_surface), 25f
                )
            )
            setMargin(
                4f.dpToPx(this@EditLyricsActivity).roundToInt()
            )
            setBalloonAnimationStyle(R.style.TooltipAnimation)
            setLifecycleOwner(this@EditLyricsActivity)
        }.build()

        if (song == null) {
            finish()
            return
        }
        // Both options start the same fetch for this song and close the tooltip. The lyrics then
        // arrive through lyricsLiveData.
        val view = balloon.getContentView()
        view.findViewById<View>(R.id.normal_lyrics)
            .setOnClickListener { v: View? ->
                viewModel.fetchSongLyrics(song!!)
                balloon.dismiss()
            }
        view.findViewById<View>(R.id.synced_lyrics)
            .setOnClickListener { v: View? ->
                viewModel.fetchSongLyrics(song!!)
                balloon.dismiss()
            }
        binding.etLyrics.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Every change is reported, whether from typing, a fetch or setText, so
                // lyricsChanged can compare the text with the loaded lyrics.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.updateLyricsChanged(s.toString())
                }
            }
        )
        // Starts loading the stored lyrics. The binding then gets the song and a Glide request
        // manager, and executePendingBindings applies them at once rather than on the next frame.
        viewModel.loadLyrics(song!!)
        binding.setBindingSong(song)
        binding.setActivity(com.bumptech.glide.Glide.with(this))

        binding.executePendingBindings()
        binding.includeEditBar.paste.setOnClickListener {
            // Null or empty clipboard text is ignored, so an empty clipboard never replaces the
            // lyrics.
            val songText = ClipboardUtils.getText(this)
            if (TextUtils.isEmpty(songText).not()) {
                viewModel.postLyric(songText!!)
            }
        }
        binding.includeEditBar.clear.setOnClickListener {
            // Selects all the text and opens the keyboard rather than deleting anything, so the
            // next keystroke replaces the lyrics.
            Selection.setSelection(
                binding.etLyrics.text as Spannable,
                0,
                binding.etLyrics.text.length
            )
            binding.etLyrics.requestFocus()
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etLyrics, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.includeEditBar.searchGoogle.setOnClickListener {
            searchSongOnWeb(song!!)
        }
        binding.includeEditBar.searchOnWeb.setOnClickListener {
            // Shows the search-option tooltip above the web search button.
            balloon.showAlignTop(binding.includeEditBar.searchOnWeb)
        }
        binding.includeEditBar.save.setOnClickListener {
            onSaveRequested()
        }


        // EventObserver delivers each save result once. On success the view model gets the saved
        // text as its new lyrics, the media session is refreshed if this song is playing, and a
        // toast confirms the save.
        viewModel.saveState().observe(this, EventObserver { resource: Resource<Unit> ->
            if (resource is Resource.Loading) {
                updateSaveProgress(true)
            } else if (resource is Resource.Success) {
                viewModel.updateLyric(binding.etLyrics.text.toString())
                // Only the song currently loaded in the audio session needs a refresh to show the
                // new lyrics.
                if (song != null && song!!.id == AudioSessionProvider.getCurrent().id) {
                    AudioSessionProvider.refresh()
                }
                showToast(ToastMessage.Text(resources.getString(R.string.lyrics_saved)))
                updateSaveProgress(false)
            } else if (resource is Resource.Error) {
                // Errors only restore the save button; no message is shown here.
                updateSaveProgress(false)
            }
        })

        // Records the container's natural height once and removes itself, so later heights set by
        // the animation never overwrite the full height.
        binding.infoContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                infoHeight = binding.infoContainer.height
                binding.infoContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Collapse the song info while the keyboard is open
        KeyboardVisibilityEvent.setEventListener(this, this) { isOpen ->
            animateInfoContainer(!isOpen)
        }
    }

    /**
     * Non-empty text is posted to the view model so it can be restored after a configuration
     * change. Empty text is not posted.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (binding.etLyrics.text.toString().isNotEmpty()) {
            viewModel.postLyric(binding.etLyrics.text.toString())
        }
    }

    companion object {
        /**
         * Puts the song under the "song" extra that onCreate reads, then launches with a scene
         * transition from the calling activity.
         */
        fun start(song: Song, activity: Activity) {
            val intent = Intent(activity, EditLyricsActivity::class.java)
            intent.putExtra("song", song)
            activity.startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )
        }
    }
}
