package com.pelvefen.music.deezer;

import java.io.IOException;
import java.util.Objects;

import unnamed.d12;
import unnamed.i12;
import unnamed.n12;
import unnamed.o32;
import unnamed.q12;
import unnamed.t52;

/**
 * Unlike DeezerResponse, every field here is optional. Missing keys and JSON nulls both leave the
 * field null without error.
 */
public final class DeezerResponse_DataJsonAdapter extends d12<DeezerResponse.Data> {

    private final d12<String> nullableStringAdapter;
    private final i12.OooO00o options;

    public DeezerResponse_DataJsonAdapter(q12 moshi) {
        t52.OooO0o0(moshi, "moshi");
        // Option indices follow this order, 0 for "picture" through 4 for "picture_xl". Reordering
        // the names requires reordering the branches below.
        i12.OooO00o readerOptions = i12.OooO00o.OooO00o("picture", "picture_big", "picture_medium", "picture_small", "picture_xl");
        t52.OooO0Oo(readerOptions, "JsonReader.Options.of(\"p\u2026ure_small\", \"picture_xl\")");
        this.options = readerOptions;
        d12<String> adapter = moshi.OooO0Oo(String.class, o32.OooO0o, "picture");
        t52.OooO0Oo(adapter, "moshi.adapter(String::cl\u2026   emptySet(), \"picture\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public String toString() {
        t52.OooO0Oo("GeneratedJsonAdapter(DeezerResponse.Data)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(DeezerResponse.Data)";
    }

    @Override
    public DeezerResponse.Data fromJson(i12 reader) throws IOException {
        t52.OooO0o0(reader, "reader");
        reader.OooO0o0();
        String picture = null;
        String pictureBig = null;
        String pictureMedium = null;
        String pictureSmall = null;
        String pictureXl = null;
        // A repeated key overwrites the earlier value. Names outside options are skipped.
        while (reader.Oooo()) {
            int o0Oo0oo = reader.o0Oo0oo(this.options);
            if (o0Oo0oo == -1) {
                reader.oo0o0Oo();
                reader.o0O0O00();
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
        reader.OooOoOO();
        return new DeezerResponse.Data(picture, pictureBig, pictureMedium, pictureSmall, pictureXl);
    }

    @Override
    public void toJson(n12 writer, DeezerResponse.Data data) throws IOException {
        t52.OooO0o0(writer, "writer");
        Objects.requireNonNull(data, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // All five names are always written, even when a value is null.
        writer.OooO0o0();
        writer.OoooO00("picture");
        this.nullableStringAdapter.toJson(writer, data.getPicture());
        writer.OoooO00("picture_big");
        this.nullableStringAdapter.toJson(writer, data.getPictureBig());
        writer.OoooO00("picture_medium");
        this.nullableStringAdapter.toJson(writer, data.getPictureMedium());
        writer.OoooO00("picture_small");
        this.nullableStringAdapter.toJson(writer, data.getPictureSmall());
        writer.OoooO00("picture_xl");
        this.nullableStringAdapter.toJson(writer, data.getPictureXl());
        writer.Oooo0OO();
    }
}
