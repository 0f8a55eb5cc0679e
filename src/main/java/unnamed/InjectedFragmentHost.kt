package unnamed

/** The screen that InjectedBaseFragment injects: the library's song source. */
abstract class InjectedFragmentHost : InjectedBaseFragment() {
    @JvmField
    var dataSource: SongSourceHost? = null
}
