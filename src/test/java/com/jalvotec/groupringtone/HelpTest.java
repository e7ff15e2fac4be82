/*
 * Checks that Help loads the help page for the current locale from the app's assets: English by
 * default and German under the de qualifier.
 */
package com.jalvotec.groupringtone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	private static String loadedUrl() throws IOException {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		assertEquals("Help", ((Toolbar) help.findViewById(IdResources.toolbar)).getTitle());
		// This is the last URL the WebView loaded. Stripping the asset prefix turns it into a path
		// that AssetManager.open accepts, and open throws IOException when no such asset exists.
		String url = shadowOf((WebView) help.findViewById(IdResources.help)).getLastLoadedUrl();
		// The page exists among the app's assets.
		RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length())).close();
		return url;
	}

	@Test
	public void showsTheEnglishHelp() throws IOException {
		assertEquals("file:///android_asset/help_en.html", loadedUrl());
	}

	@Test
	@Config(qualifiers = "de")
	public void showsTheGermanHelpInGerman() throws IOException {
		assertEquals("file:///android_asset/help_de.html", loadedUrl());
	}
}
