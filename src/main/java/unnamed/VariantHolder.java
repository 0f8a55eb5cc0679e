/*
 * Packs many unrelated roles into one class, each chosen by the constructor that runs. These roles
 * include an insets-bounds pair, gradient color stops, a cached digest key builder, a MediaCodec
 * adapter, wake and Wi-Fi lock handling, a position table with span items, a key/value string
 * builder, Retrofit and HTTP callbacks for lyrics downloads, remote service calls, slider binding
 * and titled-row text setters. Apart from toString, getRoot and accept, methods never check kind;
 * they cast primary and secondary to the types their role expects. A method called on a holder
 * built for another role therefore fails with a ClassCastException or NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.PowerManager;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.common.api.Status;
import com.google.android.material.slider.Slider;
import com.pelvefen.music.R;
import com.pelvefen.music.rest.lyrics.kugou.model.DownloadResult;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import androidx.core.graphics.Insets;
import androidx.core.util.Pools;

// Shared holder whose meaning of primary/secondary depends on kind.
public final class VariantHolder implements androidx.viewbinding.ViewBinding, RawResponseCallback, retrofit2.Callback, BitmapReadyListener, com.google.android.gms.common.api.internal.RemoteCall, CodecAdapter, com.google.android.gms.tasks.OnCompleteListener, StringEventListener {
   /**
    * Each constructor assigns this once. The shown code sets 0, 4, 7, 9, 11, 16, 19, 22, 26 and 28
    * directly, accept treats 24 specially, and the generic constructors take any value from the
    * caller.
    */
   public final int kind;
   public Object primary;
   public Object secondary;

   /**
    * Stores the lower bound as compat insets in primary and the upper bound in secondary; toBounds
    * and the kind 22 branch of toString read them back in that order.
    */
   public VariantHolder(WindowInsetsAnimation.Bounds bounds) {
      this.kind = 22;
      this.primary = Insets.toCompatInsets(bounds.getLowerBound());
      this.secondary = Insets.toCompatInsets(bounds.getUpperBound());
   }

   public static VariantHolder fromBounds(WindowInsetsAnimation.Bounds bounds) {
      return new VariantHolder(bounds);
   }

   /**
    * Converts both stored compat insets back to platform insets and builds new platform bounds, so
    * primary must hold the lower bound and secondary the upper.
    */
   public WindowInsetsAnimation.Bounds toBounds() {
      BoundsFactory.ensureLoaded();
      return BoundsFactory.create(((Insets)this.primary).toPlatformInsets(), ((Insets)this.secondary).toPlatformInsets());
   }

   /**
    * Kind 11 prepares cacheKeyFor: an LRU cache capped at 1000 entries, plus a synchronized pool
    * of 10 digest holders made through CoroutineUtils(24). Every other kind gets a pair of
    * color-space connectors, sRGB to CIE Lab in primary and Lab back to sRGB in secondary.
    */
   public VariantHolder(int kind) {
      this.kind = kind;
      switch(kind) {
      case 11:
         this.primary = new LruCache(1000L);
         this.secondary = CommonHelpers.synchronizedPool(10, new CoroutineUtils(24));
         return;
      default:
         ColorSpace.Named srgb = ColorSpace.Named.SRGB;
         ColorSpace srgbSpace = ColorSpace.get(srgb);
         ColorSpace.Named lab = ColorSpace.Named.CIE_LAB;
         this.primary = ColorSpace.connect(srgbSpace, ColorSpace.get(lab));
         this.secondary = ColorSpace.connect(ColorSpace.get(lab), ColorSpace.get(srgb));
         return;
      }
   }

   public VariantHolder(MediaCodec codec, MultiTypeHolder codecRegistry) {
      this.kind = 16;
      this.primary = codec;
      this.secondary = codecRegistry;
      // Registration happens only on API 35 and above, and only when a registry is given. The
      // codec joins the registry's set when there is no loudness controller or the controller
      // accepts it; the set's add result, false for a codec already present, goes to checkState.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && codecRegistry != null) {
         LoudnessCodecController controller = (LoudnessCodecController)codecRegistry.tertiary;
         if (controller == null || CompatApi.addMediaCodec(controller, codec)) {
            boolean added = ((HashSet)codecRegistry.primary).add(codec);
            MediaUtils.checkState(added);
         }
      }

   }

   /**
    * Copies the two lists into parallel arrays sized by colors, so positions needs at least as
    * many elements; a null element fails on unboxing. Colors [red, blue] with positions [0.2, 0.8]
    * yield stops at 0.2 and 0.8.
    */
   public VariantHolder(ArrayList colors, ArrayList positions) {
      this.kind = 0;
      int size = colors.size();
      this.primary = new int[size];
      this.secondary = new float[size];

      for(int i = 0; i < size; ++i) {
         ((int[])this.primary)[i] = (Integer)colors.get(i);
         ((float[])this.secondary)[i] = (Float)positions.get(i);
      }

   }

   public VariantHolder(int startColor, int endColor) {
      this.kind = 0;
      this.primary = new int[]{startColor, endColor};
      // Two stops placed at the gradient's ends, 0 and 1.
      this.secondary = new float[]{0.0F, 1.0F};
   }

   public VariantHolder(int startColor, int centerColor, int endColor) {
      this.kind = 0;
      this.primary = new int[]{startColor, centerColor, endColor};
      // The center color sits halfway, at 0.5.
      this.secondary = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * Leaves secondary null.
    */
   public VariantHolder(int kind, Object primary) {
      this.kind = kind;
      this.primary = primary;
   }

   // Leaves both payload fields empty.
   public VariantHolder(int kind, boolean flag) {
      this.kind = kind;
   }

   public VariantHolder(Object primary, int kind, Object secondary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Only the id is checked; extras may be null and is returned as is by getBundle and bundleOf.
    */
   public VariantHolder(String rootId, Bundle extras) {
      this.kind = 4;
      if (rootId == null) {
         throw new IllegalArgumentException("The root id in BrowserRoot cannot be null. Use null for BrowserRoot instead");
      } else {
         this.primary = rootId;
         this.secondary = extras;
      }
   }

   /**
    * Differs from the three-argument form only in argument order; flag is never read.
    */
   public VariantHolder(Object secondary, Object primary, int kind, boolean flag) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * Kind 7 collects key/value strings in primary; toString uses the owner's simple class name as
    * the prefix.
    */
   public VariantHolder(Object owner) {
      this.kind = 7;
      this.secondary = owner;
      this.primary = new ArrayList();
   }

   public VariantHolder(ImageLoadTask task, VariantHolder target) {
      this.kind = 26;
      this.primary = target;
      // Fails at construction when task is null, so onBitmapDecoded can always deliver to it.
      this.secondary = Objects.requireNonNull(task);
   }

   /**
    * Stores the source's value, or null when there is no source; secondary stays null.
    */
   public VariantHolder(ValueSource source) {
      this.kind = 28;
      Object value;
      if (source == null) {
         value = null;
      } else {
         value = source.value;
      }

      this.primary = value;
   }

   public VariantHolder(PermissionActivity activity, MainNavigator navigator) {
      this.kind = 9;
      // Weak references let the activity and navigator be collected while this holder lives;
      // dispatchNavigation then drops requests.
      this.primary = new WeakReference(activity);
      this.secondary = new WeakReference(navigator);
   }

   /**
    * Connects both directions: the binder's observable pushes values to this holder for as long as
    * owner's lifecycle allows, and the slider listener reports user changes back through this
    * holder.
    */
   public VariantHolder(Context context, androidx.lifecycle.LifecycleOwner owner, LifecycleOwnerState state, Slider slider) {
      this.kind = 19;
      this.primary = slider;
      SliderStateBinder binder = new SliderStateBinder(context, state);
      this.secondary = binder;
      UiCallbackAdapter callback = new UiCallbackAdapter(27, this);
      ValueObserver observer = new ValueObserver(callback, 14);
      binder.observable.observe(owner, observer);
      SliderListener listener = new SliderListener(this);
      slider.addOnChangeListener(listener);
   }

   /**
    * Returns the squared Euclidean distance of the first three components, with no square root;
    * (0,0,0) and (1,2,2) give 9. Arrays shorter than three elements throw.
    */
   public static float distance(float[] first, float[] second) {
      double dx = (double)(first[0] - second[0]);
      double dy = (double)(first[1] - second[1]);
      double dz = (double)(first[2] - second[2]);
      return (float)(dz * dz + (dy * dy + dx * dx));
   }

   public static String payloadStringOf(VariantHolder holder) {
      return (String)holder.primary;
   }

   public static Bundle bundleOf(VariantHolder holder) {
      return (Bundle)holder.secondary;
   }

   /**
    * Synchronizing on the holder keeps concurrent calls from creating two locks. A lock is created
    * lazily the first time enabled is true. The lock is held only while both enabled and stayAwake
    * are true, and any other combination releases it.
    */
   public static void acquireWakeLock(VariantHolder holder, boolean enabled, boolean stayAwake) {
      synchronized(holder) {
         if (enabled && (PowerManager.WakeLock)holder.secondary == null) {
            Context context = (Context)holder.primary;
            // A non-zero result means the permission is not granted; the method returns without
            // creating or changing any lock.
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
               BundleUtils.logWarning("WAKE_LOCK permission not granted, can't acquire wake lock for playback");
               return;
            }

            PowerManager powerManager = (PowerManager)((Context)holder.primary).getSystemService("power");
            if (powerManager == null) {
               BundleUtils.logWarning("PowerManager is null, therefore not creating the WakeLock.");
               return;
            }

            PowerManager.WakeLock newLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
            holder.secondary = newLock;
            // Without reference counting, one release undoes any number of earlier acquire calls,
            // so repeated enabling never needs matching releases.
            newLock.setReferenceCounted(false);
         }

         // Still null when enabled was false before any lock existed, or when creation bailed out
         // above; there is nothing to release then.
         PowerManager.WakeLock lock = (PowerManager.WakeLock)holder.secondary;
         if (lock == null) {
            return;
         }

         if (enabled & stayAwake) {
            lock.acquire();
         } else {
            lock.release();
         }
      }
   }

   public static void setTextFromResource(VariantHolder holder, int resId) {
      // Goes through applyTitle so the empty-text hiding and theme color rules apply to resource
      // strings too.
      holder.applyTitle(((NestedScrollView)((TitledRow)holder.primary).root).getContext().getString(resId));
   }

   @Override
   public void accept(Object client, Object result) throws android.os.RemoteException {
      int kind = this.kind;
      // Kind 24 sends a name-based request and records the completion source. Every other kind
      // registers a callback binder for the given names and completes through that callback.
      if (kind != 24) {
         ListenerHost host = (ListenerHost)this.primary;
         com.google.android.gms.tasks.TaskCompletionSource source = (com.google.android.gms.tasks.TaskCompletionSource)result;
         RemoteClient remoteClient = (RemoteClient)client;
         CastListenerCallback callback = new CastListenerCallback(host, source);
         RemoteServiceProxy proxy = (ListenerServiceProxy)remoteClient.getService();
         CallOptions options = AngleUtils.defaultOptions();
         String[] names = (String[])this.secondary;
         Parcel data = proxy.obtainData();
         ParcelWriter.writeBinder(data, callback);
         data.writeStringArray(names);
         ParcelWriter.writeParcelable(data, options);
         // A one-way transaction 6 carrying the binder, the names array and default options, in
         // that order.
         proxy.transactOneway(data, 6);
      } else {
         SessionClientState state = (SessionClientState)this.primary;
         String name = (String)this.secondary;
         com.google.android.gms.tasks.TaskCompletionSource source = (com.google.android.gms.tasks.TaskCompletionSource)result;
         StatusClient statusClient = (StatusClient)client;
         // Checks the connection before anything is written or sent.
         state.checkConnected();
         RemoteServiceProxy proxy = (StatusServiceProxy)statusClient.getService();
         CallOptions options = AngleUtils.defaultOptions();
         Parcel data = proxy.obtainData();
         data.writeString(name);
         ParcelWriter.writeParcelable(data, options);
         proxy.transactOneway(data, 5);
         Object lock = state.lock;
         // Only one completion source may be pending at a time. A later call while one is pending
         // has its own source failed with a status-based exception at once, and the first source
         // stays registered.
         synchronized(lock) {
            if (state.pendingSource != null) {
               source.setException(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(new Status(2001, (String) null)));
            } else {
               state.pendingSource = source;
            }
         }
      }
   }

   /**
    * Works like acquireWakeLock for a Wi-Fi lock, built from the application context's
    * WifiManager, with the same permission check and the same rule that the lock is held only when
    * both flags are true.
    */
   public void acquireWifiLock(boolean enabled, boolean stayAwake) {
      Context context = (Context)this.primary;
      android.net.wifi.WifiManager.WifiLock currentLock = (android.net.wifi.WifiManager.WifiLock)this.secondary;
      if (enabled && currentLock == null) {
         if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
            BundleUtils.logWarning("WAKE_LOCK permission not granted, can't acquire wake lock for playback");
            return;
         }

         WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService("wifi");
         if (wifiManager == null) {
            BundleUtils.logWarning("WifiManager is null, therefore not creating the WifiLock.");
            return;
         }

         currentLock = wifiManager.createWifiLock(3, "ExoPlayer:WifiLockManager");
         this.secondary = currentLock;
         // Without reference counting, one release undoes any number of acquires.
         currentLock.setReferenceCounted(false);
      }

      android.net.wifi.WifiManager.WifiLock lock = (android.net.wifi.WifiManager.WifiLock)this.secondary;
      if (lock == null) {
         return;
      }

      if (enabled & stayAwake) {
         lock.acquire();
      } else {
         lock.release();
      }
   }

   @Override
   public void addCodecs(ArrayList parameters) {
      AndroidApi.subscribeToVendorParameters((MediaCodec)this.primary, parameters);
   }

   /**
    * Appends "key=value", with the builder sized to the exact length; key "size" and value 3 give
    * "size=3", and a null value renders as "null".
    */
   public void appendKeyValue(Object value, String key) {
      String valueText = String.valueOf(value);
      ArrayList entries = (ArrayList)this.primary;
      int keyLength = key.length();
      int valueLength = valueText.length();
      StringBuilder builder = new StringBuilder(keyLength + 1 + valueLength);
      String entry = MessageFormatter.concat(builder, key, "=", valueText);
      entries.add(entry);
   }

   /**
    * Returns the cached string for a key, or builds one from the key's digest. The digest is
    * hex-encoded and the result is stored in the LRU cache. The cache lock is taken separately for
    * the lookup and the store, so the hashing runs outside it.
    */
   public String cacheKeyFor(Key key) {
      String safeKey;
      synchronized((LruCache)this.primary) {
         safeKey = (String)((LruCache)this.primary).get(key);
      }

      if (safeKey == null) {
         // The holder is borrowed from the pool and goes back in the finally block even if
         // digesting throws.
         DigestWrapper holder = (DigestWrapper)((Pools.Pool)this.secondary).acquire();

         try {
            key.updateDiskCacheKey(holder.digest);
            byte[] hash = holder.digest.digest();
            char[] buffer = BitmapUtil.sha256Chars;
            // The hex buffer is a shared static array, so encoding and the String copy happen
            // under its lock. new String copies the whole buffer, so its length must be twice the
            // digest length.
            synchronized(buffer) {
               for(int i = 0; i < hash.length; ++i) {
                  byte value = hash[i];
                  // Each byte writes two characters, high nibble first: byte -1 gives index (255
                  // >>> 4) = 15 and index 15 into hexChars.
                  int index = i * 2;
                  char[] hexChars = BitmapUtil.hexChars;
                  buffer[index] = hexChars[(value & 255) >>> 4];
                  buffer[index + 1] = hexChars[value & 15];
               }

               safeKey = new String(buffer);
            }
         } finally {
            ((Pools.Pool)this.secondary).release(holder);
         }
      }

      // Runs on cache hits as well, so each lookup re-puts the key.
      synchronized((LruCache)this.primary) {
         ((LruCache)this.primary).put(key, safeKey);
         return safeKey;
      }
   }

   /**
    * A zero timeout returns at once, with a negative index when no input buffer is free.
    */
   @Override
   public int dequeueInput() {
      return ((MediaCodec)this.primary).dequeueInputBuffer(0L);
   }

   @Override
   public int dequeueOutput(MediaCodec.BufferInfo info) {
      while(true) {
         int index = ((MediaCodec)this.primary).dequeueOutputBuffer(info, 0L);
         // Retries at once on -3 and returns any other result, including other negative status
         // codes.
         if (index != -3) {
            return index;
         }
      }
   }

   public void dispatchNavigation(String route) {
      // Navigation runs only when both the activity and the navigator are still reachable;
      // otherwise the route is dropped without notice.
      PermissionActivity activity = (PermissionActivity)((WeakReference)this.primary).get();
      if (activity != null) {
         MainNavigator navigator = (MainNavigator)((WeakReference)this.secondary).get();
         if (navigator != null) {
            activity.runNavigation(new NavigationRequest(navigator, route));
         }
      }
   }

   /**
    * Keeps the position table able to hold index, marking new slots with -1. With no table, the
    * length is max(index, 10) + 1, so index 4 gives 11. Otherwise the length doubles until it
    * exceeds index: 11 becomes 22 and then 44 for index 30, and old entries are copied over.
    */
   public void ensureCapacity(int index) {
      int[] positions = (int[])this.primary;
      if (positions == null) {
         positions = new int[Math.max(index, 10) + 1];
         this.primary = positions;
         Arrays.fill(positions, -1);
      } else if (index >= positions.length) {
         int newLength;
         for(newLength = positions.length; newLength <= index; newLength *= 2) {
         }

         int[] grown = new int[newLength];
         this.primary = grown;
         System.arraycopy(positions, 0, grown, 0, positions.length);
         Arrays.fill(grown, positions.length, grown.length, -1);
      }

   }

   @Override
   public void flush() {
      ((MediaCodec)this.primary).flush();
   }

   public Bundle getBundle() {
      return (Bundle)this.secondary;
   }

   @Override
   public ByteBuffer getInputBuffer(int index) {
      return ((MediaCodec)this.primary).getInputBuffer(index);
   }

   @Override
   public MediaFormat getOutputFormat() {
      return ((MediaCodec)this.primary).getOutputFormat();
   }

   @Override
   public ByteBuffer getOutputBuffer(int index) {
      return ((MediaCodec)this.primary).getOutputBuffer(index);
   }

   public String getPayloadString() {
      return (String)this.primary;
   }

   @Override
   public View getRoot() {
      switch(this.kind) {
      case 2:
         return (BalloonAnchorOverlayView)this.primary;
      default:
         return (ConstraintLayout)this.primary;
      }
   }

   @Override
   public void ignoreEvent(String name, int first, int second) {
   }

   @Override
   public void notifyFailure() {
      ((ResultEmitter)((LyricsRequestState)this.primary).emitter).emit(new DownloadFailure(((FailureInfo)this.secondary).message));
   }

   /**
    * A parse failure goes to onFailure and onResponse never runs. An exception thrown by
    * onResponse itself is printed, not sent to onFailure. throwIfFatal sees every caught error
    * before it is handled.
    */
   @Override
   public void handleResponse(okhttp3.Response rawResponse) {
      retrofit2.Callback callback = (retrofit2.Callback)this.primary;
      HttpCall call = (HttpCall)this.secondary;

      retrofit2.Response response;
      try {
         response = call.parseResponse(rawResponse);
      } catch (Throwable parseError) {
         BundleUtils.throwIfFatal(parseError);

         try {
            callback.onFailure(call, parseError);
         } catch (Throwable callbackError) {
            BundleUtils.throwIfFatal(callbackError);
            callbackError.printStackTrace();
         }

         return;
      }

      Throwable failure;
      try {
         callback.onResponse(call, response);
         return;
      } catch (Throwable callbackError) {
         failure = callbackError;
      }

      BundleUtils.throwIfFatal(failure);
      failure.printStackTrace();
   }

   @Override
   public void onBitmapDecoded(Bitmap bitmap) {
      VariantHolder target = (VariantHolder)this.primary;
      target.secondary = bitmap;
      ImageLoadTask task = (ImageLoadTask)this.secondary;
      task.result = target;
      task.deliver();
   }

   @Override
   public void onFailure(retrofit2.Call call, Throwable error) {
      // Reports a lyrics failure for this query when the wrapped result exposes an exception.
      if (ResultUtils.exceptionOrNull(CoroutineLauncher.createFailure(error)) != null) {
         LyricsFetcher.onLyricsFailed((LyricsFetcher)this.primary, (LyricsQuery)this.secondary);
      }

   }

   /**
    * Forwards I/O failures with the call from secondary; errors thrown by the callback are printed
    * after the throwIfFatal check.
    */
   @Override
   public void onFailure(IOException error) {
      try {
         ((retrofit2.Callback)this.primary).onFailure((HttpCall)this.secondary, error);
      } catch (Throwable callbackError) {
         BundleUtils.throwIfFatal(callbackError);
         callbackError.printStackTrace();
      }

   }

   /**
    * Does nothing without a table or when start lies past it. Otherwise entries from start move
    * right by count, the gap is marked -1, and span items at or after start shift up. With length
    * 11, start 2 and count 3, entries 2..7 move to 5..10, slots 2..4 become -1, and the old last
    * entries fall off.
    */
   public void onRangeInserted(int start, int count) {
      int[] positions = (int[])this.primary;
      if (positions != null && start < positions.length) {
         int end = start + count;
         this.ensureCapacity(end);
         positions = (int[])this.primary;
         System.arraycopy(positions, start, positions, end, positions.length - start - count);
         Arrays.fill((int[])this.primary, start, end, -1);
         List items = (ArrayList)this.secondary;
         if (items != null) {
            for(int i = items.size() - 1; i >= 0; --i) {
               SpanItem item = (SpanItem)((ArrayList)this.secondary).get(i);
               int position = item.position;
               if (position >= start) {
                  item.position = position + count;
               }
            }
         }
      }

   }

   /**
    * Entries after the removed range move left and the freed tail is marked -1. Items inside the
    * range are dropped and later ones shift down. With length 11, start 2 and count 3, entries
    * 5..10 move to 2..7, slots 8..10 become -1, items at 2..4 are removed and an item at 7 becomes
    * 4.
    */
   public void onRangeRemoved(int start, int count) {
      int[] positions = (int[])this.primary;
      if (positions != null && start < positions.length) {
         int end = start + count;
         this.ensureCapacity(end);
         positions = (int[])this.primary;
         System.arraycopy(positions, end, positions, start, positions.length - start - count);
         positions = (int[])this.primary;
         Arrays.fill(positions, positions.length - count, positions.length, -1);
         List items = (ArrayList)this.secondary;
         if (items != null) {
            // Walking backwards keeps indexes valid while items are removed.
            for(int i = items.size() - 1; i >= 0; --i) {
               SpanItem item = (SpanItem)((ArrayList)this.secondary).get(i);
               int position = item.position;
               if (position >= start) {
                  if (position < end) {
                     ((ArrayList)this.secondary).remove(i);
                  } else {
                     item.position = position - count;
                  }
               }
            }
         }
      }

   }

   @Override
   public void onResponse(retrofit2.Call call, retrofit2.Response response) {
      LyricsQuery request = (LyricsQuery)this.secondary;
      LyricsFetcher fetcher = (LyricsFetcher)this.primary;
      // Only a successful HTTP status with a non-null body gets this far; every other response is
      // reported as a failure below.
      if (response.raw().isSuccessful()) {
         Object body = response.body();
         if (body != null) {
            if (!(body instanceof FailureResult)) {
               DownloadResult result = (DownloadResult)body;
               // The body content is Base64 text that is decoded, read as UTF-8, trimmed and
               // emitted.
               String lyrics = new String(Base64.decode(result.getContent(), 0), StandardCharsets.UTF_8);
               ((ResultEmitter)fetcher.emitter).emit(new DownloadFailure(CommonHelpers.trim(lyrics).toString()));
            }

            if (ResultUtils.exceptionOrNull(body) != null) {
               LyricsFetcher.onLyricsFailed(fetcher, request);
            }

            return;
         }
      }

      if (ResultUtils.exceptionOrNull(CoroutineLauncher.createFailure(new Exception("Response code not in 200..300 or null response was received."))) != null) {
         LyricsFetcher.onLyricsFailed(fetcher, request);
      }

   }

   @Override
   public void queueInput(int index, int size, long presentationTimeUs, int flags) {
      ((MediaCodec)this.primary).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
   }

   @Override
   public void queueSecureInput(int index, CryptoInfoHolder info, long presentationTimeUs) {
      ((MediaCodec)this.primary).queueSecureInputBuffer(index, 0, (MediaCodec.CryptoInfo)info.cryptoInfo, presentationTimeUs, 0);
   }

   /**
    * Stops the codec first only on API 30 through 32. If stop throws, the registry unregistering
    * (API 35 and above) and the codec release still run before the error is rethrown, so both
    * paths end in the same cleanup.
    */
   @Override
   public void release() {
      MultiTypeHolder codecRegistry = (MultiTypeHolder)this.secondary;
      MediaCodec codec = (MediaCodec)this.primary;

      int sdkInt;
      try {
         sdkInt = Build.VERSION.SDK_INT;
         if (sdkInt >= Build.VERSION_CODES.R && sdkInt < Build.VERSION_CODES.TIRAMISU) {
            codec.stop();
         }
      } catch (Throwable error) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && codecRegistry != null) {
            codecRegistry.unregisterCodec(codec);
         }

         codec.release();
         throw error;
      }

      if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM && codecRegistry != null) {
         codecRegistry.unregisterCodec(codec);
      }

      codec.release();
   }

   @Override
   public void releaseOutput(int index) {
      ((MediaCodec)this.primary).releaseOutputBuffer(index, false);
   }

   @Override
   public void onComplete(com.google.android.gms.tasks.Task task) {
      TaskRegistry registry = (TaskRegistry)this.primary;
      com.google.android.gms.tasks.TaskCompletionSource source = (com.google.android.gms.tasks.TaskCompletionSource)this.secondary;
      // Removes the source from the pending set under the registry lock, whatever the task's
      // outcome.
      synchronized(registry.lock) {
         registry.pending.remove(source);
      }
   }

   @Override
   public void removeCodecs(ArrayList parameters) {
      AndroidApi.unsubscribeFromVendorParameters((MediaCodec)this.primary, parameters);
   }

   /**
    * Keeps the table's length but marks every slot unknown, and drops the span item list.
    */
   public void reset() {
      int[] positions = (int[])this.primary;
      if (positions != null) {
         Arrays.fill(positions, -1);
      }

      this.secondary = null;
   }

   @Override
   public void setCodecParameters(Bundle parameters) {
      ((MediaCodec)this.primary).setParameters(parameters);
   }

   /**
    * The summary view is hidden when the string is empty and shown otherwise.
    */
   public void setText(int resId) {
      TitledRow row = (TitledRow)this.primary;
      String text = ((NestedScrollView)row.root).getContext().getString(resId);
      TextView view = (TextView)row.summary;
      int visibility;
      if (text != null && text.length() != 0) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      view.setVisibility(visibility);
      view.setText(text);
   }

   public void setTitleRes(int resId) {
      ((TextView)((TitledRow)this.primary).label).setText(resId);
   }

   /**
    * Kind 7 renders as Owner{k=v, ...}, so an owner class Foo with entries "x=1" and "y=2" gives
    * "Foo{x=1, y=2}". Kind 22 lists the lower and upper insets, and other kinds fall back to the
    * default form.
    */
   @Override
   public String toString() {
      switch(this.kind) {
      case 7:
         StringBuilder builder = new StringBuilder(100);
         builder.append(this.secondary.getClass().getSimpleName());
         builder.append('{');
         ArrayList entries = (ArrayList)this.primary;
         int size = entries.size();

         for(int i = 0; i < size; ++i) {
            builder.append((String)entries.get(i));
            if (i < size - 1) {
               builder.append(", ");
            }
         }

         builder.append('}');
         return builder.toString();
      case 22:
         return "Bounds{lower=" + (Insets)this.primary + " upper=" + (Insets)this.secondary + "}";
      default:
         return super.toString();
      }
   }

   /**
    * Hides the title when it is null or empty, sets the text, then resolves the theme attribute,
    * following references, and uses the resolved data as the text color.
    */
   public void applyTitle(CharSequence title) {
      TextView view = (TextView)((TitledRow)this.primary).title;
      int visibility;
      if (title != null && title.length() != 0) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      view.setVisibility(visibility);
      view.setText(title);
      TypedValue value = new TypedValue();
      view.getContext().getTheme().resolveAttribute(R.attr.ie, value, true);
      view.setTextColor(value.data);
   }
}
