package pe.quaneren;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the messages and reasons produced while a feature flag decision is made.
 */
public class ReasonCollector {

    /**
     * Plain messages; {@link #getAll()} returns them ahead of the reasons.
     */
    protected final List<String> messages = new ArrayList<>();

    /**
     * Contains just reason messages
     */
    protected final List<String> reasons = new ArrayList<>();

    /**
     * Adds a message with the given format and arguments to the messages list.
     */
    public void addMessage(String template, Object...templateArguments) {
        String message = String.format(template, templateArguments);
        messages.add(message);
    }

    /**
     * Adds a reason message to the "reasons" list and returns the reason message.
     */
    public String addReason(String template, Object... templateArguments){
        final String message = String.format(template, templateArguments);
        reasons.add(message);
        return message;
    }

    /**
     * Appends the other collector's messages and reasons after this one's, in their order. The
     * other collector is left unchanged.
     */
    public void mergeFrom(ReasonCollector decideReasons) {
        messages.addAll(decideReasons.messages);
        reasons.addAll(decideReasons.reasons);
    }

    /**
     * Returns a combined list of all messages and reasons.
     */
    public List<String> getAll() {
        // Builds a new list on each call, messages first, so changing the result never reaches
        // this collector.
        List<String> reasons = new ArrayList<>(this.messages);
        reasons.addAll(this.reasons);
        return reasons;
    }

}
