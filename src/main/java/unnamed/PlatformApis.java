/*
 * Single-call static wrappers around newer Android platform APIs. They cover SparseArray content
 * comparison and hashing, audio-device profiles and descriptors, media-metrics log session ids,
 * RemoteViews background sizing, display rounded corners, telephony callback removal, the
 * font-weight adjustment, and shaping a space glyph to reach its font. None of them holds state,
 * and each hands its argument straight to one platform call.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.media.AudioDeviceInfo;
import android.media.metrics.LogSessionId;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.RoundedCorner;
import android.widget.RemoteViews;

import java.util.List;

public abstract class PlatformApis {
    public static boolean sparseArraysEqual(SparseArray array1, SparseArray array2) {
        // contentEquals compares the key-value pairs, not object identity. getSparseArrayHash
        // pairs with it through contentHashCode.
        return array1.contentEquals(array2);
    }

    public static int getSparseArrayHash(SparseArray array) {
        return array.contentHashCode();
    }

    public static List getAudioProfiles(AudioDeviceInfo device) {
        return device.getAudioProfiles();
    }

    public static List getAudioDescriptors(AudioDeviceInfo device) {
        return device.getAudioDescriptors();
    }

    public static LogSessionId getNoneSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static boolean isNoneSessionId(LogSessionId sessionId) {
        // A session id counts as none only when it equals the platform's LOG_SESSION_ID_NONE
        // constant.
        return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP
    public static void setBackgroundLayoutWidth(RemoteViews views, float widthDp) {
        views.setViewLayoutWidth(android.R.id.background, widthDp, 1);
    }

    public static void setBackgroundLayoutHeight(RemoteViews views, float heightDp) {
        // The height counterpart of setBackgroundLayoutWidth, also in dp on
        // android.R.id.background.
        views.setViewLayoutHeight(android.R.id.background, heightDp, 1);
    }

    public static int getCornerPosition(RoundedCorner corner) {
        return corner.getPosition();
    }

    public static int getCornerRadius(RoundedCorner corner) {
        return corner.getRadius();
    }

    public static Point getCornerCenter(RoundedCorner corner) {
        return corner.getCenter();
    }

    /**
     * The callback must be a TelephonyDisplayCallback, the listener type registered for
     * display-info changes.
     */
    public static void unregisterCallback(TelephonyManager manager, TelephonyDisplayCallback callback) {
        manager.unregisterTelephonyCallback(callback);
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static PositionedGlyphs shapeSpaceGlyphs(Paint paint) {
        // Shapes one space character (start 0, count 1, context 0 to 1) at offset 0,0 in
        // left-to-right direction, using the paint's settings.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0F, 0.0F, false, paint);
    }

    public static int getGlyphCount(PositionedGlyphs positionedGlyphs) {
        return positionedGlyphs.glyphCount();
    }

    public static Font getFirstFont(PositionedGlyphs positionedGlyphs) {
        // Reads the font of glyph 0, so getGlyphCount must be at least 1 first.
        return positionedGlyphs.getFont(0);
    }
}
