/*
 * Publishes this app's public key to other apps through a content provider, and reads another
 * app's key the same way. onCreate loads a key holder under a fixed alias and registers the
 * authority "<package>.KeyProvider" with path "key". query answers that URI with a one-column
 * cursor holding the encoded key. fetchPublicKey is the client side: it builds the same URI from
 * another package name, reads the first row and decodes it. A seed is generated once when the
 * class loads and is shared through getSeed.
 */
package com.norsatix.android.security.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norsatix.android.common.PccLog;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import pe.crypto.Encryptor;
import pe.dorvevan.KeyHelper;
import pe.crypto.KeyWrapper;

public class KeyProvider extends ContentProvider {
    /**
     * Code that uriMatcher returns for the registered "key" path; unregistered URIs give NO_MATCH.
     */
    private static final int KEY_URI = 1;
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Computed once at class initialisation, so every getSeed call sees the same value.
     */
    private static byte[] seed = loadSeed();
    /**
     * Set in onCreate; query checks it for null and then returns an empty cursor.
     */
    private KeyHelper.KeyHolder keyHolder;

    private static byte[] loadSeed() {
        try {
            return Encryptor.generateSeed();
        } catch (NoSuchAlgorithmException e) {
            // in case of random error build a default value
            return String.valueOf(System.currentTimeMillis()).getBytes();
        }
    }

    /**
     * Returns the shared array itself, so writing into it changes the seed for every later caller.
     */
    public static byte[] getSeed() {
        return seed;
    }

    public static PublicKey fetchPublicKey(Context context, String relyingParty) {
        PublicKey pub = null;

        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse("content://" + relyingParty + ".KeyProvider");
            Cursor c = resolver.query(Uri.withAppendedPath(uri, "key"),
                    new String[]{"publicKey"},
                    null, null, null);
            if (c == null) {
                return null;
            }
            try {
                if (!c.moveToFirst()) {
                    return null;
                }
                if (c.moveToFirst()) {
                    String key = c.getString(0);
                    if (!TextUtils.isEmpty(key)) {
                        pub = KeyWrapper.decodePublicKey(key);
                    }
                }
            } finally {
                // In finally so the cursor is closed on the early-return path too.
                c.close();
            }
        } catch (Exception e) {
            PccLog.info("cannot get key", e);
        }

        return pub;
    }

    @Override
    public boolean onCreate() {
        KeyHelper kh = new KeyHelper(getContext());
        keyHolder = kh.loadKey("alias_provider_key");

        // Authority has the same form that fetchPublicKey builds from relyingParty.
        String packageName = getContext().getPackageName();
        // content://com.norsatix.android.security.provider.KeyProvider/key
        uriMatcher.addURI(packageName + ".KeyProvider", "key", KEY_URI);
        return false;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uriMatcher.match(uri) != KEY_URI) {
            throw new IllegalArgumentException("Unknown URI");
        }

        // projection, selection and sortOrder are ignored; the single column is always publicKey.
        MatrixCursor cursor = new MatrixCursor(new String[]{"publicKey"});
        // Without a key the cursor has zero rows, which fetchPublicKey turns into null.
        if (keyHolder != null) {
            cursor.addRow(new String[]{keyHolder.getEncodedPublicKey()});
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are not supported: insert returns null, delete and update report zero rows.
     */
    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
