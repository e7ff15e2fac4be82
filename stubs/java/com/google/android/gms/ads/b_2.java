/*
 * Stand-in for the ad SDK's ad request (shrunk name b_2). The ad service is not rebuilt; the
 * request only carries the test device ids that its builder d_2 was given.
 */
package com.google.android.gms.ads;

import java.util.List;

public class b_2 {
	/** The device id that stands for the emulator. */
	public static final String a = "emulator";

	public final List<String> testDevices;

	b_2(List<String> testDevices) {
		this.testDevices = testDevices;
	}
}
