/*
 * Converts between JSON and DeezerResponse with Moshi; the only key handled is the array under
 * "data". The constructor prepares a name table for selectName and a delegate adapter for
 * List<DeezerResponse.Data>. Both fromJson and toJson pass the array through that delegate, so
 * element parsing lives there.
 */
package com.pelvefen.music.deezer;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import java.util.Collections;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class DeezerResponseJsonAdapter extends JsonAdapter<DeezerResponse> {

    private final JsonAdapter<List<DeezerResponse.Data>> listOfDataAdapter;
    private final JsonReader.Options options;

    public DeezerResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("data");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"data\")");
        this.options = readerOptions;
        // The delegate is requested with no qualifier annotations and labelled with the field name
        // "data".
        JsonAdapter<List<DeezerResponse.Data>> adapter = moshi.adapter(Types.newParameterizedType(List.class, DeezerResponse.Data.class), Collections.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026      emptySet(), \"data\")");
        this.listOfDataAdapter = adapter;
    }

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(DeezerResponse)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(DeezerResponse)";
    }

    @Override
    public DeezerResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<DeezerResponse.Data> list = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 means "data" and -1 means any
            // other key, whose name and value are skipped. A repeated "data" key is read again,
            // and the last value wins.
            int o0Oo0oo = reader.selectName(this.options);
            if (o0Oo0oo == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (o0Oo0oo == 0 && (list = this.listOfDataAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("data_", "data", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"dat\u2026          \"data\", reader)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // A missing "data" key leaves list null, so an input such as {} ends in missingProperty
        // after endObject.
        if (list != null) {
            return new DeezerResponse(list);
        }
        JsonDataException missingProperty = Util.missingProperty("data_", "data", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"data_\", \"data\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, DeezerResponse deezerResponse) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response is rejected; otherwise the key "data" is always written, with its list
        // serialized by the delegate.
        Objects.requireNonNull(deezerResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("data");
        this.listOfDataAdapter.toJson(writer, deezerResponse.getData());
        writer.endObject();
    }
}
