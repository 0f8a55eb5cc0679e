/*
 * Gives static, stateless access to newer Android platform calls for bitmap gain maps, broadcast
 * options, device-bound contexts, AudioTrack builder context and the MediaRouter2 output switcher.
 * Each method forwards its arguments to exactly one platform call and returns that call's result
 * unchanged. Behavior on null or unsupported input is therefore whatever the platform does.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.media.AudioTrack;
import android.media.MediaRouter2;
import android.os.Bundle;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

/** Static wrappers around newer platform APIs. */
public abstract class ExtendedApiHelper {
	public static float getContrast(UiModeManager manager) {
		return manager.getContrast();
	}

	public static float getDisplayRatioForFullHdr(Gainmap gainmap) {
		return gainmap.getDisplayRatioForFullHdr();
	}

	public static int getDeviceId(Context context) {
		return context.getDeviceId();
	}

	public static BroadcastOptions makeBasicBroadcastOptions() {
		return BroadcastOptions.makeBasic();
	}

	/**
	 * Returns what setShareIdentityEnabled returns, so the result can be passed straight on to
	 * toBundle.
	 */
	public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
		return options.setShareIdentityEnabled(true);
	}

	/**
	 * Returns a context bound to the given device id, such as one read with getDeviceId; the
	 * passed context itself is not changed.
	 */
	public static Context createDeviceContext(Context context, int deviceId) {
		return context.createDeviceContext(deviceId);
	}

	public static Bitmap getGainmapContents(Gainmap gainmap) {
		return gainmap.getGainmapContents();
	}

	public static Gainmap getGainmap(Bitmap bitmap) {
		return bitmap.getGainmap();
	}

	/**
	 * The bundle form is what sendBroadcastWithBundle expects as its options argument.
	 */
	public static Bundle toBundle(BroadcastOptions options) {
		return options.toBundle();
	}

	public static void registerDeviceIdChangeListener(Context context, Executor executor,
			IntConsumer listener) {
		// The listener receives each new device id as an int on the given executor; unregistering
		// needs the very same IntConsumer instance.
		context.registerDeviceIdChangeListener(executor, listener);
	}

	public static void unregisterDeviceIdChangeListener(Context context, IntConsumer listener) {
		context.unregisterDeviceIdChangeListener(listener);
	}

	public static void sendBroadcastWithBundle(Context context, Intent intent, Bundle options) {
		// The null receiver permission means any receiver matching the intent may get the
		// broadcast; the options bundle carries settings such as identity sharing.
		context.sendBroadcast(intent, null, options);
	}

	public static void setGainmap(Bitmap bitmap, Gainmap gainmap) {
		bitmap.setGainmap(gainmap);
	}

	/**
	 * Works with the minimum ratio setter further down: the gain map starts to apply at the
	 * minimum display ratio and applies fully at this full-HDR ratio.
	 */
	public static void setDisplayRatioForFullHdr(Gainmap gainmap, float ratioFull) {
		gainmap.setDisplayRatioForFullHdr(ratioFull);
	}

	/**
	 * The three floats are per-channel red, green and blue values, and getGamma returns them as a
	 * float array in the same order.
	 */
	public static void setGamma(Gainmap gainmap, float r, float g, float b) {
		gainmap.setGamma(r, g, b);
	}

	/**
	 * Ties the AudioTrack being built to the given context, for example one from
	 * createDeviceContext.
	 */
	public static void setAudioTrackBuilderContext(AudioTrack.Builder builder, Context context) {
		builder.setContext(context);
	}

	/**
	 * The boolean is the platform's answer to whether the switcher was shown.
	 */
	public static boolean showSystemOutputSwitcher(MediaRouter2 router) {
		return router.showSystemOutputSwitcher();
	}

	public static float[] getGamma(Gainmap gainmap) {
		return gainmap.getGamma();
	}

	public static float getMinDisplayRatioForHdrTransition(Gainmap gainmap) {
		return gainmap.getMinDisplayRatioForHdrTransition();
	}

	/**
	 * The bitmap becomes the gain map's contents, which getGainmapContents returns; setGainmap
	 * then attaches the gain map to a base bitmap.
	 */
	public static Gainmap newGainmap(Bitmap bitmap) {
		return new Gainmap(bitmap);
	}

	public static void setMinDisplayRatioForHdrTransition(Gainmap gainmap, float ratioMin) {
		gainmap.setMinDisplayRatioForHdrTransition(ratioMin);
	}

	/**
	 * Like setGamma, each epsilon and ratio setter takes red, green and blue components, and each
	 * matching getter returns them as a float array.
	 */
	public static void setEpsilonSdr(Gainmap gainmap, float r, float g, float b) {
		gainmap.setEpsilonSdr(r, g, b);
	}

	public static float[] getEpsilonSdr(Gainmap gainmap) {
		return gainmap.getEpsilonSdr();
	}

	public static void setEpsilonHdr(Gainmap gainmap, float r, float g, float b) {
		gainmap.setEpsilonHdr(r, g, b);
	}

	public static float[] getEpsilonHdr(Gainmap gainmap) {
		return gainmap.getEpsilonHdr();
	}

	public static void setRatioMin(Gainmap gainmap, float r, float g, float b) {
		gainmap.setRatioMin(r, g, b);
	}

	public static float[] getRatioMin(Gainmap gainmap) {
		return gainmap.getRatioMin();
	}

	public static void setRatioMax(Gainmap gainmap, float r, float g, float b) {
		gainmap.setRatioMax(r, g, b);
	}

	public static float[] getRatioMax(Gainmap gainmap) {
		return gainmap.getRatioMax();
	}
}
