package pe.valnelor;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import pe.e7.b0;
import pe.e8.f;

final class ResponseBodyConverter<T> implements f<b0, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(b0 value) {
        JsonReader jsonReader = gson.newJsonReader(value.b());
        try {
            T result = adapter.read(jsonReader);
            // Content after the first JSON value is rejected instead of being silently ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed on every path, including read and trailing-content failures.
            value.close();
        }
    }
}
