/*
 * Tells RecyclerView's DiffUtil how to compare Album rows: identity is the album id, content is
 * Album's own equality, and any changed row gets one shared payload object. Companion.getPayload
 * returns that same object, so a bind method can tell a partial rebind from a full one by
 * comparing references.
 */
package com.pelvefen.music.diff;

import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import com.pelvefen.music.models.Album;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Album rows are matched on the album id, so two albums by one artist with the same song count
 * count as different items.
 */
public final class AlbumDiffCallback extends DiffUtil.ItemCallback<Album> {
    public static final Companion Companion = new Companion(null);
    /**
     * One object for the life of the class; payloads are matched by identity, not by content.
     */
    private static final Object changePayloadMarker = new Object();

    @Override
    public boolean areItemsTheSame(Album oldItem, Album newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Logs both titles and ids at error level on every comparison, and DiffUtil may make many
        // comparisons per list update.
        Log.e("ALBUM DIFF UTIL",";"+ oldItem.getTitle() + "_" + oldItem.getId()+";" +
                "   ;"+ newItem.getTitle() + "_" + newItem.getId()+";");
        return  Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Album oldItem, Album newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return  Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * DiffUtil asks for this only when the ids match but the contents differ, so the marker means
     * same album, changed fields.
     */
    @Override
    public Object getChangePayload(Album oldItem, Album newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return changePayloadMarker;
    }



    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Object getPayload() {
            return AlbumDiffCallback.changePayloadMarker;
        }

    }
}
