package pe.crypto;

/**
 * Turns an object into bytes and back.
 */
public interface Codec<K> {

    byte[] encode(K object);

    K decode(byte[] bytes);
}
