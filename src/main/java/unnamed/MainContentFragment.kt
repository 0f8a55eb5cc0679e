/*
 * Base for main-screen fragments that report themselves to MainActivity. When the view is created,
 * it applies the optional top-level background, the tag-editor flag and the play button state,
 * then refreshes playback and clears the background flag. Every resume reports the tag-editor flag
 * again. Subclasses change what is reported by overriding the open getters; tag-editor screens
 * also observe the activity view model's pending release and tags and listen to list scrolling.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import app.codec.NPFog

abstract class MainContentFragment<VB : ViewBinding>(
    @LayoutRes contentLayoutId: Int
) : BaseFragment<VB>(contentLayoutId) {
    /**
     * Returned by getTopLevelFlag by default; a null from an override skips setBackground.
     */
    @JvmField
    val defaultTopLevel: Boolean? = false

    @JvmField
    val defaultPlaybackState: PlaybackState = PlaybackState.PLAY

    open fun getTopLevelFlag(): Boolean? {
        return defaultTopLevel
    }

    open fun isTagEditor(): Boolean {
        return this is TagEditorFragment
    }

    /**
     * Empty by default; addToQueue and removeFromQueue pass whatever an override returns to
     * PlaybackQueue.
     */
    open fun getSelectedItems(): List<Any?> {
        return emptyList<Any?>()
    }

    open fun getPlaybackState(): PlaybackState? {
        return defaultPlaybackState
    }

    open fun addToQueue() {
        PlaybackQueue.addAll(getSelectedItems())
    }

    open fun removeFromQueue() {
        PlaybackQueue.remove(getSelectedItems())
    }

    fun setFlag(visible: Boolean) {
        (requireActivity() as MainActivity).setBackgroundFlag(visible)
    }

    override fun onResume() {
        super.onResume()
        requireMainActivity().setCurrentFragment(isTagEditor())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireMainActivity()
        val topLevel = getTopLevelFlag()
        topLevel?.let { activity.setBackground(it, false) }
        activity.setCurrentFragment(isTagEditor())
        val state = getPlaybackState()
        // A null state leaves the play button untouched; otherwise both its state and its icon
        // follow the state.
        if (state != null) {
            val playButton = (activity.binding as MainScreenViews).playButton
            playButton.state = state
            playButton.icon.setImageResource(state.iconRes)
        }
        activity.updatePlaybackState()
        setFlag(false)
        // The view model is activity-scoped, so these observers read values held by the activity's
        // shared model.
        if (isTagEditor()) {
            viewModel.pendingRelease.observe(viewLifecycleOwner, ObserverWrapper(2, ReleaseObserver(this, 0)))
            viewModel.pendingTags.observe(viewLifecycleOwner, ObserverWrapper(2, ReleaseObserver(this, 1)))
            // The safe cast skips the scroll listener when that view is missing or is not a
            // RecyclerView.
            val scrollView = view.findViewById<View?>(NPFog.d(2131363729)) as? RecyclerView
            scrollView?.addOnScrollListener(ScrollAdapter(0, this))
        }
    }

    /** The activity's action button was tapped while this screen is shown. */
    open fun onActionClick() {
    }

    /** A value the activity's view model holds for this screen: 0 a picked release, 1 picked tags. */
    open fun onPendingResult(kind: Int, value: Any) {
    }

    fun requireMainActivity(): MainActivity = requireActivity() as MainActivity

    private val viewModel: MainActivityViewModel by activityViewModels()
}
