/*
 * Gives an RSA key pair for an alias from the Android key store. loadKey returns the stored pair
 * when the alias exists; otherwise it generates a pair in the store and wraps it in a KeyHolder.
 * The holder's only shown use is exporting the public key as Base64 text. Any key store or I/O
 * failure is logged and turns into a null result.
 */
package pe.dorvevan;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.norsatix.android.common.PccLog;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

/**
 * RSA key pairs kept in the Android key store under an alias; a pair is made on first use.
 */
public class KeyHelper {
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private final Context context;

    public KeyHelper(Context context) {
        this.context = context;
    }

    /**
     * Null when the key store can neither give nor make the pair.
     */
    public KeyHolder loadKey(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // The Android key store must be loaded before it can be queried, and it takes no
            // stream or password, so null is passed.
            keyStore.load(null);
            if (keyStore.containsAlias(alias)) {
                KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
                // The public key is read from the entry's certificate, because the entry itself
                // holds the private key.
                return new KeyHolder(new KeyPair(entry.getCertificate().getPublicKey(), entry.getPrivateKey()));
            }

            // The self-signed certificate made for a new pair is valid from now until 25 years on.
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 25);
            // Naming the key store as the provider makes the new pair live in the store under the
            // alias, so the next call for that alias finds it.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
            generator.initialize(new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(new X500Principal("CN=" + alias))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build());
            return new KeyHolder(generator.generateKeyPair());
        } catch (GeneralSecurityException | IOException e) {
            PccLog.info("cannot load key " + alias, e);
            return null;
        }
    }

    public static class KeyHolder {
        private final KeyPair keyPair;

        KeyHolder(KeyPair keyPair) {
            this.keyPair = keyPair;
        }

        /**
         * The public key as Base64 X.509 text, the form KeyWrapper.decodePublicKey reads.
         */
        public String getEncodedPublicKey() {
            return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
        }
    }
}
