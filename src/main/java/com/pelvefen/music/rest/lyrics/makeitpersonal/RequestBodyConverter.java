/*
 * Turns a String into a text/plain request body. It encodes the characters with the charset named
 * in the media type, or adds UTF-8 to the type when no charset is named or the named one is
 * unknown.
 */
package com.pelvefen.music.rest.lyrics.makeitpersonal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public final class RequestBodyConverter<F, T> implements Converter<String, RequestBody> {

    public static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

    @Override
    public final RequestBody convert(String value) {
        String mimeType = "text/plain";
        MediaType mediaType = MediaType.parse(mimeType);

        //fall back to UTF-8 and name it in the media type when no usable charset is given
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            try {
                // An unknown or malformed name makes Charset.forName throw a subclass of
                // IllegalArgumentException, which is caught below.
                if (mediaType.parameter("charset") != null) charset = Charset.forName(mediaType.parameter("charset"));
                else charset = null;
            } catch (IllegalArgumentException exception) {
                charset = null;
            }

            // The fixed type text/plain has no charset parameter, so this branch always runs, and
            // the body is UTF-8 bytes labelled text/plain; charset=utf-8.
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            }
        }

        return RequestBody.create(mediaType, value.getBytes(charset));
    }
}
