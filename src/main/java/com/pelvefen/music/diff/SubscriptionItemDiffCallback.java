/*
 * Compares playlist rows for DiffUtil: items match on id, and contents count as unchanged when the
 * title and the song count both match. Reordering or swapping songs without changing the count
 * therefore causes no rebind. Changed rows receive the class's single payload object, which is
 * also returned by Companion.getPayload.
 */
package com.pelvefen.music.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.pelvefen.music.data.Playlist;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionItemDiffCallback extends DiffUtil.ItemCallback<Playlist> {
    public static final Companion Companion = new Companion(null);
    private static final Object changePayloadMarker = new Object();

    @Override
    public boolean areItemsTheSame(Playlist oldItem, Playlist newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(Playlist oldItem, Playlist newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        boolean same = false;
        boolean titleIsTheSame = Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
        // Example: two playlists titled "Road" with 12 songs each give true even if one song
        // differs; 12 songs against 13 gives false.
        if (titleIsTheSame && oldItem.getSongs().size() == newItem.getSongs().size()) {
            same = true;
        }
        return same;
    }

    @Override
    public Object getChangePayload(Playlist oldItem, Playlist newItem) {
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
            return SubscriptionItemDiffCallback.changePayloadMarker;
        }

    }
}
