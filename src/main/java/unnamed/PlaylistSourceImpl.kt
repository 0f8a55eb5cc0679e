package unnamed

import androidx.room.RoomDatabase

class PlaylistSourceImpl(private val __db: RoomDatabase) : PlaylistSource
