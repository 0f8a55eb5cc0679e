/*
 * Builds one object that takes several unrelated roles over the shared fields data, count and
 * extra, with the final kind field telling some of them apart. The static inflate method reads a
 * gradient or selector colour resource and returns either a Shader in data or a ColorStateList in
 * extra with its default colour in count. The protocol constructor holds an HTTP protocol, status
 * code and message, which toString formats as a status line for kind 2. The sized constructor and
 * put keep key/value pairs in a flat array that build hands to Request.create, and
 * onAnalyticsResult reads data as an event and extra as a builder.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.datatransport.Priority;

public final class ColorResource implements ColorSource {


    /**
     * Inflates a ColorResource from an XML resource (with &lt;selector&gt; or &lt;gradient&gt; tag).
     */
    public static ColorResource inflate(final Resources r, final int resId, final Resources.Theme theme) throws XmlPullParserException, IOException {
        // The finally block closes the parser on every return or throw below, so each branch must
        // finish reading before it leaves.
        final XmlResourceParser parser = r.getXml(resId);
        try {
        final AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips the prolog, comments and whitespace up to the first start tag; if the document
        // ends first, type is END_DOCUMENT and the next check throws.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            // Empty.
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        final String rootName = parser.getName();
        switch (rootName) {
            case "gradient": {
                final String complexColorTagName = parser.getName();
                if (!complexColorTagName.equals("gradient")) {
                    throw new XmlPullParserException(parser.getPositionDescription()
                            + ": invalid gradient color tag " + complexColorTagName);
                }
                // Each value below is read from this theme-aware TypedArray only when the raw
                // attribute is present on the tag, so absent ones keep their default of 0; a tag
                // with only startColor and endColor leaves every coordinate at 0.
                final TypedArray a = UiCompatUtils.Companion.obtainAttributes(r, theme, attrs, androidx.core.R.styleable.GradientColor);

                float startX = 0, startY = 0, endX = 0, endY = 0, centerX = 0, centerY = 0;
                float gradientRadius = 0;

                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null) {
                    startX = a.getFloat(8, 0);
                }

                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null) {
                    startY = a.getFloat(9, 0);
                }

                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null) {
                    endX = a.getFloat(10, 0);
                }

                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null) {
                    endY = a.getFloat(11, 0);
                }

                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null) {
                    centerX = a.getFloat(3, 0);
                }

                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) {
                    centerY = a.getFloat(4, 0);
                }

                int gradientType = 0;
                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null) {
                    gradientType = a.getInt(2, 0);
                }

                int startColor = 0;
                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null) {
                    startColor = a.getColor(0, 0);
                }

                int centerColor = 0;
                // Presence is tracked separately because 0 is a valid colour value, so centerColor
                // itself cannot show whether the attribute was given.
                boolean hasCenterColor = false;
                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) {
                    hasCenterColor = true;
                    centerColor = a.getColor(7, 0);
                }

                int endColor = 0;
                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null) {
                    endColor = a.getColor(1, 0);
                }

                int tileMode = 0;
                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null) {
                    tileMode = a.getInt(6, 0);
                }

                if (parser
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
                    gradientRadius = a.getFloat(5, 0);
                }

                // Recycled before the item loop, which obtains and recycles a fresh TypedArray for
                // each item.
                a.recycle();

                // Only direct children of the gradient tag count as items; with the gradient at
                // depth 1, items sit at depth 2 and anything deeper is skipped.
                final int innerDepth = parser.getDepth() + 1;
                VariantHolder variantHolder = null;
                final ArrayList<Float> offsets = new ArrayList<>(20);
                final ArrayList<Integer> colors = new ArrayList<>(20);

                int typee;
                while ((typee = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    final int depth = parser.getDepth();
                    // An end tag shallower than the item depth is the closing gradient tag, which
                    // ends the scan.
                    if (depth < innerDepth && typee == XmlPullParser.END_TAG) {
                        break;
                    }

                    if (typee != XmlPullParser.START_TAG || depth > innerDepth
                            || !parser.getName().equals("item")) {
                        continue;
                    }

                    // attrs is bound to the parser, so it now exposes the current item's
                    // attributes rather than the gradient tag's.
                    final TypedArray ta = UiCompatUtils.Companion.obtainAttributes(r, theme, attrs, androidx.core.R.styleable.GradientColorItem);

                    final boolean hasColor = ta.hasValue(0);
                    final boolean hasOffset = ta.hasValue(1);
                    // An item missing either attribute aborts the whole inflate with the parser
                    // position in the message.
                    if (!hasColor || !hasOffset) {
                        throw new XmlPullParserException(
                                parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' " +
                                        "attribute!");
                    }

                    final int color = ta.getColor(0, 0);
                    final float offset = ta.getFloat(1, 0);

                    ta.recycle();
                    colors.add(color);
                    offsets.add(offset);
                }
                // Any items found take precedence, and the start, center and end colours are then
                // ignored.
                if (colors.size() > 0) {
                    variantHolder = new VariantHolder(colors, offsets);
                }

                // Without items, the gradient falls back to two colours, or three when centerColor
                // was given.
                if (variantHolder == null) {
                    if (hasCenterColor) {
                        variantHolder = new VariantHolder(startColor, centerColor, endColor);
                    } else {
                        variantHolder = new VariantHolder(startColor, endColor);
                    }
                }

                final Shader shader;
                // tileMode 1 maps to REPEAT and 2 to MIRROR; 0 or any other value gives CLAMP.
                final Shader.TileMode shaderTileMode = tileMode == 1 ? Shader.TileMode.REPEAT :
                        tileMode == 2 ? Shader.TileMode.MIRROR : Shader.TileMode.CLAMP;

                // gradientType 1 builds a radial gradient, 2 a sweep, and every other value a
                // linear one; the holder's primary and secondary fields are cast to the colour and
                // position arrays each shader takes.
                switch (gradientType) {
                    case 1:
                        // An absent gradientRadius stays 0, so a radial gradient without a
                        // positive radius throws here.
                        if (gradientRadius <= 0) {
                            throw new XmlPullParserException(
                                    "<gradient> tag requires 'gradientRadius' " + "attribute with radial type");
                        }
                        shader = new RadialGradient(centerX, centerY,
                                gradientRadius, (int[]) variantHolder.primary, (float[]) variantHolder.secondary,
                                shaderTileMode);
                        break;
                    case 2:
                        // The sweep shader uses neither the tile mode nor the start and end
                        // points.
                        shader = new SweepGradient(centerX, centerY,
                                (int[]) variantHolder.primary, (float[]) variantHolder.secondary);
                        break;
                    case 0:
                    default:
                        shader = new LinearGradient(startX, startY, endX, endY, (int[]) variantHolder.primary,
                                (float[]) variantHolder.secondary, shaderTileMode);

                        break;
                }

                // Shader goes in data, with no state list, count 0 and kind 0.
                return new ColorResource(shader, null, 0, 0);
            }
            case "selector": {
                // count carries the list's default colour here, which hasAnyContent also reads.
                final ColorStateList colorStateList = ColorStateListInflater.inflate(r, parser, attrs, theme);
                return new ColorResource(null, colorStateList, colorStateList.getDefaultColor(), 0);
            }
            default: {
                // Any root tag other than gradient or selector is rejected.
                throw new XmlPullParserException(parser.getPositionDescription()
                        + ": unsupported complex color tag " + rootName);
            }
        }
        } finally {
            parser.close();
        }
    }

    /**
     * Fixed at construction; toString formats a status line only for kind 2.
     */
    public final int kind;

    /**
     * What data, count and extra hold depends on which constructor or path created the instance.
     */
    public Object data;
    public int count;
    public Object extra;

    /**
     * Leaves data and extra null and count 0.
     */
    public ColorResource() {
        kind = 3;
    }

    public ColorResource(Object data, Object extra, int count, int kind) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
        this.count = count;
    }

    /**
     * Kind 4 only records size in count; any other kind allocates two slots per entry with count
     * 0, so size 3 gives a six-slot array.
     */
    public ColorResource(int size, int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.count = size;
                return;
            default:
                this.data = new Object[size * 2];
                this.count = 0;
                return;
        }
    }

    public ColorResource(okhttp3.Protocol httpProtocol, int code, String message) {
        this.kind = 2;
        // Throws NullPointerException when the protocol is null, before any field is set.
        Intrinsics.checkNotNullParameter(httpProtocol, "protocol");
        this.data = httpProtocol;
        this.count = code;
        this.extra = message;
    }

    public final Request buildDefault() {
        return build();
    }

    /**
     * extra must be null or an ErrorHolder; it is checked both before and after Request.create,
     * which receives this instance, so an error present at either point is thrown instead of
     * returning the request.
     */
    public final Request build() {
        ErrorHolder errorHolder = (ErrorHolder) this.extra;
        if (errorHolder != null) {
            throw errorHolder.toException();
        }
        Request request = Request.create(this.count, (Object[]) this.data, this);
        ErrorHolder buildError = (ErrorHolder) this.extra;
        if (buildError != null) {
            throw buildError.toException();
        }
        return request;
    }

    @Override
    public final void onAnalyticsResult(Object result) {
        // Reads data as the event, extra as the builder and count as the position, so it needs an
        // instance built with those types.
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) this.data;
        EventBuilder eventBuilder = (EventBuilder) this.extra;
        int position = this.count;
        // A false result does nothing.
        if (((Boolean) result).booleanValue()) {
            MessageBuilder messageBuilder = EventBuilder.createMessage(eventBuilder);
            String title = analyticsEvent.title;
            messageBuilder.clear();
            ((EventBuilder) messageBuilder.target).setTitle(title);
            messageBuilder.clear();
            ((EventBuilder) messageBuilder.target).setName(title);
            Long subtitle = analyticsEvent.subtitle;
            if (subtitle != null) {
                // The Long is narrowed to int before being set as the timestamp.
                int subtitleValue = (int) subtitle.longValue();
                messageBuilder.clear();
                ((EventBuilder) messageBuilder.target).setTimestamp(subtitleValue);
            }
            EventBuilder message = (EventBuilder) messageBuilder.build();
            int priority = analyticsEvent.priority;
            // priority is stored as ordinal + 1; 0 means no value
            int ordinal = priority - 1;
            if (priority == 0) {
                throw new NullPointerException();
            }
            // Priority 2 (ordinal 1) gives DEFAULT, and every other nonzero value gives VERY_LOW;
            // the event position is count minus one, so count 5 gives 4.
            PrioritizedEvent prioritizedEvent = ordinal != 0 ? ordinal != 1 ? new PrioritizedEvent(position - 1, message, Priority.VERY_LOW) : new PrioritizedEvent(position - 1, message, Priority.DEFAULT) : new PrioritizedEvent(position - 1, message, Priority.VERY_LOW);
            AnalyticsEvent.LOGGER.d("analytics event: %s", prioritizedEvent);
            com.google.android.datatransport.Transport<Object> eventSender = analyticsEvent.sender;
            // Without a sender the event is only logged.
            if (eventSender != null) {
                eventSender.send(prioritizedEvent);
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder();
                // Only HTTP_1_0 prints HTTP/1.0 and any other protocol prints HTTP/1.1, so
                // HTTP_1_0 with code 404 and message Not Found gives "HTTP/1.0 404 Not Found".
                if (this.data == okhttp3.Protocol.HTTP_1_0) {
                    sb.append("HTTP/1.0");
                } else {
                    sb.append("HTTP/1.1");
                }
                sb.append(' ').append(this.count).append(' ').append((String) this.extra);
                String statusLine = sb.toString();
                Intrinsics.checkNotNullExpressionValue(statusLine, "StringBuilder().apply(builderAction).toString()");
                return statusLine;
            default:
                // Every kind but 2 uses the default Object form.
                return super.toString();
        }
    }

    public int getCount() {
        return count;
    }

    public final Shader getShader() {
        // Throws ClassCastException if data holds the pair array or a protocol instead of a
        // Shader.
        return (Shader) this.data;
    }

    public boolean hasShader() {
        return (Shader) this.data != null;
    }

    public boolean hasStatefulColor() {
        // True only when there is no shader and extra holds a state list that reports itself
        // stateful.
        return (((Shader) data) == null) && ((ColorStateList) this.extra) != null && ((ColorStateList) this.extra).isStateful();
    }

    public final void put(Object key, Object value) {
        // Two slots are needed per pair, so storing a fourth pair with count 3 needs 8 slots; a
        // six-slot array is copied into a larger one first, keeping existing pairs.
        int newLen = (count + 1) * 2;
        if (newLen > ((Object[]) this.data).length) {
            this.data = Arrays.copyOf((Object[]) this.data, ArrayGrowth.newCapacity(((Object[]) this.data).length, newLen));
        }
        // Runs before the write, so if it throws the pair is not stored and count does not
        // advance.
        Checks.requireEntry(key, value);
        Object[] rawEntries = (Object[]) this.data;
        int createdCount = this.count;
        // Keys sit at even indices and their values at the following odd index.
        rawEntries[createdCount * 2] = key;
        rawEntries[(createdCount * 2) + 1] = value;
        this.count = createdCount + 1;
    }

    public final boolean hasAnyContent() {
        // For a selector result count is the default colour, so one whose default colour is 0
        // reports no content.
        return hasShader() || this.count != 0;
    }
}
