package unnamed

import androidx.room.RoomDatabase

class ArtistDaoImpl(private val __db: RoomDatabase) : ArtistDao
