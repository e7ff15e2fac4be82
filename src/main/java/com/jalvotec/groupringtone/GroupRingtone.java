/*
 * Main screen listing the ringtone rules from RingtoneRuleStore, each of type DEFAULT, GROUP or
 * CONTACT with a ringtone URI. Row taps, context menu items and options menu items either change
 * the store directly or start a picker with startActivityForResult; onActivityResult finishes the
 * change by request code, and every store change is followed by a requery of the list cursor.
 * Adding a rule takes two steps: a contact or group pick (1001/1003) saves its key in
 * contactOrGroupUri, then a ringtone pick (1002/1004) creates the rule. The screen also starts
 * GroupRingtoneService, shows the lite-version ad, listens for service progress broadcasts and
 * decides when to open the rating screen.
 */
package com.jalvotec.groupringtone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.Contacts;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalvotec.apprating.AppRating;

public class GroupRingtone extends BaseListActivity {
	/**
	 * Created once and reused; it is registered in each onResume and unregistered in each onPause,
	 * so it only gets progress broadcasts while this screen is in front.
	 */
	private UpdateProgressReceiver progressReceiver;
	ProgressDialog progressDialog;

	/**
	 * Opened in onCreate and closed in onDestroy; every handler here reads or writes rules through
	 * it.
	 */
	private RingtoneRuleStore ringtoneDatabase;
	private Cursor cursor;
	private GroupRingtoneAdapter adapter;
	private AdView adView;

	/**
	 * Holds the contact lookup URI or the group id between the two steps of an add: set by result
	 * 1001 or 1003 and used by 1002 or 1004.
	 */
	private String contactOrGroupUri;
	private String ringtoneUri;
	/**
	 * Rule being edited; it is set on row tap so that result 1000 knows which rule gets the picked
	 * ringtone.
	 */
	private long selectedId;

	@Override
	protected void onRowClick(android.widget.ListView l, View v, int position, final long id) {
		selectedId = id;

		// When the store returns no cursor, the tap does nothing.
		final Cursor cursor = ringtoneDatabase.queryRule(selectedId);
		if (cursor != null) {
			final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(StringResources.select_ringtone));
			// The picker hides the silent entry, offers the default one and preselects the rule's
			// current URI.
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(cursor.getString(cursor.getColumnIndex("ringtone_uri"))));
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
			this.startActivityForResult(intent, 1000);
			cursor.close();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled pickers return another result code and change nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 1000: // Editing existing contact/contact group's ringtone uri
				ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString();
				ringtoneDatabase.setRingtoneUri(selectedId, ringtoneUri);
				// Requery refreshes the managed cursor so the list shows the new ringtone at once.
				cursor.requery();
				break;
			case 1001: // Add contact
				// get the contact from the Uri
				Cursor c = getContentResolver().query(data.getData(), null, null, null, null);

