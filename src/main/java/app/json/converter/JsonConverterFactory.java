/*
 * Connects Gson to Retrofit. For each declared body type, the factory asks the shared Gson
 * instance for a matching TypeAdapter and wraps it in a request or response converter, so both
 * directions use the same Gson configuration.
 */
package app.json.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class JsonConverterFactory extends Converter.Factory {
    /**
     * Shared by every converter this factory creates and set once in the constructor.
     */
    public final Gson gson;


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                 Annotation[] annotations,
                                 Annotation[] methodAnnotations,
                                 Retrofit retrofit) {
        // The parameter and method annotation arrays play no part, so the converter depends only
        // on the declared type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {
        // Response converters are built the same way, from the adapter for the declared return
        // type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter);
    }

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }
}
