/*
 * Hands out string keys for intents, arguments and saved state by drawing consecutive numbers from
 * one shared AtomicInteger. Every field initialized by its own nextId call therefore holds a value
 * that no other such field holds in the process. A field assigned from another field is an alias
 * and shares that exact String, so writers and readers using different names reach one key. The
 * outer class and each nested holder draw their numbers when first initialized, in declaration
 * order, so the digits depend on which class is touched first.
 */
package pe.solrovan;

import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class UniqueKeys {

    /**
     * The counter sits in its own nested class, so the outer class and every holder share one
     * instance; it starts at 0 and nothing here resets it.
     */
    public static class IdGenerator {
        static AtomicInteger counter = new AtomicInteger(0);
        static String nextId() {
            // incrementAndGet returns the new value, so the first call in the process yields "1";
            // because it is atomic, two holders initialized on different threads at once still get
            // different numbers.
            return String.valueOf(counter.incrementAndGet());
        }
    }

    /**
     * When UniqueKeys initializes before any holder, generatedKey1 to generatedKey57 take "1" to
     * "57".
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
    /**
     * Adding or removing any nextId field above a key shifts that key's number, since each value
     * is its draw position plus the draws made before this class initialized.
     */
    public static final String generatedKey57 = IdGenerator.nextId();

    /**
     * Named keys of intents, arguments and saved state.
     */
    public static final String ADD_FOLLOW_UP = IdGenerator.nextId();
    /**
     * Named keys continue the count: with UniqueKeys first, ADD_FOLLOW_UP gets "58", this key
     * "59", and so on down to resultImageIdKey at "133".
     */
    public static final String AFTER_LOGIN_KEY = IdGenerator.nextId();
    public static final String ARG_RESIDENT = IdGenerator.nextId();
    public static final String ATTESTATION_PARAM = IdGenerator.nextId();
    public static final String CARE_EVENT_BASED = IdGenerator.nextId();
    public static final String CARE_EVENT_ID = IdGenerator.nextId();
    public static final String CHANGE_REVIEW_DATE = IdGenerator.nextId();
    public static final String CHILD = IdGenerator.nextId();
    public static final String CLIENT_ID = IdGenerator.nextId();
    public static final String CURRENT_INDEX = IdGenerator.nextId();
    public static final String DIAGNOSTIC_REPORT_ID = IdGenerator.nextId();
    public static final String ENCOUNTER_ID = IdGenerator.nextId();
    public static final String EXPANDED = IdGenerator.nextId();
    /**
     * In that same order this is "71", and SELECTED_TAB_KEY and KEY_BOTTOM_NAV_ID below hold the
     * very same string.
     */
    public static final String EXTRA_BOTTOM_BAR_ITEM = IdGenerator.nextId();
    public static final String EXTRA_HIDE_SECONDARY_PANE = IdGenerator.nextId();
    public static final String EXTRA_LIST_MODE = IdGenerator.nextId();
    public static final String FACILITY_IDS = IdGenerator.nextId();
    public static final String FACT_ID = IdGenerator.nextId();
    public static final String FEE_SCHEDULE_HCPCS_ID = IdGenerator.nextId();
    public static final String FIELD_NAME = IdGenerator.nextId();
    /**
     * Also used as NOTE_TEXT below, which is this same string.
     */
    public static final String FIELD_VALUE = IdGenerator.nextId();
    public static final String FROM_HOME_TAB = IdGenerator.nextId();
    /**
     * Also EXTRA_IN_CONTAINER below, so a value put under either name is read by the other.
     */
    public static final String KEY_DETAIL_PANE = IdGenerator.nextId();
    public static final String KEY_ERROR_COUNT = IdGenerator.nextId();
    /**
     * Eight aliases below share this value ("82" with UniqueKeys first), so a value put under one
     * of those names is found under any other.
     */
    public static final String KEY_FRAGMENT_STATE_ID = IdGenerator.nextId();
    public static final String KEY_INCLUDE_SIGNED = IdGenerator.nextId();
    public static final String KEY_NOTE_TYPE = IdGenerator.nextId();
    public static final String KEY_ONE_SIGNATURE = IdGenerator.nextId();
    public static final String KEY_PREFIX = IdGenerator.nextId();
    public static final String KEY_RESIDENT = IdGenerator.nextId();
    public static final String KEY_SHOW_CHART = IdGenerator.nextId();
    public static final String KEY_SIGNED_COUNT = IdGenerator.nextId();
    public static final String KEY_SIGN_SOURCE = IdGenerator.nextId();
    public static final String KEY_SIGN_SOURCE_ID = IdGenerator.nextId();
    public static final String LIMIT = IdGenerator.nextId();
    public static final String MAX_LENGTH = IdGenerator.nextId();
    public static final String MODE = IdGenerator.nextId();
    public static final String NOTE_TYPE = IdGenerator.nextId();
    public static final String ONE_SIGNATURE_WORKFLOW = IdGenerator.nextId();
    public static final String ORDER_ACTION = IdGenerator.nextId();
    public static final String ORDER_FILTER = IdGenerator.nextId();
    public static final String ORDER_INDEX = IdGenerator.nextId();
    public static final String ORDER_LIST_MODE = IdGenerator.nextId();
    public static final String ORDER_TOTAL = IdGenerator.nextId();
    public static final String ORDER_TYPE = IdGenerator.nextId();
    public static final String PASSWORD_KEY = IdGenerator.nextId();
    public static final String PATIENT_ID_KEY = IdGenerator.nextId();
    public static final String PER_ORDER_RESIDENT = IdGenerator.nextId();
    public static final String POSITION = IdGenerator.nextId();
    public static final String PROCEDURE_DESC = IdGenerator.nextId();
    public static final String PROGRESS_NOTE = IdGenerator.nextId();
    /**
     * Not the same key as PrimaryKeys.RESIDENT: each comes from its own nextId call, so a value
     * put under one is never found under the other.
     */
    public static final String RESIDENT = IdGenerator.nextId();
    public static final String RESIDENT_FILTER = IdGenerator.nextId();
    public static final String RESIDENT_ID = IdGenerator.nextId();
    public static final String ROOT_SCREEN_KEY = IdGenerator.nextId();
    public static final String SCHEDULE_MODE = IdGenerator.nextId();
    public static final String SEARCH_TEXT = IdGenerator.nextId();
    /**
     * Also reachable as fragmentClassKey below.
     */
    public static final String SECONDARY_FRAGMENT = IdGenerator.nextId();
    /**
     * SELECTED_ITEM is the value behind KEY_SELECTED_NOTE_TYPE below; ExtraKeys.SELECTED_ITEM_ID
     * is a separate draw and differs.
     */
    public static final String SELECTED_ITEM = IdGenerator.nextId();
    public static final String SHOW_ALL_ORDERS = IdGenerator.nextId();
    public static final String SIGN_BUTTON_TYPE = IdGenerator.nextId();
    public static final String SOURCE_ID_KEY = IdGenerator.nextId();
    /**
     * STANDALONE also answers to FROM_CHART_MODULE below.
     */
    public static final String STANDALONE = IdGenerator.nextId();
    public static final String STRIKE_OUT_ALLOWED = IdGenerator.nextId();
    public static final String UNSIGNED_COUNT = IdGenerator.nextId();
    public static final String VITAL_ID = IdGenerator.nextId();
    public static final String WORKFLOW_KEY = IdGenerator.nextId();
    public static final String WORKFLOW_TYPE = IdGenerator.nextId();
    /**
     * ANALYTICS_EVENT_KEY below is an alias of this field, so either name reads the same entry.
     */
    public static final String analyticsEventKey = IdGenerator.nextId();
    public static final String diagnosticReportFileIdKey = IdGenerator.nextId();
    public static final String networkFileKey = IdGenerator.nextId();
    public static final String networkImageKey = IdGenerator.nextId();
    /**
     * Differs from PrimaryKeys.residentKey, which aliases PrimaryKeys.RESIDENT; the value, not the
     * name, decides which entry is read.
     */
    public static final String residentKey = IdGenerator.nextId();
    public static final String resultFileIdKey = IdGenerator.nextId();
    public static final String resultIdKey = IdGenerator.nextId();
    /**
     * Last named draw; after it UniqueKeys takes only twoPaneModeKey.
     */
    public static final String resultImageIdKey = IdGenerator.nextId();

    /**
     * Written under one name and read under another: each name below equals the key that its
     * reader uses, so the value arrives.
     */
    // The tab to show: LoginActivity and MyPatientsFragment write it, PEBottomBarActivity reads it.
    public static final String SELECTED_TAB_KEY = EXTRA_BOTTOM_BAR_ITEM;
    /**
     * An alias can name only a field declared above it: Java rejects reading a later static field
     * by simple name in an initializer, and declaration order also guarantees the target is
     * already assigned.
     */
    public static final String KEY_BOTTOM_NAV_ID = EXTRA_BOTTOM_BAR_ITEM;
    // The key of a pending FragmentStateStore bucket: the writers put it in arguments or saved state,
    // PEContainerActivity, PatientChartActivity and PEBaseFragment read it to attach the bucket.
    public static final String EXTRA_FRAGMENT_TAG = KEY_FRAGMENT_STATE_ID;
    /**
     * Both names resolve to KEY_FRAGMENT_STATE_ID, so the same String reference is stored, and
     * equals, or even ==, between them is true.
     */
    public static final String STACK_TAG = KEY_FRAGMENT_STATE_ID;
    // AlertActionHandler's two-pane flag: PatientChartActivity shows the secondary fragment when present.
    public static final String twoPaneModeKey = IdGenerator.nextId();
    /**
     * The remaining six names for KEY_FRAGMENT_STATE_ID; adding aliases draws no numbers and
     * leaves every later value unchanged.
     */
    public static final String PENDING_KEY = KEY_FRAGMENT_STATE_ID;
    public static final String FRAGMENT_PENDING_KEY = KEY_FRAGMENT_STATE_ID;
    public static final String STATE_KEY = KEY_FRAGMENT_STATE_ID;
    public static final String CACHE_KEY = KEY_FRAGMENT_STATE_ID;
    public static final String KEY_PENDING_STATE = KEY_FRAGMENT_STATE_ID;
    public static final String STATE_STORE_KEY = KEY_FRAGMENT_STATE_ID;
    // Set by PEContainerActivity, read by PEBaseFragment as the detail-pane flag.
    public static final String EXTRA_IN_CONTAINER = KEY_DETAIL_PANE;
    // The lab screens write the flag that ResultBaseFragment reads as standalone.
    public static final String FROM_CHART_MODULE = STANDALONE;
    // Note text returned by NoteInputFragment.
    public static final String NOTE_TEXT = FIELD_VALUE;
    // Note type returned by NotesTypePickListFragment to AddNoteFragment.
    public static final String KEY_SELECTED_NOTE_TYPE = SELECTED_ITEM;
    // Fragment class of the second pane of PatientChartActivity.
    public static final String fragmentClassKey = SECONDARY_FRAGMENT;
    /**
     * Upper-case alias of analyticsEventKey, declared after it, as every alias must be.
     */
    public static final String ANALYTICS_EVENT_KEY = analyticsEventKey;


    /**
     * A nested class is initialized separately, on first use, so its keys depend on access order.
     * Example: if UniqueKeys comes first these are "135" to "186"; if PrimaryKeys comes first they
     * are "1" to "52", and UniqueKeys, initialized next, starts at "53". Numbers can therefore
     * differ between runs that touch the classes in a different order.
     */
    public abstract static class PrimaryKeys {

        /**
         * These fields are method results, not compile-time constants, so reading any of them from
         * another class first forces PrimaryKeys to initialize and run all 52 draws in declaration
         * order.
         */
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
        /**
         * primaryKey27 is the 27th draw here, so with PrimaryKeys initialized before all other
         * classes it is "27" and the next field, RESIDENT, is "28".
         */
        public static final String primaryKey27 = IdGenerator.nextId();

        /**
         * Reached under many names: residentKey, resident and RESIDENT_EXTRA here, and Extras,
         * FragmentExtras, Values and ResidentKeys outside.
         */
        public static final String RESIDENT = IdGenerator.nextId();
        public static final String RESIDENTS = IdGenerator.nextId();
        public static final String ADMIN_HISTORY = IdGenerator.nextId();
        public static final String LAB_REPORT_DETAIL = IdGenerator.nextId();
        /**
         * Extras.MEDICATION and Extras.ORDER_TEMPLATE read MEDICATION and ORDER_TEMPLATE here.
         */
        public static final String MEDICATION = IdGenerator.nextId();
        public static final String NEW_ORDER = IdGenerator.nextId();
        public static final String NEW_ORDERS = IdGenerator.nextId();
        public static final String ORDER = IdGenerator.nextId();
        /**
         * ORDERS is also FragmentValueKeys.ORDERS and Values.ORDERS.
         */
        public static final String ORDERS = IdGenerator.nextId();
        public static final String ORDERS_CONFIGURATION = IdGenerator.nextId();
        public static final String ORDER_LIST = IdGenerator.nextId();
        public static final String ORDER_OUTPUT = IdGenerator.nextId();
        public static final String ORDER_QUEUE = IdGenerator.nextId();
        public static final String ORDER_SCHEDULE = IdGenerator.nextId();
        public static final String ORDER_TEMPLATE = IdGenerator.nextId();
        /**
         * PHARMACY and PHARMACY_LIST are aliased as selectedPharmacy and pharmacies below.
         */
        public static final String PHARMACY = IdGenerator.nextId();
        public static final String PHARMACY_LIST = IdGenerator.nextId();
        public static final String RADIOLOGY_DETAIL = IdGenerator.nextId();
        public static final String SELECTED_PHYSICIANS = IdGenerator.nextId();
        public static final String SELECTED_RESIDENTS = IdGenerator.nextId();
        public static final String VITAL = IdGenerator.nextId();
        public static final String VITALS = IdGenerator.nextId();
        /**
         * Extras.DEFAULT_VALUE reads this field.
         */
        public static final String defaultValue = IdGenerator.nextId();
        public static final String alertKey = IdGenerator.nextId();
        /**
         * The last fresh draw in PrimaryKeys, the 52nd; with only UniqueKeys initialized before,
         * it is "186".
         */
        public static final String radiologyReportDetailKey = IdGenerator.nextId();

        // Other names of the keys above, used by writers or readers (see UniqueKeys' own aliases).
        public static final String residentKey = RESIDENT;
        /**
         * Like residentKey above, this holds the RESIDENT string itself, so all three names
         * address one entry.
         */
        public static final String resident = RESIDENT;
        public static final String RESIDENT_EXTRA = RESIDENT;
        /**
         * SCHEDULE and SINGLE_ORDER share the values of ORDER_SCHEDULE and NEW_ORDER; they are not
         * new draws.
         */
        public static final String SCHEDULE = ORDER_SCHEDULE;
        public static final String SINGLE_ORDER = NEW_ORDER;
        /**
         * selectedOrders carries the ORDER_OUTPUT key.
         */
        public static final String selectedOrders = ORDER_OUTPUT;
        public static final String selectedPharmacy = PHARMACY;
        public static final String pharmacies = PHARMACY_LIST;
        public static final String practAlertKey = alertKey;
        /**
         * Aliases are left out of allPrimaryKeys below, which loses nothing because each equals a
         * listed key. The set's 52 distinct entries keep the list's order, so primaryKey5 iterates
         * before primaryKey4.
         */
        public static final String radiologyReportKey = radiologyReportDetailKey;

        /**
         * Built after all keys are assigned, since static initializers run top to bottom; the set
         * holds each distinct key once.
         */
        public static final ImmutableSet<String> allPrimaryKeys = ImmutableSet.<String>builder()
                .addAll(Arrays.asList(
                        primaryKey1,primaryKey2,primaryKey3, primaryKey5,primaryKey4, primaryKey6,primaryKey7,primaryKey8,primaryKey9,
                        primaryKey10,primaryKey11,primaryKey12,primaryKey13,primaryKey14,primaryKey15,primaryKey16,primaryKey17,primaryKey18,
                        primaryKey19,primaryKey20,primaryKey21,primaryKey22,primaryKey23,primaryKey24,primaryKey25,primaryKey26,primaryKey27,
                        RESIDENT,RESIDENTS,ADMIN_HISTORY,LAB_REPORT_DETAIL,MEDICATION,NEW_ORDER,NEW_ORDERS,ORDER,ORDERS,
                        ORDERS_CONFIGURATION,ORDER_LIST,ORDER_OUTPUT,ORDER_QUEUE,ORDER_SCHEDULE,ORDER_TEMPLATE,PHARMACY,PHARMACY_LIST,RADIOLOGY_DETAIL,
                        SELECTED_PHYSICIANS,SELECTED_RESIDENTS,VITAL,VITALS,defaultValue,alertKey,radiologyReportDetailKey
                )).build();
    }

    /**
     * Also initialized on first use, taking the next nine counter values at that moment.
     */
    public abstract static class ExtraKeys {
        /**
         * With only UniqueKeys (134 draws) and PrimaryKeys (52) initialized before, these nine
         * take "187" to "195".
         */
        public static final String extraKey1 = IdGenerator.nextId();
        public static final String extraKey2 = IdGenerator.nextId();
        public static final String extraKey3 = IdGenerator.nextId();
        public static final String extraKey4 = IdGenerator.nextId();
        /**
         * A separate draw from UniqueKeys.SELECTED_ITEM, so the two names never match despite the
         * similar wording.
         */
        public static final String SELECTED_ITEM_ID = IdGenerator.nextId();
        /**
         * SUPER_STATE and superStateKey below are two different draws and therefore two different
         * keys.
         */
        public static final String SUPER_STATE = IdGenerator.nextId();
        public static final String enabledKey = IdGenerator.nextId();
        /**
         * enabledKey and selectedKey, like every field here, draw fresh values and alias nothing.
         */
        public static final String selectedKey = IdGenerator.nextId();
        public static final String superStateKey = IdGenerator.nextId();
    }

    /**
     * Keys of the add-order screens. The results that SearchMedicationFragment gives its target
     * are the PrimaryKeys that AddOrderListFragment reads.
     */
    public abstract static class Extras {
        /**
         * Reading PrimaryKeys.RESIDENT initializes PrimaryKeys first if needed, so its 52 draws
         * happen before SELECTED_IDS takes a number.
         */
        public static final String RESIDENT = PrimaryKeys.RESIDENT;
        public static final String MEDICATION = PrimaryKeys.MEDICATION;
        public static final String ORDER_TEMPLATE = PrimaryKeys.ORDER_TEMPLATE;
        public static final String DEFAULT_VALUE = PrimaryKeys.defaultValue;
        /**
         * The only fresh key in Extras: if Extras is the first class touched, PrimaryKeys takes
         * "1" to "52" and this key gets "53".
         */
        public static final String SELECTED_IDS = IdGenerator.nextId();
    }

    // The resident and orders kept for a fragment, under their PrimaryKeys.
    public abstract static class FragmentExtras {
        /**
         * Same String as PrimaryKeys.RESIDENT; touching FragmentExtras therefore also initializes
         * PrimaryKeys.
         */
        public static final String RESIDENT = PrimaryKeys.RESIDENT;
    }

    public abstract static class FragmentValueKeys {
        /**
         * Same value as PrimaryKeys.ORDERS and Values.ORDERS, so any of the three names finds the
         * stored orders.
         */
        public static final String ORDERS = PrimaryKeys.ORDERS;
    }

    public abstract static class Values {
        /**
         * Values repeats FragmentExtras.RESIDENT and FragmentValueKeys.ORDERS under one holder;
         * neither field draws a number.
         */
        public static final String RESIDENT = PrimaryKeys.RESIDENT;
        public static final String ORDERS = PrimaryKeys.ORDERS;
    }

    // MyPatientsFragment's resident for PatientChartActivity, which reads PrimaryKeys.RESIDENT.
    public abstract static class ResidentKeys {
        /**
         * Identical to PrimaryKeys.RESIDENT and distinct from UniqueKeys.KEY_RESIDENT, which is
         * its own draw.
         */
        public static final String KEY_RESIDENT = PrimaryKeys.RESIDENT;
    }


}
