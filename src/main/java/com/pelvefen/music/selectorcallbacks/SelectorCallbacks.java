package com.pelvefen.music.selectorcallbacks;

/**
 * Twelve argumentless void callbacks. An implementer learns only which selector event fired, never
 * any value with it.
 */
public interface SelectorCallbacks {
    void onScrollStarted();
    void onScrollEnded();
    void onEnabledChanged();
    void onItemSelected();
    void onPositionChanged();
    void onDismissed();
    void onAttached();
    void onReset();
    void onSelectionCleared();
    void onValueConfirmed();
    void onRangeChanged();
    void onStepChanged();
}
