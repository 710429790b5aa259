package pe.pritatec;

import androidx.annotation.Nullable;

import com.optimizely.ab.config.parser.ConfigParser;
import com.optimizely.ab.config.parser.DefaultConfigParser;
import com.optimizely.ab.config.parser.JsonParseException;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds JSON data as a string or as a map and converts between them with a {@link ConfigParser}.
 */
public class DatafileConfig {

    private static final Logger logger = LoggerFactory.getLogger(DatafileConfig.class);

    @Nullable
    private ConfigParser parser;
    @Nullable
    private String datafile;
    @Nullable
    private Map<String, Object> dictionary;

    public DatafileConfig(@Nullable String datafile) {
        this(datafile, DefaultConfigParser.getInstance());
    }

    /**
     * Only one of datafile and dictionary is given; the other is derived on first use and then
     * cached.
     */
    public DatafileConfig(@Nullable String datafile, ConfigParser parser) {
        this.datafile = datafile;
        this.parser = parser;
    }

    public DatafileConfig(@Nullable Map<String, Object> dictionary) {
        this(dictionary, DefaultConfigParser.getInstance());
    }

    public DatafileConfig(@Nullable Map<String, Object> dictionary, ConfigParser parser) {
        this.dictionary = dictionary;
        this.parser = parser;
    }

    /**
     * Return a usable dictionary.
     *
     * @return Map
     */
    @Nullable
    public Map<String, Object> getDictionary() {
        // It's possible that we were only provided the datafile and not the dictionary.
        // If so, use the parser to generate a dictionary.
        if (dictionary == null && datafile != null) {
            try {
                // The result is cached; a failed parse leaves dictionary null, so the next call
                // parses again.
                dictionary = parser.fromJson(datafile, Map.class);
            } catch (Exception e) {
                // Failures are logged, not thrown, so callers must handle a null dictionary.
                logger.error("Provided string could not be converted to a dictionary ({})", e.toString());
            }
        }

        return dictionary;
    }

    @Override
    public boolean equals(Object other) {
        // Comparison goes through getDictionary, so equals may parse the datafile as a side
        // effect.
        if (other != null && getClass() == other.getClass()) {
            if (other == this) {
                return true;
            } else if (this.getDictionary() == null) {
                return false;
            } else {
                return this.getDictionary().equals(((DatafileConfig) other).getDictionary());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals: hashes the derived dictionary, or 0 when there is none.
        return this.getDictionary() != null ? this.getDictionary().hashCode() : 0;
    }

    @Override
    public String toString() {
        // It's possible that we were only provided the dictionary and not the datafile.
        // If so, use the parser to generate a string.
        if (datafile == null && dictionary != null) {
            try {
                // Only JsonParseException is caught here; any other exception from the parser
                // propagates.
                datafile = parser.toJson(dictionary);
            } catch (JsonParseException e) {
                logger.error("Provided map could not be converted to a string ({})", e.toString());
            }
        }

        // Returns an empty string, never null, when neither form is available or conversion
        // failed.
        return datafile != null ? datafile : "";
    }
}
