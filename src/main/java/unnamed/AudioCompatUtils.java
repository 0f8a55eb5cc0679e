/*
 * Static helpers for an Android music app, with no shared instance state: seeding a shift-register
 * random generator, attaching and detaching Material badge overlays, keeping the app's locale list
 * in a private XML file, parsing clock and seconds strings into milliseconds, sniffing TTML
 * lyrics, and routing drops and paste commands to a view's content receiver before API 31. The
 * only shared state is the lock, which saveLocales and readStoredLocales both hold while they
 * touch the same record file. attachDrawable calls prepareDrawable first so the badge has bounds
 * and coordinates before it is shown, and detachDrawable undoes attachDrawable by the same branch.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.PrecomputedText;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.util.Xml;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.sort.Sort;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import kotlin.math.MathKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import android.widget.FrameLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.internal.ParcelableSparseArray;
import androidx.core.provider.FontRequest;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import kotlin.Triple;

/**
 * Holds only static members and is abstract, so it is never instantiated.
 */
public abstract class AudioCompatUtils {
    public static final int ZERO = 0;
    /**
     * Monitor held by saveLocales and readStoredLocales, so a write and a read of the locale
     * record file never overlap within these two methods.
     */
    public static final Object lock = new Object();

    /**
     * Builds the generator state from a 64-bit seed: the low 32 bits become state0, the high 32
     * bits state1, state2 is the bitwise complement of the low half and state5 mixes both halves
     * by shifts. The returned state has already been advanced 64 times, so callers get outputs
     * past the seed's first steps.
     */
    public static final XorShiftState seedXorShift(long seed) {
        int low = (int) seed;
        int high = (int) (seed >> 32);
        int count = 0;
        int inverted = ~low;
        XorShiftState xorShiftState = new XorShiftState();
        xorShiftState.state0 = low;
        xorShiftState.state1 = high;
        xorShiftState.state3 = 0;
        xorShiftState.state4 = 0;
        xorShiftState.state2 = inverted;
        xorShiftState.state5 = (low << 10) ^ (high >>> 4);
        if ((low | high | inverted) == 0) {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
        }
        // discard the first outputs to mix the initial state
        while (count < 64) {
            xorShiftState.next();
            count++;
        }
        return xorShiftState;
    }

