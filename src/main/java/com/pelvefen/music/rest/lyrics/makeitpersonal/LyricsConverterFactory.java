/*
 * Gives Retrofit converters that pass request and response bodies as plain strings, but only for
 * the String type. For any other type it returns null, which tells Retrofit to try its other
 * converter factories.
 */
package com.pelvefen.music.rest.lyrics.makeitpersonal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import retrofit2.Converter;

public final class LyricsConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Each argument is checked before the type test, and a null one throws
        // NullPointerException.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(parameterAnnotations, "parameterAnnotations");
        Intrinsics.checkNotNullParameter(methodAnnotations, "methodAnnotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");

        if (Intrinsics.areEqual(String.class, type)) {
            return RequestBodyConverter.INSTANCE;
        }

        return null;
    }

    @Override
    public Converter<ResponseBody, String> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");

        // The text is decoded with the charset from the response's Content-Type, so a Call<String>
        // method receives readable text.
        if (Intrinsics.areEqual(String.class, type)) {
            return ResponseBodyConverter.INSTANCE;
        }

        return null;
    }
}
