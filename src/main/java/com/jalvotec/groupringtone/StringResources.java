/*
 * Gives each of 138 names a fixed int in the contiguous, repeat-free block 0x7f060000 to
 * 0x7f060089, with no methods or state. RingtoneDisplayNames passes some of these to
 * Context.getString to obtain display text, so a name here stands for text the platform looks up
 * by number. The values are literals that javac inlines into readers, so changing one takes effect
 * only after those readers are recompiled.
 */
package com.jalvotec.groupringtone;

public final class StringResources {
  public static final int abc_action_bar_home_description = 0x7f060031;
  public static final int abc_action_bar_home_description_format = 0x7f060035;
  public static final int abc_action_bar_home_subtitle_description_format = 0x7f060036;
  public static final int abc_action_bar_up_description = 0x7f060032;
  public static final int abc_action_menu_overflow_description = 0x7f060033;
  public static final int abc_action_mode_done = 0x7f060030;
  public static final int abc_activity_chooser_view_see_all = 0x7f06003d;
  public static final int abc_activitychooserview_choose_application = 0x7f06003c;
  public static final int abc_searchview_description_clear = 0x7f060039;
  public static final int abc_searchview_description_query = 0x7f060038;
  public static final int abc_searchview_description_search = 0x7f060037;
  public static final int abc_searchview_description_submit = 0x7f06003a;
  public static final int abc_searchview_description_voice = 0x7f06003b;
  public static final int abc_shareactionprovider_share_with = 0x7f06003f;
  public static final int abc_shareactionprovider_share_with_application = 0x7f06003e;
  public static final int abc_toolbar_collapse_description = 0x7f060034;
  public static final int accept = 0x7f06000f;
  public static final int about_copyright = 0x7f06005a;
  public static final int about_logo = 0x7f060059;
  public static final int about_title = 0x7f060058;
  public static final int app_license_invalid = 0x7f060044;
  public static final int app_licensed = 0x7f060043;
  /**
   * app_name at 0x01 and app_name_lite at 0x02 are neighbours. So are update_notification_2 and
   * its _lite partner at 0x81 and 0x82, and update_notification_count and its partner at 0x83 and
   * 0x84. Which one a caller reads is not chosen in this class.
   */
  public static final int app_name = 0x7f060001;
  public static final int app_name_lite = 0x7f060002;
  public static final int app_rating_button_ask_again = 0x7f060007;
  public static final int app_rating_button_ask_never = 0x7f060008;
  public static final int app_rating_button_rate_now = 0x7f060005;
  public static final int app_rating_button_send_email = 0x7f060006;
  public static final int app_rating_intro = 0x7f060003;
  /**
   * app_rating_rate_now also exists in IdResources as 0x7f0c0057. Both are int, so passing that
   * one to getString compiles, and only the upper halves 0x7f06 and 0x7f0c separate them.
   */
  public static final int app_rating_rate_now = 0x7f060009;
  public static final int app_rating_rated = 0x7f06000a;
  public static final int app_rating_send_email_recipient = 0x7f06000b;
  public static final int app_rating_send_email_subject = 0x7f06000c;
  public static final int app_rating_suggestions = 0x7f060004;
  public static final int app_rating_title = 0x7f060000;
  public static final int app_version = 0x7f060042;
  public static final int common_android_wear_notification_needs_update_text = 0x7f060016;
  public static final int common_android_wear_update_text = 0x7f060023;
  public static final int common_android_wear_update_title = 0x7f060021;
  public static final int common_google_play_services_enable_button = 0x7f06001f;
  public static final int common_google_play_services_enable_text = 0x7f06001e;
  public static final int common_google_play_services_enable_title = 0x7f06001d;
  public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f060018;
  public static final int common_google_play_services_install_button = 0x7f06001c;
  public static final int common_google_play_services_install_text_phone = 0x7f06001a;
  public static final int common_google_play_services_install_title = 0x7f060019;
  public static final int common_google_play_services_invalid_account_text = 0x7f060027;
  public static final int common_google_play_services_invalid_account_title = 0x7f060026;
  public static final int common_google_play_services_needs_enabling_title = 0x7f060017;
  public static final int common_google_play_services_network_error_text = 0x7f060025;
  public static final int common_google_play_services_network_error_title = 0x7f060024;
  public static final int common_google_play_services_notification_needs_installation_title = 0x7f060014;
  public static final int common_google_play_services_notification_needs_update_title = 0x7f060015;
  public static final int common_google_play_services_notification_ticker = 0x7f060013;
  public static final int common_google_play_services_unknown_issue = 0x7f060028;
  public static final int common_google_play_services_unsupported_text = 0x7f06002a;
  public static final int common_google_play_services_unsupported_title = 0x7f060029;
  public static final int common_google_play_services_update_button = 0x7f06002b;
  public static final int common_google_play_services_update_text = 0x7f060022;
  public static final int common_google_play_services_update_title = 0x7f060020;
  public static final int common_open_on_phone = 0x7f06002e;
  public static final int common_signin_button_text = 0x7f06002c;
  public static final int common_signin_button_text_long = 0x7f06002d;
  /**
   * The context menu labels are move_up 0x52, move_down 0x53, delete 0x54, clear_ringtone 0x55,
   * matching the order of the IdResources context_menu entries at 0x65 to 0x68.
   */
  public static final int context_menu_clear_ringtone_label = 0x7f060055;
  public static final int context_menu_delete_label = 0x7f060054;
  public static final int context_menu_move_down_label = 0x7f060053;
  public static final int context_menu_move_up_label = 0x7f060052;
  public static final int contact_already_exists = 0x7f06007d;
  public static final int contact_group_already_exists = 0x7f06007e;
  public static final int contact_group_picker_empty = 0x7f060041;
  /**
   * The tablet install text is declared among the contact entries but numbered 0x1b, right after
   * the phone variant at 0x1a.
   */
  public static final int common_google_play_services_install_text_tablet = 0x7f06001b;
  public static final int contact_group_picker_title = 0x7f060040;
  public static final int create_calendar_message = 0x7f060012;
  public static final int create_calendar_title = 0x7f060011;
  public static final int decline = 0x7f060010;
  public static final int help_title = 0x7f060057;
  public static final int internal_ringtone_type = 0x7f060077;
  public static final int menu_about_label = 0x7f060050;
  public static final int menu_about_shortcut = 0x7f060051;
  /**
   * The add-contact-group entries take 0x45 to 0x47 (label, shortcut, limited). Its shortcut sits
   * one above its label, as does every other menu shortcut, at 0x48/0x49 through 0x50/0x51.
   */
  public static final int menu_add_contact_group_label = 0x7f060045;
  public static final int menu_add_contact_group_limited = 0x7f060047;
  public static final int menu_add_contact_group_shortcut = 0x7f060046;
  public static final int menu_add_contact_label = 0x7f060048;
  public static final int menu_add_contact_shortcut = 0x7f060049;
  public static final int menu_help_label = 0x7f06004e;
  public static final int menu_help_shortcut = 0x7f06004f;
  public static final int menu_settings_label = 0x7f06004c;
  public static final int menu_settings_shortcut = 0x7f06004d;
  public static final int menu_update_now_label = 0x7f06004a;
  public static final int menu_update_now_shortcut = 0x7f06004b;
  /**
   * getContactName in RingtoneDisplayNames returns this text when given an empty string, when the
   * query gives a null cursor, or when the cursor has no first row.
   */
  public static final int no_contact_assigned = 0x7f06007b;
  public static final int no_contact_group_assigned = 0x7f06007c;
  /**
   * The String overload of getRingtoneTitle returns this text only for an empty string; a
   * non-empty string is parsed and handed to the Uri overload instead.
   */
  public static final int no_ringtone_assigned = 0x7f06007a;
  public static final int preferences_title = 0x7f060056;
  /**
   * The Uri overload of getRingtoneTitle starts from this text and keeps it when
   * RingtoneManager.getRingtone returns null. So "" yields the no_ringtone_assigned text, while a
   * URI with no ringtone behind it yields this one.
   */
  public static final int ringtone_missing = 0x7f060079;
  public static final int select_ringtone = 0x7f060076;
  /**
   * Each setting name is followed by its _info entry one value higher, as with
   * setting_check_missing_ringtones at 0x7f060063 and its info at 0x7f060064. The same holds for
   * the contacts, export, import, notification and time interval pairs.
   */
  public static final int setting_check_missing_ringtones = 0x7f060063;
  public static final int setting_check_missing_ringtones_info = 0x7f060064;
  public static final int setting_contacts_modified = 0x7f06005c;
  public static final int setting_contacts_modified_info = 0x7f06005d;
  public static final int setting_export_settings = 0x7f060066;
  public static final int setting_export_settings_info = 0x7f060067;
  public static final int setting_import_settings = 0x7f060068;
  public static final int setting_import_settings_info = 0x7f060069;
  public static final int setting_notifications = 0x7f060060;
  public static final int setting_notifications_info = 0x7f060061;
  public static final int setting_time_interval = 0x7f06005e;
  public static final int setting_time_interval_info = 0x7f06005f;
  public static final int settings_category_advanced = 0x7f060062;
  public static final int settings_category_automatic_updates = 0x7f06005b;
  public static final int settings_category_export = 0x7f060065;
  /**
   * The outcome texts run exported 0x86, export_failed 0x87, imported 0x88, import_failed 0x89,
   * the last value in the block, so each success entry is one below its failure entry.
   */
  public static final int settings_export_failed = 0x7f060087;
  public static final int settings_exported = 0x7f060086;
  public static final int settings_import_failed = 0x7f060089;
  public static final int settings_imported = 0x7f060088;
  public static final int store_picture_message = 0x7f06000e;
  public static final int store_picture_title = 0x7f06000d;
  /**
   * Each time_interval label has a time_interval_value partner exactly 6 higher, in the same order
   * never, 15min, 30min, 1h, 12h, 1d: never is 0x6a against 0x70, and 1d is 0x6f against 0x75.
   * Nothing here enforces this; it holds only for the literals as written.
   */
  public static final int time_interval_12h = 0x7f06006e;
  public static final int time_interval_15min = 0x7f06006b;
  public static final int time_interval_1d = 0x7f06006f;
  public static final int time_interval_1h = 0x7f06006d;
  public static final int time_interval_30min = 0x7f06006c;
  public static final int time_interval_never = 0x7f06006a;
  public static final int time_interval_value_12h = 0x7f060074;
  public static final int time_interval_value_15min = 0x7f060071;
  public static final int time_interval_value_1d = 0x7f060075;
  public static final int time_interval_value_1h = 0x7f060073;
  public static final int time_interval_value_30min = 0x7f060072;
  public static final int time_interval_value_never = 0x7f060070;
  public static final int type_default = 0x7f060078;
  public static final int update_notification_1 = 0x7f060080;
  public static final int update_notification_2 = 0x7f060081;
  public static final int update_notification_2_lite = 0x7f060082;
  public static final int update_notification_count = 0x7f060083;
  public static final int update_notification_count_lite = 0x7f060084;
  public static final int update_notification_none = 0x7f060085;
  public static final int updating_contacts_now = 0x7f06007f;
  public static final int wallet_buy_button_place_holder = 0x7f06002f;
}  // StringResources
