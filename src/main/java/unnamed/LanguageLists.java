package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Lists that cannot be changed. */
public final class LanguageLists {
    private LanguageLists() {
    }

    public static List copyOf(Object[] items) {
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }
}
