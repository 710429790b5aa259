package com.norsatix.peandroid.ui.feed.model;

/**
 * The image banner source type.
 */
public enum ImageBannerSource {
    /**
     * Local image.
     */
    LOCAL,

    /**
     * Network image.
     */
    NETWORK;

    /**
     * Gets a value indicating whether this object is a local file type.
     * @return True if local file, false otherwise
     */
    public boolean isLocal() {
        // Enum constants are singletons, so this equality check is an identity check.
        return this.equals(LOCAL);
    }

    /**
     * Gets a value indicating whether this object is a network file type.
     * @return True if network file, false otherwise
     */
    public boolean isNetwork() {
        return this.equals(NETWORK);
    }
}
