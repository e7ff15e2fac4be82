/*
 * Holds one int; LayoutResources.preferences shares the name, not the value.
 */
package com.jalvotec.groupringtone;

public final class XmlResources {
  public static final int preferences = 0x7f050000;
}  // XmlResources
