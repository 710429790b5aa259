package pe.zalretra;

import java.util.Objects;

/** Experiment/Flag Keys supported in the app */
public class FlagKey {

    private String key;
    private String ruleKey;

    /**
     * @param key Name of the experiment/flag as registered in Optimizely
     * @param ruleKey Optional key that narrows the flag to a specific rule; may be null.
     */
    public FlagKey(String key, String ruleKey) {
        Objects.requireNonNull(key, "FlagKey must not be null, please provide a valid input.");

        this.key = key;
        this.ruleKey = ruleKey;
    }

    public String getKey() {
        return key;
    }

    public String getCompositeKey() {
        // The composite key is the key, "-$opt$-", then the rule key or its placeholder. For
        // example, key "a" with no rule key gives "a-$opt$-$opt-null-rule-key".
        return key + "-$opt$-" + getRuleKey();
    }

    public String getRuleKey() {
        return ruleKey == null ? "$opt-null-rule-key" : ruleKey;
    }
}
