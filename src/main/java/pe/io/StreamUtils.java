package pe.io;

import com.norsatix.android.common.PccLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * <p>Streams utils</p>
 *
 */
public final class StreamUtils {

  /**
   * Safely closes an InputStream.
   * @param in   the inputstream to close
   */
  public static void closeQuietly(final InputStream in) {
    if (in != null) {
      try {
        // Close failures are logged, not thrown, so cleanup never replaces the caller's own
        // outcome.
        in.close();
      } catch (IOException e) {
        PccLog.error("error closing stream", e);
      }
    }
  }

  /**
   * Safely closes an OutputStream.
   * @param out  the outputstream to close
   */
  public static void closeQuietly(final OutputStream out) {
    if (out != null) {
      try {
        out.close();
      } catch (IOException e) {
        PccLog.error("error closing stream", e);
      }
    }
  }


  /**
   * Copies all the input stream data into the given output stream
   * @param src the source stream
   * @param dest the destination stream
   * @throws IOException if unable to copy stream information
   */
  public static void copy(InputStream src, OutputStream dest) throws IOException {
    // A null stream on either side makes this a silent no-op, and neither stream is closed here.
    if (src == null || dest == null) {
      return;
    }

    byte[] buff = new byte[16384];
    int bytesRead;
    while ((bytesRead = src.read(buff)) != -1) {
      dest.write(buff, 0, bytesRead);
    }
  }


  /**
   * This method creates a duplicate of the given object
   */
  @SuppressWarnings("unchecked")
  public static <T> T deepCopy(T object) {
    ObjectInputStream in;
    ObjectOutputStream out;
    FastByteArrayOutputStream byteOut;
    InputStream byteIn;
    T result = null;

    try {
      byteOut = new FastByteArrayOutputStream();
      out = new ObjectOutputStream(byteOut);
      out.writeObject(object);
      // Flushing must come before toInputStream, which captures the byte count at call time;
      // unflushed data would be missing from the copy.
      out.flush();
      StreamUtils.closeQuietly(out);

      byteIn = byteOut.toInputStream();
      in = new ObjectInputStream(byteIn);
      result = (T) in.readObject();
      StreamUtils.closeQuietly(in);
    } catch (IOException | ClassNotFoundException e) {
      PccLog.error("error copying objects", e);
    }
    // Returns null on any failure, which is logged instead of thrown. Every object reachable from
    // the argument must be Serializable to get a copy.
    return result;
  }


  /**
   * Children are deleted first because File.delete removes only empty directories. The first
   * failure stops the walk and returns false, leaving the rest in place.
   */
  public static boolean deleteRecursively(File dirPath) {
    if (dirPath == null) {
      return false;
    }
    if ( dirPath.isDirectory() ){
        String[] children = dirPath.list();
        if (children == null) {
            return false;
        }
        for (int i=0; i<children.length; i++) {
            boolean success = deleteRecursively(new File(dirPath, children[i]));
            if (!success) {
                return false;
            }
        }
    }
    return dirPath.delete();
  }


  /**
   * Converts any serializable object into a byte array.
   *
   * @param obj The object to serialize
   *
   * @return byte[] The serialized object as a byte array.
   */
  public static <T extends Serializable> byte[] serialize(T obj) {
    ObjectOutputStream oos       = null;
    ByteArrayOutputStream baos   = null;
    byte[] bytes                 = null;

    try {
        baos  = new ByteArrayOutputStream();
        oos   = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        oos.flush();
        bytes = baos.toByteArray();
    } catch (Exception e) {
      PccLog.error(StreamUtils.class.getName(), "getByteArrayFromObject", e);
    } finally {
        try {
          oos.close();
          baos.close();
        } catch (NullPointerException e) {
          PccLog.error(StreamUtils.class.getName(), "getByteArrayFromObject", e);
        } catch (IOException e) {
          PccLog.error(StreamUtils.class.getName(), "getByteArrayFromObject", e);
        }
    }

    // Returns null if serialization fails.
    return bytes;
  }

  /**
   * Convert a saved byte array into the object that is serialized within it.
   *
   * @param bytes The array of bytes representing the serialized object
   *
   * @return The object.
   */
  public static <T extends Serializable> T deserialize(byte[] bytes) {
    ByteArrayInputStream bais   = null;
    ObjectInputStream ois       = null;
    T obj                       = null;

    try {
        bais  = new ByteArrayInputStream(bytes);
        ois   = new ObjectInputStream(bais);
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        obj = (T) ois.readObject();
    } catch (Exception e) {
        PccLog.error(StreamUtils.class.getName(), "getObjectFromByteArray", e);
    } finally {
        try {
            ois.close();
            bais.close();
        } catch (NullPointerException e) {
          PccLog.error(StreamUtils.class.getName(), "getObjectFromByteArray", e);
        } catch (IOException e) {
          PccLog.error(StreamUtils.class.getName(), "getObjectFromByteArray", e);
        }
    }

    // Returns null on any failure, including a null or malformed byte array.
    return obj;
  }

}
