package unnamed

/** What a screen lists, as the parts decorating the screen see it (BaseFragment.itemDecorationBase). */
interface ItemSource
