package pe.zalretra;

/**
 * Variation decided for a flag, looked up in UserContext by the flag's composite key.
 */
public class Variation2 {
    private String variationKey;

    /**
     * Gets the variation key.
     *
     * @return variation key.
     */
    public String getVariationKey() {
        // Returns null until the field has been set.
        return variationKey;
    }
}
