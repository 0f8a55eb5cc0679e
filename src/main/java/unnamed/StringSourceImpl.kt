package unnamed

import androidx.room.RoomDatabase

class StringSourceImpl(private val __db: RoomDatabase) : StringSource
