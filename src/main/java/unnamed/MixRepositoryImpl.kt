package unnamed

import androidx.room.RoomDatabase

class MixRepositoryImpl(private val __db: RoomDatabase) : MixRepository
