/*
 * Gson adapter that writes a SensitiveObject as its plain inner value and reads that value back
 * into a new SensitiveObject, delegating to an adapter for the inner class.
 */
package com.norsatix.android.security;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

public class SensitiveObjectAdapter<T extends Serializable> extends TypeAdapter<SensitiveObject<T>> {
    private TypeAdapter<T> delegate;

    public SensitiveObjectAdapter (Class<T> type) {
        // The delegate comes from a fresh default Gson, not the Gson using this adapter, so
        // adapters registered on that Gson are not applied to the inner value.
        this.delegate = new GsonBuilder().create().getAdapter(type);
    }

    public static <K extends Serializable> SensitiveObjectAdapter<K> fromToken (TypeToken token) {
        // getRawType drops type arguments, so the delegate handles the raw class only.
        SensitiveObjectAdapter<K> adapter = new SensitiveObjectAdapter<K>(token.getRawType());
        return adapter;
    }

    @Override
    public SensitiveObject<T> read (JsonReader reader) throws IOException {
        T object = delegate.read(reader);
        SensitiveObject<T> sensitiveObject = new SensitiveObject<T> (object);
        return sensitiveObject;
    }

    @Override
    public void write (JsonWriter writer, SensitiveObject<T> object) throws IOException {
        // A missing holder, or one with no value, is written as JSON null.
        if (null==object || object.getValue ()==null) writer.nullValue();
        else delegate.write(writer, object.getValue());
    }

}
