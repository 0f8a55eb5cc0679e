package unnamed

/**
 * Room DAO of Database for search history (search_history).
 */
interface HistoryDao
