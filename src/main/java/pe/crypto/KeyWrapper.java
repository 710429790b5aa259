package pe.crypto;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA wrapping of a symmetric key for another app, whose public key comes as Base64 X.509 text.
 */
public class KeyWrapper {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    // The key encrypted with the public key, as Base64 text.
    public static String wrap(PublicKey publicKey, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(key), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static PublicKey decodePublicKey(String encodedKey) throws GeneralSecurityException {
        byte[] bytes = Base64.decode(encodedKey, Base64.NO_WRAP);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
    }
}
