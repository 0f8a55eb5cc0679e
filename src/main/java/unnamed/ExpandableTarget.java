package unnamed;

/** Something that can be expanded or collapsed (TargetWrapper.setExpanded). */
public interface ExpandableTarget {
    void applyExpanded(boolean expanded);
}