    /**
     * prepareDrawable runs first so the badge's bounds match the view's drawing rect. A badge with
     * a custom parent is shown as that parent's foreground; otherwise it goes into the view's own
     * overlay. detachDrawable must be called with the same view to undo this.
     */
    public static void attachDrawable(BadgeDrawable overlayDrawable, View view) {
        prepareDrawable(overlayDrawable, view);
        if (overlayDrawable.getCustomBadgeParent() != null) {
            overlayDrawable.getCustomBadgeParent().setForeground(overlayDrawable);
        } else {
            view.getOverlay().add(overlayDrawable);
        }
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, and negative bytes print as their
     * unsigned value, so {10, -1} gives "0aff" and an empty array gives "".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            builder.append(String.format("%02x", Byte.valueOf(bytes[i])));
        }
        return builder.toString();
    }

    public static void cancelInputEvents(View view) {
        view.cancelPendingInputEvents();
    }

    /**
     * Checks only the first count entries, so later nulls pass; the message names the first null
     * index found, for example "at index 2".
     */
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int i = 0; i < count; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    /**
     * The range is [0, until), so until must be positive. until = 0 reports "[0, 0)".
     */
    public static final void checkRangeNotEmpty(int until) {
        if (until <= 0) {
            Integer from = 0;
            String message = "Random range is empty: [" + from + ", " + until + ").";
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Clears the holder by passing a null value with the flag false.
     */
    public static void clearValue(ValueHolder holder) {
        holder.setValue(null, false);
    }

    /**
     * An int[] is widened element by element into a new long[]; a long[] is returned as the same
     * array, not a copy. Any other type, and null, gives null.
     */
    public static long[] toLongArray(Serializable playlist) {
        if (playlist instanceof int[]) {
            long[] playlistLong = new long[((int[]) playlist).length];
            for (int i = 0; i < ((int[]) playlist).length; i++) {
                playlistLong[i] = ((int[]) playlist)[i];
            }
            return playlistLong;
        }
        if (playlist instanceof long[]) {
            return (long[]) playlist;
        }
        return null;
    }

    /**
     * Returns null when no content provider answers the emoji font intent, when none of the
     * answers comes from a system app, or when that app's package can't be found.
     */
    public static FontRequestEmojiCompatConfig createEmojiFontConfig(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        ProviderInfo providerInfo = null;
        // only a provider from a system app is accepted
        for (ResolveInfo resolveInfo : packageManager.queryIntentContentProviders(intent, 0)) {
            ProviderInfo info = resolveInfo.providerInfo;
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                providerInfo = info;
                break;
            }
        }
        FontRequest fontRequest;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                // Flag 64 asks the package manager for the package's signatures; every signature
                // goes into one certificate set, so the font request accepts that set as a whole.
                Signature[] signatures = packageManager.getPackageInfo(packageName, 64).signatures;
                ArrayList<byte[]> certificates = new ArrayList<>();
                for (int i = 0; i < signatures.length; i++) {
                    certificates.add(signatures[i].toByteArray());
                }
                List<List<byte[]>> certificateSets = Collections.singletonList(certificates);
                fontRequest = new FontRequest(authority, packageName, "emojicompat-emoji-font", certificateSets);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontRequest = null;
            }
        } else {
            fontRequest = null;
        }
        return fontRequest != null ? new FontRequestEmojiCompatConfig(context, fontRequest) : null;
    }

    public static SparseArray createDrawablesFromSavedStates(Context context, ParcelableSparseArray savedStates) {
        // Material's BadgeUtils does this mapping; a badge is made from its state only inside
        // material's own package.
        return BadgeUtils.createBadgeDrawablesFromSavedStates(context, savedStates);
    }

    public static ParcelableSparseArray createSavedStates(SparseArray drawables) {
        // A badge's saved state is read only inside material's own package, so BadgeUtils does it.
        return BadgeUtils.createParcelableBadgeStates(drawables);
    }

    /**
     * Mirrors attachDrawable: a badge with a custom parent clears that parent's foreground,
     * otherwise it is removed from the view's overlay. A null badge does nothing.
     */
    public static void detachDrawable(BadgeDrawable overlayDrawable, View view) {
        if (overlayDrawable == null) {
            return;
        }
        if (overlayDrawable.getCustomBadgeParent() != null) {
            overlayDrawable.getCustomBadgeParent().setForeground(null);
        } else {
            view.getOverlay().remove(overlayDrawable);
        }
    }

    /**
     * Reads the current display metrics, so width and height follow the present orientation rather
     * than a fixed one.
     */
    public static final Point displaySize(Context context) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        return new Point(widthPixels, heightPixels);
    }

    /**
     * Example: high = 0 and low = 0 give 0.0, and the result stays below 1 as long as the combined
     * value stays under the divisor.
     */
    public static final double toUnitDouble(int high, int low) {
        // 53 random bits scaled into [0, 1)
        return (((long) high << 27) + low) / 9.007199254740992E15;
    }

    /**
     * Keeps the fraction: 3 dp at density 2.625 gives 7.875 px.
     */
    public static final float dpToPxFloat(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Truncates toward zero: 3 dp at density 2.625 gives 7.875, returned as 7.
     */
    public static final int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Splits the source's entries into id strings and looks each one up in the map; ids with no
     * song are skipped, and the found songs keep the order of the entries.
     */
    public static ArrayList resolvePlaylistSongs(PlaylistSource source, Map idToSongsMap) {
        ArrayList<Song> songs = new ArrayList<>();
        Iterator it = ((List) MathUtils.splitValues(((PlaylistData) source).entries, true, false, new SeparatorFunction(12))).iterator();
        while (it.hasNext()) {
            Song song = (Song) idToSongsMap.get((String) it.next());
            if (song != null) {
                songs.add(song);
            }
        }
        return songs;
    }

    /**
     * Returns the top bitCount bits of value as a small number. The mask is all ones for bitCount
     * 1 to 32 and zero for bitCount 0, which matters because a shift by 32 is a shift by 0 in
     * Java. Example: value -1 and bitCount 4 give 15, and bitCount 0 gives 0.
     */
    public static final int extractBits(int value, int bitCount) {
        return (value >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    /**
     * Position of the highest set bit: 8 gives 31 - 28 = 3, 1 gives 0, and 0 gives -1 because all
     * 32 bits are leading zeros.
     */
    public static final int log2Floor(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    /**
     * Flag 0 selects the legacy HTML mode, which separates block elements with blank lines.
     */
    public static Spanned toSpanned(String htmlText) {
        return Html.fromHtml(htmlText, 0);
    }

    public static int getContentChangeTypes(AccessibilityEvent accessibilityEvent) {
        return accessibilityEvent.getContentChangeTypes();
    }

    /**
     * Portrait means width smaller than height and picks the minor fixed width; landscape picks
     * the major one.
     */
    public static int resolveDialogWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        boolean isPortrait = displayMetrics.widthPixels < displayMetrics.heightPixels;
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(isPortrait ? R.dimen.mr_dialog_fixed_width_minor : R.dimen.mr_dialog_fixed_width_major, typedValue, true);
        // Type 5 is a dimension, so it is turned into pixels with the display metrics.
        if (typedValue.type == 5) {
            return (int) typedValue.getDimension(displayMetrics);
        }
        // Type 6 is a fraction taken of the screen width: 50% on a 1080 px wide screen gives 540.
        // Any other type returns -2.
        if (typedValue.type != 6) {
            return -2;
        }
        int widthPixels = displayMetrics.widthPixels;
        return (int) typedValue.getFraction(widthPixels, widthPixels);
    }

    /**
     * Builds a path string from a parser's scope stack. Scopes 1 and 2 add an index in brackets;
     * scopes 3, 4 and 5 add a dot and the name if one is set; other scopes add nothing. Example:
     * stack {1, 3}, indices {2, 0}, names {null, "id"} give "$[2].id".
     */
    public static String buildPath(int stackSize, int[] stack, int[] pathIndices, String[] pathNames) {
        StringBuilder sb = new StringBuilder("$");
        for (int i = 0; i < stackSize; i++) {
            int scope = stack[i];
            if (scope != 1 && scope != 2) {
                if (scope == 3 || scope == 4 || scope == 5) {
                    sb.append('.');
                    String name = pathNames[i];
                    if (name != null) {
                        sb.append(name);
                    }
                }
            } else {
                sb.append('[');
                sb.append(pathIndices[i]);
                sb.append(']');
            }
        }
        return sb.toString();
    }

    public static PrecomputedText.Params textMetricsParams(AppCompatTextView appCompatTextView) {
        return appCompatTextView.getTextMetricsParams();
    }

    /**
     * Returns the first sort whose id matches, else the first sort in the list, so an unknown id
     * falls back to a default. With an empty list and no match, get(0) throws
     * IndexOutOfBoundsException.
     */
    public static Sort findSortById(int id, List sortList) {
        Object found = null;
        for (Object candidate : (Iterable) sortList) {
            if (((Sort) candidate).getId() == id) {
                found = candidate;
                break;
            }
        }
        Sort sort = (Sort) found;
        if (sort == null) {
            sort = (Sort) sortList.get(0);
        }
        return sort;
    }

    /**
     * Decides from the text alone whether it is a TTML document: it skips an optional byte order
     * mark and whitespace, an optional XML declaration, then comments and other "<!" declarations,
     * and then checks that the root element's local name is exactly "tt". Example: "<?xml
     * version='1.0'?> <tt:tt>" and "<tt>" give true, while "<ttml>" and an empty string give
     * false.
     */
    public static final boolean isTtmlDocument(String text) {
        if (text.length() != 0) {
            int i;
            if (text.charAt(0) == '\ufeff') {
                i = 1;
            } else {
                i = 0;
            }
            while (i < text.length() && CharsKt.isWhitespace(text.charAt(i))) {
                i++;
            }
            if (i < text.length() && text.charAt(i) == '<') {
                // An XML declaration must be closed by "?>" and followed, after whitespace, by
                // another tag, or the text is rejected.
                if (StringsKt.startsWith(text, "<?xml", i, false)) {
                    i = StringsKt.indexOf(text, "?>", i, false);
                    if (i < 0) {
                        return false;
                    }
                    i += 2;
                    while (i < text.length() && CharsKt.isWhitespace(text.charAt(i))) {
                        i++;
                    }
                    if (i >= text.length() || text.charAt(i) != '<') {
                        return false;
                    }
                }
                // skip comments and other declarations in front of the root element
                while (i < text.length()) {
                    if (StringsKt.startsWith(text, "<!--", i, false)) {
                        i = StringsKt.indexOf(text, "-->", i + 4, false);
                        if (i < 0) {
                            return false;
                        }
                        i += 3;
                    } else {
                        if (!StringsKt.startsWith(text, "<!", i, false)) {
                            break;
                        }
                        i = StringsKt.indexOf(text, '>', i, false);
                        if (i < 0) {
                            return false;
                        }
                        i++;
                    }
                    while (i < text.length() && CharsKt.isWhitespace(text.charAt(i))) {
                        i++;
                    }
                }
                // After the skipped prologue the next thing must be a tag opening; text or an
                // unclosed declaration rejects the document.
                if (i >= text.length() || text.charAt(i) != '<') {
                    return false;
                }
                int nameIndex = i + 1;
                if (nameIndex >= text.length()) {
                    return false;
                }
                StringBuilder sb = new StringBuilder();
                // The tag name runs up to whitespace, ">" or "/"; a prefix before the last colon
                // is dropped, so "ttml:tt" counts as "tt".
                while (nameIndex < text.length() && !StringsKt.contains(" \t\r\n\f>/", text.charAt(nameIndex), false)) {
                    sb.append(text.charAt(nameIndex));
                    nameIndex++;
                }
                String tagName = sb.toString();
                return StringsKt.substringAfterLast(tagName, ':', tagName).equals("tt");
            }
        }
        return false;
    }

    /**
     * Takes part only below API 31, when the drag carries no local state and the view has
     * registered content MIME types; every other case returns false.
     */
    public static boolean handleDragEvent(View dragTarget, DragEvent dragEvent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && dragEvent.getLocalState() == null && ViewCompat.getOnReceiveContentMimeTypes(dragTarget) != null) {
            Context context = dragTarget.getContext();
            Activity activity;
            // Walks the chain of ContextWrapper base contexts until an Activity is found; a
            // context that isn't a wrapper ends the walk with no activity.
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    activity = null;
                    break;
                }
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (activity == null) {
                dragTarget.toString();
                return false;
            }
            // A drag start and all actions other than a drop return false. Only a drop is
            // passed to DropHandler.
            if (dragEvent.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                return false;
            }
            if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                return DropHandler.handleDrop(dragEvent, dragTarget, activity);
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true to mark the menu command as consumed whenever the API level is below 31, the
     * view accepts content and the item is paste or paste as plain text, even if the clipboard is
     * empty. Otherwise it returns false so the normal paste handling runs.
     */
    public static boolean handlePasteCommand(View dragTarget, int menuItemId) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.S || ViewCompat.getOnReceiveContentMimeTypes(dragTarget) == null || !(menuItemId == android.R.id.paste || menuItemId == android.R.id.pasteAsPlainText)) {
            return false;
        }
        ClipboardManager clipboardManager = (ClipboardManager) dragTarget.getContext().getSystemService("clipboard");
        ClipData primaryClip;
        if (clipboardManager == null) {
            primaryClip = null;
        } else {
            primaryClip = clipboardManager.getPrimaryClip();
        }
        // An empty or missing clip is skipped, yet the command still counts as handled.
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ClipCompat clipCompat;
            if (sdkInt >= Build.VERSION_CODES.S) {
                clipCompat = new Api31Impl(primaryClip, 1);
            } else {
                Api21Impl api21Impl = new Api21Impl();
                clipCompat = api21Impl;
                api21Impl.clip = primaryClip;
                api21Impl.source = 1;
            }
            // Flag 1 marks a paste as plain text; a normal paste passes 0.
            clipCompat.setFlags(menuItemId != android.R.id.paste ? 1 : 0);
            ViewCompat.performReceiveContent(dragTarget, clipCompat.build());
        }
        return true;
    }

    /**
     * Parses a time string into milliseconds, or null when it can't. A trailing "s" or "S" means
     * decimal seconds, so "1.5s" gives 1500. Otherwise the text is clock fields of up to three
     * parts joined by colons, with an optional fraction after a dot: "01:02.5" gives 1 minute, 2
     * seconds and 500 ms, that is 62500. Blank or null text gives null.
     */
    public static final Integer parseTimeMillis(String text) {
        String wholePart;
        long millis;
        long zero = 0L;
        if (text == null || StringsKt.isBlank(text)) {
            return null;
        }
        String trimmed = StringsKt.trim((CharSequence) text).toString();
        if (StringsKt.endsWith(trimmed, "s", false) || StringsKt.endsWith(trimmed, "S", false)) {
            String seconds = StringsKt.dropLast(trimmed, 1);
            Double doubleOrNull = null;
            try {
                if (NumberChecker.isNumeric(seconds)) {
                    doubleOrNull = Double.parseDouble(seconds);
                }
            } catch (NumberFormatException e) {
            }
            if (doubleOrNull != null) {
                // Rounds to the nearest millisecond and clamps to 0 through Integer.MAX_VALUE, so
                // "-2s" gives 0.
                return Integer.valueOf((int) androidx.core.math.MathUtils.clamp(Math.round(doubleOrNull * 1000.0d), zero, 2147483647L));
            }
            return null;
        }
        // Scans back from the end for the last dot or colon; one found at the very start, as in
        // ".5", does not count as a fraction separator.
        int separator = trimmed.length() - 1;
        int secondColon = 0;
        while (true) {
            if (separator < 0) {
                separator = -1;
                break;
            }
            int previous = separator - 1;
            char charAt = trimmed.charAt(separator);
            if (charAt == '.' || charAt == ':') {
                break;
            }
            if (previous < 0) {
                break;
            }
            separator = previous;
        }
        if (separator <= 0) {
            separator = -1;
        }
        // a colon only separates the fraction when it is the third field separator
        if (separator >= 0 && trimmed.charAt(separator) != '.') {
            int colonCount = 0;
            for (int i = 0; i < trimmed.length(); i++) {
                if (trimmed.charAt(i) == ':') {
                    colonCount++;
                }
            }
            if (colonCount >= 2) {
                secondColon = StringsKt.indexOf(trimmed, ':', StringsKt.indexOf(trimmed, ':', 0, false) + 1, false);
            }
            if (separator != secondColon) {
                separator = -1;
            }
        }
        String fraction;
        if (separator >= 0) {
            wholePart = trimmed.substring(0, separator);
            fraction = trimmed.substring(separator + 1);
        } else {
            wholePart = trimmed;
            fraction = "";
        }
        // The fraction must be all digits; "1.5x" returns null here.
        if (fraction.length() > 0) {
            for (int i = 0; i < fraction.length(); i++) {
                if (!Character.isDigit(fraction.charAt(i))) {
                    return null;
                }
            }
        }
        // At most three fields are allowed, and each must be non-empty and all digits, so "1::2"
        // and "a:00" give null.
        List fields = StringsKt.split(wholePart, new char[]{':'}, false, 0);
        if (fields.isEmpty() || fields.size() > 3) {
            return null;
        }
        if (!(fields instanceof Collection) || !((Collection) fields).isEmpty()) {
            Iterator it = fields.iterator();
            while (it.hasNext()) {
                String field = (String) it.next();
                if (field.length() == 0) {
                    return null;
                }
                for (int i = 0; i < field.length(); i++) {
                    if (!Character.isDigit(field.charAt(i))) {
                        return null;
                    }
                }
            }
        }
        int size = fields.size();
        // One field is seconds, two are minutes and seconds, three are hours, minutes and seconds.
        Triple timeTriple = size != 1 ? size != 2 ? new Triple(Long.parseLong((String) fields.get(0)), Long.parseLong((String) fields.get(1)), Long.parseLong((String) fields.get(2))) : new Triple(zero, Long.parseLong((String) fields.get(0)), Long.parseLong((String) fields.get(1))) : new Triple(zero, zero, Long.parseLong((String) fields.get(0)));
        long hours = ((Number) timeTriple.getFirst()).longValue();
        long minutes = ((Number) timeTriple.getSecond()).longValue();
        long seconds = ((Number) timeTriple.getThird()).longValue();
        // The fraction is read as tenths, hundredths or thousandths by its length; digits past the
        // third are dropped, so "1.2345" gives 1000 + 234 = 1234 ms.
        if (fraction.length() == 0) {
            millis = 0;
        } else if (fraction.length() == 1) {
            millis = Long.parseLong(fraction) * 100;
        } else if (fraction.length() != 2) {
            String substring = fraction.substring(0, 3);
            millis = Long.parseLong(substring);
        } else {
            millis = Long.parseLong(fraction) * 10;
        }
        long msPerSecond = 1000;
        long total = (seconds * msPerSecond) + (3600000 * hours) + (60000 * minutes) + millis;
        // Totals above Integer.MAX_VALUE are capped at it.
        return Integer.valueOf((int) (total > 2147483647L ? 2147483647L : total));
    }

    /**
     * A non-empty list is written as a small XML document with one locales element holding the
     * list in its application_locales attribute; an empty list deletes the record file instead.
     * Mode 0 makes the file private to the app.
     */
    public static void saveLocales(Context context, String locales) {
        synchronized (lock) {
            if (!locales.equals("")) {
                FileOutputStream stream;
                try {
                    // If the file can't be opened, nothing is written and the old record stays as
                    // it was.
                    stream = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
                } catch (FileNotFoundException e) {
                    return;
                }
                XmlSerializer serializer = Xml.newSerializer();
                try {
                    serializer.setOutput(stream, null);
                    serializer.startDocument("UTF-8", Boolean.TRUE);
                    serializer.startTag(null, "locales");
                    serializer.attribute(null, "application_locales", locales);
                    serializer.endTag(null, "locales");
                    serializer.endDocument();
                } catch (Exception e) {
                    // a failed write is ignored
                } finally {
                    try {
                        // The stream is closed whether or not serialization failed, and close
                        // failures are ignored.
                        stream.close();
                    } catch (IOException e) {
                    }
                }
                return;
            }
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        }
    }

    public static GradientDrawable createGradientDrawable(Context context, int color, float alpha, float radiusDp, float centerX, float centerY) {
        // Radial gradient from the color with the given alpha to transparent. alpha = 0.5 gives
        // round(127.5) = 128. The radius is in dp, and the center is relative to the
        // bounds.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ColorUtils.setAlphaComponent(color, MathKt.roundToInt(alpha * 255)), 0});
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(ViewHelpers.dpToPixels(radiusDp, context));
        gradientDrawable.setGradientCenter(centerX, centerY);
        // The corner radius is fixed at 32 dp, whatever radiusDp is.
        gradientDrawable.setCornerRadius(ViewHelpers.dpToPixels(32.0f, context));
        return gradientDrawable;
    }

    /**
     * Returns the locale list stored by saveLocales, or "" when there is no file, the XML can't be
     * read or no locales element is found. An empty result also deletes the file, so a broken
     * record doesn't stay behind.
     */
    public static String readStoredLocales(Context context) {
        String locales;
        synchronized (lock) {
            locales = "";
            FileInputStream storedLocales;
            try {
                storedLocales = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } catch (FileNotFoundException e) {
                return "";
            }
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(storedLocales, "UTF-8");
                int depth = parser.getDepth();
                while (true) {
                    int event = parser.next();
                    // The loop stops at the end of the document or when the starting depth closes.
                    if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.getDepth() <= depth)) {
                        break;
                    }
                    if (event != XmlPullParser.END_TAG && event != XmlPullParser.TEXT) {
                        // The first start tag named locales supplies the value and ends the
                        // search; other start tags are passed over.
                        if (parser.getName().equals("locales")) {
                            locales = parser.getAttributeValue(null, "application_locales");
                            break;
                        }
                    }
                }
            } catch (IOException | XmlPullParserException e) {
                // an unreadable record leaves the result empty
            } finally {
                try {
                    storedLocales.close();
                } catch (IOException e) {
                }
            }
            if (locales.isEmpty()) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            }
        }
        return locales;
    }

    /**
     * Sizes the badge to the view's drawing rect and places it with no custom FrameLayout parent,
     * so the view's own bounds decide where it sits.
     */
    public static void prepareDrawable(BadgeDrawable overlayDrawable, View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        overlayDrawable.setBounds(rect);
        overlayDrawable.updateBadgeCoordinates(view, (FrameLayout) null);
    }

    public static void setContentChangeTypes(AccessibilityEvent accessibilityEvent, int value) {
        accessibilityEvent.setContentChangeTypes(value);
    }

    public static void setFirstBaselineToTop(TextView textView, int value) {
        textView.setFirstBaselineToTopHeight(value);
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    /**
     * The tag lookup keeps a second cast sheet from being shown while one with the same tag is
     * already in the fragment manager.
     */
    public static void showCastSheet(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag("cast_sheet") == null) {
            new CastDevicePickerFragment().show(fragmentManager, "cast_sheet");
        }
    }

    /**
     * A null prefix, or data shorter than the prefix, gives false; an empty prefix gives true.
     * Only the first prefix.length bytes are compared.
     */
    public static boolean hasPrefix(byte[] bytes, byte[] prefix) {
        if (prefix == null || bytes.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The rect spans the center plus and minus the half-width and half-height, truncated. Center
     * (10.5, 20) with halves (3, 4) gives (7, 16, 13, 24).
     */
    public static void setRectAround(Rect rect, float centerX, float centerY, float halfWidth, float halfHeight) {
        rect.set((int) (centerX - halfWidth), (int) (centerY - halfHeight), (int) (centerX + halfWidth), (int) (centerY + halfHeight));
    }

    /**
     * Multiplies by a constant, rotates left by 15 bits, then multiplies by a second constant, so
     * every input bit affects high and low output bits.
     */
    public static int mixHash(int hash) {
        return Integer.rotateLeft(hash * (-862048943), 15) * 461845907;
    }

    /**
     * Escapes bytes in C style: quote, apostrophe and backslash get a backslash, the control bytes
     * 7 to 13 get their letter escapes, printable ASCII 32 to 126 is kept, and every other byte
     * becomes a backslash and three octal digits.
     */
    public static String escapeBytes(ByteStringView byteStringView) {
        StringBuilder sb = new StringBuilder(byteStringView.size());
        for (int i = 0; i < byteStringView.size(); i++) {
            byte byteAt = byteStringView.byteAt(i);
            if (byteAt == 34) {
                sb.append("\\\"");
            } else if (byteAt == 39) {
                sb.append("\\'");
            } else if (byteAt != 92) {
                if (byteAt != 7) {
                    if (byteAt != 8) {
                        if (byteAt != 9) {
                            if (byteAt != 10) {
                                if (byteAt != 11) {
                                    if (byteAt != 12) {
                                        if (byteAt != 13) {
                                            if (byteAt < 32 || byteAt > 126) {
                                                // octal escape for non-printable bytes
                                                sb.append('\\');
                                                // Bytes are signed, so a byte of -128 reads (-128
                                                // >>> 6) & 3 = 2, then 0 and 0, giving "\200"; byte
                                                // 0 gives "\000" and byte 127 gives "\177".
                                                sb.append((char) (((byteAt >>> 6) & 3) + 48));
                                                sb.append((char) (((byteAt >>> 3) & 7) + 48));
                                                sb.append((char) ((byteAt & 7) + 48));
                                            } else {
                                                sb.append((char) byteAt);
                                            }
                                        } else {
                                            sb.append("\\r");
                                        }
                                    } else {
                                        sb.append("\\f");
                                    }
                                } else {
                                    sb.append("\\v");
                                }
                            } else {
                                sb.append("\\n");
                            }
                        } else {
                            sb.append("\\t");
                        }
                    } else {
                        sb.append("\\b");
                    }
                } else {
                    sb.append("\\a");
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    /**
     * Each table is four bytes long and ends in a zero byte; codeBytes5 and codeBytes6 have equal
     * contents but are separate arrays.
     */
    public static final byte[] codeBytes1 = new byte[]{48, 49, 53, 0};

    public static final byte[] codeBytes2 = new byte[]{48, 49, 48, 0};

    public static final byte[] codeBytes3 = new byte[]{48, 48, 57, 0};

    public static final byte[] codeBytes4 = new byte[]{48, 48, 53, 0};

    public static final byte[] codeBytes5 = new byte[]{48, 48, 49, 0};

    public static final byte[] codeBytes6 = new byte[]{48, 48, 49, 0};

    public static final byte[] codeBytes7 = new byte[]{48, 48, 50, 0};

}
