/*
 * Holds two distinct int constants sharing the upper half 0x7f0e.
 */
package com.jalvotec.groupringtone;

public final class MenuResources {
  public static final int context_menu = 0x7f0e0000;
  public static final int menu = 0x7f0e0001;
}  // MenuResources
