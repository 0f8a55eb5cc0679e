/*
 * Placeholder view that takes no space, draws nothing and starts gone; on demand it inflates a
 * layout resource into its parent at its own position. Its id, layout, inflated id and tint are
 * read from styleable attributes once in init. Making it visible or invisible before inflation
 * triggers inflate(). After that, visibility and padding calls are forwarded to the inflated root,
 * while the stub itself stays in the parent at zero size.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.constraintlayout.widget.ConstraintHelper
import com.pelvefen.music.R
import unnamed.applyPadding
import com.google.android.material.elevation.ElevationOverlayProvider

class CustomViewStub(context: Context, attrs: AttributeSet) : View(context, attrs, 0, 0) {
    /**
     * Zero means no layout was given, which inflate() rejects.
     */
    @JvmField
    val layoutResource: Int

    @JvmField
    var inflatedRoot: View? = null

    @JvmField
    var inflatedId = View.NO_ID
    @JvmField
    val tintColor: Int

    init {
        val typedArray = context
            .obtainStyledAttributes(
                attrs,
                R.styleable.customViewStub,
                0,
                0
            )
        inflatedId = typedArray.getResourceId(2, View.NO_ID)
        layoutResource = typedArray.getResourceId(1, 0)
        tintColor = typedArray.getColor(3, Color.WHITE)
        id = typedArray.getResourceId(0, View.NO_ID)
        typedArray.recycle()
        // This goes through the overridden setVisibility with no root yet, so it only hides the
        // stub and does not inflate.
        visibility = GONE
        setWillNotDraw(true)
    }

    /**
     * Inflates the layout resource and places the inflated view at this stub's position in its parent,
     * with the stub's layout params. If the inflated view has an id, constraint references to the stub's id
     * are switched to it.
     *
     * @return the inflated view.
     */
    fun inflate(): View {
        val parent = parent as? ViewGroup ?: throw IllegalStateException("CustomViewStub must have a non-null ViewGroup parent")
        if (layoutResource == 0) throw IllegalArgumentException("CustomViewStub must have a valid layoutResource")

        val factory = LayoutInflater.from(context)
        // Passing the parent lets the root's layout attributes be read for that parent type, but
        // the view is not attached yet.
        val view = factory.inflate(layoutResource, parent, /* attachToRoot */false)
        // An inflated id from the attributes overrides any id that the layout's root already has.
        if (inflatedId != View.NO_ID) {
            view.id = inflatedId
        }

        // Adding at the stub's index puts the new view just before the stub, which moves to the
        // next index.
        val index = parent.indexOfChild(this)

        val originalLayoutParams = layoutParams

        // The stub's original params object is handed to the new view below, so the stub gets a
        // fresh zero-size one. A CoordinatorLayout parent gets its own params type.
        if (parent is CoordinatorLayout) {
            layoutParams = CoordinatorLayout.LayoutParams(0, 0)
        } else {
            layoutParams = ViewGroup.MarginLayoutParams(0, 0)
        }

        if (originalLayoutParams != null) {
            parent.addView(view, index, originalLayoutParams)
        } else {
            // With no params on the stub, the parent supplies default params for the new view.
            parent.addView(view, index)
        }

        if (parent is ConstraintLayout) {
            val stubId = id
            val inflatedViewId = view.id
            // Skipped when the inflated view has no id or reuses the stub's id, since nothing
            // would change. Example: a sibling whose topToBottom was the stub's id now points at
            // the inflated view's id.
            if (inflatedViewId != View.NO_ID && stubId != inflatedViewId) {

                // ConstraintLayout uses id-based constraints (e.g., layout_constraintLeft_toRightOf),
                // so references from stubId are switched to inflatedViewId in all children of the parent.

                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)

                    // Fix references inside constraint helpers
                    if (child is ConstraintHelper) {
                        // Helpers keep their referenced ids in an array, which is written back
                        // only when an entry changed.
                        val ids = child.referencedIds
                        var changed = false
                        for (k in ids.indices) {
                            if (ids[k] == stubId) {
                                ids[k] = inflatedViewId
                                changed = true
                            }
                        }
                        if (changed) {
                            child.referencedIds = ids
                        }
                    }

                    // Fix references of other views pointing to the stub
                    val lp = child.layoutParams
                    if (lp is ConstraintLayout.LayoutParams) {
                        var changed = false
                        if (lp.leftToLeft == stubId) {
                            lp.leftToLeft = inflatedViewId; changed = true
                        }
                        if (lp.leftToRight == stubId) {
                            lp.leftToRight = inflatedViewId; changed = true
                        }
                        if (lp.rightToLeft == stubId) {
                            lp.rightToLeft = inflatedViewId; changed = true
                        }
                        if (lp.rightToRight == stubId) {
                            lp.rightToRight = inflatedViewId; changed = true
                        }
                        if (lp.topToTop == stubId) {
                            lp.topToTop = inflatedViewId; changed = true
                        }
                        if (lp.topToBottom == stubId) {
                            lp.topToBottom = inflatedViewId; changed = true
                        }
                        if (lp.bottomToTop == stubId) {
                            lp.bottomToTop = inflatedViewId; changed = true
                        }
                        if (lp.bottomToBottom == stubId) {
                            lp.bottomToBottom = inflatedViewId; changed = true
                        }

                        // Also check baseline
                        if (lp.baselineToBaseline == stubId) {
                            lp.baselineToBaseline = inflatedViewId; changed = true
                        }
                        if (lp.baselineToTop == stubId) {
                            lp.baselineToTop = inflatedViewId; changed = true
                        }

                        // Start/end constraints
                        if (lp.startToStart == stubId) {
                            lp.startToStart = inflatedViewId; changed = true
                        }
                        if (lp.startToEnd == stubId) {
                            lp.startToEnd = inflatedViewId; changed = true
                        }
                        if (lp.endToStart == stubId) {
                            lp.endToStart = inflatedViewId; changed = true
                        }
                        if (lp.endToEnd == stubId) {
                            lp.endToEnd = inflatedViewId; changed = true
                        }

                        // Circular constraints
                        if (lp.circleConstraint == stubId) {
                            lp.circleConstraint = inflatedViewId; changed = true
                        }

                        if (changed) {
                            // Reassigning the params requests a new layout, so the changed
                            // constraints take effect.
                            child.layoutParams = lp
                        }
                    }
                }
            }
        }

        inflatedRoot = view
        // The stub's top padding is handed on to the inflated view.
        view.applyPadding(top = paddingTop)

        if (tintColor != Color.WHITE) {
            // The tint goes through the Material elevation overlay at the stub's elevation, so in
            // themes that use overlays a surface color can come out lighter.
            val viewTheme = ElevationOverlayProvider(context)
            val contentColor = viewTheme.compositeOverlayIfNeeded(tintColor, elevation)
            view.backgroundTintList = ColorStateList.valueOf(contentColor)
        }
        return view
    }

    override fun dispatchDraw(canvas: Canvas) {
    }

    override fun draw(canvas: Canvas) {
    }

    /**
     * Null until inflate() has run.
     */
    fun getRoot() = inflatedRoot

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The stub is always measured at zero size, so it never takes space in the layout.
        setMeasuredDimension(0, 0)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        // Padding set after inflation is copied to the inflated view as well.
        inflatedRoot?.setPadding(left, top, right, bottom)
    }

    override fun setVisibility(visibility: Int) {
        if (inflatedRoot != null) {
            // Once inflated, only the inflated view's visibility changes; the stub keeps its own.
            inflatedRoot?.visibility = visibility
        } else {
            super.setVisibility(visibility)
            // GONE before inflation only hides the stub. Otherwise the stub is made visible first
            // and then inflated.
            if (visibility == VISIBLE || visibility == INVISIBLE) {
                inflate()
            }
        }
    }
}
