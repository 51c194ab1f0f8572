package app.json.converter;

import e.f.c.i_2;
import e.f.c.x;

import g.d_2;

import app.network.j_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonRequestBodyConverter<T> implements j_2 {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8_CHARSET = Charset.forName("UTF-8");

    public final i_2 gson;
    public final x<T> adapter;

    public JsonRequestBodyConverter(i_2 gson, x<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    @Override
    public Object a(Object o) throws IOException {
        // The value is written into an in-memory buffer first, so the whole body exists before the
        // RequestBody is built.
        d_2 buffer = new d_2();
        OutputStreamWriter osw = new OutputStreamWriter(new g.c_2(buffer), UTF_8_CHARSET);
        e.f.c.c0.c_2 writer = new e.f.c.c0.c_2(osw);
        writer.i = false;
        this.adapter.b(writer, (T) o);
        // close() has to come before the buffer is read. Otherwise characters still held by the
        // OutputStreamWriter would be missing from the body.
        writer.close();
        // The media type declares UTF-8, matching the writer's charset.
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.Q());
    }
}
