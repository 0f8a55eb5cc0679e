package com.pelvefen.music.listeners

/** The song rows' listener type (RecentSongsAdapter takes one; its rows play the list themselves). */
interface SongClickListener
