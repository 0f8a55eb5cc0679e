package com.pelvefen.music.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestOptions;

/**
 * Hand-kept form of the generated options class that GlideRequests stores.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @NonNull
    public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) new GlideOptions().set(option, value);
    }
}
