package unnamed;

/** Injector interface that ListeningStatsFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface StatsFragmentInjector {
}
