package unnamed

/** Lazily made parts of MainNavigator. Kind 13: the artist repository, the app's one instance. */
class NavigatorFunction(private val kind: Int, private val navigator: MainNavigator) : () -> Any {
    override fun invoke(): Any = ArtistRepository.getInstance(navigator.activity)
}
