package pe.solrovan;

import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds string keys that are unique within one process, drawn from a shared counter when each
 * class is first initialized.
 */
public abstract class UniqueKeys {

    public static class IdGenerator {
        /**
         * Shared by UniqueKeys and its nested classes; the atomic counter gives distinct ids even
         * if classes initialize on different threads.
         */
        static AtomicInteger counter = new AtomicInteger(0);
        static String nextId() {
            // incrementAndGet starts at 1, so the first key handed out is "1".
            return String.valueOf(counter.incrementAndGet());
        }
    }

    /**
     * Assigned in declaration order when UniqueKeys is initialized; if it is the first to use the
     * counter, these are "1" to "57".
     */
    public static final String generatedKey1 = IdGenerator.nextId();
    public static final String generatedKey2 = IdGenerator.nextId();
    public static final String generatedKey3 = IdGenerator.nextId();
    public static final String generatedKey4 = IdGenerator.nextId();
    public static final String generatedKey5 = IdGenerator.nextId();
    public static final String generatedKey6 = IdGenerator.nextId();
    public static final String generatedKey7 = IdGenerator.nextId();
    public static final String generatedKey8 = IdGenerator.nextId();
    public static final String generatedKey9 = IdGenerator.nextId();
    public static final String generatedKey10 = IdGenerator.nextId();
    public static final String generatedKey11 = IdGenerator.nextId();
    public static final String generatedKey12 = IdGenerator.nextId();
    public static final String generatedKey13 = IdGenerator.nextId();
    public static final String generatedKey14 = IdGenerator.nextId();
    public static final String generatedKey15 = IdGenerator.nextId();
    public static final String generatedKey16 = IdGenerator.nextId();
    public static final String generatedKey17 = IdGenerator.nextId();
    public static final String generatedKey18 = IdGenerator.nextId();
    public static final String generatedKey19 = IdGenerator.nextId();
    public static final String generatedKey20 = IdGenerator.nextId();
    public static final String generatedKey21 = IdGenerator.nextId();
    public static final String generatedKey22 = IdGenerator.nextId();
    public static final String generatedKey23 = IdGenerator.nextId();
    public static final String generatedKey24 = IdGenerator.nextId();
    public static final String generatedKey25 = IdGenerator.nextId();
    public static final String generatedKey26 = IdGenerator.nextId();
    public static final String generatedKey27 = IdGenerator.nextId();
    public static final String generatedKey28 = IdGenerator.nextId();
    public static final String generatedKey29 = IdGenerator.nextId();
    public static final String generatedKey30 = IdGenerator.nextId();
    public static final String generatedKey31 = IdGenerator.nextId();
    public static final String generatedKey32 = IdGenerator.nextId();
    public static final String generatedKey33 = IdGenerator.nextId();
    public static final String generatedKey34 = IdGenerator.nextId();
    public static final String generatedKey35 = IdGenerator.nextId();
    public static final String generatedKey36 = IdGenerator.nextId();
    public static final String generatedKey37 = IdGenerator.nextId();
    public static final String generatedKey38 = IdGenerator.nextId();
    public static final String generatedKey39 = IdGenerator.nextId();
    public static final String generatedKey40 = IdGenerator.nextId();
    public static final String generatedKey41 = IdGenerator.nextId();
    public static final String generatedKey42 = IdGenerator.nextId();
    public static final String generatedKey43 = IdGenerator.nextId();
    public static final String generatedKey44 = IdGenerator.nextId();
    public static final String generatedKey45 = IdGenerator.nextId();
    public static final String generatedKey46 = IdGenerator.nextId();
    public static final String generatedKey47 = IdGenerator.nextId();
    public static final String generatedKey48 = IdGenerator.nextId();
    public static final String generatedKey49 = IdGenerator.nextId();
    public static final String generatedKey50 = IdGenerator.nextId();
    public static final String generatedKey51 = IdGenerator.nextId();
    public static final String generatedKey52 = IdGenerator.nextId();
    public static final String generatedKey53 = IdGenerator.nextId();
    public static final String generatedKey54 = IdGenerator.nextId();
    public static final String generatedKey55 = IdGenerator.nextId();
    public static final String generatedKey56 = IdGenerator.nextId();
    public static final String generatedKey57 = IdGenerator.nextId();


    /**
     * A nested class is initialized separately, on first use, so its keys depend on access order.
     * Example: if UniqueKeys comes first these are "58" to "84"; if PrimaryKeys comes first they
     * are "1" to "27", and UniqueKeys, initialized next, starts at "28". Numbers can therefore
     * differ between runs that touch the classes in a different order.
     */
    public abstract static class PrimaryKeys {

        public static final String primaryKey1 = IdGenerator.nextId();
        public static final String primaryKey2 = IdGenerator.nextId();
        public static final String primaryKey3 = IdGenerator.nextId();
        public static final String primaryKey4 = IdGenerator.nextId();
        public static final String primaryKey5 = IdGenerator.nextId();
        public static final String primaryKey6 = IdGenerator.nextId();
        public static final String primaryKey7 = IdGenerator.nextId();
        public static final String primaryKey8 = IdGenerator.nextId();
        public static final String primaryKey9 = IdGenerator.nextId();
        public static final String primaryKey10 = IdGenerator.nextId();
        public static final String primaryKey11 = IdGenerator.nextId();
        public static final String primaryKey12 = IdGenerator.nextId();
        public static final String primaryKey13 = IdGenerator.nextId();
        public static final String primaryKey14 = IdGenerator.nextId();
        public static final String primaryKey15 = IdGenerator.nextId();
        public static final String primaryKey16 = IdGenerator.nextId();
        public static final String primaryKey17 = IdGenerator.nextId();
        public static final String primaryKey18 = IdGenerator.nextId();
        public static final String primaryKey19 = IdGenerator.nextId();
        public static final String primaryKey20 = IdGenerator.nextId();
        public static final String primaryKey21 = IdGenerator.nextId();
        public static final String primaryKey22 = IdGenerator.nextId();
        public static final String primaryKey23 = IdGenerator.nextId();
        public static final String primaryKey24 = IdGenerator.nextId();
        public static final String primaryKey25 = IdGenerator.nextId();
        public static final String primaryKey26 = IdGenerator.nextId();
        public static final String primaryKey27 = IdGenerator.nextId();

        /**
         * Built after all 27 keys are assigned, since static initializers run top to bottom; the
         * set holds 27 entries because every key is distinct.
         */
        public static final ImmutableSet<String> allPrimaryKeys = ImmutableSet.<String>builder()
                .addAll(Arrays.asList(
                        primaryKey1,primaryKey2,primaryKey3, primaryKey5,primaryKey4, primaryKey6,primaryKey7,primaryKey8,primaryKey9,
                        primaryKey10,primaryKey11,primaryKey12,primaryKey13,primaryKey14,primaryKey15,primaryKey16,primaryKey17,primaryKey18,
                        primaryKey19,primaryKey20,primaryKey21,primaryKey22,primaryKey23,primaryKey24,primaryKey25,primaryKey26,primaryKey27
                )).build();
    }

    /**
     * Also initialized on first use, taking the next four counter values at that moment.
     */
    public abstract static class ExtraKeys {
        public static final String extraKey1 = IdGenerator.nextId();
        public static final String extraKey2 = IdGenerator.nextId();
        public static final String extraKey3 = IdGenerator.nextId();
        public static final String extraKey4 = IdGenerator.nextId();
    }


}
