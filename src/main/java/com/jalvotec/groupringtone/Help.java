package com.jalvotec.groupringtone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

public class Help extends AppCompatActivity {

	/**
	 * This method is called by the Android system the first time the activity is started
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.help);

        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(getString(StringResources.menu_help_label));

        //get the language
        String language = "en";
        // Only German gets its own help page; every other language uses English.
        if(getResources().getConfiguration().locale.getLanguage().equals("de")) {
        	language="de";
        }
        
        // Load the help from the HTML file
		WebView helpWebView = (WebView) findViewById(IdResources.help);		
		// Loads help_de.html or help_en.html from the app's assets.
		helpWebView.loadUrl("file:///android_asset/help_" + language + ".html");

	}
}
