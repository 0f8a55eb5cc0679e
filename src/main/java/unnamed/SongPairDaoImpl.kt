package unnamed

import androidx.room.RoomDatabase

class SongPairDaoImpl(private val __db: RoomDatabase) : SongPairDao
