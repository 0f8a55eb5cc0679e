/*
 * A switch that ignores setChecked calls made while the framework restores saved state. Its
 * setCheckedSilent changes the state without notifying the listener. It keeps its own copy of the
 * listener so that the silent path can detach it and reattach it.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import com.google.android.material.materialswitch.MaterialSwitch
import com.pelvefen.music.R

class OtoSwitch(context: Context, attrs: AttributeSet) :
    MaterialSwitch(context, attrs, R.attr.xz) {
    private var isRestoring = false
    private var listener: OnCheckedChangeListener? = null

    override fun onRestoreInstanceState(state: Parcelable?) {
        isRestoring = true
        super.onRestoreInstanceState(state)
        isRestoring = false
    }

    override fun setChecked(checked: Boolean) {
        // Writes made during restore are dropped, so the state set in code is kept.
        if (!isRestoring) super.setChecked(checked)
    }

    override fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) {
        listener = l
        super.setOnCheckedChangeListener(l)
    }

    fun setCheckedSilent(checked: Boolean) {
        super.setOnCheckedChangeListener(null)
        super.setChecked(checked)
        super.setOnCheckedChangeListener(listener)
    }
}
