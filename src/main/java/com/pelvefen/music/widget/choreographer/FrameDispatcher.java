/*
 * Gives each thread one frame-callback scheduler that forwards to that thread's Android
 * Choreographer. The ThreadLocal creates the dispatcher the first time getInstance runs on a
 * thread. Each FrameCallback caches one Choreographer callback that calls doFrame, so posting and
 * later removing the same FrameCallback hand the Choreographer the same object.
 */
package com.pelvefen.music.widget.choreographer;

import android.view.Choreographer;

public abstract class FrameDispatcher {

   public static final ThreadLocal<FrameDispatcher> threadInstance = new ThreadLocal<FrameDispatcher>() {
      @Override
      protected FrameDispatcher initialValue() {
         // The dispatcher's field initializer calls Choreographer.getInstance, which throws on a
         // thread without a Looper, so the first getInstance call must come from a Looper thread.
         return new ChoreographerDispatcher();
      }
   };

   public static FrameDispatcher getInstance() {
      return threadInstance.get();
   }

   public abstract void postFrameCallback(FrameCallback frameCallback);

   public abstract void removeFrameCallback(FrameCallback frameCallback);

   public abstract static class FrameCallback {
      /**
       * Null until the first post or remove; after that, every call reuses this wrapper.
       */
      public android.view.Choreographer.FrameCallback callback;

      public abstract void doFrame(long frameTimeNanos);
   }

   static class ChoreographerDispatcher extends FrameDispatcher {
      private final Choreographer choreographer = Choreographer.getInstance();

      // The wrapping Choreographer callback is created once so the same instance can be removed later.
      @Override
      public final void postFrameCallback(final FrameCallback frameCallback) {
         choreographer.postFrameCallback(frameCallback.callback != null ? frameCallback.callback
               : (frameCallback.callback = frameCallback::doFrame));
      }

      @Override
      public final void removeFrameCallback(final FrameCallback frameCallback) {
         // Removing a callback that was never posted still creates and caches the wrapper; the
         // removal itself then finds nothing to remove.
         choreographer.removeFrameCallback(frameCallback.callback != null ? frameCallback.callback
               : (frameCallback.callback = frameCallback::doFrame));
      }
   }
}
