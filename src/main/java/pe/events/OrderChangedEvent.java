package pe.events;

/**
 * Marker of events after which a resident's orders must be reloaded: posted as is, or carried by
 * the order responses and requests that implement it.
 */
public interface OrderChangedEvent {
}
