package unnamed

import com.pelvefen.music.database.Database_Impl

/**
 * Builds the DAO behind one of Database_Impl's lazies; the case id names the DAO.
 */
class DaoFactory(private val database: Database_Impl, private val caseId: Int) : () -> Any {
    override fun invoke(): Any = when (caseId) {
        0 -> EventDaoImpl(database)
        1 -> ArtistDaoImpl(database)
        2 -> LyricsDaoImpl(database)
        3 -> HistoryDaoImpl(database)
        4 -> StringSourceImpl(database)
        5 -> AlbumDaoImpl(database)
        6 -> SongDaoImpl(database)
        7 -> SongPairDaoImpl(database)
        8 -> MixRepositoryImpl(database)
        9 -> PlaylistDaoImpl(database)
        10 -> PlaylistSourceImpl(database)
        11 -> MusicDatabaseImpl(database)
        12 -> ListeningModeDaoImpl(database)
        else -> throw IllegalArgumentException("No DAO for case $caseId")
    }
}
