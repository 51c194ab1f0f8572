package app.json.converter;

import e.f.c.i_2;
import e.f.c.o;
import e.f.c.x;

import app.network.j_2;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

public final class JsonResponseBodyConverter<T> implements j_2 {
    public final i_2 gson;
    public final x<T> adapter;

    public JsonResponseBodyConverter(i_2 gson, x<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object o) throws IOException {
        ResponseBody responseBody = (ResponseBody) o;
        Reader reader = responseBody.charStream();
        e.f.c.c0.a jsonReader = new e.f.c.c0.a(reader);
        jsonReader.c = false;
        try {
            T result = adapter.a(jsonReader);
            // Trailing content after the first JSON value makes conversion fail. It is not
            // silently ignored.
            if (jsonReader.b0() != e.f.c.c0.b.END_DOCUMENT) {
                throw new o("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            responseBody.close();
        }
    }
}
