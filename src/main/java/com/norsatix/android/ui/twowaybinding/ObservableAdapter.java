/*
 * Serialises only the wrapped value. write delegates to a Gson adapter for valueClass, and read
 * builds a fresh ObservableObject around what that adapter returns.
 */
package com.norsatix.android.ui.twowaybinding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter that writes an ObservableObject as its value and reads a value into a new
 * ObservableObject.
 */
public class ObservableAdapter<T> extends TypeAdapter<ObservableObject<T>> {

    private final TypeAdapter<T> valueAdapter;

    public ObservableAdapter(Class<T> valueClass) {
        // Taken from a new default Gson, so the caller's Gson settings do not apply to the value.
        valueAdapter = new Gson().getAdapter(valueClass);
    }

    @Override
    public void write(JsonWriter out, ObservableObject<T> observable) throws IOException {
        // A null wrapper is written as a null value.
        valueAdapter.write(out, observable == null ? null : observable.get());
    }

    @Override
    public ObservableObject<T> read(JsonReader in) throws IOException {
        // Whenever the value adapter reads without throwing, the result is a new wrapper, never
        // null.
        ObservableObject<T> observable = new ObservableObject<>();
        observable.set(valueAdapter.read(in));
        return observable;
    }
}
