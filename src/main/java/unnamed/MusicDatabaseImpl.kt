package unnamed

import androidx.room.RoomDatabase

class MusicDatabaseImpl(private val __db: RoomDatabase) : MusicDatabase
