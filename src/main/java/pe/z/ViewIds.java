/*
 * Holds named int ids for views, one public static final field per name, for other code to read
 * wherever a view id is needed. Most fields get their number from an initializer on the
 * declaration itself. design_bottom_sheet, fakeShadow, imageView, recyclerView and textView are
 * instead filled by the static block when the class is initialized. Taken in declaration order
 * across all of them, the values rise strictly, so no two names share an id.
 */
package pe.z;

/**
 * View id resources.
 */
public final class ViewIds {
    /**
     * This field, like every other field with an initializer on its declaration, is a compile-time
     * constant, so javac copies the number into each class that reads it. A changed value here
     * does not reach callers that were already compiled until they are rebuilt. Such fields can
     * also serve as switch case labels or annotation values.
     */
    public static final int action0 = 2131361849;
    public static final int action_bar = 2131361850;
    public static final int action_bar_activity_content = 2131361851;
    public static final int action_bar_container = 2131361852;
    public static final int action_bar_root = 2131361853;
    public static final int action_bar_spinner = 2131361854;
    public static final int action_bar_subtitle = 2131361855;
    public static final int action_bar_title = 2131361856;
    public static final int action_container = 2131361859;
    public static final int action_context_bar = 2131361860;
    public static final int action_divider = 2131361861;
    public static final int action_image = 2131361864;
    public static final int action_menu_divider = 2131361866;
    public static final int action_menu_presenter = 2131361867;
    public static final int action_mode_bar = 2131361868;
    public static final int action_mode_bar_stub = 2131361869;
    public static final int action_mode_close_button = 2131361870;
    public static final int action_text = 2131361874;
    public static final int actions = 2131361875;
    public static final int activity_chooser_view_content = 2131361876;
    public static final int add = 2131361880;
    public static final int alertTitle = 2131361895;
    public static final int async = 2131361930;
    public static final int auto = 2131361939;
    public static final int blocking = 2131361967;
    public static final int bottom = 2131361968;
    public static final int buttonPanel = 2131361985;
    public static final int cancel_action = 2131361988;
    public static final int center = 2131361996;
    public static final int checkbox = 2131362005;
    public static final int chronometer = 2131362015;
    public static final int container = 2131362045;
    public static final int contentPanel = 2131362047;
    public static final int coordinator = 2131362056;
    public static final int custom = 2131362070;
    public static final int customPanel = 2131362071;
    public static final int decor_content_parent = 2131362084;
    public static final int default_activity_button = 2131362085;
    /**
     * Declared with no value, this is a blank final and not a compile-time constant. Other classes
     * fetch it from ViewIds at run time, which initializes ViewIds first, and it cannot be used as
     * a switch case label. It gets its value only from the static block, and leaving it unassigned
     * there or assigning it twice is a compile error.
     */
    public static final int design_bottom_sheet;
    public static final int design_menu_item_action_area = 2131362096;
    public static final int design_menu_item_action_area_stub = 2131362097;
    public static final int design_menu_item_text = 2131362098;
    public static final int design_navigation_view = 2131362099;
    public static final int edit_query = 2131362173;
    public static final int end = 2131362188;
    public static final int end_padder = 2131362191;
    public static final int expand_activities_button = 2131362201;
    public static final int expanded_menu = 2131362204;
    /**
     * Blank final like design_bottom_sheet, so reading it is a real field access that goes through
     * ViewIds rather than a number copied in at compile time.
     */
    public static final int fakeShadow;
    public static final int fill = 2131362235;
    public static final int fixed = 2131362245;
    public static final int forever = 2131362253;
    public static final int ghost_view = 2131362263;
    public static final int home = 2131362281;
    public static final int icon = 2131362289;
    public static final int icon_group = 2131362290;
    public static final int image = 2131362295;
    /**
     * The static block sets this to 2131362296, one above image at 2131362295 and below info at
     * 2131362303, which keeps the ascending order at this spot.
     */
    public static final int imageView;
    public static final int info = 2131362303;
    public static final int italic = 2131362323;
    public static final int item_touch_helper_previous_elevation = 2131362334;
    public static final int left = 2131362370;
    public static final int line1 = 2131362374;
    public static final int line3 = 2131362375;
    public static final int listMode = 2131362380;
    public static final int list_item = 2131362382;
    public static final int masked = 2131362407;
    public static final int media_actions = 2131362430;
    public static final int message = 2131362441;
    public static final int mini = 2131362446;
    public static final int multiply = 2131362481;
    public static final int navigation_header_container = 2131362491;
    public static final int none = 2131362500;
    public static final int normal = 2131362501;
    public static final int notification_background = 2131362519;
    public static final int notification_main_column = 2131362521;
    public static final int notification_main_column_container = 2131362522;
    public static final int parallax = 2131362622;
    public static final int parentPanel = 2131362624;
    public static final int parent_matrix = 2131362627;
    public static final int pin = 2131362680;
    public static final int progress_circular = 2131362709;
    public static final int progress_horizontal = 2131362710;
    public static final int radio = 2131362723;
    /**
     * The static block sets this to 2131362739, which falls between radio at 2131362723 and right
     * at 2131362783, so the rising order still holds with this field counted where it is declared.
     */
    public static final int recyclerView;
    public static final int right = 2131362783;
    public static final int right_icon = 2131362785;
    public static final int right_side = 2131362786;
    public static final int save_non_transition_alpha = 2131362796;
    public static final int screen = 2131362807;
    public static final int scrollIndicatorDown = 2131362809;
    public static final int scrollIndicatorUp = 2131362810;
    public static final int scrollView = 2131362811;
    public static final int scrollable = 2131362813;
    public static final int search_badge = 2131362816;
    public static final int search_bar = 2131362817;
    public static final int search_button = 2131362818;
    public static final int search_close_btn = 2131362819;
    public static final int search_edit_frame = 2131362820;
    public static final int search_go_btn = 2131362822;
    public static final int search_mag_icon = 2131362823;
    public static final int search_plate = 2131362841;
    public static final int search_src_text = 2131362842;
    public static final int search_voice_btn = 2131362846;
    public static final int select_dialog_listview = 2131362851;
    public static final int shortcut = 2131362866;
    public static final int snackbar_action = 2131362885;
    public static final int snackbar_text = 2131362886;
    public static final int spacer = 2131362896;
    public static final int split_action_bar = 2131362905;
    public static final int src_atop = 2131362909;
    public static final int src_in = 2131362910;
    public static final int src_over = 2131362911;
    public static final int start = 2131362919;
    public static final int status_bar_latest_event_content = 2131362931;
    public static final int submenuarrow = 2131362938;
    public static final int submit_area = 2131362939;
    public static final int tabMode = 2131362943;
    public static final int tag_transition_group = 2131362955;
    public static final int text = 2131362971;
    public static final int text2 = 2131362972;
    public static final int textSpacerNoButtons = 2131362974;
    public static final int textSpacerNoTitle = 2131362975;
    /**
     * Last of the five blank finals. A reference to ViewIds.textView in another class stays a
     * field read, so a new value assigned in the static block reaches that class without
     * recompiling it.
     */
    public static final int textView;
    public static final int textinput_counter = 2131362985;
    public static final int textinput_error = 2131362986;
    public static final int time = 2131362992;
    public static final int title = 2131362995;
    public static final int titleDividerNoCustom = 2131362996;
    public static final int titleTextView = 2131362997;
    public static final int title_template = 2131362999;
    public static final int top = 2131363013;
    public static final int topPanel = 2131363015;
    public static final int touch_outside = 2131363018;
    public static final int transition_current_scene = 2131363021;
    public static final int transition_layout_save = 2131363022;
    public static final int transition_position = 2131363023;
    public static final int transition_scene_layoutid_cache = 2131363024;
    public static final int transition_transform = 2131363025;
    public static final int uniform = 2131363037;
    public static final int up = 2131363040;
    public static final int view_offset_helper = 2131363058;
    public static final int visible = 2131363063;
    /**
     * Highest id here. With action0 at 2131361849, the 144 fields span 1225 numbers, so the ids
     * have gaps, and subtracting the lowest id does not give a field's position.
     */
    public static final int wrap_content = 2131363074;

    static {
        // Runs once, during class initialization, before code outside ViewIds can read these five
        // fields. The assignments do not depend on each other, so their order here does not
        // matter, but each blank final must receive exactly one.
        design_bottom_sheet = 2131362095;
        fakeShadow = 2131362222;
        imageView = 2131362296;
        recyclerView = 2131362739;
        textView = 2131362978;
    }
}
