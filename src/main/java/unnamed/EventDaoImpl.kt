package unnamed

import androidx.room.RoomDatabase

class EventDaoImpl(private val __db: RoomDatabase) : EventDao
