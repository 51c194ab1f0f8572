package app.json.converter;

import e.f.c.i_2;
import e.f.c.x;

import app.network.j_2;
import app.network.y;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class JsonConverterFactory extends j_2.a {
    public final i_2 gson;


    @Override
    public j_2<?, RequestBody> a(Type type,
                                 Annotation[] annotations,
                                 Annotation[] methodAnnotations,
                                 y retrofit) {
        // Both directions take their adapter from the same gson field, so request and response
        // converters for a type share one configuration.
        x adapter = gson.b(new e.f.c.b0.a<>(type));
        // A new converter is built on every call, and the annotations are not consulted.
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public j_2<ResponseBody, ?> b(
            Type type,
            Annotation[] annotations,
            y retrofit
    ) {
        x adapter = gson.b(new e.f.c.b0.a<>(type));
        return new JsonResponseBodyConverter<>(gson, adapter);
    }

    public JsonConverterFactory(i_2 gson) {
        this.gson = gson;
    }
}
