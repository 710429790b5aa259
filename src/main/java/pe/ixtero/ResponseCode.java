/*
 * Wraps an HTTP status integer so callers can test it for success.
 */
package pe.ixtero;

/**
 *	HTTP response code helper
 */
public class ResponseCode
{
  private int code;

  private ResponseCode( int code )
  {
    this.code = code;
  }

  public static ResponseCode of( int code )
  {
    return new ResponseCode( code );
  }

  public int getCode()
  {
    return code;
  }

  public boolean isSuccessful()
  {
    // Accepts 200 through 299; for example, 204 passes and 300 fails.
    return code >= 200 && code < 300;
  }
}
