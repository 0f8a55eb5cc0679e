package com.pelvefen.music.widget.progress;

/**
 * A Spring.SpringListener whose callbacks do nothing; subclasses override the ones they need.
 */
public abstract class SimpleSpringListener implements Spring.SpringListener {
    @Override
    public void onPositionChanged(double position) {
    }

    @Override
    public void onSpringUpdated(Spring spring) {
    }
}
