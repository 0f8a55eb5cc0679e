/*
 * Builds one of four values from a Context, chosen by a kind code fixed at construction: a
 * ThemeHelper, the decoded launcher icon bitmap, a map of allowed callers parsed from an XML
 * resource, or a background ColorDrawable. The value is obtained through the Function0 invoke
 * method, and each call constructs a fresh result, since nothing is cached here.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import com.pelvefen.music.R;
import com.pelvefen.music.widget.TrackBackgroundView;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import com.google.android.material.elevation.ElevationOverlayProvider;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ContextValueSupplier implements Function0 {
    /**
     * Values 0, 1 and 2 select the first three branches of invoke; any other value falls through
     * to the drawable branch.
     */
    public final int kind;
    public final Context context;

    public ContextValueSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * Always sets kind 2, so this supplier yields the caller map; root is not stored.
     */
    public ContextValueSupplier(ServiceBackedRoot root, Context context) {
        this.kind = 2;
        this.context = context;
    }

    @Override
    public final Object invoke()
    {
        switch (kind) {
            case 0:
                return new ThemeHelper(context);

            case 1:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

            case 2:
                XmlResourceParser parser = context.getResources().getXml(R.xml.a);

                // LinkedHashMap keeps packages in the order their first entry appears in the XML.
                Map<String, AllowedCaller> callerSet = new LinkedHashMap<>();

                try
                {
                    int readEvent = parser.next();
                    while (readEvent != XmlPullParser.END_DOCUMENT) {
                        // Only start tags are inspected; any tag other than the two recognized
                        // names yields null and is skipped.
                        if (readEvent == XmlPullParser.START_TAG) {
                            final String foundTag = parser.getName();
                            final AllowedCaller result;

                            if (Intrinsics.areEqual(foundTag, "signing_certificate")) {
                                result = ServiceBackedRoot.readSigningCertificate(parser);
                            } else if (Intrinsics.areEqual(foundTag, "signature")) {
                                result = ServiceBackedRoot.readSignature(parser);
                            } else {
                                result = null;
                            }

                            if (result != null)
                            {
                                String packageName = result.packageName;
                                AllowedCaller currentCaller = callerSet.get(packageName);

                                // A package listed more than once keeps its first AllowedCaller
                                // and gains each later entry's signatures, e.g. two entries for
                                // one package with one signature each give one caller holding two
                                // signatures.
                                if (currentCaller != null) {
                                    CollectionsKt.addAll(currentCaller.signatures, result.signatures);
                                } else {
                                    callerSet.put(packageName, result);
                                }
                            }
                        }
                        readEvent = parser.next();
                    }
                } catch (XmlPullParserException xppe) {
                    // On a parse or read error the loop stops, and the map built so far is still
                    // returned, possibly empty.
                    Log.e("PackageValidator", "Could not read allowed callers from XML.", xppe);
                } catch (IOException ioe) {
                    Log.e("PackageValidator", "Could not read allowed callers from XML.", ioe);
                } finally {
                    // Closing in finally releases the parser after both success and failure.
                    parser.close();
                }
                return callerSet;

            default: {
                int iconSize = TrackBackgroundView.ICON_SIZE;

                ElevationOverlayProvider resolver = new ElevationOverlayProvider(context);
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                        new int[] { android.R.attr.colorBackground }
                );

                int fallbackBackground;
                try {
                    // Opaque black is used when the theme has no colorBackground or reading it
                    // throws.
                    fallbackBackground = typedArray.getColor(0, 0xFF000000);
                }
                catch (Exception ex) {
                    fallbackBackground = 0xFF000000;
                }
                finally {
                    // Recycling in finally returns the TypedArray even when getColor throws.
                    typedArray.recycle();
                }

                // Converts a 2 dp elevation to pixels and lets the Material provider blend its
                // elevation overlay into the background; the provider adds the overlay only when
                // its theme settings call for one.
                int resolvedBackground = resolver.compositeOverlayIfNeeded(
                        fallbackBackground,
                        ViewHelpers.dpToPixels(
                                2.0F, context
                        )
                );

                return new ColorDrawable(resolvedBackground);
            }
        }
    }
}
