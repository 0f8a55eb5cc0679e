/*
 * Runs a sleep timer for MusicService using a TimerState, an atomic remaining-time value and a
 * SleepCountdown. start() sets the remaining time to what is left of the current track and starts
 * no countdown. startCountdown() cancels any running countdown and starts a fresh one that writes
 * each tick into remainingMillis. When that countdown finishes, it sets STOPPED and calls
 * onSleepTimerFinished. adjustTimer() moves the remaining time by one five-minute step within
 * bounds and restarts the countdown. Every state change sends the same timerstatechanged action.
 */
package com.pelvefen.music.mediasession;

import com.pelvefen.music.models.TimerState;
import com.pelvefen.music.service.MusicService;
import com.pelvefen.music.service.SleepCountdown;

import kotlin.ranges.RangesKt;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class SleepTimer {
   private final MusicService musicService;
   private TimerState state;
   private AtomicLong remainingMillis;
   private SleepCountdown countdown;
   /**
    * Upper limit when extending, 2 hours.
    */
   private static long maxDurationMillis = TimeUnit.HOURS.toMillis(2L);
   /**
    * Step added or removed by adjustTimer, 5 minutes.
    */
   private static long pauseGraceMillis = TimeUnit.MINUTES.toMillis(5L);
   /**
    * Lower limit when shortening, 5 minutes.
    */
   private static long defaultTimeoutMillis = TimeUnit.MINUTES.toMillis(5L);

   public SleepTimer(MusicService musicService) {
      this.musicService = musicService;
      this.state = TimerState.STOPPED;
      this.remainingMillis = new AtomicLong(0L);
   }

   public final TimerState getState() {
      return this.state;
   }

   public final void setState(TimerState state) {
      this.state = state;
   }

   public final AtomicLong getRemainingMillis() {
      return this.remainingMillis;
   }

   public final void start() {
      // Time left in the track; for example, a duration of 240000 and a position of 60000 gives
      // 180000 ms.
      long durationMillis = (long)this.musicService.getDuration() - this.musicService.getCurrentPosition();
      this.remainingMillis.set(durationMillis);
      this.state = TimerState.STARTED;
      this.musicService.setTimerActive(true);
      this.musicService.sendAction("com.example.music.timerstatechanged");
   }

   public final void startCountdown(long durationMillis) {
      // Zero or negative durations are ignored, leaving the state and any running countdown
      // unchanged.
      if (durationMillis <= 0L) {
         return;
      }

      this.musicService.setTimerActive(false);
      this.state = TimerState.STARTED;
      this.musicService.sendAction("com.example.music.timerstatechanged");
      // The old countdown is cancelled so that only one countdown updates remainingMillis and
      // fires onFinish.
      if (this.countdown != null) {
         this.countdown.cancel();
      }
      this.countdown = null;

      this.remainingMillis.set(durationMillis);
      this.countdown = new SleepCountdown(durationMillis, 1000L) {
         @Override
         public void onTick(long millis) {
            SleepTimer.this.getRemainingMillis().set(millis);
         }

         @Override
         public void onFinish() {
            SleepTimer.this.setState(TimerState.STOPPED);
            SleepTimer.this.musicService.sendAction("com.example.music.timerstatechanged");
            SleepTimer.this.musicService.onSleepTimerFinished();
         }
      };
      this.countdown.start();
   }

   public final void adjustTimer(boolean play) {
      if (this.state == TimerState.STOPPED) {
         return;
      }
      long remainingTime = 0L;
      // While playing, time is measured to the end of the current track; otherwise the last stored
      // remaining time is used.
      if (this.musicService.isPlaying()) {
         remainingTime = this.musicService.getDuration() - this.musicService.getCurrentPosition();
      } else {
         remainingTime = this.remainingMillis.get();
      }
      // shorten or extend the remaining time by one step
      long newDuration;
      if (!play) {
         // For example, 20 minutes becomes 15 minutes, while 8 minutes becomes 3 minutes and is
         // then raised to 5 minutes.
         newDuration = RangesKt.coerceAtLeast(remainingTime - pauseGraceMillis, defaultTimeoutMillis);
      } else {
         // For example, 1 h 58 min plus 5 min is capped to 2 h.
         newDuration = RangesKt.coerceAtMost(remainingTime + pauseGraceMillis, maxDurationMillis);
      }
      this.startCountdown(newDuration);
   }

   public final void resume() {
      // Only a PAUSED timer resumes; other states send no action.
      if (this.state == TimerState.PAUSED) {
         this.state = TimerState.STARTED;
         this.musicService.sendAction("com.example.music.timerstatechanged");
         if (this.countdown != null) {
            this.countdown.resume();
         }
      }

   }

   public final void stop() {
      // Calling stop on an already STOPPED timer sends nothing and leaves the countdown untouched.
      if (this.state != TimerState.STOPPED) {
         this.musicService.setTimerActive(false);
         this.state = TimerState.STOPPED;
         this.musicService.sendAction("com.example.music.timerstatechanged");
         this.remainingMillis.set(0L);
         if (this.countdown != null) {
            this.countdown.cancel();
         }

      }
   }

   /**
    * Has no body, so calling it changes no state.
    */
   public final void onReady() {
   }
}
