/*
 * Robolectric test of KeyProvider. AndroidKeyStoreProvider is registered as the AndroidKeyStore
 * security provider before each test, and removed afterwards along with its PAIRS. The test
 * registers KeyProvider under the package-based authority and fetches the public key through it.
 * It checks that key against the certificate stored under alias_provider_key, then registers a new
 * provider instance and expects the same key.
 */
package com.norsatix.android.security.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.norsatix.peandroid.AppTestRunner;

import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Security;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class KeyProviderTest {

    @Before
    public void setUp() {
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    @After
    public void tearDown() {
        Security.removeProvider("AndroidKeyStore");
        // PAIRS is a static map, so clearing it keeps keys made in one test from showing up in the
        // next.
        AndroidKeyStoreProvider.PAIRS.clear();
    }

    /**
     * Another app reads this app's public key through content://<package>.KeyProvider/key; the key
     * is the one kept in the key store, and stays the same when the provider starts again.
     */
    @Test
    public void answersItsQueryWithThePublicKeyOfTheKeyStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(KeyProvider.class, app.getPackageName() + ".KeyProvider");

        PublicKey key = KeyProvider.fetchPublicKey(app, app.getPackageName());
        assertNotNull(key);
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        assertEquals(store.getCertificate("alias_provider_key").getPublicKey(), key);

        Robolectric.setupContentProvider(KeyProvider.class, app.getPackageName() + ".KeyProvider");
        assertEquals(key, KeyProvider.fetchPublicKey(app, app.getPackageName()));
    }
}
