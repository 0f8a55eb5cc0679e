package com.pelvefen.music.rest.lyrics.makeitpersonal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import unnamed.ja2;
import unnamed.ma2;
import unnamed.q32;
import unnamed.tf2;
import unnamed.ze2;

public final class LyricsConverterFactory extends ze2.OooO00o {

    @Override
    public ze2<?, ja2> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, tf2 retrofit) {
        q32.OooO0o0(type, "type");
        q32.OooO0o0(parameterAnnotations, "parameterAnnotations");
        q32.OooO0o0(methodAnnotations, "methodAnnotations");
        q32.OooO0o0(retrofit, "retrofit");

        // Only String gets a converter; returning null for any other type leaves that type to
        // another registered factory.
        if (q32.OooO00o(String.class, type)) {
            return RequestBodyConverter.INSTANCE;
        }

        return null;
    }

    @Override
    public ze2<ma2, String> responseBodyConverter(Type type, Annotation[] annotations, tf2 retrofit) {
        q32.OooO0o0(type, "type");
        q32.OooO0o0(annotations, "annotations");
        q32.OooO0o0(retrofit, "retrofit");

        if (q32.OooO00o(String.class, type)) {
            return ResponseBodyConverter.INSTANCE;
        }

        return null;
    }
}
