package com.pelvefen.music.rest.lyrics.makeitpersonal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import unnamed.ba2;
import unnamed.ja2;
import unnamed.ze2;

public final class RequestBodyConverter<F, T> implements ze2<String, ja2> {

    public static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

    @Override
    public final ja2 convert(String value) {
        // The type carries no charset parameter, so the charset handling below chooses the
        // encoding.
        String mimeType = "text/plain";
        ba2 mediaType = ba2.OooO0O0(mimeType);

        //fall back to UTF-8 and name it in the media type when no usable charset is given
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            try {
                if (mediaType.OooO0OO != null) charset = Charset.forName(mediaType.OooO0OO);
                else charset = null;
            } catch (IllegalArgumentException exception) {
                // Unknown or malformed charset names surface as IllegalArgumentException
                // subclasses and fall back to UTF-8.
                charset = null;
            }

            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                mediaType = ba2.OooO0O0(mediaType + "; charset=utf-8");
            }
        }

        // The bytes use the same charset the media type names, so header and body agree. With a
        // null media type they are UTF-8 and no charset is declared.
        return ja2.OooO0OO(mediaType, value.getBytes(charset));
    }
}
