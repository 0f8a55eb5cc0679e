package unnamed;

/** A page whose scroller sits under a pinned header with tabs (DispatchRunnable case 9). */
public interface HeaderPage {
    HeaderPageBinding binding();
}
