/*
 * Declares a callback that receives a notification body of type T.
 */
package pe.teltavo;

public interface NotificationListener<T> {
    void onNotification(T notification);
}
