/*
 * Maps each feed action type to at most one callback and forwards actions to it. Registering a
 * type again replaces its callback.
 */
package pe.seldator;

import com.norsatix.peandroid.ui.feed.model.FeedActionType;

import java.util.EnumMap;

import pe.feeditems.Callbacks;

public class ActionHandlerRegistry<T, U> {
    
    private final EnumMap<FeedActionType, Callbacks<T, U>> handlers = new EnumMap<>(FeedActionType.class);

    public void register(FeedActionType actionType, Callbacks<T, U> callback) {
        handlers.put(actionType, callback);
    }

    public Callbacks<T, U> getHandler(FeedActionType actionType) {
        return handlers.get(actionType);
    }

    /**
     * Actions of a type with no registered callback are silently dropped. The result callback is
     * passed through as given and may be null.
     */
    public void dispatch(FeedActionType actionType, T data, U args, Callbacks.ActionCallback callback) {
        Callbacks<T, U> handler = getHandler(actionType);
        if (handler != null) {
            handler.handle(data, args, callback);
        }
    }
}
