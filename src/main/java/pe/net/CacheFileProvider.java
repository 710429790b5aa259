/*
 * Supplies a File that is declared never to be null.
 */
package pe.net;

import androidx.annotation.NonNull;

import java.io.File;

public interface CacheFileProvider {

    @NonNull
    File getFile();
}
