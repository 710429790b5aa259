/*
 * Layout resource identifiers as int constants. RootWarningDialog passes root_warning_dialog to
 * View.inflate and then looks up R.id.accept_risk_checkbox inside the inflated view. Each value is
 * a fixed literal, so it must match the id in the built resource table, or inflation loads a
 * different layout or fails.
 */
package pe.dorvevan;

public final class LayoutIds {
	public static final int custom_dialog = 0x7f0d003a;

	public static final int notification_action = 0x7f0d0110;

	public static final int notification_action_tombstone = 0x7f0d0111;

	public static final int notification_media_action = 0x7f0d0113;

	public static final int notification_media_cancel_action = 0x7f0d0114;

	public static final int notification_template_big_media = 0x7f0d0115;

	public static final int notification_template_big_media_custom = 0x7f0d0116;

	public static final int notification_template_big_media_narrow = 0x7f0d0117;

	public static final int notification_template_big_media_narrow_custom = 0x7f0d0118;

	public static final int notification_template_custom_big = 0x7f0d0119;

	public static final int notification_template_icon_group = 0x7f0d011a;

	public static final int notification_template_lines_media = 0x7f0d011b;

	public static final int notification_template_media = 0x7f0d011c;

	public static final int notification_template_media_custom = 0x7f0d011d;

	public static final int notification_template_part_chronometer = 0x7f0d011e;

	public static final int notification_template_part_time = 0x7f0d011f;

	/**
	 * Inflated by RootWarningDialog, which expects R.id.accept_risk_checkbox inside it.
	 */
	public static final int root_warning_dialog = 0x7f0d013a;
}
