package pe.quaneren;

import com.optimizely.ab.optimizelydecision.OptimizelyDecideOption;

import java.util.List;

/**
 * A {@code ReasonCollector} that does not record reasons. It is chosen when decide options are
 * given without {@link OptimizelyDecideOption#INCLUDE_REASONS}.
 */
public class NoReasonCollector extends ReasonCollector {

    public static ReasonCollector createDefault() {
        return createFor(null);
    }

    /**
     * Null options give a recording ReasonCollector. Only a non-null list without INCLUDE_REASONS
     * gives a NoReasonCollector, so createDefault always records reasons.
     */
    public static ReasonCollector createFor(List<OptimizelyDecideOption> decideOptions) {
        return decideOptions != null && !decideOptions.contains(OptimizelyDecideOption.INCLUDE_REASONS) ?
                new NoReasonCollector() :
                new ReasonCollector();
    }

    /**
     * Returns the formatted reason to the caller without recording it.
     */
    @Override
    public String addReason(String template, Object... templateArguments){
        return String.format(template, templateArguments);
    }

    @Override
    public void mergeFrom(ReasonCollector decideReasons) {
        messages.addAll(decideReasons.messages); // only messages are merged, reasons are dropped
    }
}
