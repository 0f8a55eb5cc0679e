/*
 * Receives start, progress change and stop events for touch tracking on a Croller.
 */
package com.pelvefen.music.widget.croller;

public interface CrollerListener {
    void onStartTrackingTouch(Croller croller);

    void onProgressChanged(Croller croller, int progress);

    void onStopTrackingTouch(Croller croller);
}
