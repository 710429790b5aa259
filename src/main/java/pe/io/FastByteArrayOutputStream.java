package pe.io;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unsynchronized OutputStream writing into a growable byte array.
 */
public class FastByteArrayOutputStream extends OutputStream {

	/**
	 * The buffer where data is stored.
	 */
	protected byte buffer[] = null;

	/**
	 * The number of valid bytes in the buffer.
	 */
	protected int count = 0;

	/**
	 * Creates a new byte array output stream. The buffer capacity is initially 5120 bytes, though its size increases if necessary.
	 */
	public FastByteArrayOutputStream() {
		this(5 * 1024);
	}

	/**
	 * Creates a new byte array output stream, with a buffer capacity of the specified size, in bytes.
	 *
	 * @param size the initial size.
	 */
	public FastByteArrayOutputStream(int size) {
		count = 0;
		buffer = new byte[size];
	}

	/**
	 * Increases the capacity if necessary to ensure that it can hold at least the number of elements specified by the minimum capacity argument.
	 */
	private void ensureCapacity(int minCapacity) {
		if (minCapacity > buffer.length) {
			byte[] oldaBytes = buffer;
			// Grows to at least double the current size. For example, a 5120-byte buffer needing
			// 5121 bytes becomes 10240 bytes, so repeated small writes rarely copy.
			buffer = new byte[Math.max(minCapacity, buffer.length * 2)];
			System.arraycopy(oldaBytes, 0, buffer, 0, oldaBytes.length);
		}
	}

	public InputStream toInputStream() {
		// The returned stream shares this buffer and reads only the count bytes written so far.
		// Bytes written after this call are not visible to it.
		return new FastByteArrayInputStream(this.buffer, this.count);
	}

	/**
	 * Writes the specified byte to this byte array output stream.
	 *
	 * @param b	 the byte to be written.
	 */
	public final void write(int b) {
		ensureCapacity(count + 1);
		buffer[count++] = (byte) b;
	}

	/**
	 * If first argument null, will throw NullPointerException
	 */
	public final void write(byte b[]) {
		ensureCapacity(count + b.length);
		System.arraycopy(b, 0, buffer, count, b.length);
		count += b.length;
	}

	/**
	 * Writes <code>len</code> bytes from the specified byte array starting at offset <code>off</code> to this byte array output stream.
	 *
	 * @param b 	the data.
	 * @param off 	the start offset in the data.
	 * @param len	the number of bytes to write.
	 */
	public final void write(byte b[], int off, int len) {
		ensureCapacity(count + len);
		System.arraycopy(b, off, buffer, count, len);
		count += len;
	}

}
