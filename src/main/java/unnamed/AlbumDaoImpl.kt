package unnamed

import androidx.room.RoomDatabase

class AlbumDaoImpl(private val __db: RoomDatabase) : AlbumDao
