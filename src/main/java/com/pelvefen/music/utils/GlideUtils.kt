package com.pelvefen.music.utils

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.pelvefen.music.glide.notification.BitmapPalette

/** A request that decodes to a bitmap with its palette colours (BitmapPaletteTranscoder). */
fun asBitmapPalette(requestManager: RequestManager): RequestBuilder<BitmapPalette> =
    requestManager.`as`(BitmapPalette::class.java)
