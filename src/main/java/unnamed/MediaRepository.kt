package unnamed

/**
 * The media library as the list screens and the home rows are given it (the singleton
 * component's mediaRepositoryProvider).
 */
interface MediaRepository
