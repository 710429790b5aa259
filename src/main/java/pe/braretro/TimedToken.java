package pe.braretro;

/**
 * A timed token is a token that can expire after a certain time (ttl) has passed.
 */
public abstract class TimedToken
{
    /** Counter stored with the token */
    private int count = 0;
    /** The time, in milliseconds, from which the token's freshness is measured */
    protected long timestamp;
    /** Whether the token is dirty */
    private boolean dirty;
    /** Whether the token is locked */
    private boolean locked;


    /**
     * The unique identification of the token
     * @return The unique identification
     */
    public abstract String getKey();

    /**
     * The actual authentication token
     * @return The actual authentication token
     */
    public abstract String getToken();

    /**
     * The HTTP status code returned by the server
     * @return The HTTP status code returned by the server
     */
    public abstract Integer getStatusCode();

    /**
     * Determines if the authentication token is valid
     * @return true if the authentication token is valid
     */
    public abstract boolean isValid();

    /**
     * The amount of time, in seconds, that the token can live before it expires
     * @return time to live in seconds
     */
    public abstract long getTtlSeconds();

    /**
     * Determines if the authentication token is still fresh and can be used
     * @return true if the token is fresh
     */
    public boolean isFresh() {
        // A timestamp of 0 means never stamped and is always fresh. The ttl is in seconds and the
        // boundary is inclusive. Example: with a ttl of 300, the token is fresh while its age is
        // at most 300000 ms.
        return timestamp == 0 || (System.currentTimeMillis() - this.timestamp) <= (getTtlSeconds() * 1000);
    }

    /**
     * Determines if the authentication token is required by the server
     * @return true if the token is required
     */
    public abstract boolean isRequired();

    /**
     * Resets the token
     */
    public abstract void reset();


    /**
     * Determines if the authentication token is dirty
     * @return true if the token is dirty
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * The size of the authentication token
     * @return The size of the authentication token
     */
    public abstract int getSize();

    public boolean isLocked()
    {
        return locked;
    }

    /**
     * Takes milliseconds on the System.currentTimeMillis scale. Passing 0 makes the token fresh
     * regardless of ttl.
     */
    public void setTimestamp(long timeStamp)
    {
        this.timestamp = timeStamp;
    }

    /**
     * Marks the token as dirty
     * @param dirty True to mark the token dirty
     */
    public void setDirty(boolean dirty)
    {
        // Only stores the flag; nothing in this class acts on it.
        this.dirty = dirty;
    }

    /**
     * The token's count
     */
    public int getCount()
    {
        return count;
    }

    /**
     * Sets the count
     * @param count The new count
     */
    public void setCount(int count)
    {
        this.count = count;
    }

    /**
     * Locks or unlocks the token
     * @param isLocked True to lock the token or false to unlock it
     */
    public void setLocked(boolean isLocked)
    {
        // Only stores the flag. None of these fields are synchronized, so cross-thread use needs
        // outside locking.
        this.locked = isLocked;
    }
}
