/*
 * Hosts one settings page under a collapsing toolbar. When the view is created, it reads the
 * current setting from the view model and picks the child fragment that matches its title string
 * resource. It places that child in the fragment container, tagged with the resource id. The tag
 * lets a recreated view keep a child the child fragment manager already restored. updateToolbar
 * then fits the title, app bar height and content padding to whether that child asks for a compact
 * toolbar.
 */
package com.pelvefen.music.fragments.settings

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import com.pelvefen.music.R
import com.pelvefen.music.fragments.theme.ThemeFragment
import unnamed.AdvancedSettingsFragment
import unnamed.BackupSettingsFragment
import androidx.core.os.bundleOf
import unnamed.BundleUtils
import unnamed.CompactToolbarFragment
import unnamed.CutOffFragment
import unnamed.LibrarySettingsFragment
import unnamed.MainContentFragment
import unnamed.MathUtils
import unnamed.MetadataDownloadFragment
import unnamed.MultiTypeHolder
import unnamed.PlaybackSettingsFragment
import unnamed.PlayerSettingsFragment
import unnamed.SettingsFactory
import unnamed.SubSettingBinding
import unnamed.SubSettingViewModel

class SubSettingParentFragment : MainContentFragment<SubSettingBinding>(R.layout.cd) {

    /**
     * currentSetting() on this view model supplies the title resource used for both the toolbar
     * title and the choice of child fragment.
     */
    private val settingModel: SubSettingViewModel by MultiTypeHolder(SubSettingViewModel::class, SettingsFactory(22, this))

    fun updateToolbar(fragment: Fragment) {
        // Children that ask for a compact toolbar get no title, an action-bar-sized app bar and no top padding
        val compact = fragment is CompactToolbarFragment && fragment.usesCompactToolbar()
        // Reading binding throws if the view binding is not present, so call this only while the
        // view exists.
        binding.toolbar.title = if (compact) "" else getString(settingModel.currentSetting().titleRes)

        val appBar = binding.collapsingToolbar
        val layoutParams = appBar.layoutParams
        // Both branches resolve a dimension attribute from the theme and convert it to pixels: the
        // platform action bar size when compact, otherwise R.attr.go.
        layoutParams.height = if (compact) {
            val value = TypedValue()
            requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
            TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
        } else {
            val value = TypedValue()
            requireContext().theme.resolveAttribute(R.attr.go, value, true)
            TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
        }
        // Assigning layoutParams back makes the app bar request a new layout with the changed
        // height.
        appBar.layoutParams = layoutParams

        // 12dp in pixels, e.g. 36 px at density 3.0.
        val topPadding = (12 * resources.displayMetrics.density).toInt()
        val content = binding.contentLayout
        content.setPadding(content.paddingLeft, if (compact) 0 else topPadding, content.paddingRight, content.paddingBottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(settingModel.currentSetting().titleRes)

        BundleUtils.loadTypeface(binding.collapsingToolbar.context, 800).also { binding.collapsingToolbar.setExpandedTitleTypeface(it) }
        BundleUtils.loadTypeface(binding.collapsingToolbar.context, 700).also { binding.collapsingToolbar.setCollapsedTitleTypeface(it) }

        MathUtils.attachNavigation(binding.toolbar, requireActivity(), null)

        val titleRes = settingModel.currentSetting().titleRes
        val existingFragment = binding.fragmentContainer.getFragment<Fragment>()

        // The tag is the title resource id as a string, so a restored child with the same tag is
        // kept; a missing child, or one for another setting, is replaced.
        if (existingFragment == null || existingFragment.tag != titleRes.toString()) {
            // Any title resource not listed here falls back to CutOffFragment.
            val fragment: Fragment = when (titleRes) {
                R.string.zu -> ThemeFragment()
                R.string.q9 -> PlayerSettingsFragment()
                R.string.f5 -> AdvancedSettingsFragment()
                R.string.kj -> LibrarySettingsFragment()
                R.string.bi -> PlaybackSettingsFragment()
                R.string.j5 -> MetadataDownloadFragment()
                R.string.d5 -> BackupSettingsFragment()
                else -> CutOffFragment()
            }.apply {
                // Each new child receives the view model's highlight key under "highlightKey" in
                // its arguments.
                this.arguments = bundleOf(Pair("highlightKey", settingModel.highlightKey()))
            }

            // commitNow applies the replace synchronously, so the new child is in place before
            // updateToolbar runs.
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragment_container, fragment, titleRes.toString())
                .commitNow()
            updateToolbar(fragment)
        } else {
            updateToolbar(existingFragment)
        }
    }
}
