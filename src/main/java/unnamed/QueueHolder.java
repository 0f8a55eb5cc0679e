/*
 * Holds two untyped slots, `first` and `second`, plus a `kind` tag, and each constructor fills the
 * slots for one use. Most methods cast the slots to the types they expect, so a method only works
 * on an instance built by the matching constructor. The uses include playback queue edits that
 * change a QueueState under its lock, publish a snapshot outside the lock and then notify the
 * MusicService; Room preference reads and writes; Glide encoding and transitions; a ViewPager2
 * page transform; window insets; WorkManager stop requests; and removing finished task
 * completions. The notifyFragments methods climb the fragment hierarchy before they read their own
 * callback list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerAccess;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.StopWorkRunnable;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.internal.ViewUtils;

import com.pelvefen.music.models.RepeatMode;
import com.pelvefen.music.models.ShuffleMode;
import com.pelvefen.music.service.MusicService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

public final class QueueHolder implements ResourceEncoder, OnCompleteListener, TransitionFactory, OnApplyWindowInsetsListener, ViewPager2.PageTransformer {
   public static final NoOpCallback NO_OP_CALLBACK = new NoOpCallback();
   /**
    * Slot whose type depends on the constructor used, such as the Room database, the MusicService,
    * the completion source or the alpha interpolator.
    */
   public final Object first;
   /**
    * Left non-final because build() fills it lazily with the cached transition; it stays null for
    * kinds 3 and 14.
    */
   public Object second;
   public static final PassThroughHolder PASS_THROUGH = new PassThroughHolder();
   /**
    * Read by onComplete, where 17 selects timeout-registry removal and any other value selects the
    * PendingTasks path, and by the int constructor to choose how the slots are filled.
    */
   public final int kind;

   /**
    * Kind 3 keeps the owner in `first` and adds a ForwardingObserver built with 0 and this holder
    * to the owner's lifecycle, so construction must happen where adding an observer is allowed.
    */
   public QueueHolder(LifecycleOwner lifecycleSource) {
      this.kind = 3;
      this.first = lifecycleSource;
      lifecycleSource.getLifecycle().addObserver(new ForwardingObserver(0, this));
   }

   /**
    * Kind 7 keeps an empty copy-on-write callback list in `first` and the manager in `second`; the
    * notifyFragments methods read exactly these two slots.
    */
   public QueueHolder(FragmentManager fragmentManager) {
      this.kind = 7;
      this.first = new CopyOnWriteArrayList();
      this.second = fragmentManager;
   }

   /**
    * With 5 tracks at position 4 (the last): ALL gives 0; THIS gives 4 unless forced, then 0; NONE
    * gives 4 unless forced, then 0. At position 2, ALL and NONE give 3, and THIS gives 3 only when
    * forced.
    */
   public int getNextTrackIndex(boolean forced) {
      QueueState playerQueue = (QueueState)this.second;
      int current = playerQueue.getPosition();
      int next = current + 1;
      RepeatMode mode = playerQueue.getRepeatMode();
      switch (mode) {
         case ALL:
            if (playerQueue.isAtLastPosition()) {
               return 0;
            }
            return next;
         case THIS:
            if (forced) {
               if (playerQueue.isAtLastPosition()) {
                  return 0;
               }
               return next;
            }
            break;
         case NONE:
            if (playerQueue.isAtLastPosition()) {
               if (forced) {
                  return 0;
               }
               break;
            }
            return next;
         default:
            // Reached only by a RepeatMode value outside the three cases above.
            throw new kotlin.NoWhenBranchMatchedException();
      }
      return current;
   }

   /**
    * Before touching its own list, wraps the parent fragment's manager in a new kind-7 holder and
    * calls the same method on it with recursive true, so ancestors are handled first. With an
    * empty list the method returns normally.
    */
   public void notifyFragmentsDestroyed(boolean recursive) {
      FragmentManager manager = (FragmentManager)this.second;
      Context state = manager.getHost().getContext();
      Fragment parent = FragmentManagerAccess.getParent(manager);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsDestroyed(true);
      }

      // any registered callback entry ends in an exception
      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Kind 0 keeps the database in `first` and an insert adapter over the same database in
    * `second`, which getLongValue and insertPreference use.
    */
   public QueueHolder(WorkDatabase workDatabase) {
      this.kind = 0;
      this.first = workDatabase;
      this.second = new PreferenceInsertAdapter(workDatabase);
   }

   /**
    * Only a first resource that does not come from the memory cache gets the animated transition,
    * and it is built once from the Animator in `first`, then reused. For example, a first load
    * from disk animates, while a memory-cache hit or any later resource for the same request gets
    * NoTransition.
    */
   @Override
   public Transition build(DataSource dataSource, boolean isFirstResource) {
      if (dataSource != DataSource.MEMORY_CACHE && isFirstResource) {
         if ((ViewPropertyTransition) this.second == null) {
            this.second = new ViewPropertyTransition((ViewPropertyTransition.Animator)this.first);
         }

         return (ViewPropertyTransition)this.second;
      } else {
         return NoTransition.get();
      }
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      ViewUtils.OnApplyWindowInsetsListener provider = (ViewUtils.OnApplyWindowInsetsListener)this.first;
      ViewUtils.RelativePadding padding = (ViewUtils.RelativePadding)this.second;
      // The listener gets a fresh copy of the stored padding, so anything it changes does not
      // alter the values kept in `second` for the next insets pass.
      ViewUtils.RelativePadding paddingCopy = new ViewUtils.RelativePadding(0, 0, 0, 0);
      paddingCopy.start = padding.start;
      paddingCopy.top = padding.top;
      paddingCopy.end = padding.end;
      paddingCopy.bottom = padding.bottom;
      return provider.onApplyWindowInsets(view, insets, paddingCopy);
   }

   /**
    * Returns null both when no row matches the key and when the long_value column is null;
    * otherwise returns the first row's value.
    */
   public Long getLongValue(String key) {
      RoomDatabase database = (RoomDatabase)this.first;
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
      statement.bindString(1, key);
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, statement, false, null);
      try {
         return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
      } finally {
         // The cursor is closed and the statement is released back to Room in finally, so both
         // happen even if reading throws.
         cursor.close();
         statement.release();
      }
   }

   /**
    * Needs the database in `first` and the insert adapter in `second`.
    */
   public void insertPreference(Preference preference) {
      RoomDatabase database = (RoomDatabase)this.first;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         ((PreferenceInsertAdapter)this.second).insert(preference);
         // Marked successful only after insert returns; if insert throws, endTransaction runs
         // without this mark and the transaction is rolled back.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * When pitch is not locked to speed, returns the stored pitch unchanged; otherwise derives
    * semitones from speed, so speed 2.0 gives 12, 1.0 gives 0 and 0.5 gives -12.
    */
   public float getPitchSemitones() {
      AppSettings settings = (AppSettings)this.first;
      if (!settings.getLockPitchToSpeed2()) {
         return settings.getPitch();
      } else {
         float speed = settings.getSpeed();
         // The logarithm is undefined for zero or negative speed, so those cases return 0.
         if (speed <= 0.0F) {
            return 0.0F;
         } else {
            // 12 * log2(speed)
            return (float)(Math.log(speed) * 12.0D / 0.6931471805599453D);
         }
      }
   }

   /**
    * Position -1 appends to both lists. Otherwise, for queue [a,b,c] with [x] at 1 and no shuffle,
    * both lists become [a,x,b,c]; when shuffled, only the play queue gets x at index 1 and the
    * original queue gets x at the end.
    */
   public void insertTracks(int position, List tracks) {
      QueueSnapshot snapshot;
      synchronized ((QueueState)this.second) {
         QueueState playerQueue = (QueueState)this.second;
         List items = playerQueue.toQueueSongs(tracks);
         if (position == -1) {
            playerQueue.getQueue().addAll(items);
            playerQueue.getOriginalQueue().addAll(items);
         } else {
            playerQueue.getQueue().addAll(position, items);
            if (playerQueue.getShuffleMode() == ShuffleMode.NONE) {
               playerQueue.getOriginalQueue().addAll(position, items);
            } else {
               playerQueue.getOriginalQueue().addAll(items);
            }
         }
         // Taken inside the lock so the published state matches this edit; publishing and
         // notifying happen after the lock is released.
         snapshot = ((QueueState)this.second).snapshot();
      }

      ((QueueState)this.second).publish(snapshot);
      ((MusicService)this.first).notifyMetaChanged("com.pelvefen.music.queuechanged");
   }

   /**
    * Uses the same ancestor-first walk and list check as notifyFragmentsDestroyed.
    */
   public void notifyFragmentPause(boolean recursive) {
      FragmentManager manager = (FragmentManager)this.second;
      Context state = manager.getHost().getContext();
      Fragment parent = FragmentManagerAccess.getParent(manager);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentPause(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Every callback goes into the registry in `first`. Pass-through holders and value entries are
    * also added to the set in `second`, and any other type is only registered.
    */
   public void setCallback(Object callback) {
      CallbackSet callbacks = (CallbackSet)this.second;
      ((CallbackRegistry)this.first).register(callback);
      if (callback instanceof PassThroughHolder) {
         callbacks.addPassThrough((PassThroughHolder)callback);
      } else if (callback instanceof ValueEntry) {
         callbacks.addValue(((ValueEntry)callback).value);
      }
   }

   /**
    * An empty list returns at once, leaving queue, position and shuffle mode untouched.
    */
   public void setQueue(int index, List tracks) {
      if (tracks.isEmpty()) {
         return;
      }

      QueueSnapshot snapshot;
      synchronized ((QueueState)this.second) {
         QueueState playerQueue = (QueueState)this.second;
         playerQueue.setOriginalQueue(playerQueue.toQueueSongs(tracks));
         // Copied into a new ArrayList so the play queue and the original queue are separate lists
         // that later edits change independently.
         playerQueue.setQueue(new ArrayList<>(playerQueue.getOriginalQueue()));
         playerQueue.setPosition(index);
         ((QueueState)this.second).shuffle();
         snapshot = ((QueueState)this.second).snapshot();
      }

      ((QueueState)this.second).publish(snapshot);
      // setShuffleMode returns early if the mode is already SHUFFLE; otherwise it publishes again
      // and sends the shuffle-changed notice before the queue-changed notice below.
      this.setShuffleMode(ShuffleMode.SHUFFLE);
      ((MusicService)this.first).notifyMetaChanged("com.pelvefen.music.queuechanged");
      // Reads the position after shuffle() has run, so playback starts at whatever index the queue
      // holds then.
      ServiceCallbacks.playAt((MusicService)this.first, ((QueueState)this.second).getPosition());
   }

   /**
    * Glide writes the transformed resource, not the source data, to its disk cache with this
    * encoder.
    */
   @Override
   public EncodeStrategy getEncodeStrategy(Options options) {
      return EncodeStrategy.TRANSFORMED;
   }

   /**
    * Uses the same ancestor-first walk as the other notifyFragments methods, reading the manager
    * from `second` directly.
    */
   public void notifyFragmentsActivityCreated(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsActivityCreated(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Same parent-first walk; here the first list entry is passed to TypeChecks.checkCast instead
    * of being compared with null.
    */
   public void notifyFragmentsDetached(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsDetached(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         TypeChecks.checkCast(iterator.next());
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first walk, then the first entry goes through TypeChecks.checkCast.
    */
   public void notifyFragmentsPaused(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsPaused(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         TypeChecks.checkCast(iterator.next());
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first walk, then the first entry goes through TypeChecks.checkCast.
    */
   public void notifyFragmentsStopped(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsStopped(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         TypeChecks.checkCast(iterator.next());
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first walk, then a null check on the first entry.
    */
   public void notifyFragmentsCreated(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsCreated(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first walk, then a null check on the first entry.
    */
   public void notifyFragmentsStarted(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsStarted(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first walk, then a null check on the first entry.
    */
   public void notifyFragmentsResumed(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsResumed(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first walk, then a null check on the first entry.
    */
   public void notifyFragmentsViewCreated(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsViewCreated(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first walk, then the first entry goes through TypeChecks.checkCast.
    */
   public void notifyFragmentsViewDestroyed(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsViewDestroyed(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         TypeChecks.checkCast(iterator.next());
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first walk, then the first entry goes through TypeChecks.checkCast.
    */
   public void notifyFragmentsPreCreated(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsPreCreated(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         TypeChecks.checkCast(iterator.next());
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first walk, then the first entry goes through TypeChecks.checkCast.
    */
   public void notifyFragmentsAttached(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsAttached(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         TypeChecks.checkCast(iterator.next());
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Kind 17 pairs a completion source with the registry holding it, so onComplete can remove that
    * completion from the registry's timeouts.
    */
   public QueueHolder(TimeoutRegistry registry, TaskCompletionSource completion) {
      this.kind = 17;
      this.first = completion;
      Objects.requireNonNull(registry);
      this.second = registry;
   }

   /**
    * Returns early when the mode is unchanged, so no snapshot is published and no shuffle-changed
    * notice is sent.
    */
   public void setShuffleMode(ShuffleMode mode) {
      QueueState playerQueue = (QueueState)this.second;
      if (playerQueue.getShuffleMode() == mode) {
         return;
      }

      QueueSnapshot snapshot;
      synchronized (playerQueue) {
         QueueState current = (QueueState)this.second;
         current.setShuffleMode(mode);
         snapshot = current.snapshot();
      }

      ((QueueState)this.second).publish(snapshot);
      ((MusicService)this.first).notifyChange("com.pelvefen.music.shufflemodechanged");
   }

   /**
    * Any kind other than 17 takes the default branch, which needs PendingTasks in `first` and the
    * completion source in `second`; removal happens under the PendingTasks lock.
    */
   @Override
   public void onComplete(Task task) {
      switch(this.kind) {
         case 17:
            ((TimeoutRegistry)this.second).timeouts.remove((TaskCompletionSource)this.first);
            return;
         default:
            PendingTasks pendingTasks = (PendingTasks)this.first;
            TaskCompletionSource completion = (TaskCompletionSource)this.second;
            synchronized(pendingTasks.lock) {
               pendingTasks.pending.remove(completion);
               return;
            }
      }
   }

   /**
    * Turns a drawable resource into a bitmap resource backed by the pool in `first`, then lets the
    * bitmap encoder in `second` write it and returns that encoder's result.
    */
   @Override
   public boolean encode(Object data, File file, Options options) {
      Resource resource = (Resource)data;
      ResourceEncoder writer = (ResourceEncoder)this.second;
      Bitmap bitmap = ((BitmapDrawable)resource.get()).getBitmap();
      BitmapResource result = new BitmapResource(bitmap, (BitmapPool)this.first);
      return writer.encode(result, file, options);
   }

   /**
    * Pages beyond one width from centre are hidden; a page exactly at 0 is shown in place. For
    * width 1000 at 0.25, progress is 0.5, alpha is first(0.5) and translationX is
    * second(0.5)*1000-250. At 0.75 the page is hidden and translationX is 1000-750=250.
    */
   @Override
   public void transformPage(View page, float position) {
      if (!(position < -1.0F) && !(position > 1.0F)) {
         if (position == 0.0F) {
            page.setAlpha(1.0F);
            page.setTranslationX(0.0F);
            return;
         }

         float direction = Math.signum(position);
         // Subtracting this offset in the translations below cancels the pager's own scroll, so
         // the interpolated term alone sets where the page appears.
         float offset = page.getWidth() * position;
         if (!(position < -0.5F) && !(position > 0.5F)) {
            float progress = Math.abs(position + position);
            page.setAlpha(((PageInterpolator)this.first).getInterpolation(progress));
            page.setTranslationX(((PageInterpolator)this.second).getInterpolation(progress) * direction * page.getWidth() - offset);
            return;
         }

         page.setAlpha(0.0F);
         page.setTranslationX(direction * page.getWidth() - offset);
         return;
      }

      page.setAlpha(0.0F);
   }

   /**
    * Generic constructor that takes the slots in first, kind, second order.
    */
   public QueueHolder(Object first, int kind, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Argument order differs from the other generic constructor: `second` comes first and `first`
    * must be Serializable.
    */
   public QueueHolder(Object second, Serializable first, int kind) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   public void notifyFragmentsSaveInstanceState(boolean recursive) {
      Fragment parent = FragmentManagerAccess.getParent((FragmentManager)this.second);
      if (parent != null) {
         new QueueHolder(parent.getParentFragmentManager()).notifyFragmentsSaveInstanceState(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (recursive) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Kind 16 keeps the processor in `first` and the executor in `second`; both are checked for
    * null here, before stopWork uses them.
    */
   public QueueHolder(Processor processor, TaskExecutor workTaskExecutor) {
      this.kind = 16;
      Intrinsics.checkNotNullParameter(processor, "processor");
      Intrinsics.checkNotNullParameter(workTaskExecutor, "workTaskExecutor");
      this.first = processor;
      this.second = workTaskExecutor;
   }

   /**
    * The stop runs as a StopWorkRunnable on the executor's task thread, not on the caller's
    * thread, with the token and reason passed through.
    */
   public void stopWork(StartStopToken workSpecId, int reason) {
      Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
      ((TaskExecutor)this.second).executeOnTaskThread(new StopWorkRunnable((Processor)this.first, workSpecId, false, reason));
   }

   public QueueHolder(int kind) {
      this.kind = kind;
      // Kinds 2, 5, 9, 10 and 14 get dedicated setups; every other value, 0, 3, 7, 16 and 17
      // included, falls to the callback-registry default.
      switch(kind) {
         case 2:
            // Choreographer.getInstance() throws on a thread without a Looper, so kind 2 must be
            // built on a looper thread, whose Looper is then kept in `second`.
            this.first = Choreographer.getInstance();
            this.second = Looper.myLooper();
            return;
         case 5:
            this.first = new SpringSettings(80.0D, ScaleMath.scaleFactor(0.5689655172413793D) * 1.0D * 200.0D, new Triplet(190.094D, 200.0D, 217.766D));
            this.second = null;
            return;
         case 9:
            // transformPage uses `first` for alpha and `second` for translation.
            this.first = new PageInterpolator(1);
            this.second = new PageInterpolator(0);
            return;
         case 10:
            // Kind 10 starts with an empty reference and a counter at 0.
            this.first = new AtomicReference();
            this.second = new CounterHolder(0);
            return;
         case 14:
            // Kind 14 fills only `first`, so `second` stays null.
            ArrayCache cache = new ArrayCache(22);
            this.first = cache;
            return;
         default:
            this.first = new CallbackRegistry();
            this.second = new CallbackSet();
            // Registers NO_OP_CALLBACK through setCallback, so the default setup never starts with
            // an empty registry.
            this.setCallback(NO_OP_CALLBACK);
      }
   }
}
