package pe.events;

/**
 * Marker of the progress-note responses, after which the notes list is reloaded.
 */
public interface NoteUpdatedEvent {
}
