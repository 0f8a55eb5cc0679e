/*
 * Feeds lifecycle events for the given owner into a LifecycleRegistry by posting each one to the
 * front of a Handler queue. Each event is wrapped in a DispatchRunnable that delivers it at most
 * once. Before a new event is posted, the previous runnable is run directly, so events reach the
 * registry in call order even when the earlier post has not run yet.
 */
package com.pelvefen.music.mediasession;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleDispatcher {
   private final Handler handler;
   private final LifecycleRegistry registry;
   private DispatchRunnable pendingDispatch;

   public LifecycleDispatcher(LifecycleOwner provider) {
      this.registry = new LifecycleRegistry(provider);
      // The no-argument Handler binds to the calling thread's Looper, so the constructor must run
      // on a thread that has one.
      this.handler = new Handler();
   }

   public final Lifecycle getRegistry() {
      return this.registry;
   }

   // delivers any still pending event before queueing the next one
   private final void postEvent(Event event) {
      if (this.pendingDispatch != null) {
         this.pendingDispatch.run();
      }

      this.pendingDispatch = new DispatchRunnable(this.registry, event);
      // Posting at the front lets the event run before work already queued on that Looper.
      this.handler.postAtFrontOfQueue(this.pendingDispatch);
   }

   public final void onCreate() {
      this.postEvent(Event.ON_CREATE);
   }

   public final void onStart() {
      this.postEvent(Event.ON_START);
   }

   /**
    * This sends the same ON_START event as onStart.
    */
   public final void onActivityStart() {
      this.postEvent(Event.ON_START);
   }

   public final void onStopAndDestroy() {
      this.postEvent(Event.ON_STOP);
      // ON_STOP is posted first, then run synchronously by the second postEvent call before
      // ON_DESTROY is queued, so the registry sees stop before destroy.
      this.postEvent(Event.ON_DESTROY);
   }

   public static final class DispatchRunnable implements Runnable {
      private final LifecycleRegistry registry;
      private final Event event;
      private boolean dispatched;

      public DispatchRunnable(LifecycleRegistry mRegistry, Event event) {
         this.registry = mRegistry;
         this.event = event;
      }

      @Override
      public void run() {
         // The flag is needed because the same runnable can run twice, once directly from
         // postEvent and once from the Handler queue; the second run is a no-op.
         if (!this.dispatched) {
            this.registry.handleLifecycleEvent(this.event);
            this.dispatched = true;
         }

      }
   }
}
