package pe.valvodex;

import com.google.common.base.Preconditions;

import io.grpc.CallOptions;
import io.grpc.Channel;

/**
 * Base class for stubs, holding a
 * {@link Channel} and a
 * {@link CallOptions}.
 *
 */
public abstract class AbstractStub<S extends AbstractStub<S>> {

    private final Channel channel;
    private final CallOptions callOptions;

    /**
     * Constructor for use by subclasses, with the default {@code CallOptions}.
     *
     * @param channel the channel of this stub
     */
    protected AbstractStub(Channel channel) {
        // Uses CallOptions.DEFAULT when no options are given.
        this(channel, CallOptions.DEFAULT);
    }

    /**
     * Constructor for use by subclasses.
     *
     * @param channel the channel of this stub
     * @param callOptions the call options of this stub
     */
    protected AbstractStub(Channel channel, CallOptions callOptions) {
        // Both values are required; a null throws NullPointerException naming the argument. Both
        // are fixed for the life of the stub.
        this.channel = Preconditions.checkNotNull(channel, "channel");
        this.callOptions = Preconditions.checkNotNull(callOptions, "callOptions");
    }

    /**
     * The {@link CallOptions} of this stub.
     */
    public final CallOptions getCallOptions() {
        return callOptions;
    }

    /**
     * The underlying channel of the stub.
     */
    public final Channel getChannel() {
        return channel;
    }

}
