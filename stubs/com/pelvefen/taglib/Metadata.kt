// Stand-in for the TagLib binding's metadata (native libtaglib, not loadable here).
package com.pelvefen.taglib

/**
 * propertyMap holds TagLib's unified property names (TITLE, ARTIST, DATE, TRACKNUMBER, ...);
 * xiph, id3v2 and mp4 hold the raw fields of that tag format, keyed as the file stores them
 * (Vorbis field names, ID3v2 frame ids with "TXXX:DESCRIPTION", MP4 atoms).
 */
class Metadata(
    val propertyMap: HashMap<String, Array<String>>,
    val xiph: Map<String, Array<String>>,
    val id3v2: Map<String, Array<String>>,
    val mp4: Map<String, Array<String>>,
    val pictures: Array<Picture>,
    val hasPictures: Boolean,
    val audioProperties: AudioProperties?,
)
