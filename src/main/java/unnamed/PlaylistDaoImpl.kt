package unnamed

import androidx.room.RoomDatabase

class PlaylistDaoImpl(private val __db: RoomDatabase) : PlaylistDao
