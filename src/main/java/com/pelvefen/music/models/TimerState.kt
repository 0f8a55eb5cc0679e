/*
 * Lists the three states a timer moves between.
 */
package com.pelvefen.music.models

enum class TimerState {
  STARTED, PAUSED, STOPPED
}
