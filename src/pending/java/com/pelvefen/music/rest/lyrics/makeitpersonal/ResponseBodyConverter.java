package com.pelvefen.music.rest.lyrics.makeitpersonal;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import unnamed.ba2;
import unnamed.ma2;
import unnamed.md2;
import unnamed.ta2;
import unnamed.ze2;

public final class ResponseBodyConverter<F, T> implements ze2<ma2, String> {

    public static final ResponseBodyConverter INSTANCE = new ResponseBodyConverter();

    @Override
    public final String convert(ma2 body) throws IOException {
        //noinspection resource
        md2 source = body.OooOoO0();
        String result;
        try {
            ba2 mediaType = body.OooOOO();

            // UTF-8 applies whenever the body has no media type or its media type names no
            // charset.
            Charset charset = StandardCharsets.UTF_8;
            if (mediaType != null) {
                try {
                    //noinspection ConstantConditions
                    if (mediaType.OooO0OO != null) charset = Charset.forName(mediaType.OooO0OO);
                } catch (IllegalArgumentException ignored) {
                    //ignore an invalid charset and keep UTF-8
                }
            }

            result = source.o00Oo0(ta2.OooO00o(source, charset));
        } catch (Throwable e) {
            // The source is closed on both paths, with the failure on error and with null after
            // success, and the original exception is rethrown.
            try {
                throw e;
            } finally {
                if (source != null) {
                    ma2.OooO00o(e, source);
                }
            }
        }
        // The result is returned only after the source has been closed.
        ma2.OooO00o(null, source);
        return result;
    }
}
