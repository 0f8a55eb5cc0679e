/*
 * Defines sort choices for albums, artist albums, artists and songs as enums that pair a numeric
 * id with a string resource for the title. The singleton findById maps a stored id back to an
 * option. Ids are unique within each enum but repeat across enums, and in the album, artist and
 * song enums they do not follow declaration order, so lookups must go by id, never ordinal.
 * getSortValue returns the same id as getId.
 */
package com.pelvefen.music.sort;

import kotlin.jvm.internal.Intrinsics;

import com.pelvefen.music.R;

import java.io.Serializable;

public final class SortOptions {

    /**
     * The single shared instance, since the constructor below is private.
     */
    public static final SortOptions instance = new SortOptions();

    // Falls back to the first option when no id matches.
    public final <T extends SortOption> T findById(int id, T[] values) {
        // values must be non-null. An empty array passes this check, but then the fallback
        // values[0] throws ArrayIndexOutOfBoundsException.
        Intrinsics.checkNotNullParameter(values, "values");
        // Linear scan that returns the first option whose id matches; with unique ids per enum,
        // that is the only match.
        for (SortOption sortOption : values) {
            if (sortOption.getId() == id) {
                return (T) sortOption;
            }
        }
        // Example: findById(3, AlbumSortOption.values()) returns ARTIST_NAME, while findById(99,
        // ...) reaches here and returns NAME, the element at index 0.
        return values[0];
    }

    private SortOptions() {
    }

    /**
     * Extends Serializable, so every option can be written with Java serialization. Enum constants
     * serialize by name, so renaming a constant changes what stored values read back as.
     */
    public interface SortOption extends Serializable {
        int getId();

        int getTitleRes();
    }

    /**
     * Ids run 1 to 5 with no gaps. YEAR has id 2 but is declared after ARTIST_NAME with id 3, so
     * ordinal and id differ.
     */
    public enum AlbumSortOption implements SortOption {

        NAME(1, R.string.sort_by_album),

        ARTIST_NAME(3, R.string.sort_by_album_artist),

        YEAR(2, R.string.sort_by_year),

        SONG_COUNT(4, R.string.sort_by_count),

        DATE_ADDED(5, R.string.sort_by_date_added);

        private final int id;
        private final int titleRes;

        AlbumSortOption(int id, int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }

        @Override
        public int getId() {
            return this.id;
        }

        /**
         * Returns the same id as getId.
         */
        public final int getSortValue() {
            return this.id;
        }

        @Override
        public int getTitleRes() {
            return this.titleRes;
        }
    }

    /**
     * The only enum whose ids 1 to 3 match declaration order plus one.
     */
    public enum ArtistAlbumSortOption implements SortOption {

        NAME(1, R.string.sort_by_name),

        SONG_COUNT(2, R.string.sort_by_count),

        ALBUM_COUNT(3, R.string.sort_by_album_count);

        private final int id;
        private final int titleRes;

        ArtistAlbumSortOption(int id, int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }

        @Override
        public int getId() {
            return this.id;
        }

        public final int getSortValue() {
            return this.id;
        }

        @Override
        public int getTitleRes() {
            return this.titleRes;
        }
    }

    /**
     * Uses ids 1 and 4 only, so findById with 2 or 3 falls back to NAME.
     */
    public enum ArtistSortOption implements SortOption {

        NAME(1, R.string.sort_by_name),

        SONG_COUNT(4, R.string.sort_by_count);

        private final int id;
        private final int titleRes;

        ArtistSortOption(int id, int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }

        @Override
        public int getId() {
            return this.id;
        }

        public final int getSortValue() {
            return this.id;
        }

        @Override
        public int getTitleRes() {
            return this.titleRes;
        }
    }

    /**
     * Ids span 1 to 11 with 4 unused. For example, ALBUM_ARTIST_NAME is 11 though it is the fourth
     * constant declared.
     */
    public enum SongSortOption implements SortOption {

        NAME(1, R.string.sort_by_name),

        ALBUM_NAME(6, R.string.sort_by_album),

        ARTIST_NAME(7, R.string.sort_by_artist),

        ALBUM_ARTIST_NAME(11, R.string.sort_by_album_artist),

        TRACK_NUMBER(2, R.string.sort_by_track_number),

        DURATION(3, R.string.sort_by_duration),

        YEAR(5, R.string.sort_by_year),

        COMPOSER(10, R.string.sort_by_composer),

        DATE_MODIFIED(8, R.string.sort_by_date_modified),

        DATE_ADDED(9, R.string.sort_by_date_added);

        private final int id;
        private final int titleRes;

        SongSortOption(int id, int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }

        @Override
        public int getId() {
            return this.id;
        }

        public final int getSortValue() {
            return this.id;
        }

        @Override
        public int getTitleRes() {
            return this.titleRes;
        }
    }
}
