/*
 * Shows a changelog list inside a bottom sheet laid over an overlay view, opened through start
 * with a scene-transition bundle. onCreate builds the binding, ViewModel, BottomSheetController
 * and list adapter, then feeds each observed changelog resource either into the adapter or into a
 * toast. The controller is shared by the insets listener, back presses and onDestroy, so it must
 * be set up in onCreate before any of them run.
 */
package com.pelvefen.music.activities.changelog

import android.app.ActivityOptions
import android.app.Instrumentation
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.pelvefen.music.R
import com.pelvefen.music.async.Resource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.bottomsheet.BottomSheetOverlay as BottomSheetController
import com.pelvefen.music.databinding.ActivityChangelogBinding
import com.pelvefen.music.insets.dpToPx
import com.pelvefen.music.models.Changelog
import kotlin.math.roundToInt
import unnamed.TintUtils

class ChangelogActivity : AppCompatActivity()  {

    companion object {

        fun start(activity: AppCompatActivity) {
            val intent = Intent(activity, ChangelogActivity::class.java)
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
            // Zero resources for both animations replace the default window transition with none.
            activity.overridePendingTransition(0, 0)
        }
    }

    private lateinit var binding: ActivityChangelogBinding
    private lateinit var viewModel : ChangelogViewModel
    private lateinit var controller: BottomSheetController
    private lateinit var adapter : ChangelogAdapter


    override fun onBackPressed() {
        // super is not called, so a back press never finishes the activity directly and is left to
        // the controller.
        controller.setCollapsed(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_changelog)

        viewModel = ViewModelProvider(this)[ChangelogViewModel::class.java]
        // The int argument is 10dp converted to pixels and rounded, e.g. 20 at density 2.0; the
        // boolean is true only outside night mode.
        controller = BottomSheetController(binding.bottomSheet, this, binding.overlayView, dpToPx(10f, this).roundToInt(), !TintUtils.isNightMode(this), BottomSheetBehavior.from(binding.bottomSheet), binding.bottomSheet.background as GradientDrawable, .6f)
        binding.rootLayout.setOnApplyWindowInsetsListener { v, insets ->
            controller.maxOffset = insets.systemWindowInsetTop
            insets
        }

        adapter = ChangelogAdapter()
        binding.list.adapter = adapter

        // Any other Resource state leaves the list unchanged.
        viewModel.changelogs.observe(this) {
            if (it is Resource.Success) {
                adapter.submitList(it.data as List<Changelog>)
            } else if (it is Resource.Error) {
                Toast.makeText(this, it.exception.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.clearActivity()
    }

    override fun onStop() {
        // On Android 10+, save the instance state explicitly when stopping without finishing
        if (!isFinishing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Instrumentation().callActivityOnSaveInstanceState(this, Bundle())
        }
        super.onStop()
    }

}
