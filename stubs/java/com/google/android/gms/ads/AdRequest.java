/*
 * Stand-in for the ad SDK's AdRequest and its Builder. The ad service is not rebuilt; a request
 * only carries the test device ids that its builder was given.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	/** The device id that stands for the emulator. */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public final List<String> testDevices;

	AdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static class Builder {
		private final List<String> testDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevices);
		}
	}
}
