/*
 * Pushes playback progress from the music service: schedule applies foreground promotion and a
 * media-session refresh at once, then queues this runnable on the handler, which later updates the
 * session's playback state and broadcasts a play-state change.
 */
package com.pelvefen.music.playback;

import android.os.Handler;

import com.pelvefen.music.service.MusicService;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdater implements Runnable {
   private static final long DELAY_MS = 500L;
   private final Handler handler;
   private final MusicService musicService;

   public void run() {
      this.musicService.getMediaSessionHelper().updatePlaybackState();
      this.musicService.notifyChange("com.example.music.playstatechanged");
   }

   // Applies the immediate updates, then restarts the delayed broadcast.
   public final void schedule() {
      this.musicService.promoteToForegroundIfNeeded();
      this.musicService.getMediaSessionHelper().refresh();
      // Removing the pending run first debounces repeated calls: two calls 200 ms apart give a
      // single run, 500 ms after the second call.
      this.handler.removeCallbacks(this);
      this.handler.postDelayed(this, DELAY_MS);
   }

   public ProgressUpdater(MusicService musicService, Handler handler) {
      Intrinsics.checkNotNullParameter(musicService, "musicService");
      Intrinsics.checkNotNullParameter(handler, "handler");
      this.musicService = musicService;
      this.handler = handler;
   }
}
