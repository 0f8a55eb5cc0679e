/*
 * A RecyclerView subclass with no added behaviour, built only from a context and XML attributes.
 */
package com.pelvefen.music.horizontalselector

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class HorizontalCarouselRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs)
