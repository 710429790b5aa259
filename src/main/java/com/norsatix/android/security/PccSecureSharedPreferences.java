/*
 * Stores string, boolean, int and long preferences with both key and value encrypted by Encryptor
 * under a per-store random key, and keeps plain values in a 50-entry in-memory cache shared by all
 * instances. The constructor picks the named or default SharedPreferences and copies the default
 * store into a named one that is still empty. It then loads the encryption key, saved in the same
 * store under a name derived with PBKDF2 from the package name and ANDROID_ID. put methods update
 * the cache at once but only queue the encrypted write on a shared editor, so apply() or commit()
 * must be called to persist it.
 */
package com.norsatix.android.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import pe.crypto.Encryptor;

/**
 * PccSecureSharedPreferences uses shared preferences and
 * automatically encrypts KEYS and stores encrypted values in
 * SharedPreferences. It will also save non-encrypted values
 * in a small in-memory cache.
 *
 * It uses PBKDF2 to derive the preference key under which the
 * encryption key is stored.
 */
public abstract class PccSecureSharedPreferences {

    /**
     * Static, so it is shared across stores and instances; entries are prefixed by cacheName to
     * keep stores apart. The map is insertion-ordered: once a put makes it 51 entries, the
     * earliest-inserted one is dropped, and re-putting an existing key does not move it.
     */
    private static Map<String, Object> valueCache = new LinkedHashMap<String, Object>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > 50;
        }
    };
    protected Context context;
    protected SharedPreferences preferences;
    /**
     * One editor serves the whole life of the instance; every put goes into it, and nothing
     * reaches storage until apply() or commit().
     */
    protected SharedPreferences.Editor editor;
    /**
     * Key used by Encryptor
     */
    private byte[] keyBytes;
    /**
     * When false, no get or put reads or writes valueCache, and every read decrypts from storage.
     */
    private boolean cacheEnabled;
    /**
     * Prefix that scopes this store's entries in the shared value cache
     */
    private String cacheName;
    /**
     * Preference key under which the encryption key is stored
     */
    private static String keyAlias = null;

    public PccSecureSharedPreferences(Context context) {
        this(context, "pcc_secured_pref", true);
    }

    public PccSecureSharedPreferences(Context context, String preferenceName) {
        this(context, preferenceName, true);
    }
    /**
     * Constructor
     * @param context the context
     * @param preferenceName the preference name
     */
    public PccSecureSharedPreferences(Context context, String preferenceName, boolean cacheEnabled) {
        this.context = context;
        SharedPreferences sharedPreferences;
        // A null name uses the default preferences directly, with no migration, and caches under
        // the prefix "-".
        if (preferenceName == null) {
            sharedPreferences =PreferenceManager.getDefaultSharedPreferences(context);
        } else {

            // 1) Check that our general pref is empty and
            //    default pref is not
            // 2) if so, copy all keys to our pref
            SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences pref = context.getSharedPreferences(preferenceName, 0);

            // Migration only happens while the named store is empty, so it runs at most once per
            // store unless the store is cleared. It must come before initKey, which writes the key
            // entry and would make the store non-empty.
            if (needsMigration(defaultPref, pref))
                copyPreferences(defaultPref, pref);
            sharedPreferences = pref;
        }
        preferences = sharedPreferences;

        editor = preferences.edit();

        // Needs preferences assigned first, since it reads and may write the key entry there.
        initKey (context);

        this.cacheEnabled = cacheEnabled;
        // The name's length is prefixed so that different names cannot produce the same cache key.
        // For the default name pcc_secured_pref (16 characters) and key token, cacheKey gives
        // 16:pcc_secured_pref:token.
        this.cacheName = preferenceName == null ? "-" : preferenceName.length() + ":" + preferenceName;
    }

    private String cacheKey(String key) {
        return cacheName + ":" + key;
    }

    /**
     * The key is encrypted too, so getRawValue only finds the entry if encrypting the same key
     * with keyBytes gives the same string again.
     */
    private PccSecureSharedPreferences putEncrypted (String key, String value) {
        String encKey = Encryptor.encrypt(this.keyBytes, key);
        String encValue = Encryptor.encrypt(keyBytes, value);
        editor.putString(encKey, encValue);
        return this;
    }

    public PccSecureSharedPreferences putBoolean(String key, boolean value) {
        return putBoolean (key, value, true);
    }

    public PccSecureSharedPreferences putBoolean(String key, boolean value, boolean cached) {
        // The cache holds the plain value right away, so reads in this process see it even before
        // apply or commit.
        if (cacheEnabled && cached) valueCache.put(cacheKey(key), value);
        return putEncrypted(key, Boolean.toString(value));
    }

    public PccSecureSharedPreferences putInt(String key, int value) {
        return putInt(key, value, true);
    }

    public PccSecureSharedPreferences putInt(String key, int value, boolean cached) {
        if (cacheEnabled && cached) valueCache.put(cacheKey(key), value);
        return putEncrypted(key, Integer.toString(value));
    }

    public PccSecureSharedPreferences putLong(String key, long value) {

        return putLong(key, value, true);
    }

    public PccSecureSharedPreferences putLong(String key, long value, boolean cached) {
        if (cacheEnabled && cached) valueCache.put(cacheKey(key), value);
        return putEncrypted(key, Long.toString(value));
    }

    public PccSecureSharedPreferences putString(String key, String value) {
        return putString(key, value, true);
    }

    public PccSecureSharedPreferences putString(String key, String value, boolean cached) {
        if (cacheEnabled && cached) valueCache.put(cacheKey(key), value);
        return putEncrypted(key, value);
    }

    /**
     * Save the preferences
     */

    public void apply() {
        // apply writes asynchronously; commit writes synchronously, and its boolean result is
        // discarded.
        editor.apply();
    }

    public void commit() {
        editor.commit();
    }


    private static byte [] decodeBase64 (String base64Str) {
        return Base64.decode(base64Str, Base64.NO_WRAP | Base64.NO_PADDING);
    }
    private static String encodeBase64 (byte [] byteArr) {
        return Base64.encodeToString(byteArr, Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Runs PBKDF2-HMAC-SHA1 with the package name as password, ANDROID_ID bytes as salt, 1000
     * iterations and a 256-bit output. The 32 resulting bytes become a 43-character unpadded
     * Base64 string, used as the preference name for the stored key. The result is the same on
     * every run for the same app and device, which is what lets initKey find the key again.
     */
    private static String deriveKey (Context context) throws NoSuchAlgorithmException, InvalidKeySpecException {
        final String PBKDF2 =  "PBKDF2WithHmacSHA1";

        String pin = context.getPackageName();
        char [] pwd = pin.toCharArray();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        byte [] salt = androidId.getBytes();
        int iCount = 1000;
        int keyLength = 256; // 256-bits

        PBEKeySpec keySpec = new PBEKeySpec(pwd, salt, iCount, keyLength);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(PBKDF2);
        SecretKey pbKey = keyFactory.generateSecret (keySpec);
        return encodeBase64 (pbKey.getEncoded());
    }

    public Boolean getBoolean (String key) {
        return getBoolean(key, false);
    }
    public Boolean getBoolean(String key, boolean defValue) {
        return getBoolean (key, defValue, true);
    }

    public Boolean getBoolean(String key, boolean defValue, boolean cached) {

        // A cache hit wins even when cached is false; that flag only controls whether a value read
        // from storage is added to the cache. A cached null returns defValue, and a cached object
        // is cast to the requested type, so a key must be read with the getter of the type it was
        // written with.
        if (cacheEnabled && valueCache.containsKey(cacheKey(key))) {
            Object obj = valueCache.get(cacheKey(key));
            if (obj == null) return defValue;
            else return (Boolean)obj;
        }

        String value = getRawValue(key);
        if (value != null) {
            String rawValue = Encryptor.decrypt(this.keyBytes, value);
            // parseBoolean gives true only for "true" in any letter case; any other decrypted text
            // reads as false.
            boolean retBool = Boolean.parseBoolean(rawValue);

            if (cacheEnabled && cached)
                valueCache.put(cacheKey(key), retBool);

            return retBool;
        } else {
            return defValue;
        }
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }
    public int getInt(String key, int defValue) {
        return getInt(key, defValue, true);
    }

    public int getInt(String key, int defValue, boolean cached) {

        if (cacheEnabled && valueCache.containsKey(cacheKey(key))) {
            Object obj = valueCache.get(cacheKey(key));
            if (obj == null) return defValue;
            else return (Integer)obj;
        }

        String value = getRawValue(key);
        // Any failure returns defValue and caches nothing, including a missing entry, a failed
        // decrypt or text that is not an integer.
        try {
            String rawValue = Encryptor.decrypt(this.keyBytes, value);
            int retInt = Integer.parseInt(rawValue);

            if (cacheEnabled && cached)
                valueCache.put(cacheKey(key), retInt);

            return retInt;
        } catch (Exception ex) {
            return defValue;
        }

    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }
    public long getLong(String key, long defValue) {
        return getLong(key, defValue, true);
    }

    public long getLong(String key, long defValue, boolean cached) {

        if (cacheEnabled && valueCache.containsKey(cacheKey(key))) {
            Object obj = valueCache.get(cacheKey(key));
            if (obj == null) return defValue;
            else return (Long) obj;
        }

        // Uses the same fallback as getInt, with the text parsed as a long.
        String value = getRawValue(key);
        try {
            String rawValue = Encryptor.decrypt(this.keyBytes, value);
            Long retLong = Long.parseLong(rawValue);

            if (cacheEnabled && cached)
                valueCache.put(cacheKey(key), retLong);

            return retLong;
        } catch (Exception ex) {
            return defValue;
        }

    }

    public String getString(String key) {
        return getString (key, "");
    }
    public String getString(String key, String defValue) {
        return getString(key, defValue, true);
    }

    public String getString(String key, String defValue, boolean cached) {
        if (cacheEnabled && valueCache.containsKey(cacheKey(key))) {
            Object obj = valueCache.get(cacheKey(key));
            if (obj == null) return defValue;
            else return (String)obj;
        }

        String value = getRawValue(key);
        // A missing or empty stored string returns defValue without caching it.
        if (!TextUtils.isEmpty(value)) {
            defValue = Encryptor.decrypt(this.keyBytes, value);

            if (cacheEnabled && cached)
                valueCache.put(cacheKey(key), defValue);
        }
        return defValue;
    }

    // ===================================================================================
    // private methods
    // ===================================================================================
    private String getRawValue(String key) {
        String encKey = Encryptor.encrypt(keyBytes, key);
        String retValue = preferences.getString(encKey, null);
        return retValue;
    }

    private void initKey(Context context) {
        try {
            // keyAlias is static, so it is derived once per process and shared by all instances.
            if (keyAlias == null)
                keyAlias = deriveKey (context);

            String pccKey = preferences.getString(keyAlias, null);
            // On first use of a store, a new key from Encryptor.generateKey is saved
            // Base64-encoded under keyAlias. It goes through its own editor, so it persists
            // without the caller's apply.
            if (pccKey==null) {
                pccKey = encodeBase64(Encryptor.generateKey());
                preferences.edit().putString(keyAlias, pccKey).apply();
            }
            this.keyBytes = decodeBase64 (pccKey);
        } catch (Throwable p) {
            // If derivation, generation or decoding throws, the ANDROID_ID bytes become this
            // instance's key in place of the stored one.
            this.keyBytes = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes();
        }
    }


    /**
     * Copy all entries from one SharedPreferences to another
     * @param copyFrom preference to copy from
     * @param copyTo preference to copy to
     *
     */
    public synchronized void copyPreferences(SharedPreferences copyFrom, SharedPreferences copyTo) {
        // Uses a fresh editor, independent of the instance's editor. Values of any type other than
        // String, Integer, Long, Float, Boolean or Set are skipped.
        SharedPreferences.Editor editor = copyTo.edit();

        // get all of the entrys from the copyFrom SharedPreferences
        Map<String, ?> entries = copyFrom.getAll();

        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) editor.putString(entry.getKey(), (String) value);
            else if (value instanceof Integer) editor.putInt(entry.getKey(), (Integer) value);
            else if (value instanceof Long) editor.putLong(entry.getKey(), (Long) value);
            else if (value instanceof Float) editor.putFloat(entry.getKey(), (Float) value);
            else if (value instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Set)
                editor.putStringSet(entry.getKey(), (Set<String>) value);

        }
        editor.apply();
    }

    /**
     * Need to "migrate" if the default preference has values
     * and our own prefs are empty
     */
    public synchronized boolean needsMigration (SharedPreferences defaultPref, SharedPreferences pref) {
        // True only when the default store has entries and the target store has none.
        if (defaultPref.getAll().size() > 0 && pref.getAll().size() == 0)
            return true;
        else
            return false;
    }


}
