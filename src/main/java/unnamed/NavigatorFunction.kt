package unnamed

/** Lazily made parts of MainNavigator. Kind 13: the artist repository, from the app's component. */
class NavigatorFunction(private val kind: Int, private val navigator: MainNavigator) : () -> Any {
    override fun invoke(): Any {
        val component = navigator.activity.generatedComponent() as ActivityComponentImpl
        return component.singletonComponent.artistRepositoryProvider.get()
    }
}
