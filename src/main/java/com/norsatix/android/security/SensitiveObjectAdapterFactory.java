/*
 * Gson factory that supplies a SensitiveObjectAdapter for SensitiveObject types whose type
 * argument is Serializable. It returns null otherwise, so Gson tries its next factory.
 */
package com.norsatix.android.security;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class SensitiveObjectAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType () != SensitiveObject.class) return null;
        else {
            Class<Serializable> ancestor = Serializable.class;

            // Expects SensitiveObject to be declared with a type argument, so that its type is a
            // ParameterizedType; the first argument selects the inner adapter.
            ParameterizedType paramType = (ParameterizedType)type.getType();
            Type[] paramTypes = paramType.getActualTypeArguments ();
            Type t0 = paramTypes[0];
            TypeToken innerTt = TypeToken.get (t0);
            if (!ancestor.isAssignableFrom(innerTt.getRawType ())) return null;

            TypeAdapter<T> ta = (TypeAdapter<T>)SensitiveObjectAdapter.fromToken(innerTt);
            return ta;
        }

    }
}
