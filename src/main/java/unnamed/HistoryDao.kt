package unnamed

/**
 * Room DAO of Database, from Database.historyDao(). No caller uses a member of it yet.
 */
interface HistoryDao
