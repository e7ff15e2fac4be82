/*
 * Stand-in for Android's media provider (authority "media"), which holds the phone's ringtones.
 * A ringtone that it holds resolves, with its title, through RingtoneManager.getRingtone: the
 * stand-in tells Robolectric's media player that its URI exists. Other URIs stay unresolved, as
 * a deleted ringtone does on a phone.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

public class MediaStandIn extends ContentProvider {
	public static final Uri RINGTONES = Uri.parse("content://media/internal/audio/media");

	private SQLiteDatabase db;

	/** Registers the stand-in for the authority "media" and for Robolectric's media player. */
	public static MediaStandIn install() {
		final MediaStandIn media = Robolectric.setupContentProvider(MediaStandIn.class, "media");
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return media.holds(source) ? new ShadowMediaPlayer.MediaInfo(1000, 0) : null;
			}
		});
		return media;
	}

	/** Adds a ringtone and returns its URI. */
	public Uri addRingtone(String title) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		return getContext().getContentResolver().insert(RINGTONES, values);
	}

	/** Deletes a ringtone, as a user who removes the sound file does. */
	public void removeRingtone(Uri uri) {
		getContext().getContentResolver().delete(uri, null, null);
	}

	private boolean holds(DataSource source) {
		Context context = getContext();
		Cursor cursor = db.query("audio", new String[] { "_id" }, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				if (source.equals(DataSource.toDataSource(context, ContentUris.withAppendedId(RINGTONES, cursor.getLong(0))))) {
					return true;
				}
			}
			return false;
		}
		finally {
			cursor.close();
		}
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, mime_type TEXT DEFAULT 'audio/ogg')");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String where = "_id=?";
		if (selection != null) {
			where += " AND (" + selection + ")";
		}
		// Every query is narrowed to the id in the last path segment, so a query on the RINGTONES
		// collection itself matches no row, whereas Android's media provider lists them all.
		String[] args = new String[] { uri.getLastPathSegment() };
		if (selectionArgs != null) {
			args = Arrays.copyOf(args, 1 + selectionArgs.length);
			System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
		}
		return db.query("audio", projection, where, args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(RINGTONES, db.insert("audio", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("audio", "_id=?", new String[] { uri.getLastPathSegment() });
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// update changes nothing and returns 0, whereas Android's media provider updates the row.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
