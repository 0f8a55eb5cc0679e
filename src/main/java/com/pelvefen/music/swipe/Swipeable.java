package com.pelvefen.music.swipe;

/** A row whose swipeable layout the swipe handling moves. */
public interface Swipeable {
    SwipeableLayout getSwipeableLayout();
}
