package unnamed;

import java.util.List;

/** A holder of a list of items. */
public interface ListModel {
    List getItems();
}
