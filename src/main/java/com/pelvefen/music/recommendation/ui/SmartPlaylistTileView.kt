package com.pelvefen.music.recommendation.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The face of a smart-playlist tile on the home screen (smart_playlist_tile_item); its card is the
 * layout's root.
 */
class SmartPlaylistTileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