				if (c != null) {
					// Reset first so that, if the picked contact row is missing, the duplicate
					// check and the later add use an empty key rather than a previous one.
					contactOrGroupUri = "";
					if (c.moveToFirst()) {
						final long id = c.getLong(c.getColumnIndex(Contacts._ID));
						final String lookup = c.getString(c.getColumnIndex(Contacts.LOOKUP_KEY));
						// A contact rule is keyed by the lookup URI built from _ID and LOOKUP_KEY,
						// not by the raw URI the picker returned.
						contactOrGroupUri = Contacts.getLookupUri(id, lookup).toString();
					}
					c.close();
					// A contact that already has a rule only gets a toast; otherwise the ringtone
					// picker is chained with request code 1002.
					if(ringtoneDatabase.containsContactRule(contactOrGroupUri)) {
						Toast.makeText(this, StringResources.contact_already_exists, Toast.LENGTH_LONG).show();
					}
					else {
						// prompt for the ringtone sound after adding the contact
						final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
						intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(StringResources.select_ringtone));
						intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
						intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
						intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
						this.startActivityForResult(intent, 1002);
					}
				}
				break;
				
			case 1002: // Setting the ringtone for the new contact added
				final Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);				
				if(uri!=null) {
					ringtoneUri = uri.toString(); 
				}
				else {
					// An empty string stands for no ringtone; 'clear ringtone' writes the same
					// value, and the context menu checks for it.
					ringtoneUri = "";
				}				
				// selectedId now holds the value the store returns for the new rule.
				selectedId = ringtoneDatabase.addContactRule(contactOrGroupUri, ringtoneUri);				
				cursor.requery();

				break;
				
			case 1003: // Add group
				// Group rules are keyed by the id string from ContactGroupPicker, and the same
				// duplicate check and ringtone chain follow, using 1004.
				contactOrGroupUri = data.getStringExtra("ContactGroupId");
				if(ringtoneDatabase.containsGroupRule(contactOrGroupUri)) {
					Toast.makeText(this, StringResources.contact_group_already_exists, Toast.LENGTH_LONG).show();
				}
				else {
					final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
					intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(StringResources.select_ringtone));
					intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
					intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
					intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
					this.startActivityForResult(intent, 1004);
					
				}
				break;
				
			case 1004: // Setting the ringtone for the new contact group added
				final Uri uri2 = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				if(uri2!=null) {
					ringtoneUri = uri2.toString(); 
				}
				else {
					ringtoneUri = "";
				}
				selectedId = ringtoneDatabase.addGroupRule(contactOrGroupUri, ringtoneUri);				
				cursor.requery();
				break;
			}
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.id is the list row id of the long-pressed rule, passed straight to the store.
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();

		final long id = info.id;
		
		if (item.getItemId() == IdResources.context_menu_move_up) {
			ringtoneDatabase.moveRuleUp(id);			
		}
		else if (item.getItemId() == IdResources.context_menu_move_down) {
			ringtoneDatabase.moveRuleDown(id);						
		}		
		else if (item.getItemId() == IdResources.context_menu_delete) {
			ringtoneDatabase.deleteRule(id);
		}
		else if (item.getItemId() == IdResources.context_menu_clear_ringtone) {
			ringtoneUri = ""; 
			ringtoneDatabase.setRingtoneUri(id, ringtoneUri);
		}		
				
		// The list is requeried for every item, even one matching no branch, and the event is
		// always reported as handled.
		cursor.requery();
		
		return true;
	}	

	/**
	 * This method is called by the Android system the first time the activity is started
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Preferences.applyDefaults(this);
		
		setContentView(LayoutResources.group_ringtone);

        //Toolbar will now take on default actionbar characteristics
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        setSupportActionBar(toolbar);

		//open the datastore
		ringtoneDatabase = new RingtoneRuleStore(this);
		ringtoneDatabase.open();

		cursor = ringtoneDatabase.queryAllRules();
		// startManagingCursor ties the cursor to the activity lifecycle, so it is not closed here;
		// the handlers refresh it with requery.
		startManagingCursor(cursor);
		final String[] from = new String[] {};
		final int[] to = new int[] {};
        adapter = new GroupRingtoneAdapter(this, LayoutResources.group_ringtone_row, cursor, from, to);
        setListAdapter(adapter);
		
        registerForContextMenu(getListView());
        
		//Start the GroupRingtoneService so that it registers the contacts observer and schedules the update alarm
		final Intent intent = new Intent(this, GroupRingtoneService.class);
		// With this extra, the service registers its contacts observer and reschedules the update
		// alarm instead of running an update.
		intent.putExtra("ApplicationStarted", true);
		startService(intent);
		
	    // adView is only looked up in the lite version, so onPause, onResume and onDestroy guard
	    // each ad call with the same check.
	    if(LicenseChecker.isLiteVersion(this)) { // ad only displayed on Lite version
			adView = (AdView)this.findViewById(IdResources.adView);
			AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("A66980EAB5B23DB722284C510974B5D6")
			.build();
			adView.loadAd(adRequest);
			adView.setAdListener(new GroupRingtoneAdListener(this));
	    }
	}

	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
        long id = info.id;    
        
        String title = "";
        
        /* Get the ringtone rule */	    
        Cursor cursor = ringtoneDatabase.queryRule(id);
        
        if(cursor!=null) {
            // Reading the rule also overwrites the shared contactOrGroupUri and ringtoneUri
            // fields; ringtoneUri later decides whether 'clear ringtone' is shown.
            final String type = cursor.getString(cursor.getColumnIndex("type"));
            contactOrGroupUri = cursor.getString(cursor.getColumnIndex("contact_or_group_uri"));
            ringtoneUri = cursor.getString(cursor.getColumnIndex("ringtone_uri"));
            
            // DEFAULT gets a fixed label; GROUP reads the stored key as a long group id for
            // getGroupTitle; CONTACT passes the key string as it is.
            if(type.equals("DEFAULT")) {
        		title = getString(StringResources.type_default);
            }
            else if(type.equals("GROUP")) {
            	// Get the contact group
        		title = ContactGroupPicker.getGroupTitle(GroupRingtone.this, cursor.getLong(cursor.getColumnIndex("contact_or_group_uri")));
            }
            else if(type.equals("CONTACT")) {
        		title = RingtoneDisplayNames.getContactName(GroupRingtone.this, cursor.getString(cursor.getColumnIndex("contact_or_group_uri")));
            }
            
            cursor.close();
            
		    // Move up or down is hidden when the store reports the rule as the top or bottom one
		    // of its type.
		    final boolean isTopRuleOfType = ringtoneDatabase.isTopRuleOfType(id, type);
		    final boolean isBottomRuleOfType = ringtoneDatabase.isBottomRuleOfType(id, type);

        	    MenuInflater inflater = getMenuInflater();
        	    inflater.inflate(MenuResources.context_menu, menu);
    	        menu.setHeaderTitle(title);
            menu.findItem(IdResources.context_menu_move_up).setVisible(!isTopRuleOfType);
            menu.findItem(IdResources.context_menu_move_down).setVisible(!isBottomRuleOfType);
            // The DEFAULT rule cannot be deleted from this menu.
            menu.findItem(IdResources.context_menu_delete).setVisible(!type.equals("DEFAULT"));
            // don't display the 'clear ringtone' option if the ringtone is already blank
            menu.findItem(IdResources.context_menu_clear_ringtone).setVisible(!ringtoneUri.equals(""));
        }
        super.onCreateContextMenu(menu, v, menuInfo);
	}


	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		super.onCreateOptionsMenu(menu);
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuResources.menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		if (this.ringtoneDatabase != null) {
			ringtoneDatabase.close();
		}
		if(LicenseChecker.isLiteVersion(this)) {
			adView.destroy();
		}
		super.onDestroy();

		
	}

	/**
	 * Suppresses the lint warning for inflating the about view with a null parent.
	 */
	@SuppressLint("InflateParams")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == IdResources.menu_add_contact_group) {
			// The lite version lets a group be added only while fewer than 2 group rules exist:
			// with 2 stored, a toast replaces the picker.
			if(LicenseChecker.isLiteVersion(this) && ringtoneDatabase.countGroupRules() >= 2) {
				Toast.makeText(this, StringResources.menu_add_contact_group_limited, Toast.LENGTH_LONG).show();
			}
			else {
			startActivityForResult(new Intent(this, ContactGroupPicker.class), 1003);
			}
			return true;
		}
		else if (item.getItemId() == IdResources.menu_add_contact) {
			// The system contact picker; its result arrives as case 1001.
			startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), 1001);
			return true;
		} 
		else if(item.getItemId() == IdResources.menu_update_now) {
			final Intent intent = new Intent(GroupRingtone.this, GroupRingtoneService.class);
			// For this extra, the service starts an update task only when no update is already
			// running.
			intent.putExtra("UpdateContactsManually", true);
			startService(intent);
			return true;
		}
		else if (item.getItemId() == IdResources.menu_settings) {
			startActivity(new Intent(this, Preferences.class));
			return true;
		}
		else if (item.getItemId() == IdResources.menu_help) {
			startActivity(new Intent(this, Help.class));
			return true;
		}		
		else if (item.getItemId() == IdResources.menu_about) {
			final LayoutInflater li = LayoutInflater.from(this);
			final View view = li.inflate(LayoutResources.about, null);

			// The about line is the lite or full app name, followed by " v" and the version
			// string.
			String name = LicenseChecker.isLiteVersion(this) ? getString(StringResources.app_name_lite) : getString(StringResources.app_name);  
			name += " v" + getString(StringResources.app_version);
			
			final AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getString(StringResources.about_title));

			((TextView) view.findViewById(IdResources.about_name)).setText(name);
			
			alert.setView(view);

			alert.show();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {

		//clear the stored update message
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("prev_update_text", "").commit();
		
		if(progressReceiver!=null) {
			unregisterReceiver(progressReceiver);
		}

		if(LicenseChecker.isLiteVersion(this)) {
			adView.pause();
		}
		
		super.onPause();
		
	}

	@Override
	public void onResume() {
		super.onResume();

		if(LicenseChecker.isLiteVersion(this)) {
			adView.resume();
		}

		//show the stored update message, then clear it
		if(!PreferenceManager.getDefaultSharedPreferences(this).getString("prev_update_text", "").equals("")) {
			Toast.makeText(this.getApplicationContext(), PreferenceManager.getDefaultSharedPreferences(this).getString("prev_update_text", ""), Toast.LENGTH_LONG).show();
			PreferenceManager.getDefaultSharedPreferences(this).edit().putString("prev_update_text", "").commit();
		}

		//this should only happen the first time the activity is run
		if (progressReceiver==null) {
			progressReceiver = new UpdateProgressReceiver(GroupRingtone.this);
		}

		//register to receive "open" and "close" progress messages
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalvotec.groupringtone.GroupRingtoneService.OPEN_PROGRESS");			
		intentFilter.addAction("com.jalvotec.groupringtone.GroupRingtoneService.CLOSE_PROGRESS");						
		registerReceiver(progressReceiver, intentFilter);

		// The rating timestamp works like this: -1 (never written) starts a 14-day wait, 0 (rated
		// or 'never') turns the prompt off, and any other value opens AppRating once the current
		// time passes it. Example: the first resume at time T stores T + 1,209,600,000 ms; a
		// resume after that opens the rating screen, where 'ask later' moves it 14 days on.
		long nextTimestamp = PreferenceManager.getDefaultSharedPreferences(this).getLong("AppRatingNextTimestamp", -1);
		if(nextTimestamp==-1){
			//don't ask the user to rate the app for the first 14 days of using it
			PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("AppRatingNextTimestamp", System.currentTimeMillis()  + 24*60*60*1000*14).commit();
		}
		else if(nextTimestamp!=0){
			// This runs on every resume, so the rating screen opens again on each return until the
			// stored value is moved past now or set to 0.
			if(System.currentTimeMillis() > nextTimestamp){
				//prompt the user to rate the app
				startActivity(new Intent(this, AppRating.class));
			}
		}


		
	}
}
