package com.pelvefen.music.activities.folders.models

/** The tag of a folder-browser audio file (MediaFileObject), named by the file's path. */
class MediaFileTag(val path: String)
