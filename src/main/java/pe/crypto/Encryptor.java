package pe.crypto;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of texts under a key of any length (the AES key is the SHA-256 of the key
 * bytes). The same text under the same key always gives the same Base64 text, so encrypted
 * preference names can be looked up.
 */
public class Encryptor {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    // Key of the in-memory codec; made once per process.
    private static final byte[] codecKey = generateKey();

    public static String encrypt(byte[] key, String text) {
        try {
            byte[] bytes = crypt(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // Null when the text was not encrypted under this key.
    public static String decrypt(byte[] key, String text) {
        try {
            byte[] bytes = crypt(Cipher.DECRYPT_MODE, key, Base64.decode(text, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    // 32 random bytes.
    public static byte[] generateKey() {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return key;
    }

    // A new 256-bit AES key.
    public static byte[] generateSeed() throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return generator.generateKey().getEncoded();
    }

    /**
     * A codec that serializes an object and encrypts the bytes with a key of this process, so
     * that sensitive values are not kept in memory in plain form.
     */
    public static <K extends Serializable> Codec<K> createCodec() {
        return new Codec<K>() {
            @Override
            public byte[] encode(K object) {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (ObjectOutputStream oos = new ObjectOutputStream(out)) {
                        oos.writeObject(object);
                    }
                    return crypt(Cipher.ENCRYPT_MODE, codecKey, out.toByteArray());
                } catch (IOException | GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public K decode(byte[] bytes) {
                try (ObjectInputStream ois = new ObjectInputStream(
                        new ByteArrayInputStream(crypt(Cipher.DECRYPT_MODE, codecKey, bytes)))) {
                    return (K) ois.readObject();
                } catch (IOException | ClassNotFoundException | GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private static byte[] crypt(int mode, byte[] key, byte[] input) throws GeneralSecurityException {
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"));
        return cipher.doFinal(input);
    }
}
