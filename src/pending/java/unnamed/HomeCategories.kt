package unnamed

/** The main screen's tabs as NavigationItems, kept in AppSettings by name; unknown names drop out. */
var AppSettings.homeCategories: List<NavigationItem>
    get() = homeCategoryNames.get().mapNotNull { name -> NavigationItem.values().firstOrNull { it.name == name } }
    set(value) = homeCategoryNames.set(value.map { it.name })
