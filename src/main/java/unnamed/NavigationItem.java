/*
 * Lists the fixed navigation destinations as enum constants. Each constant bundles two drawable
 * ids, a string id, a menu item id, a tag key and a premium flag. The constructor takes them in
 * that order, and the getters return them unchanged. Only FOLDERS is marked premium, and isPremium
 * fulfils the Premiumable contract.
 */
package unnamed;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Premiumable;

import kotlin.enums.EnumEntries;

public enum NavigationItem implements Premiumable {
    HOME(R.drawable.fm, R.drawable.oe, R.string.i5, R.id.home, "home_key", false),
    ALBUMS(R.drawable.fh, R.drawable.lz, R.string.b3, R.id.albums, "albums_key", false),
    SONGS(R.drawable.fs, R.drawable.sv, R.string.x3, R.id.songs, "songs_key", false),
    ARTISTS(R.drawable.fi, R.drawable.m9, R.string.bh, R.id.artists, "artists_key", false),
    PLAYLIST(R.drawable.fp, R.drawable.tl, R.string.ry, R.id.playlists, "playlists_key", false),
    GENRE(R.drawable.fk, R.drawable.o1, R.string.hx, R.id.genres, "genres_key", false),
    FOLDERS(R.drawable.fj, R.drawable.nw, R.string.hq, R.id.folders, "folders_key", true),
    QUEUE(R.drawable.fq, R.drawable.tw, R.string.sn, R.id.queue, "queue_key", false);
    
    /**
     * Built once from values() at class initialisation, so entries() returns the same list each
     * time, in declaration order.
     */
    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int iconId;
    private final boolean isPremium;
    private final int itemId;
    private final int sheetIconId;
    private final String tag;
    private final int textId;

    /**
     * Argument order matters: iconId comes before sheetIconId, and swapping them in a constant
     * would silently show the wrong drawable.
     */
    NavigationItem(int iconId, int sheetIconId, int textId, int itemId, String tag, boolean isPremium) {
        this.iconId = iconId;
        this.sheetIconId = sheetIconId;
        this.textId = textId;
        this.itemId = itemId;
        this.tag = tag;
        this.isPremium = isPremium;
    }

    public static EnumEntries entries() {
        return entries;
    }

    public final int getIconId() {
        return this.iconId;
    }

    public final int getItemId() {
        return this.itemId;
    }

    public final int getSheetIconId() {
        return this.sheetIconId;
    }

    public final int getTextId() {
        return this.textId;
    }

    @Override
    public final boolean isPremium() {
        return this.isPremium;
    }
}
