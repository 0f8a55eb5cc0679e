package unnamed

import androidx.room.RoomDatabase

class LyricsDaoImpl(private val __db: RoomDatabase) : LyricsDao
