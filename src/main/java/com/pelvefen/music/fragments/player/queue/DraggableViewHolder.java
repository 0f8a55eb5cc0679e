package com.pelvefen.music.fragments.player.queue;

/** A list row told when a drag of it starts and when it is let go. */
public interface DraggableViewHolder {
    void onDragStarted();

    void onDragFinished();
}
