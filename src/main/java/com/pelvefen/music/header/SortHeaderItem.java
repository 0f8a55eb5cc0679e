package com.pelvefen.music.header;

/** The sort header row of a list (ArtistAdapter's default option), with the payloads that rebind rows after a sort change. */
public final class SortHeaderItem {
    public static final class Payloads {
        private static final Object ASCENDING = new Object();
        private static final Object SORT_OPTION = new Object();

        public static Object ascending() {
            return ASCENDING;
        }

        public static Object sortOption() {
            return SORT_OPTION;
        }
    }
}
