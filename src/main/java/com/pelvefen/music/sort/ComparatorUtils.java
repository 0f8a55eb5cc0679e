/*
 * Provides singleton comparison helpers: ints and longs map to -1, 0 or 1, and strings compare
 * with nulls first and then by a Collator fetched once, at class load, for the default locale.
 */
package com.pelvefen.music.sort;

import kotlin.jvm.internal.Intrinsics;

import java.text.Collator;
import java.util.Locale;

public final class ComparatorUtils {
    public static final ComparatorUtils INSTANCE;
    private static final Collator collator;

    private ComparatorUtils() {
    }

    static {
        INSTANCE = new ComparatorUtils();
        Collator instance = Collator.getInstance(Locale.getDefault());
        Intrinsics.checkExpressionValueIsNotNull(instance, "Collator.getInstance(Locale.getDefault())");
        collator = instance;
    }

    public final int compareInts(int a, int b) {
        // Explicit comparisons avoid the overflow that a - b would hit:
        // compareInts(Integer.MIN_VALUE, 1) returns -1.
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public final int compareLongs(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    // Null strings sort first; non-equal strings use the locale's collation order.
    public final int compareStrings(String a, String b) {
        int result;
        if (a == null) {
            result = b == null ? 0 : -1;
        } else if (b == null) {
            result = 1;
        } else if (Intrinsics.areEqual(a, b)) {
            result = 0;
        } else {
            result = collator.compare(a, b);
        }

        return result;
    }
}
