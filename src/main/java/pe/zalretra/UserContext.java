/*
 * Pairs a user id and an Optimizely client with a private attribute map, and answers decision
 * lookups from a map keyed by FlagKey composite keys. Equality and hashing combine the id, the
 * attributes and the client, so two contexts match only when all three do.
 */
package pe.zalretra;

import androidx.annotation.Nullable;

import com.optimizely.ab.Optimizely;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserContext  {
    private final Optimizely optimizely;
    private final String userId;
    private final Map<String, Object> attributes;

    private static final Logger logger = LoggerFactory.getLogger(UserContext.class);
    public UserContext(
            Optimizely optimizely,
            String userId
    ) {
        // Delegates with an empty map; the main constructor copies it, so the attributes stay
        // mutable.
        this(optimizely, userId, Collections.<String, Object>emptyMap());
    }
    public UserContext(
            Optimizely optimizely,
            String userId,
            @Nullable Map<String, ?> attributes
    ) {
        this.optimizely = optimizely;
        this.userId = userId;
        // The copy detaches the caller's map, and null yields an empty map. The wrapper
        // synchronizes single calls, but iterating it still needs a lock on the map.
        this.attributes = Collections.synchronizedMap(attributes != null
                ? new HashMap<String, Object>(attributes)
                : new HashMap<String, Object>());
    }

    /**
     * Package-visible and null until assigned; getDecision treats null as having no decisions.
     */
    Map<String, Variation2> decisions;
    @Nullable
    public Variation2 getDecision(FlagKey flagKey) {
        if (decisions != null) {
            // The composite key is the flag key, then "-$opt$-", then the rule key. A flag without
            // a rule key looks up, for example, "checkout-$opt$-$opt-null-rule-key".
            return decisions.get(flagKey.getCompositeKey());
        }
        return null;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Optimizely getOptimizely() {
        return optimizely;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Compares exact classes, so a subclass instance never equals a UserContext.
        if (other == null || getClass() != other.getClass()) return false;
        if (other == this) return true;

        UserContext that = (UserContext) other;
        return userId.equals(that.getUserId())
                && attributes.equals(that.getAttributes())
                && optimizely.equals(that.getOptimizely());

    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals with the usual 31 multiplier, so equal contexts
        // hash alike.
        int result = userId.hashCode();
        result = 31 * result + attributes.hashCode();
        result = 31 * result + optimizely.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OptimizelyUserContext {userId='" + userId + "', attributes='" + attributes + "'}";
    }


}
