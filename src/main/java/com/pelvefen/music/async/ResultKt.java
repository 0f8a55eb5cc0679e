package com.pelvefen.music.async;

import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {
    /**
     * @param successOr The Resource to get the value from.
     * @param t The default value in case Resource is not a [Resource.Success] or value is <strong>null</strong>.
     * @return The value in case it's a [Resource.Success], otherwise a default value.
     */
    public static final <T> T successOr( Resource<? extends T> successOr, T t) {
        T data;
        Intrinsics.checkNotNullParameter(successOr, "$this$successOr");
        final Resource.Success success = (Resource.Success)(!(successOr instanceof Resource.Success) ? null : successOr);
        // A Success whose data is null also falls back to t, so the default covers both
        // non-success resources and missing data.
        if (success != null && (data = (T)success.getData()) != null) {
            t = data;
        }
        return t;
    }
}
