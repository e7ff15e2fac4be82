/*
 * Creates and upgrades the SQLite schema behind RingtoneRuleStore: a single DEFINED_RINGTONES
 * table seeded with one DEFAULT rule.
 */
package com.jalvotec.groupringtone;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class RingtoneDbHelper extends SQLiteOpenHelper {

	public RingtoneDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE DEFINED_RINGTONES (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, sort_order INTEGER NOT NULL, contact_or_group_uri TEXT, ringtone_uri TEXT);");

		ContentValues values = new ContentValues();
		values.put("type", "DEFAULT");
		values.put("sort_order", 1);
		values.put("contact_or_group_uri", "");
		values.put("ringtone_uri", "");

		// The seed row takes sort_order 1 and has empty URIs; UpdateContactsTask skips a rule with
		// an empty ringtone_uri until a ringtone is set.
		db.insert("DEFINED_RINGTONES", null, values);	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	    
	    // Any version change drops every stored rule and recreates only the seed row.
	    db.execSQL("DROP TABLE IF EXISTS DEFINED_RINGTONES");
	    
	    onCreate(db);		
	}
}
