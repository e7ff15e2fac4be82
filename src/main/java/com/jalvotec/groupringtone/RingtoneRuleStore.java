/*
 * Stores ordered ringtone rules in the DEFINED_RINGTONES table and copies the database file to and
 * from external storage. Callers construct the store, call open() to get a writable database, use
 * the query and update methods, and finish with close(). Every instance method except close
 * depends on the database field that open() sets. Each rule has a type (DEFAULT, GROUP or
 * CONTACT), a target URI, a ringtone URI and a sort_order. The methods keep sort_order a gapless
 * sequence from 1, so neighbouring rules differ by exactly one, and the move and delete methods
 * rely on that.
 */
package com.jalvotec.groupringtone;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class RingtoneRuleStore {
	private RingtoneDbHelper dbHelper;
	private SQLiteDatabase database;
	private final Context context;

	public RingtoneRuleStore(Context context) {
		this.context = context;
	}

	/**
	 * Copies the raw database file byte for byte to a fixed file on external storage. The file
	 * name "data" must match the name passed to RingtoneDbHelper in open(). Any exception,
	 * including a missing source file, is logged and returns false instead of propagating.
	 */
	public static boolean exportDatabase(Context context) {
		boolean result = true;

		try {
	        File dataDirectory = Environment.getDataDirectory();

	        String databasePath = "//data//" + context.getPackageName() + "//databases//data";
	        File databaseFile = new File(dataDirectory, databasePath);

            File externalStorage = Environment.getExternalStorageDirectory();

            String backupPath = "settings_" + context.getPackageName() + "_DB_data";
            File backupFile = new File(externalStorage, backupPath);

            Log.i("RoamingControl", "exporting database " + databaseFile.toString() + " to " + backupFile.toString());

	        FileChannel src = null;
	        FileChannel dst = null;
	        try {
	            src = new FileInputStream(databaseFile).getChannel();
	            dst = new FileOutputStream(backupFile).getChannel();

	            dst.transferFrom(src, 0, src.size());
             }
	        finally {
                // Both channels are closed in finally, whether or not the copy threw; an exception
                // from close also reaches the outer handler.
                if (src != null)
                    src.close();

                if (dst != null)
                    dst.close();
            }
        }
        catch (Exception e) {
            Log.i("RoamingControl", "could not export database");

            result = false;
        }
		return result;
	}

	/**
	 * The reverse of exportDatabase: it overwrites the live database file with the backup and
	 * returns false if the backup is missing or any copy step throws.
	 */
	public static boolean importDatabase(Context context) {
		boolean result = true;
		
		try {
	        File externalStorage = Environment.getExternalStorageDirectory();

	        String backupPath = "settings_" + context.getPackageName() + "_DB_data";
	        File backupFile = new File(externalStorage, backupPath);

	        File dataDirectory = Environment.getDataDirectory();

            String databasePath = "//data//" + context.getPackageName() + "//databases//data";
            File databaseFile = new File(dataDirectory, databasePath);

            Log.i("RoamingControl", "importing database " + databaseFile.toString() + " from " + backupFile.toString());

            FileChannel src = null;
            FileChannel dst = null;
            try {
                src = new FileInputStream(backupFile).getChannel();
                dst = new FileOutputStream(databaseFile).getChannel();

                dst.transferFrom(src, 0, src.size());
            }
            finally {
                if (src != null)
                    src.close();

                if (dst != null)
                    dst.close();
            }
        }
		catch (Exception e) {
            Log.i("RoamingControl", "could not import database");

            result = false;
		}
		return result;
	}	
	
	/**
	 * Inserts the row exactly as given, so the caller must pick a sort_order that keeps the
	 * sequence gapless. Returns the new row id, or -1 if SQLite rejects the row.
	 */
	public long insertRule(String type, Long sortOrder, String lookupUri, String ringtoneUri) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("sort_order", sortOrder);
		values.put("contact_or_group_uri", lookupUri);
		values.put("ringtone_uri", ringtoneUri);

		return database.insert("DEFINED_RINGTONES", null, values);		
	}

	/**
	 * Contact rules go after every existing rule: with rules at orders 1 to 4, MAX returns 4 and
	 * the new rule gets 5.
	 */
	public long addContactRule(String lookupUri, String ringtoneUri) {
		long sortOrder = 1;
		Cursor cursor = database.rawQuery("SELECT MAX(sort_order) AS max_sort_order FROM DEFINED_RINGTONES", null);
		if (cursor != null) {
			cursor.moveToFirst();
			sortOrder = cursor.getLong(0) + 1;
			cursor.close();
		}

		return insertRule("CONTACT", sortOrder, lookupUri, ringtoneUri);
	}

	/**
	 * Must be called before any other instance method. The name "data" ties this store to the file
	 * that exportDatabase and importDatabase copy.
	 */
	public RingtoneRuleStore open() {
		dbHelper = new RingtoneDbHelper(context, "data", null, 1);
		database = dbHelper.getWritableDatabase();

		return this;
	}

	/**
	 * The sort order is read before the delete because the row is gone afterwards. Closing the
	 * gap: deleting order 3 from 1 to 5 turns 4 and 5 into 3 and 4.
	 */
	public boolean deleteRule(long ruleId) {
		long sortOrder = getSortOrder(ruleId);

		boolean result = database.delete("DEFINED_RINGTONES", "_id=" + ruleId, null) > 0;

		String sql = "UPDATE DEFINED_RINGTONES SET sort_order=sort_order-1 WHERE sort_order>" + sortOrder;
		database.execSQL(sql);

		return result;		
	}

	public boolean setRingtoneUri(long ruleId, String ringtoneUri) {
		ContentValues values = new ContentValues();
		values.put("ringtone_uri", ringtoneUri);

		return database.update("DEFINED_RINGTONES", values, "_id=" + ruleId, null) > 0;		
	}

	/**
	 * True when at least one CONTACT rule targets exactly this URI. A null argument is compared as
	 * the text "null".
	 */
	public boolean containsContactRule(String contactlookupUri) {
		Cursor cursor = database.rawQuery("SELECT COUNT(_id) AS cnt FROM DEFINED_RINGTONES WHERE type='CONTACT' AND contact_or_group_uri=?", new String[] { String.valueOf(contactlookupUri) });
		boolean flag = false;
		
		if (cursor != null) {
			cursor.moveToFirst();
	    	long count = cursor.getLong(0);
	        cursor.close();
	        if (count > 0)
	        	flag = true;
		}
		
		return flag;
	}

	/**
	 * Group rules are placed right after the last DEFAULT or GROUP rule and ahead of contact
	 * rules, by first shifting every rule at or past that slot down one place. Example: DEFAULT 1,
	 * GROUP 2 and CONTACT 3 and 4 give a MAX of 2, so the contacts become 4 and 5 and the new
	 * group rule takes 3.
	 */
	public long addGroupRule(String lookupUri, String ringtoneUri) {
		long sortOrder = 1;
		Cursor cursor = database.rawQuery("SELECT MAX(sort_order) AS max_sort_order FROM DEFINED_RINGTONES WHERE type='DEFAULT' OR type='GROUP'", null);
		if (cursor != null) {
			cursor.moveToFirst();
			sortOrder = cursor.getLong(0) + 1;
			cursor.close();
		}

		String sql = "UPDATE DEFINED_RINGTONES SET sort_order=sort_order+1 WHERE sort_order>=" + sortOrder;
		database.execSQL(sql);

		return insertRule("GROUP", sortOrder, lookupUri, ringtoneUri);
	}

	/**
	 * Returns a cursor already on its first row, so callers read columns directly; the caller must
	 * close it.
	 */
	public Cursor queryRule(long ruleId) {
		Cursor cursor = database.query("DEFINED_RINGTONES", new String[] { "_id", "type", "sort_order", "contact_or_group_uri", "ringtone_uri" }, "_id=" + ruleId, null, null,
				null, null);
		if (cursor != null)
			cursor.moveToFirst();
		
		return cursor;		
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * A rule is top of its type when no rule of that type has a smaller sort_order; its own row
	 * never counts.
	 */
	public boolean isTopRuleOfType(long ruleId, String type) {
		Cursor cursor = database.rawQuery("SELECT COUNT(_id) AS cnt FROM DEFINED_RINGTONES WHERE type='" + type + "' AND sort_order<" + getSortOrder(ruleId), null);
		long count = 0;
		if (cursor != null) {
			cursor.moveToFirst();
			count = cursor.getLong(0);
			cursor.close();
		}
		
		return count == 0;
	}

	public boolean containsGroupRule(String lookupUri) {
		Cursor cursor = database.rawQuery("SELECT COUNT(_id) AS cnt FROM DEFINED_RINGTONES WHERE type='GROUP' AND contact_or_group_uri=?", new String[] { String.valueOf(lookupUri) });
		boolean flag = false;
		
		if (cursor != null) {
			cursor.moveToFirst();
	    	long count = cursor.getLong(0);
	        cursor.close();
	        
	        if (count > 0)
	        	flag = true;
		}
		
		return flag;		
	}

	public long getSortOrder(long ruleId) {
		long sortOrder = -1;
		Cursor cursor = queryRule(ruleId);
		if (cursor != null) {
			sortOrder = cursor.getLong(cursor.getColumnIndex("sort_order"));
			cursor.close();
		}
		
		return sortOrder;
	}

	/**
	 * Rows come back in ascending sort_order, the order in which UpdateContactsTask applies them;
	 * the caller closes the cursor.
	 */
	public Cursor queryAllRules() {
		Cursor cursor = database.query("DEFINED_RINGTONES",
				new String[] { "_id", "type", "sort_order", "contact_or_group_uri", "ringtone_uri" }, null, null,
				null, null, "sort_order");
		
		return cursor;
	}

	/**
	 * The mirror of isTopRuleOfType: true when no rule of the given type has a larger sort_order.
	 */
	public boolean isBottomRuleOfType(long ruleId, String type) {
		Cursor cursor = database.rawQuery("SELECT COUNT(_id) AS cnt FROM DEFINED_RINGTONES WHERE type='" + type + "' AND sort_order>" + getSortOrder(ruleId), null);
		long count = 0;
		if (cursor != null) {
			cursor.moveToFirst();
			count = cursor.getLong(0);
			cursor.close();
		}
		
		return count == 0;
	}

	public long countGroupRules() {
		Cursor cursor = database.rawQuery("SELECT COUNT(_id) AS cnt FROM DEFINED_RINGTONES WHERE type='GROUP'", null);
		long count = 0;
		if (cursor != null) {
			cursor.moveToFirst();
			count = cursor.getLong(0);
			cursor.close();
		}
		
		return count;
	}

	/**
	 * Swaps the rule with the one before it, using 0 as a spare slot, since orders start at 1. For
	 * order 3: the rule at 2 is parked at 0, the rule at 3 moves to 2, then the parked rule
	 * becomes 3. Without the parking step both rules would end up at 2.
	 */
	public void moveRuleUp(long ruleId) {
		long sortOrder = getSortOrder(ruleId);

		String sql = "UPDATE DEFINED_RINGTONES SET sort_order=0 WHERE sort_order=" + (sortOrder - 1);
		database.execSQL(sql);

		sql = "UPDATE DEFINED_RINGTONES SET sort_order=sort_order-1 WHERE sort_order=" + sortOrder;
		database.execSQL(sql);

		sql = "UPDATE DEFINED_RINGTONES SET sort_order=" + sortOrder + " WHERE sort_order=0";
		database.execSQL(sql);
	}

	/**
	 * Uses the same three-step swap as moveRuleUp, but with the next rule: for order 3, the rule
	 * at 4 is parked at 0, the rule at 3 becomes 4, and the parked rule takes 3.
	 */
	public void moveRuleDown(long ruleId) {
		long sortOrder = getSortOrder(ruleId);

		String sql = "UPDATE DEFINED_RINGTONES SET sort_order=0 WHERE sort_order=" + (sortOrder + 1);
		database.execSQL(sql);

		sql = "UPDATE DEFINED_RINGTONES SET sort_order=sort_order+1 WHERE sort_order=" + sortOrder;
		database.execSQL(sql);

		sql = "UPDATE DEFINED_RINGTONES SET sort_order=" + sortOrder + " WHERE sort_order=0";
		database.execSQL(sql);
	}
}
