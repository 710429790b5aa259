package pe.solrino;

import pe.evtavia.MessageBus;

public abstract class CountedToggle {
    public Integer getSequenceId() {
        return sequenceId;
    }

    private Integer sequenceId;

    public void post(Object message) {
        bus.post(message);
    }

    private MessageBus bus;
    private boolean enabled;

    protected CountedToggle() {
        this.enabled = false;
        bus = MessageBus.getDefault();
    }

    abstract public Object createPayload();

    public void setEnabled(boolean newVal) {
        // Returns when newVal equals the current state, so a repeated call posts and removes
        // nothing.
        if (!enabled ^ newVal) return;

        enabled = newVal;
        if (enabled) {
            bus.postSticky(createPayload());
            // The sequence id stays null until the first enable, and each enable gives it a new
            // value.
            sequenceId = SequenceGenerator.getInstance().next();
        } else if (bus.hasStickyEvent(createPayload())) {
            bus.removeStickyEvent(createPayload());
        }
    }

}
