package unnamed

import com.pelvefen.music.sort.Sort

/** A row of the sort sheet: one sort field. */
class SortOptionItem(val sort: Sort)
