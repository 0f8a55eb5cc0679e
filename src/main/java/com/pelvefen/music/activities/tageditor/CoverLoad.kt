package com.pelvefen.music.activities.tageditor

import android.app.Activity

/** The cover has loaded (or failed to): the enter transition that ArtworkLoader.prepare held back runs. */
fun Activity.onCoverLoadFinished() = startPostponedEnterTransition()
