/*
 * Serves bytes from a caller-supplied array without copying it, treating only the first count
 * bytes as data. position only moves forward through reads and skips, so available() shrinks
 * toward zero.
 */
package pe.io;

import java.io.InputStream;

/**
 * Unsynchronized InputStream reading from a byte array up to a given length.
 */
public class FastByteArrayInputStream extends InputStream { 

  protected byte[] buffer = null; 

  protected int count = 0;
  
  protected int position = 0; 
 

  public FastByteArrayInputStream(byte[] pBuffer, int length) { 
     buffer = pBuffer; 

     count = length; 
  } 

  public final int available() { 
    return count - position; 
  } 

  public final int read() { 
    // Masking with 0xFF maps signed bytes into 0..255, so the byte 0xF0 returns 240 instead of a
    // negative value that could be confused with -1.
    return position < count ? buffer[position++] & 0xFF : -1; 
  } 

  public final int read(byte[] pBuffer, int off, int len) {
  	
  	if ( position >= count){
  		return -1;
  	}
  	
  	// Clamps the copy to what is left: with count 10, position 7 and len 5, len becomes 3.
  	if ( position + len > count ){
  		len = count - position;
  	}

  	System.arraycopy(buffer, position, pBuffer, off, len);
	position += len;

    return len; 
  } 

  public final long skip(long n) { 

    if ( position+n > count ){
    	  	n = count - position;
    }	
    
    if( n < 0 ){
    	  	return 0;
    }

    position += n; 
    return n; 

  } 

}
