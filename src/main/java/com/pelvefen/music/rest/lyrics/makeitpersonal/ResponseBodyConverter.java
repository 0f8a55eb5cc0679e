/*
 * Reads a whole response body into a String, choosing the charset from the Content-Type header,
 * and closes the source whether reading succeeds or fails.
 */
package com.pelvefen.music.rest.lyrics.makeitpersonal;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import kotlin.io.CloseableKt;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okhttp3.internal.Util;
import retrofit2.Converter;

public final class ResponseBodyConverter<F, T> implements Converter<ResponseBody, String> {

    public static final ResponseBodyConverter INSTANCE = new ResponseBodyConverter();

    @Override
    public final String convert(ResponseBody body) throws IOException {
        //noinspection resource
        BufferedSource source = body.source();
        String result;
        try {
            MediaType mediaType = body.contentType();

            Charset charset = StandardCharsets.UTF_8;
            // A missing header, a missing charset or an unknown charset name all keep UTF-8, while
            // text/plain; charset=ISO-8859-1 is decoded as Latin-1.
            if (mediaType != null) {
                try {
                    //noinspection ConstantConditions
                    if (mediaType.parameter("charset") != null) charset = Charset.forName(mediaType.parameter("charset"));
                } catch (IllegalArgumentException ignored) {
                    //ignore an invalid charset and keep UTF-8
                }
            }

            // A byte order mark at the start of the body is consumed, and its encoding takes
            // precedence over the header charset.
            result = source.readString(Util.readBomAsCharset(source, charset));
        } catch (Throwable e) {
            // On failure, the source is closed, any error from closing is attached to the original
            // as suppressed, and the original is rethrown.
            try {
                throw e;
            } finally {
                if (source != null) {
                    CloseableKt.closeFinally(source, e);
                }
            }
        }
        CloseableKt.closeFinally(source, null);
        return result;
    }
}
