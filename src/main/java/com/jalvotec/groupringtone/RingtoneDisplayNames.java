package com.jalvotec.groupringtone;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 Static methods for resolving display names of ringtones and contacts.
 */
public class RingtoneDisplayNames {

  /**
   Resolves the title of the ringtone at the given URI, or a "missing" text if it cannot be found.
   */
  public static String getRingtoneTitle ( Context context, Uri ringtoneUri ) {
    // Starts with the missing-ringtone text and keeps it when RingtoneManager returns null for the
    // URI.
    String returnedRingtone = context.getString(StringResources.ringtone_missing);
    Ringtone ri = RingtoneManager.getRingtone(context, ringtoneUri );
    if ( ri != null ) {
      returnedRingtone = ri.getTitle(context);
    }
    return returnedRingtone;
  } // getRingtoneTitle


  /**
   * An empty string means no ringtone is set and returns no_ringtone_assigned without a lookup. A
   * null string throws NullPointerException at equals.
   */
  public static String getRingtoneTitle ( Context context, String ringtoneUriString ) {
    String returnedRingtone = context.getString(StringResources.no_ringtone_assigned);
    if ( !ringtoneUriString.equals ( "" ) ) {
      Uri foundringtoneUri = Uri.parse(ringtoneUriString);
      returnedRingtone = getRingtoneTitle(context, foundringtoneUri);
    } // if not empty
    return returnedRingtone;
  } // getRingtoneTitle


  /**
   Gets the contact display name from the given Uri.
   */
  public static String getContactName(Context context, Uri contactUri) {
    String returnedDisplayName = context.getString(StringResources.no_contact_assigned);
    // A null projection returns all columns; only the first row's display_name is read. A null
    // cursor or an empty result keeps no_contact_assigned.
    Cursor cursor = context.getContentResolver().query(contactUri, null, null, null, null);
    if (cursor != null) {
      if ( cursor.moveToFirst() ) {
        returnedDisplayName = cursor.getString( cursor.getColumnIndex("display_name"));
      }
      cursor.close();
    }
    return returnedDisplayName;
  } // getContactName


  public static String getContactName(Context context, String contactUriString) {
    String returnedDisplayName = context.getString(StringResources.no_contact_assigned);
    // Same rules as the ringtone overload: empty gives no_contact_assigned, null throws at equals.
    if ( ! contactUriString.equals( "" ) ) {
      Uri contactUri = Uri.parse( contactUriString );
      returnedDisplayName = getContactName(context, contactUri);
    } // if not empty
    return returnedDisplayName;
  } // getContactName


} // RingtoneDisplayNames
