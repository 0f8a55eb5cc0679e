package com.pelvefen.music.async;

import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {
    /**
     * @param resource The Resource to get the value from.
     * @param defaultValue The default value in case Resource is not a [Resource.Success] or value is <strong>null</strong>.
     * @return The value in case it's a [Resource.Success], otherwise a default value.
     */
    public static final <T> T successOr( Resource<? extends T> resource, T defaultValue) {
        T data;
        Intrinsics.checkNotNullParameter(resource, "$this$successOr");
        final Resource.Success success = (Resource.Success)(!(resource instanceof Resource.Success) ? null : resource);
        // A Success whose data is null also falls back to defaultValue, so the default covers both
        // non-success resources and missing data.
        if (success != null && (data = (T)success.getData()) != null) {
            defaultValue = data;
        }
        return defaultValue;
    }
}
