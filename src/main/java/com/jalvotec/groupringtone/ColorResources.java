/*
 * Gives each of 91 names a fixed int, with no methods or mutable state, so callers read a value by
 * name and compare it or pass it on. The values fill the block 0x7f080000 to 0x7f08005a with no
 * gap and no repeat. Their upper half 0x7f08 differs from that of every sibling constant class, so
 * a value from here never equals one from IdResources, StringResources or the others. Each field
 * is a static final int set from a literal, so javac copies the number into every class that reads
 * it, and a change here reaches those readers only once they are recompiled.
 */
package com.jalvotec.groupringtone;

/**
 * Being final stops subclassing. With no declared constructor, Java still supplies a public
 * no-argument one, but an instance carries nothing, since every member is static.
 */
public final class ColorResources {
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f08004e;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f08004f;
  /**
   * Declaration order follows the names, not the values: this entry is 0x7f08001a yet sits between
   * 0x7f08004f and 0x7f080050, so no value can be inferred from its neighbours in the listing.
   */
  public static final int abc_input_method_navigation_guard = 0x7f08001a;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f080050;
  public static final int abc_primary_text_disable_only_material_light = 0x7f080051;
  public static final int abc_primary_text_material_dark = 0x7f080052;
  public static final int abc_primary_text_material_light = 0x7f080053;
  public static final int abc_search_url_text = 0x7f080054;
  /**
   * The three search URL states are numbered normal 0x17, selected 0x18, pressed 0x19, which is
   * not the order in which they are declared.
   */
  public static final int abc_search_url_text_normal = 0x7f080017;
  public static final int abc_search_url_text_pressed = 0x7f080019;
  public static final int abc_search_url_text_selected = 0x7f080018;
  public static final int abc_secondary_text_material_dark = 0x7f080055;
  public static final int abc_secondary_text_material_light = 0x7f080056;
  public static final int accent = 0x7f08004a;
  /**
   * Dark and light partners are not a fixed step apart. accent_material_dark is 0x7f080026 and its
   * light partner one below at 0x7f080025, while primary_text_default_material_dark at 0x7f08003d
   * sits two above its light partner, so one variant cannot be computed from the other.
   */
  public static final int accent_material_dark = 0x7f080026;
  public static final int accent_material_light = 0x7f080025;
  public static final int background_floating_material_dark = 0x7f08001d;
  public static final int background_floating_material_light = 0x7f08001e;
  public static final int background_material_dark = 0x7f08001b;
  public static final int background_material_light = 0x7f08001c;
  public static final int bright_foreground_disabled_material_dark = 0x7f08002d;
  public static final int bright_foreground_disabled_material_light = 0x7f08002e;
  public static final int bright_foreground_inverse_material_dark = 0x7f08002f;
  public static final int bright_foreground_inverse_material_light = 0x7f080030;
  public static final int bright_foreground_material_dark = 0x7f08002b;
  public static final int bright_foreground_material_light = 0x7f08002c;
  public static final int button_material_dark = 0x7f080027;
  public static final int button_material_light = 0x7f080028;
  public static final int common_action_bar_splitter = 0x7f080009;
  /**
   * The four dark-text sign-in states take 0x00 to 0x03 in the order default, pressed, disabled,
   * focused, and the four light-text states follow at 0x04 to 0x07 in that same order.
   */
  public static final int common_signin_btn_dark_text_default = 0x7f080000;
  public static final int common_signin_btn_dark_text_disabled = 0x7f080002;
  public static final int common_signin_btn_dark_text_focused = 0x7f080003;
  public static final int common_signin_btn_dark_text_pressed = 0x7f080001;
  public static final int common_signin_btn_default_background = 0x7f080008;
  public static final int common_signin_btn_light_text_default = 0x7f080004;
  public static final int common_signin_btn_light_text_disabled = 0x7f080006;
  public static final int common_signin_btn_light_text_focused = 0x7f080007;
  public static final int common_signin_btn_light_text_pressed = 0x7f080005;
  public static final int common_signin_btn_text_dark = 0x7f080057;
  public static final int common_signin_btn_text_light = 0x7f080058;
  public static final int dim_foreground_disabled_material_dark = 0x7f080033;
  public static final int dim_foreground_disabled_material_light = 0x7f080034;
  public static final int dim_foreground_material_dark = 0x7f080031;
  public static final int dim_foreground_material_light = 0x7f080032;
  public static final int highlighted_text_material_dark = 0x7f080037;
  public static final int highlighted_text_material_light = 0x7f080038;
  public static final int hint_foreground_material_dark = 0x7f080035;
  public static final int hint_foreground_material_light = 0x7f080036;
  public static final int link_text_material_dark = 0x7f080039;
  public static final int link_text_material_light = 0x7f08003a;
  public static final int material_blue_grey_800 = 0x7f080045;
  public static final int material_blue_grey_900 = 0x7f080046;
  public static final int material_blue_grey_950 = 0x7f080047;
  public static final int material_deep_teal_200 = 0x7f080043;
  public static final int material_deep_teal_500 = 0x7f080044;
  /**
   * Because these are constant expressions, they can serve as switch case labels. A duplicate
   * value anywhere in the block would make two names indistinguishable, and inside one switch it
   * would be a compile error.
   */
  public static final int primary = 0x7f080048;
  public static final int primary_dark = 0x7f080049;
  public static final int primary_dark_material_dark = 0x7f080021;
  public static final int primary_dark_material_light = 0x7f080022;
  public static final int primary_material_dark = 0x7f08001f;
  public static final int primary_material_light = 0x7f080020;
  public static final int primary_text_default_material_dark = 0x7f08003d;
  public static final int primary_text_default_material_light = 0x7f08003b;
  public static final int primary_text_disabled_material_dark = 0x7f080041;
  public static final int primary_text_disabled_material_light = 0x7f08003f;
  public static final int ripple_material_dark = 0x7f080023;
  public static final int ripple_material_light = 0x7f080024;
  public static final int secondary_text_default_material_dark = 0x7f08003e;
  public static final int secondary_text_default_material_light = 0x7f08003c;
  public static final int secondary_text_disabled_material_dark = 0x7f080042;
  public static final int secondary_text_disabled_material_light = 0x7f080040;
  public static final int switch_thumb_normal_material_dark = 0x7f080029;
  public static final int switch_thumb_normal_material_light = 0x7f08002a;
  public static final int text_default = 0x7f08004b;
  public static final int text_disabled = 0x7f08004d;
  public static final int text_error = 0x7f08004c;
  /**
   * The wallet entries occupy 0x0a to 0x16, except the last two, which sit at the very top of the
   * block as 0x59 and 0x5a, after every other value.
   */
  public static final int wallet_bright_foreground_disabled_holo_light = 0x7f08000f;
  public static final int wallet_bright_foreground_holo_dark = 0x7f08000a;
  public static final int wallet_bright_foreground_holo_light = 0x7f080010;
  public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f08000c;
  public static final int wallet_dim_foreground_holo_dark = 0x7f08000b;
  public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f08000e;
  public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f08000d;
  public static final int wallet_highlighted_text_holo_dark = 0x7f080014;
  public static final int wallet_highlighted_text_holo_light = 0x7f080013;
  public static final int wallet_hint_foreground_holo_dark = 0x7f080012;
  public static final int wallet_hint_foreground_holo_light = 0x7f080011;
  public static final int wallet_holo_blue_light = 0x7f080015;
  public static final int wallet_link_text_light = 0x7f080016;
  public static final int wallet_primary_text_holo_light = 0x7f080059;
  public static final int wallet_secondary_text_holo_dark = 0x7f08005a;
}  // ColorResources
