/*
 * Holds a Serializable value only as the bytes produced by the codec from Encryptor.createCodec,
 * decoding on each getValue and re-encoding on each setValue. Java serialization writes the
 * decoded object and re-encodes it on read, so the stream carries the plain value rather than the
 * encoded bytes. Equality, hashing and toString all work on the encoded bytes, and toString gives
 * their unpadded Base64.
 */
package com.norsatix.android.security;

import android.util.Base64;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

import pe.crypto.Codec;
import pe.crypto.Encryptor;

public final class SensitiveObject<T extends Serializable>
    implements Serializable
{

    /**
     * Null means no value: getValue then returns null, and toString returns "null".
     */
    private byte[] serializedBytes = null;

    //=====================================================================
    // constructors
    //=====================================================================
    public SensitiveObject () {
    }
    public SensitiveObject (T object) {
        this();
        this.setValue(object);
    }

    /**
     * Asks Encryptor.createCodec for a codec on every encode and decode.
     */
    private static <K extends Serializable> Codec<K> getCodec () {
        return Encryptor.createCodec();
    }

    //=====================================================================
    // custom serialization
    //=====================================================================
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        T object = (T)ois.readObject ();
        setValue (object);
    }
    private void writeObject(ObjectOutputStream oos) throws IOException {
        T object = getValue ();
        oos.writeObject (object);
    }

    //=====================================================================
    // accessors and overrides
    //=====================================================================
    public T getValue () {
        if (null==serializedBytes) return null;
        Codec<T> codec = getCodec();
        T object = codec.decode(serializedBytes);
        return object;
    }

    public void setValue (T object) {
        if (null==object) serializedBytes = null;
        else {
            Codec<T> codec = getCodec ();
            this.serializedBytes = codec.encode(object);
        }
    }

    @Override
    public boolean equals (Object o) {
        // Compares encoded bytes, not decoded values, so two holders are equal only if their
        // values encoded to identical bytes. Two empty holders are equal.
        return (
            o instanceof SensitiveObject &&
            Arrays.equals (serializedBytes, ((SensitiveObject<?>) o).serializedBytes)
        );
    }
    @Override
    public int hashCode () {
        int hashCode = serializedBytes==null ? 0 : Arrays.hashCode (serializedBytes);
        return hashCode;
    }

    @Override
    public String toString () {
        if (null==serializedBytes) return "null";
        return Base64.encodeToString(serializedBytes, Base64.NO_WRAP | Base64.NO_PADDING);

    }
}
