/*
 * Gives 33 names fixed int values running from 0x7f030000 to 0x7f030020, each exactly one above
 * the entry declared before it, with no methods or state. Since each value is a literal, inserting
 * a name mid-list does not renumber later ones; keeping the one-step pattern would mean editing
 * every following literal. javac-inlined copies in readers change only after those readers are
 * rebuilt.
 */
package com.jalvotec.groupringtone;

public final class LayoutResources {
  public static final int abc_action_bar_title_item = 0x7f030000;
  public static final int abc_action_bar_up_container = 0x7f030001;
  public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
  public static final int abc_action_menu_item_layout = 0x7f030003;
  public static final int abc_action_menu_layout = 0x7f030004;
  public static final int abc_action_mode_bar = 0x7f030005;
  public static final int abc_action_mode_close_item_material = 0x7f030006;
  public static final int abc_activity_chooser_view = 0x7f030007;
  public static final int abc_activity_chooser_view_include = 0x7f030008;
  public static final int abc_activity_chooser_view_list_item = 0x7f030009;
  public static final int abc_expanded_menu_layout = 0x7f03000a;
  public static final int abc_list_menu_item_checkbox = 0x7f03000b;
  public static final int abc_list_menu_item_icon = 0x7f03000c;
  public static final int abc_list_menu_item_layout = 0x7f03000d;
  public static final int abc_list_menu_item_radio = 0x7f03000e;
  public static final int abc_popup_menu_item_layout = 0x7f03000f;
  public static final int abc_screen_content_include = 0x7f030010;
  public static final int abc_screen_simple = 0x7f030011;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f030012;
  public static final int abc_screen_toolbar = 0x7f030013;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f030014;
  public static final int abc_search_view = 0x7f030015;
  public static final int abc_simple_dropdown_hint = 0x7f030016;
  public static final int about = 0x7f030017;
  public static final int app_rating = 0x7f030018;
  public static final int contact_group_picker = 0x7f030019;
  public static final int contact_group_picker_row = 0x7f03001a;
  public static final int group_ringtone = 0x7f03001b;
  public static final int group_ringtone_row = 0x7f03001c;
  /**
   * help is 0x7f03001d here and 0x7f0c0063 in IdResources.
   */
  public static final int help = 0x7f03001d;
  /**
   * preferences here is 0x7f03001e, while XmlResources declares a preferences of 0x7f050000, so
   * the simple name alone does not pick a value.
   */
  public static final int preferences = 0x7f03001e;
  public static final int support_simple_spinner_dropdown_item = 0x7f03001f;
  public static final int toolbar = 0x7f030020;
}  // LayoutResources
