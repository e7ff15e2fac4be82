/*
 * Gives each of 111 names a fixed int in the contiguous, repeat-free block 0x7f0c0000 to
 * 0x7f0c006e, with no methods or state. Some names here also appear in other constant classes with
 * a different number: help is 0x7f0c0063 here but 0x7f03001d in LayoutResources, so callers must
 * qualify every use by class name. The values are literals that javac inlines into readers, so an
 * edit here needs those readers rebuilt.
 */
package com.jalvotec.groupringtone;

public final class IdResources {
  /**
   * about_copyright and about_logo also exist in StringResources as 0x7f06005a and 0x7f060059. If
   * both classes are statically imported, either simple name becomes ambiguous, and javac rejects
   * an ambiguous use.
   */
  public static final int about_copyright = 0x7f0c0052;
  public static final int about_logo = 0x7f0c0050;
  public static final int about_name = 0x7f0c0051;
  public static final int action_bar = 0x7f0c0042;
  public static final int action_bar_activity_content = 0x7f0c0003;
  public static final int action_bar_container = 0x7f0c0041;
  public static final int action_bar_root = 0x7f0c003d;
  public static final int action_bar_spinner = 0x7f0c0002;
  public static final int action_bar_subtitle = 0x7f0c0030;
  public static final int action_bar_title = 0x7f0c002f;
  public static final int action_context_bar = 0x7f0c0043;
  public static final int action_menu_divider = 0x7f0c0005;
  public static final int action_menu_presenter = 0x7f0c0006;
  public static final int action_mode_bar = 0x7f0c003f;
  public static final int action_mode_bar_stub = 0x7f0c003e;
  public static final int action_mode_close_button = 0x7f0c0031;
  public static final int activity_chooser_view_content = 0x7f0c0032;
  public static final int adView = 0x7f0c005f;
  public static final int always = 0x7f0c0025;
  /**
   * The rating entries run without gaps from 0x53 to 0x5b, yet their declaration order, sorted by
   * name, does not follow that numbering.
   */
  public static final int app_rating_app_name = 0x7f0c0054;
  public static final int app_rating_ask_later = 0x7f0c005a;
  public static final int app_rating_ask_never = 0x7f0c005b;
  public static final int app_rating_email_suggestions = 0x7f0c0059;
  public static final int app_rating_header = 0x7f0c0053;
  /**
   * The same name in StringResources is 0x7f060009. Both are plain int, so passing this one where
   * a string constant is expected compiles without complaint, and only the differing upper halves
   * 0x7f0c and 0x7f06 tell them apart.
   */
  public static final int app_rating_rate_now = 0x7f0c0057;
  public static final int app_rating_ratingbar = 0x7f0c0056;
  public static final int app_rating_suggestions_text = 0x7f0c0058;
  public static final int app_rating_text = 0x7f0c0055;
  public static final int beginning = 0x7f0c002c;
  public static final int book_now = 0x7f0c0017;
  public static final int buyButton = 0x7f0c0013;
  public static final int buy_now = 0x7f0c0018;
  public static final int buy_with_google = 0x7f0c0019;
  /**
   * The four context_menu entries are numbered up 0x65, down 0x66, delete 0x67, clear 0x68, the
   * reverse of their listed order. They also break the otherwise alphabetical listing by sitting
   * before checkbox.
   */
  public static final int context_menu_clear_ringtone = 0x7f0c0068;
  public static final int context_menu_delete = 0x7f0c0067;
  public static final int context_menu_move_down = 0x7f0c0066;
  public static final int context_menu_move_up = 0x7f0c0065;
  public static final int checkbox = 0x7f0c003a;
  public static final int classic = 0x7f0c001a;
  public static final int collapseActionView = 0x7f0c0026;
  public static final int contact_group_picker_contact_count = 0x7f0c005e;
  public static final int contact_group_picker_contact_group_info = 0x7f0c005d;
  public static final int contact_group_picker_contact_group_name = 0x7f0c005c;
  public static final int decor_content_parent = 0x7f0c0040;
  public static final int default_activity_button = 0x7f0c0035;
  public static final int dialog = 0x7f0c002a;
  public static final int disableHome = 0x7f0c001f;
  public static final int dropdown = 0x7f0c002b;
  public static final int edit_query = 0x7f0c0044;
  public static final int end = 0x7f0c002d;
  public static final int expand_activities_button = 0x7f0c0033;
  public static final int expanded_menu = 0x7f0c0039;
  public static final int group_ringtone_icon = 0x7f0c0060;
  public static final int group_ringtone_contact_text = 0x7f0c0061;
  public static final int group_ringtone_ringtone_text = 0x7f0c0062;
  public static final int help = 0x7f0c0063;
  public static final int holo_dark = 0x7f0c000e;
  public static final int holo_light = 0x7f0c000f;
  public static final int home = 0x7f0c0000;
  public static final int homeAsUp = 0x7f0c0020;
  public static final int hybrid = 0x7f0c0009;
  public static final int icon = 0x7f0c0037;
  public static final int ifRoom = 0x7f0c0027;
  public static final int image = 0x7f0c0034;
  public static final int listMode = 0x7f0c001d;
  public static final int list_item = 0x7f0c0036;
  /**
   * The two progress entries sit after list_item, out of name order, and hold 0x07 and 0x08.
   */
  public static final int progress_circular = 0x7f0c0007;
  public static final int progress_horizontal = 0x7f0c0008;
  public static final int match_parent = 0x7f0c0015;
  /**
   * The six menu entries take the consecutive values 0x69 to 0x6e, the highest in this block, in
   * the order update_now, add_contact_group, add_contact, settings, help, about.
   */
  public static final int menu_about = 0x7f0c006e;
  public static final int menu_add_contact = 0x7f0c006b;
  public static final int menu_add_contact_group = 0x7f0c006a;
  public static final int menu_help = 0x7f0c006d;
  public static final int menu_settings = 0x7f0c006c;
  public static final int menu_update_now = 0x7f0c0069;
  public static final int middle = 0x7f0c002e;
  public static final int monochrome = 0x7f0c001c;
  public static final int never = 0x7f0c0028;
  public static final int none = 0x7f0c000a;
  public static final int normal = 0x7f0c000b;
  public static final int production = 0x7f0c0010;
  public static final int radio = 0x7f0c003c;
  public static final int sandbox = 0x7f0c0011;
  /**
   * grayscale sits between sandbox and satellite rather than in name order. Its value 0x7f0c001b
   * falls between classic at 0x1a and monochrome at 0x1c.
   */
  public static final int grayscale = 0x7f0c001b;
  public static final int satellite = 0x7f0c000c;
  public static final int search_badge = 0x7f0c0046;
  public static final int search_bar = 0x7f0c0045;
  public static final int search_button = 0x7f0c0047;
  public static final int search_close_btn = 0x7f0c004c;
  public static final int search_edit_frame = 0x7f0c0048;
  public static final int search_go_btn = 0x7f0c004e;
  public static final int search_mag_icon = 0x7f0c0049;
  public static final int search_plate = 0x7f0c004a;
  public static final int search_src_text = 0x7f0c004b;
  public static final int search_voice_btn = 0x7f0c004f;
  public static final int selectionDetails = 0x7f0c0014;
  public static final int showCustom = 0x7f0c0021;
  public static final int showHome = 0x7f0c0022;
  public static final int showTitle = 0x7f0c0023;
  public static final int shortcut = 0x7f0c003b;
  public static final int split_action_bar = 0x7f0c0004;
  public static final int strict_sandbox = 0x7f0c0012;
  public static final int submit_area = 0x7f0c004d;
  public static final int tabMode = 0x7f0c001e;
  public static final int terrain = 0x7f0c000d;
  public static final int title = 0x7f0c0038;
  public static final int up = 0x7f0c0001;
  public static final int useLogo = 0x7f0c0024;
  public static final int withText = 0x7f0c0029;
  public static final int wrap_content = 0x7f0c0016;
  /**
   * toolbar is declared last but holds 0x7f0c0064, not the top value. LayoutResources has its own
   * toolbar at 0x7f030020, another reason to qualify by class.
   */
  public static final int toolbar = 0x7f0c0064;
}  // IdResources
