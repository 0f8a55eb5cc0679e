package unnamed

import androidx.room.RoomDatabase

class HistoryDaoImpl(private val __db: RoomDatabase) : HistoryDao
