/*
 * Declares an empty final class with no fields or methods.
 */
package com.jalvotec.groupringtone;

public final class Constants {
}
