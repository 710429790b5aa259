/*
 * String resource identifiers as int constants. RootWarningDialog uses the root_warning_* ids for
 * its title, message and buttons, and ScreenLockDialog uses the screen_lock_* ids. Some are
 * resolved through context.getString first, and some are passed straight to AlertDialog.Builder,
 * which resolves the id itself.
 */
package pe.dorvevan;

public final class StringIds {
	public static final int common_google_play_services_enable_button = 0x7f120080;

	public static final int common_google_play_services_enable_text = 0x7f120081;

	public static final int common_google_play_services_enable_title = 0x7f120082;

	public static final int common_google_play_services_install_button = 0x7f120083;

	public static final int common_google_play_services_install_text = 0x7f120084;

	public static final int common_google_play_services_install_title = 0x7f120085;

	public static final int common_google_play_services_notification_channel_name = 0x7f120086;

	public static final int common_google_play_services_notification_ticker = 0x7f120087;

	public static final int common_google_play_services_unknown_issue = 0x7f120088;

	public static final int common_google_play_services_unsupported_text = 0x7f120089;

	public static final int common_google_play_services_update_button = 0x7f12008a;

	public static final int common_google_play_services_update_text = 0x7f12008b;

	public static final int common_google_play_services_update_title = 0x7f12008c;

	public static final int common_google_play_services_updating_text = 0x7f12008d;

	public static final int common_google_play_services_wear_update_text = 0x7f12008e;

	public static final int common_open_on_phone = 0x7f12008f;

	public static final int common_signin_button_text = 0x7f120090;

	public static final int common_signin_button_text_long = 0x7f120091;

	/**
	 * Declared out of numeric order, which is harmless because the fields are independent. Each
	 * value must still match the built resource table.
	 */
	public static final int root_warning_risk_checkbox = 0x7f12038b;

	public static final int root_warning_continue = 0x7f120387;

	public static final int root_warning_dialog_content = 0x7f120388;

	public static final int root_warning_dialog_title = 0x7f120389;

	public static final int root_warning_quit = 0x7f12038a;

	public static final int screen_lock_acknowledge_button = 0x7f120394;

	/**
	 * Passed as a raw id to setPositiveButton, while the other screen lock strings are resolved
	 * first; both builder forms show the same text.
	 */
	public static final int screen_lock_logout_button = 0x7f120395;

	public static final int screen_lock_warning_contents = 0x7f120396;

	public static final int screen_lock_warning_title = 0x7f120397;

	public static final int status_bar_notification_info_overflow = 0x7f1203c9;
}
