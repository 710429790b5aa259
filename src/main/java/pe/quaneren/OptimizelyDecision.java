/*
 * Holds the outcome of one flag decision: variation key, enabled state, variables, rule key, flag
 * key, user context and reasons. All seven are set through the constructor and read through
 * getters, and there are no setters. createDecision builds the error form of a result. equals and
 * hashCode compare or fold all seven fields, so two results match only when every field matches.
 */
package pe.quaneren;

import pe.pritatec.DatafileConfig;
import pe.zalretra.UserContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The runtime result of Optimizely execution.
 */
public class OptimizelyDecision {

    private final String variationKey;
    private final boolean enabled;
    private final DatafileConfig variables;
    private final String ruleKey;
    private final String flagKey;
    private final UserContext userContext;
    private List<String> reasons;

    public OptimizelyDecision(String variationKey,
                              boolean enabled,
                              DatafileConfig variables,
                              String ruleKey,
                              String flagKey,
                              UserContext userContext,
                              List<String> reasons) {
        this.variationKey = variationKey;
        this.enabled = enabled;
        this.variables = variables;
        this.ruleKey = ruleKey;
        this.flagKey = flagKey;
        this.userContext = userContext;
        this.reasons = reasons;
    }

    /**
     * True when both are the same reference, which covers both being null; otherwise a.equals(b)
     * decides, so a null a against a non-null b gives false. The boolean field is boxed to Boolean
     * here, so it is compared by value.
     */
    private static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Builds a disabled result with no variation or rule key and variables over an empty map. The
     * reasons list comes from Arrays.asList and holds only errorReason, so it has a fixed size and
     * add on it throws UnsupportedOperationException.
     */
    public static OptimizelyDecision createDecision(String flagKey, UserContext userContext, String errorReason) {
        return new OptimizelyDecision(null, false, new DatafileConfig(Collections.emptyMap()), null ,flagKey, userContext,Arrays.asList(errorReason));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getFlagKey() {
        return flagKey;
    }

    public List<String> getReasons() {
        return reasons;
    }

    public String getRuleKey() {
        return ruleKey;
    }

    @Override
    public boolean equals(Object object) {
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain OptimizelyDecision, which keeps equals symmetric.
        if(object == null || getClass() != object.getClass()){
            return false;
        }

        if (object == this) {
            return true;
        }
        OptimizelyDecision that = (OptimizelyDecision)object;

        return objectsEqual(variationKey, that.getVariationKey())
                && objectsEqual(enabled, that.isEnabled())
                && objectsEqual(variables, that.getVariables())
                && objectsEqual(ruleKey, that.getRuleKey())
                && objectsEqual(flagKey, that.getFlagKey())
                && objectsEqual(userContext, that.getUserContext())
                && objectsEqual(reasons, that.getReasons());
    }

    public UserContext getUserContext() {
        return userContext;
    }

    public DatafileConfig getVariables() {
        return variables;
    }

    public String getVariationKey() {
        return variationKey;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiplier 31, where null variation and rule keys add 0 and
        // enabled adds 1 or 0. For example, a null variation key with enabled true gives 31*0+1 =
        // 1 after two steps. The other four fields are dereferenced without a null check, so they
        // must be non-null here.
        int result = variationKey != null ? variationKey.hashCode() : 0;
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + variables.hashCode();
        result = 31 * result + (ruleKey != null ? ruleKey.hashCode() : 0);
        result = 31 * result + flagKey.hashCode();
        result = 31 * result + userContext.hashCode();
        result = 31 * result + reasons.hashCode();
        return result;
    }

    /**
     * Overrides default toString method
     * @return  string representation.
     */
    @Override
    public String toString() {
        return "OptimizelyDecision {" +
                "variationKey='" + variationKey + '\'' +
                ", enabled='" + enabled + '\'' +
                ", variables='" + variables + '\'' +
                ", ruleKey='" + ruleKey + '\'' +
                ", flagKey='" + flagKey + '\'' +
                ", userContext='" + userContext + '\'' +
                ", enabled='" + enabled + '\'' +
                ", reasons='" + reasons + '\'' +
                '}';
    }
}
