package com.pelvefen.music.deezer;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import unnamed.d12;
import unnamed.dw1;
import unnamed.f12;
import unnamed.i12;
import unnamed.n12;
import unnamed.o32;
import unnamed.q12;
import unnamed.t52;
import unnamed.u12;

/**
 * Reads and writes an object whose only field, "data", is required.
 */
public final class DeezerResponseJsonAdapter extends d12<DeezerResponse> {

    private final d12<List<DeezerResponse.Data>> listOfDataAdapter;
    private final i12.OooO00o options;

    public DeezerResponseJsonAdapter(q12 moshi) {
        t52.OooO0o0(moshi, "moshi");
        i12.OooO00o readerOptions = i12.OooO00o.OooO00o("data");
        t52.OooO0Oo(readerOptions, "JsonReader.Options.of(\"data\")");
        this.options = readerOptions;
        // The adapter reads "data" as a List of Data elements.
        d12<List<DeezerResponse.Data>> adapter = moshi.OooO0Oo(dw1.OoooOO0(List.class, DeezerResponse.Data.class), o32.OooO0o, "data");
        t52.OooO0Oo(adapter, "moshi.adapter(Types.newP\u2026      emptySet(), \"data\")");
        this.listOfDataAdapter = adapter;
    }

    @Override
    public String toString() {
        // The check's result is unused; the label is always the fixed string.
        t52.OooO0Oo("GeneratedJsonAdapter(DeezerResponse)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(DeezerResponse)";
    }

    @Override
    public DeezerResponse fromJson(i12 reader) throws IOException {
        t52.OooO0o0(reader, "reader");
        reader.OooO0o0();
        List<DeezerResponse.Data> list = null;
        while (reader.Oooo()) {
            int o0Oo0oo = reader.o0Oo0oo(this.options);
            // -1 marks a name outside options. Both the name and its value are passed over.
            if (o0Oo0oo == -1) {
                reader.oo0o0Oo();
                reader.o0O0O00();
            } else if (o0Oo0oo == 0 && (list = this.listOfDataAdapter.fromJson(reader)) == null) {
                f12 unexpectedNull = u12.OooOO0O("data_", "data", reader);
                t52.OooO0Oo(unexpectedNull, "Util.unexpectedNull(\"dat\u2026          \"data\", reader)");
                throw unexpectedNull;
            }
        }
        reader.OooOoOO();
        // An absent "data" fails as a missing property, never as an empty list.
        if (list != null) {
            return new DeezerResponse(list);
        }
        f12 missingProperty = u12.OooO0o0("data_", "data", reader);
        t52.OooO0Oo(missingProperty, "Util.missingProperty(\"data_\", \"data\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(n12 writer, DeezerResponse deezerResponse) throws IOException {
        t52.OooO0o0(writer, "writer");
        // A null value is rejected rather than written as JSON null.
        Objects.requireNonNull(deezerResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.OooO0o0();
        writer.OoooO00("data");
        this.listOfDataAdapter.toJson(writer, deezerResponse.getData());
        writer.Oooo0OO();
    }
}
