/*
 * A single Function1 class switches on caseId so that one type can serve as several ThemeFragment
 * callbacks. Cases 0 to 2 write a theme, Material You colors or the Material You enabled setting,
 * then recreate the activity. Case 3 inflates the palette picker, which has tabs over a ViewPager2
 * grid. Any other caseId handles a palette tile tap and blocks premium palettes for users who have
 * not unlocked them. Case 3 creates a caseId 4 instance as the tiles' click callback, so tile taps
 * reach the else branch. The grid is sized from the root view's width, so the pager is set up at
 * once only when the root has already been laid out.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvefen.music.R
import com.pelvefen.music.dialogs.bottomsheet.premium.PremiumDialog
import com.pelvefen.music.fragments.theme.ThemeFragment
import com.pelvefen.music.models.themeFromStorageKey
import app.codec.NPFog
import com.google.android.material.elevation.ElevationOverlayProvider

// caseId selects which of the theme screen's callbacks this instance performs
class ThemeFragmentLambda(
        private val fragment: ThemeFragment,
        private val caseId: Int
    ) : Function1<Any?, Any?> {
        /**
         * Returns Unit for every case except 3, which returns the inflated view; p0 is cast
         * without checks, so an argument of the wrong type throws ClassCastException.
         */
        override fun invoke(p0: Any?): Any? {
            when (caseId) {
                0 -> {
                    val key = p0 as String
                    settings.themeStylePref =
                        themeFromStorageKey(key)
                    // Recreating the activity is how each settings change here takes effect.
                    fragment.requireActivity().recreate()
                    return kotlin.Unit
                }
                1 -> {
                    val isDefault = p0 as Boolean
                    // When not default, this restores materialYouStylePref, which the else branch
                    // updates only for non-default picks, so the last custom palette comes back.
                    val style = if (isDefault) MaterialYouTheme.DEFAULT
                    else settings.materialYouStylePref
                    settings.materialYouColorsPref = style
                    fragment.requireActivity().recreate()
                    return kotlin.Unit
                }
                2 -> {
                    val enabled = p0 as Boolean
                    settings.materialYouEnabledPref = enabled
                    fragment.requireActivity().recreate()
                    return kotlin.Unit
                }
                3 -> {
                    val container = p0 as ViewGroup
                    val view = fragment.layoutInflater.inflate(R.layout.dy, container, false)
                    val tabLayout  = view.findViewById<TabLayout>(NPFog.d(2131363809))
                    val viewPager2 = view.findViewById<ViewPager2>(NPFog.d(R.id.feedback))
                    val rebuildGrid = ThemeFragmentLambda(fragment, caseId = 4)
                    val baseList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ThemeFragment.palettePresets
                    } else {
                        ThemeFragment.palettePresetsWithSystem
                    }
                    val savedKey = settings.materialYouCustomTheme
                    // The saved key is kept only if its theme is in baseList; otherwise
                    // preferredTheme is null and the first entry is used, so startTabIndex becomes
                    // 0.
                    val preferredTheme = savedKey
                        .toThemeStyle()
                        .takeIf { it in baseList }
                    val startTabIndex = baseList.indexOf(preferredTheme ?: baseList.first())
                    tabLayout.outlineProvider = TabOutlineProvider()
                    tabLayout.clipToOutline = true
                    // Reads one theme colour attribute and falls back to black if reading throws;
                    // recycle runs in finally so the TypedArray is released in either case.
                    val tabSurfaceColor = fragment.requireContext().theme
                        .obtainStyledAttributes(intArrayOf(R.attr.a3t))
                        .let { a ->
                            try {
                                a.getColor(0, Color.BLACK)
                            } catch (e: Exception) {
                                Color.BLACK
                            } finally {
                                a.recycle()
                            }
                        }
                    val tabElevation = fragment.resources.getDimension(R.dimen.af1)
                    // Tints the tabs with the surface colour plus the elevation overlay for
                    // tabElevation.
                    tabLayout.backgroundTintList = ColorStateList.valueOf(
                        ElevationOverlayProvider(fragment.requireContext()).compositeOverlayIfNeeded(tabSurfaceColor, tabElevation)
                    )
                    val outerCellPx  = fragment.resources.getDimensionPixelSize(R.dimen.ag6)
                    val outerSlotPx  = outerCellPx + fragment.resources.getDimensionPixelSize(R.dimen.ag5) * 2
                    val horizPadPx   = dpToPixels(16f, fragment.requireContext())
                    val itemSpanPx   = fragment.resources.getDimensionPixelSize(R.dimen.ag4)
                    // The pager is sized from the root's width, so wait for a layout pass if needed
                    fragment.view?.let { root ->
                        if (root.isLaidOut && !root.isLayoutRequested) {
                            // Columns are the usable width divided by slot size, with at least
                            // one; for example, width 1080, horizPadPx 40, itemSpanPx 20 and
                            // outerSlotPx 120 give (1080 - 80 - 40) / 120 = 8.
                            val cols = ((root.width - horizPadPx * 2 - itemSpanPx * 2) / outerSlotPx)
                                .coerceAtLeast(1)
                            // Page height is the ceiling of the non-CUSTOM colour count over cols,
                            // with at least one row, times the slot size; for example, 10 colours
                            // in 8 columns give (10 + 7) / 8 = 2 rows, or 240 px with 120 px
                            // slots.
                            val rowH = fun(group: MaterialYouThemeGroup): Int =
                                themeColorsOf(group)
                                    .count { it != MaterialYouTheme.CUSTOM }
                                    .let { ((it + cols - 1) / cols).coerceAtLeast(1) * outerSlotPx }
                            val gridW = cols * outerSlotPx
                            val rowHeights = baseList.map { rowH(it) }
                            viewPager2.apply {
                                layoutParams = layoutParams.apply {
                                    width  = gridW
                                    // Starts at the start tab's height; the heights for all pages
                                    // are passed to ColumnPageCallback.
                                    height = rowHeights[startTabIndex]
                                }
                                adapter = ThemePagerAdapter(
                                    context = fragment.requireContext(),
                                    themeList = baseList,
                                    columnCount = cols,
                                    currentTheme = savedKey,
                                    isPremiumUnlocked = isPremiumUnlocked(),
                                    onTileClick = rebuildGrid
                                )
                                (getChildAt(0) as? RecyclerView)?.apply {
                                    // Turning off clipping on the pager's inner RecyclerView lets
                                    // tiles draw outside its bounds.
                                    clipChildren  = false
                                    clipToPadding = false
                                }
                                TabLayoutMediator(tabLayout, viewPager2, VariantHolder(baseList, 17, fragment))
                                    .attach()
                                val heightAdjuster = ColumnPageCallback(rowHeights, viewPager2 )
                                registerOnPageChangeCallback(heightAdjuster)
                                // The callback is registered first, so it is told about this jump
                                // to the saved tab; smoothScroll false skips the animation.
                                setCurrentItem(startTabIndex, false)
                            }
                        } else {
                            // When layout is still pending, the same inputs go to
                            // ThemeLayoutChangeListener instead of being applied now.
                            root.addOnLayoutChangeListener(
                                ThemeLayoutChangeListener(
                                    horizPadPx, itemSpanPx, outerSlotPx, baseList,
                                    viewPager2, fragment, rebuildGrid,
                                    tabLayout,
                                    startTabIndex
                                )
                            )
                        }
                    }
                    return view
                }
                else -> {
                    val selected = p0 as MaterialYouTheme
                    // A premium palette picked without premium unlocked shows a toast and the
                    // premium dialog, and no setting changes.
                    if (!isPremiumUnlocked() && selected.isPremium()) {
                        Toast.makeText(
                            fragment.requireContext(),
                            "Custom Material You themes are part of Oto Music+",
                            Toast.LENGTH_SHORT
                        ).show()
                        PremiumDialog().show(
                            fragment.requireActivity().supportFragmentManager,
                            "premium_dialog"
                        )
                        return kotlin.Unit
                    }

                    settings.materialYouColorsPref = selected
                    // Colours are always saved, but the style preference changes only for
                    // non-default picks, which keeps the last custom choice for case 1 to restore.
                    if (selected != MaterialYouTheme.DEFAULT) {
                        settings.materialYouStylePref = selected
                    }
                    fragment.requireActivity().recreate()
                    return kotlin.Unit
                }
            }
        }
    }
