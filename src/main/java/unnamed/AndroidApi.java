/*
 * Static one-call wrappers over Android framework APIs for audio device descriptors and profiles,
 * playback metrics, content insertion, display corners and render effects. Each method passes its
 * arguments to one framework call or constructor and returns that call's result, so the wrappers
 * share no state. The only call order that matters is the builder pattern: a ContentInfo.Builder
 * or PlaybackErrorEvent.Builder is set up through the setter wrappers and then finished with the
 * matching build wrapper. The classes used exist only on newer platform releases, so callers must
 * be running on a release that has them.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.media.AudioAttributes;
import android.media.AudioDescriptor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.util.ArrayList;

/**
 * Declared abstract and holds only static members, so it is never instantiated directly and acts
 * as a namespace.
 */
public abstract class AndroidApi {

    /**
     * Unchecked cast: a null argument comes back as null, and any other type throws
     * ClassCastException.
     */
    public static AudioDescriptor asAudioDescriptor(Object samples) {
        return (AudioDescriptor) samples;
    }

    public static AudioProfile asAudioProfile(Object samples) {
        return (AudioProfile) samples;
    }

    public static MediaMetricsManager asMediaMetricsManager(Object samples) {
        return (MediaMetricsManager) samples;
    }

    public static ContentInfo asContentInfo(Object samples) {
        return (ContentInfo) samples;
    }

    /**
     * Returns the same builder, so the exception setter can be chained straight into
     * buildPlaybackError.
     */
    public static PlaybackErrorEvent.Builder setErrorException(PlaybackErrorEvent.Builder builder, Exception samples) {
        return builder.setException(samples);
    }

    public static PlaybackErrorEvent buildPlaybackError(PlaybackErrorEvent.Builder builder) {
        return builder.build();
    }

    /**
     * src is the ContentInfo source constant; flags, link URI and extras are added afterwards
     * through the setter wrappers below, before buildContentInfo.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData samples, int src) {
        return new ContentInfo.Builder(samples, src);
    }

    public static ContentInfo buildContentInfo(ContentInfo.Builder builder) {
        return builder.build();
    }

    public static int getEncapsulationType(AudioProfile samples) {
        return samples.getEncapsulationType();
    }

    public static int getDescriptorStandard(AudioDescriptor samples) {
        return samples.getStandard();
    }

    /**
     * Static AudioManager query; the result is one of the AudioManager offload support levels for
     * this format and attributes pair.
     */
    public static int getOffloadSupport(AudioFormat samples, AudioAttributes mode) {
        return AudioManager.getPlaybackOffloadSupport(samples, mode);
    }

    public static byte[] getDescriptor(AudioDescriptor samples) {
        return samples.getDescriptor();
    }

    public static int[] getChannelMasks(AudioProfile samples) {
        return samples.getChannelMasks();
    }

    public static int[] getSampleRates(AudioProfile samples) {
        return samples.getSampleRates();
    }

    public static int getFormat(AudioProfile samples) {
        return samples.getFormat();
    }

    public static int getSource(ContentInfo samples) {
        return samples.getSource();
    }

    public static int getContentFlags(ContentInfo samples) {
        return samples.getFlags();
    }

    public static ClipData getContentClip(ContentInfo samples) {
        return samples.getClip();
    }

    /**
     * src is the corner position constant; the framework returns null when that corner is not
     * rounded.
     */
    public static RoundedCorner getRoundedCornerDisplay(Display samples, int src) {
        return samples.getRoundedCorner(src);
    }

    public static RoundedCorner getInsetsRoundedCorner(WindowInsets samples, int src) {
        return samples.getRoundedCorner(src);
    }

    public static String getStringId(LogSessionId samples) {
        return samples.getStringId();
    }

    /**
     * Blurs equally on both axes with radius 17.49; CLAMP repeats edge pixels past the bounds, so
     * the blur does not fade to transparent at the edges.
     */
    public static RenderEffect createBlurRenderEffect() {
        return RenderEffect.createBlurEffect(
                17.49F, 17.49F, Shader.TileMode.CLAMP);
    }

    /**
     * Passing null removes any effect already set on the node.
     */
    public static void setRenderNodeEffect(RenderNode target, RenderEffect effect) {
        target.setRenderEffect(effect);
    }

    public static void setLogSessionId(AudioTrack target, LogSessionId value) {
        target.setLogSessionId(value);
    }

    /**
     * names are the vendor parameter names to stop receiving; a raw ArrayList is passed where the
     * framework expects a list of strings.
     */
    public static void unsubscribeFromVendorParameters(MediaCodec target, ArrayList names) {
        target.unsubscribeFromVendorParameters(names);
    }

    /**
     * Always writes zero instead of a caller-supplied count, unlike setAudioUnderrunCount.
     */
    public static void clearVideoFramesDropped(PlaybackMetrics.Builder builder) {
        builder.setVideoFramesDropped(0);
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void subscribeToVendorParameters(MediaCodec target, ArrayList names) {
        target.subscribeToVendorParameters(names);
    }

}
