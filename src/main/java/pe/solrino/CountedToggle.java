package pe.solrino;

import org.greenrobot.eventbus.EventBus;

public abstract class CountedToggle {
    public Integer getSequenceId() {
        return sequenceId;
    }

    private Integer sequenceId;

    // The id that requests carry so that their responses reach this receiver: the sequence id.
    public Integer getReceiverId() {
        return sequenceId;
    }

    public void post(Object message) {
        bus.post(message);
    }

    private EventBus bus;
    private boolean enabled;

    protected CountedToggle() {
        this.enabled = false;
        bus = EventBus.getDefault();
    }

    abstract public Object createPayload();

    public void setEnabled(boolean newVal) {
        // Returns when newVal equals the current state, so a repeated call posts and removes
        // nothing.
        if (!enabled ^ newVal) return;

        enabled = newVal;
        if (enabled) {
            // The payload (the screen) receives the responses on the bus while enabled.
            bus.register(createPayload());
            // The sequence id stays null until the first enable, and each enable gives it a new
            // value.
            sequenceId = SequenceGenerator.getInstance().next();
        } else if (bus.isRegistered(createPayload())) {
            bus.unregister(createPayload());
        }
    }

}
