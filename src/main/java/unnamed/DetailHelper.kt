package unnamed

/** The album page's helper slot (AlbumDetailFragment.detailHelper); nothing is kept in it while the page shows. */
class DetailHelper
