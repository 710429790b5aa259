package pe.melsatia;

import android.os.Bundle;

/**
 * A simple callback that receives a bundle.
 */
public interface BundleCallback {

    /**
     * Receives the bundle.
     */
    void onBundleReceived(Bundle bundle);
}
