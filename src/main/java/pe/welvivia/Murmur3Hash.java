/*
 * Computes a 32-bit MurmurHash3 of a range of characters as if they were UTF-8 encoded, without
 * building a byte array. Each char becomes 1 to 4 UTF-8 bytes packed little-endian into an int;
 * these fill 4-byte blocks that mix32 folds into the running hash. A final partial block goes
 * through mixKey, then the total byte count is XORed in and fmix scrambles the result.
 */
package pe.welvivia;

/**
 * Hash v3 function
 */
public final class Murmur3Hash {

    @SuppressWarnings("fallthrough")
    public static int hashCharSequence(CharSequence input, int offset, int length, int seed) {
        int mixed = seed;
        int k = 0;
        int x = 0;
        int bytesUsed = 0;
        // No bounds check here; a range past the input's length throws from charAt.
        int end = offset + length;

        for (int i = offset; i < end; ) {
            char c = input.charAt(i++);
            final int code;
            final int codeBytes;
            // codeBytes counts bits, 8 per encoded byte: 'A' gives 0x41 and 8, while U+00E9 gives
            // bytes C3 A9, packed as 0xA9C3, and 16.
            if (c < 0x80) {
                code = c;
                codeBytes = 8;
            } else if (c < 0x800) {
                code = (0xC0 | (c >> 6)) | ((0x80 | (c & 0x3F)) << 8);
                codeBytes = 16;
            } else if (c < 0xD800 || c > 0xDFFF || i >= end) {
                code = ((0xE0 | (c >> 12))
                        | ((0x80 | ((c >> 6) & 0x3F)) << 8)
                        | ((0x80 | (c & 0x3F)) << 16));
                codeBytes = 24;
            } else {
                // surrogate pair: combine with the low ten bits of the next char
                int cp = ((c - 0xD7C0) << 10) + (input.charAt(i++) & 0x3FF);

                // c - 0xD7C0 adds the 0x10000 offset after the shift: D83D DE00 gives 0x7D << 10 =
                // 0x1F400, plus 0x200 = U+1F600.
                code = ((0xF0 | (cp >> 18))
                        | ((0x80 | ((cp >> 12) & 0x3F)) << 8)
                        | ((0x80 | ((cp >> 6) & 0x3F)) << 16)
                        | ((0x80 | (cp & 0x3F)) << 24));
                codeBytes = 32;
            }

            // Bits of code that do not fit in k are cut off here and recovered below; with 24 bits
            // held, a 16-bit code keeps its low byte, mixes the block, and leaves its high byte
            // (code >>> 8) as the new k with x = 8.
            k |= (code << x);
            x += codeBytes;
            if (x >= 32) {
                mixed = mix32(k, mixed);
                x -= 32;
                k = x != 0 ? code >>> (codeBytes - x) : 0;
                bytesUsed += 4;
            }
        }

        // x holds 8, 16 or 24 bits here, adding 1 to 3 bytes; the tail is XORed in without the
        // rotate-and-add step of full blocks.
        if (x > 0) {
            bytesUsed += x >> 3;
            mixed ^= mixKey(k);
        }

        // bytesUsed equals the UTF-8 length of the range, mixed in before the final avalanche.
        return fmix(mixed ^ bytesUsed);
    }

    // Finalization mix - force all bits of a hash block to avalanche
    private static int fmix(int h) {
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        h ^= h >>> 16;
        return h;
    }

    private static int mix32(int k, int hash) {
        return mixH1(hash, mixKey1(k));
    }

    private static int mixKey(int k) {
        return mixKey1(k);
    }

    private static int mixH1(int h1, int k1) {
        h1 ^= k1;
        h1 = Integer.rotateLeft(h1, 13);
        // Each block rotates the running hash and applies the fixed multiply-add MurmurHash3 uses
        // per 4-byte block.
        h1 = h1 * 5 + 0xe6546b64;
        return h1;
    }

    // Block mix - mix 4 bytes of key data at a time
    private static int mixKey1(int k1) {
        k1 *= 0xcc9e2d51;
        k1 = Integer.rotateLeft(k1, 15);
        k1 *= 0x1b873593;
        return k1;
    }


}
