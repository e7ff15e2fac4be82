/*
 * Stand-in for Android's contacts provider (authority com.android.contacts), which the host
 * hands the app on a phone. In-memory SQLite, empty until a run or a test inserts contacts,
 * groups and group memberships. It answers just what the app asks: contacts (all, by id, by
 * lookup key), groups, groups_summary (with summ_count) and data (group memberships, with the
 * contact's lookup key), and updates a contact through its lookup URI. Each write notifies
 * Contacts.CONTENT_URI, as a phone does (see notifyContacts).
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ContactsStandIn extends ContentProvider {
	private static final int CONTACTS = 1, CONTACT_ID = 2, CONTACT_LOOKUP = 3, CONTACT_LOOKUP_ID = 4, GROUPS = 5, GROUPS_SUMMARY = 6, DATA = 7;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT_ID);
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/lookup/*", CONTACT_LOOKUP);
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/lookup/*/#", CONTACT_LOOKUP_ID);
		MATCHER.addURI(ContactsContract.AUTHORITY, "groups", GROUPS);
		MATCHER.addURI(ContactsContract.AUTHORITY, "groups_summary", GROUPS_SUMMARY);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
	}

	private SQLiteDatabase db;

	/** Registers the stand-in for the authority com.android.contacts. */
	public static ContactsStandIn install() {
		return Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
	}

	/** Adds a contact and returns its _id. */
	public long addContact(String displayName) {
		ContentValues values = new ContentValues();
		values.put(Contacts.DISPLAY_NAME, displayName);
		return ContentUris.parseId(getContext().getContentResolver().insert(Contacts.CONTENT_URI, values));
	}

	/** Adds a contact group and returns its _id. */
	public long addGroup(String title, String accountName) {
		ContentValues values = new ContentValues();
		values.put(Groups.TITLE, title);
		values.put(Groups.ACCOUNT_NAME, accountName);
		return ContentUris.parseId(getContext().getContentResolver().insert(Groups.CONTENT_URI, values));
	}

	/** Makes a contact a member of a group. */
	public void addMember(long contactId, long groupId) {
		ContentValues values = new ContentValues();
		values.put(Data.CONTACT_ID, contactId);
		values.put(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
		values.put(GroupMembership.GROUP_ROW_ID, groupId);
		getContext().getContentResolver().insert(Data.CONTENT_URI, values);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT, display_name TEXT, custom_ringtone TEXT)");
		db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY, title TEXT, account_name TEXT, account_type TEXT)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT)");
		db.execSQL("CREATE VIEW groups_summary AS SELECT groups.*, (SELECT COUNT(*) FROM data WHERE data.mimetype='"
				+ GroupMembership.CONTENT_ITEM_TYPE + "' AND data.data1=groups._id) AS summ_count FROM groups");
		db.execSQL("CREATE VIEW data_view AS SELECT data.*, contacts.lookup AS lookup, contacts.display_name AS display_name"
				+ " FROM data JOIN contacts ON contacts._id=data.contact_id");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		switch (MATCHER.match(uri)) {
		case CONTACTS:
			return query("contacts", projection, null, null, selection, selectionArgs, sortOrder);
		case CONTACT_ID:
			return query("contacts", projection, "_id=?", uri.getLastPathSegment(), selection, selectionArgs, sortOrder);
		case CONTACT_LOOKUP:
		case CONTACT_LOOKUP_ID:
			// As on Android, the lookup key finds the contact even when the id is another one.
			return query("contacts", projection, "lookup=?", uri.getPathSegments().get(2), selection, selectionArgs, sortOrder);
		case GROUPS:
			return query("groups", projection, null, null, selection, selectionArgs, sortOrder);
		case GROUPS_SUMMARY:
			return query("groups_summary", projection, null, null, selection, selectionArgs, sortOrder);
		case DATA:
			return query("data_view", projection, null, null, selection, selectionArgs, sortOrder);
		default:
			return null;
		}
	}

	private Cursor query(String table, String[] projection, String where, String whereArg, String selection, String[] selectionArgs, String sortOrder) {
		List<String> args = new ArrayList<String>();
		if (where != null) {
			args.add(whereArg);
		}
		if (selectionArgs != null) {
			args.addAll(Arrays.asList(selectionArgs));
		}
		String condition = where;
		if (selection != null) {
			condition = where == null ? selection : where + " AND (" + selection + ")";
		}
		return db.query(table, projection, condition, args.toArray(new String[0]), null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id;
		switch (MATCHER.match(uri)) {
		case CONTACTS:
			id = db.insert("contacts", null, values);
			if (!values.containsKey(Contacts.LOOKUP_KEY)) {
				// Android derives lookup keys from raw contacts; here a contact inserted without
				// one gets "key" followed by its _id, for example key3.
				db.execSQL("UPDATE contacts SET lookup=? WHERE _id=?", new Object[] { "key" + id, id });
			}
			break;
		case GROUPS:
			id = db.insert("groups", null, values);
			break;
		case DATA:
			id = db.insert("data", null, values);
			break;
		default:
			return null;
		}
		notifyContacts();
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count;
		switch (MATCHER.match(uri)) {
		case CONTACT_ID:
			count = db.update("contacts", values, "_id=?", new String[] { uri.getLastPathSegment() });
			break;
		case CONTACT_LOOKUP:
		case CONTACT_LOOKUP_ID:
			count = db.update("contacts", values, "lookup=?", new String[] { uri.getPathSegments().get(2) });
			break;
		default:
			// Any other URI changes nothing and sends no notification, whereas Android's provider
			// also updates through other contact URIs.
			return 0;
		}
		notifyContacts();
		return count;
	}

	/**
	 * Tells the observers of Contacts.CONTENT_URI. A phone delivers a change to them while the
	 * writer goes on working; here a writer off the main thread waits until the main looper has
	 * delivered it, so that an observer sees the writer's state of that moment.
	 */
	private void notifyContacts() {
		getContext().getContentResolver().notifyChange(Contacts.CONTENT_URI, null);
		if (Looper.myLooper() != Looper.getMainLooper()) {
			CountDownLatch delivered = new CountDownLatch(1);
			new Handler(Looper.getMainLooper()).post(delivered::countDown);
			try {
				delivered.await(5, TimeUnit.SECONDS);
			}
			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Nothing is deleted and 0 is returned, whereas Android's provider deletes the matched
		// contacts.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Returns null, whereas Android's provider returns MIME types such as
		// Contacts.CONTENT_TYPE.
		return null;
	}
}
