/*
 * Serializes one value to JSON in memory with a Gson TypeAdapter and wraps the bytes as an OkHttp
 * request body typed application/json in UTF-8.
 */
package app.json.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Sent as the Content-Type of every body this converter creates.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8_CHARSET = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    @Override
    public RequestBody convert(T value) throws IOException {
        // The whole document is built in an Okio buffer before the body exists, so the body has a
        // known length equal to the byte count.
        Buffer buffer = new Buffer();
        OutputStreamWriter osw = new OutputStreamWriter(buffer.outputStream(), UTF_8_CHARSET);
        JsonWriter writer = gson.newJsonWriter(osw);
        this.adapter.write(writer, value);
        // Closing flushes the writer chain into the buffer, and reading the bytes before this
        // could miss characters still held by the OutputStreamWriter.
        writer.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
