package unnamed

/** The genre picker's base as it names it: the injecting base over CheckListDialog. */
typealias MultiSelectDialog = HiltInjectedGenreDialog
