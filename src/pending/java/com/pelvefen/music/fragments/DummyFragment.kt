/*
 * Builds no view of its own and always returns null. Creating it updates MainActivity's nav bar,
 * hides navigation and shows the mini player, sliding it up and fading it in unless it is already
 * fully visible or skipFadeIn is set.
 */
package com.pelvefen.music.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import unnamed.Interpolators

class DummyFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws ClassCastException if the host activity is not MainActivity.
        val activity = requireActivity() as MainActivity
        activity.updateNavBar(true, false)
        activity.setNavVisible(false)

        // An already fully shown mini player is left untouched, and skipFadeIn keeps its value on
        // this path.
        if (activity.screenViews.miniPlayer.visibility == View.VISIBLE && activity.screenViews.miniPlayer.alpha == 1f) {
            return null
        }

        activity.screenViews.miniPlayer.apply {
            clearAnimation()
            visibility = View.VISIBLE
            if (!activity.skipFadeIn) {
                alpha = 0f
                // The player starts one nav bar height lower and slides to its place; the duration
                // in ms comes from the integer resource m.
                translationY = activity.navBarHeight
                animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setInterpolator(Interpolators.standard)
                    .setDuration(resources.getInteger(R.integer.m).toLong())
                    .start()
            } else {
                alpha = 1f
                translationY = 0f
            }
            // Resetting the flag after each show means a skip applies to one call only.
            activity.skipFadeIn = false
        }

        return null
    }
}
