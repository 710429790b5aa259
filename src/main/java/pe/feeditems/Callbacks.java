package pe.feeditems;

/**
 * Handles one feed card action for an item and its arguments; the callback, when given, hears
 * whether the action succeeded.
 */
public interface Callbacks<T, U> {

    void handle(T data, U args, ActionCallback callback);

    interface ActionCallback {

        void onActionComplete(boolean success);
    }
}
