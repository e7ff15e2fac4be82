/*
 * The launcher: Android's part in starting the app. It registers the contacts and media
 * stand-ins, starts the launcher activity GroupRingtone under Robolectric and prints what the
 * screen shows. Run it with `mvn -q test-compile exec:java@app` (JUnitCore runs this class).
 */
package host;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotec.groupringtone.GroupRingtone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		ContactsStandIn.install();
		MediaStandIn.install();

		GroupRingtone activity = Robolectric.buildActivity(GroupRingtone.class).setup().get();

		System.out.println("== " + activity.getSupportActionBar().getTitle() + " ==");
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			System.out.println(text(row, com.jalvotec.groupringtone.R.id.group_ringtone_contact_text) + " | "
					+ text(row, com.jalvotec.groupringtone.R.id.group_ringtone_ringtone_text));
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
