package pe.events;

/**
 * Marker of the responses that change the orders waiting for signature or review.
 */
public interface SignOrderReviewEvent {
}
