/*
 * Converts between JSON objects and DeezerResponse.Data values that hold five picture strings. The
 * constructor builds a table of key names and one String adapter shared by all five fields, and
 * both directions hand every value to that adapter. fromJson walks the object once, matching each
 * key to a table index, storing the string in the matching local, then builds Data from the five
 * locals. toJson writes the same keys in table order.
 */
package com.pelvefen.music.deezer;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import java.util.Collections;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike DeezerResponse, every field here is optional. Missing keys and JSON nulls both leave the
 * field null without error.
 */
public final class DeezerResponse_DataJsonAdapter extends JsonAdapter<DeezerResponse.Data> {

    /**
     * Its results are stored without a null check, so a JSON null value becomes a null field.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * selectName matches each key against this table and returns its index, avoiding repeated
     * string comparisons.
     */
    private final JsonReader.Options options;

    public DeezerResponse_DataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Option indices follow this order, 0 for "picture" through 4 for "picture_xl". Reordering
        // the names requires reordering the branches below.
        JsonReader.Options readerOptions = JsonReader.Options.of("picture", "picture_big", "picture_medium", "picture_small", "picture_xl");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"p\u2026ure_small\", \"picture_xl\")");
        this.options = readerOptions;
        // No qualifier annotations are requested; "picture" is the field name Moshi uses in its
        // error messages.
        JsonAdapter<String> adapter = moshi.adapter(String.class, Collections.emptySet(), "picture");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026   emptySet(), \"picture\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public String toString() {
        // The label is fixed and names only the adapted type.
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(DeezerResponse.Data)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(DeezerResponse.Data)";
    }

    @Override
    public DeezerResponse.Data fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String picture = null;
        String pictureBig = null;
        String pictureMedium = null;
        String pictureSmall = null;
        String pictureXl = null;
        // A repeated key overwrites the earlier value. Names outside options are skipped.
        while (reader.hasNext()) {
            int o0Oo0oo = reader.selectName(this.options);
            // The -1 case drops both the key and its value, and the loop moves to the next key;
            // for {"id":5,"picture_xl":"u"}, "id" is skipped and index 4 stores "u".
            if (o0Oo0oo == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (o0Oo0oo == 0) {
                picture = this.nullableStringAdapter.fromJson(reader);
            } else if (o0Oo0oo == 1) {
                pictureBig = this.nullableStringAdapter.fromJson(reader);
            } else if (o0Oo0oo == 2) {
                pictureMedium = this.nullableStringAdapter.fromJson(reader);
            } else if (o0Oo0oo == 3) {
                pictureSmall = this.nullableStringAdapter.fromJson(reader);
            } else if (o0Oo0oo == 4) {
                pictureXl = this.nullableStringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Keys absent from the input leave their locals null, so {} yields a Data whose five
        // fields are all null.
        return new DeezerResponse.Data(picture, pictureBig, pictureMedium, pictureSmall, pictureXl);
    }

    @Override
    public void toJson(JsonWriter writer, DeezerResponse.Data data) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Data is rejected here instead of being written as JSON null.
        Objects.requireNonNull(data, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // All five names are always written, even when a value is null.
        writer.beginObject();
        writer.name("picture");
        this.nullableStringAdapter.toJson(writer, data.getPicture());
        writer.name("picture_big");
        this.nullableStringAdapter.toJson(writer, data.getPictureBig());
        writer.name("picture_medium");
        this.nullableStringAdapter.toJson(writer, data.getPictureMedium());
        writer.name("picture_small");
        this.nullableStringAdapter.toJson(writer, data.getPictureSmall());
        writer.name("picture_xl");
        this.nullableStringAdapter.toJson(writer, data.getPictureXl());
        writer.endObject();
    }
}
