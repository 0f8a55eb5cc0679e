/*
 * Builds browsable media items for a set of artists and passes them to a callback when invoked.
 * Artists are loaded through the repository of the owner's service and filtered with
 * ArtistPredicate(5). Each remaining artist becomes one browsable item whose subtitle, extras and
 * media id depend on whether albums or songs are shown. The caller only gets Unit back; the items
 * travel solely through callback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Artist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.codec.NPFog;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ArtistListBuilder implements Function0 {
    public final List artists;
    public final AdapterCallback callback;
    public final BrowseContext owner;
    public final String mediaIdPrefix;
    public final boolean showAlbums;

    public ArtistListBuilder(BrowseContext owner, List artists, boolean showAlbums, AdapterCallback callback, String mediaIdPrefix) {
        this.owner = owner;
        this.artists = artists;
        this.showAlbums = showAlbums;
        this.callback = callback;
        this.mediaIdPrefix = mediaIdPrefix;
    }

    @Override
    public final Object invoke() {
        BrowseContext o = owner;
        ArtistRepository artistRepository = ArtistRepository.getInstance(o.service);
        Iterable artistsList = (Iterable) artistRepository.loadArtists(artists, showAlbums);
        Iterable namedArtists = (Iterable) CollectionsKt.filter(artistsList, new ArtistPredicate(5));
        // The list is pre-sized from the filtered collection's size, with 10 used when that size
        // cannot be known.
        ArrayList items = new ArrayList(CollectionUtils.collectionSizeOrDefault(namedArtists, 10));
        Iterator artistsItr = namedArtists.iterator();
        while (artistsItr.hasNext()) {
            Artist artist = (Artist) artistsItr.next();
            Context context = o.service;
            
            String subtitle;
            String title = artist.getActualName();
            if (showAlbums) {
                 int albumCount = artist.getAlbumCount();
                 
                // Example: 1 album gives "1 " followed by the yz string, and 3 albums gives "3 "
                // followed by the zd string; 1 is the only count that picks yz.
                String albumCountStr = albumCount + " " + (albumCount == 1
                        ? context.getResources().getString(NPFog.d(R.string.yz))
                        : context.getResources().getString(NPFog.d(R.string.zd)));

                subtitle = albumCountStr;
            } else {
                subtitle = MusicUtils.formatSongCount(context, artist.getSongCount());
            }
            Bundle extras = new Bundle();
            // A browsable hint of 2 asks the browser to lay children out as a grid and 1 as a
            // list, so album children show as a grid and song children as a list.
            if (showAlbums) {
                String ALBUM_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED";
                extras.putBoolean(ALBUM_STYLE_SUPPORTED, true);
                String CONTENT_STYLE_BROWSABLE_HINT = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT";
                extras.putInt(CONTENT_STYLE_BROWSABLE_HINT, 2);
            } else {
                String CONTENT_STYLE_BROWSABLE_HINT = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT";
                extras.putInt(CONTENT_STYLE_BROWSABLE_HINT, 1);
            }
            // Example: with prefix P and actual name A in album mode, the id is P + "A/albums/";
            // in song mode it is P + "A/songs/", both ending in a slash.
            String mediaId = mediaIdPrefix+(artist.getActualName()+"/"+(showAlbums ? "albums": "songs")+"/");
            
            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle).setExtras(extras).build();
            MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
            items.add(item);
        }
        callback.invoke(items);
        return Unit.INSTANCE;
    }
}
