package com.pelvefen.music.start

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** An adapter's rows in a plain activity's list without item animations, laid out on demand at phone size. */
class ShownRows(activity: Activity, adapter: RecyclerView.Adapter<*>) {
    val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); itemAnimator = null; this.adapter = adapter }

    init {
        activity.setContentView(list)
    }

    /** Lays the list out and reads the text view [id] of its last row. */
    fun lastRowText(id: Int): String {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(list.childCount - 1).findViewById<TextView>(id).text.toString()
    }
}
