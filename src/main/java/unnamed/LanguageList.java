package unnamed;

import java.util.Collections;
import java.util.List;

/** Lists of one item. */
public final class LanguageList {
    private LanguageList() {
    }

    public static FeatureList singleItem(Object item) {
        return new FeatureList((List) Collections.singletonList(item));
    }
}
