package pe.valnelor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import pe.e7.b0;
import pe.e7.z;
import pe.e8.f;
import pe.e8.s;

/**
 * A converter factory which uses Gson for JSON.
 * <p>
 * This converter assumes that it can handle all types.
 */
public final class JsonConverterFactory extends f.a {
    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON will use UTF-8.
     */
    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        // Fail at construction rather than on the first conversion when no Gson is supplied.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public f<?, z> c(Type type,
                     Annotation[] parameterAnnotations, Annotation[] methodAnnotations, s retrofit) {
        // No type is declined here: every request type gets a Gson adapter, as the class comment
        // states.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public f<b0, ?> d(Type type, Annotation[] annotations,
                      s retrofit) {
        // Same for responses: every type is handed to Gson rather than being passed on.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter<>(gson, adapter);
    }
}
