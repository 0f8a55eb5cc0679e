// Stand-in for the TagLib binding's embedded picture (native libtaglib, not loadable here).
package com.pelvefen.taglib

class Picture(
    val data: ByteArray,
    val description: String,
    val pictureType: String,
    val mimeType: String,
)
