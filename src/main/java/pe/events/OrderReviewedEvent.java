package pe.events;

/**
 * Marker of the order-review sign responses.
 */
public interface OrderReviewedEvent {
}
