/*
 * Base class for tests that need contacts, media and the update service. Before each test it
 * installs fresh contacts and media helpers, resets the service's updating flag and sends
 * AsyncTask work to one counted background thread. settle drains the main looper against that
 * count, and the helpers start requested services, answer pickers and read list rows as text.
 */
package com.jalvotec.groupringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import host.ContactsStandIn;
import host.MediaStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host of the tests: the contacts and media stand-ins, update tasks on a background thread
 * as on a phone, the service started with the intent the app sent, and the pickers' answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTestCase {
	protected Application app;
	protected ContactsStandIn contacts;
	protected MediaStandIn media;
	private final AtomicInteger runningTasks = new AtomicInteger();
	private ExecutorService background;

	@Before
	public void setUpHost() {
		app = RuntimeEnvironment.getApplication();
		contacts = ContactsStandIn.install();
		media = MediaStandIn.install();
		background = Executors.newSingleThreadExecutor();
		// The flag is static and outlives each test instance, so it is reset here.
		GroupRingtoneService.updating = false;
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			// The count goes up before the task is queued, so settle never sees a submitted task
			// as finished. The finally brings the count down even when the task throws.
			runningTasks.incrementAndGet();
			background.execute(() -> {
				try {
					task.run();
				}
				finally {
					runningTasks.decrementAndGet();
				}
			});
		});
	}

	@After
	public void tearDownHost() {
		// Stops the thread and interrupts any task still running when the test ends.
		background.shutdownNow();
	}

	/**
	 * Runs the main looper until no update task is left: a pass that began with no task running
	 * has dispatched all that the tasks posted, and started none if none runs after it.
	 */
	protected void settle() {
		boolean wasRunning;
		do {
			wasRunning = runningTasks.get() > 0;
			shadowOf(Looper.getMainLooper()).idle();
			// Yielding gives the background thread a chance to finish or post before the count is
			// read again.
			Thread.yield();
		} while (wasRunning || runningTasks.get() > 0);
	}

	/** Starts the service that the app asked for, with the intent it sent. */
	protected GroupRingtoneService startRequestedService() {
		// getNextStartedService removes the intent from the queue, so each call runs the next
		// request in turn. startCommand uses flags 0 and start id 1, and settle then waits for the
		// update work.
		Intent intent = shadowOf(app).getNextStartedService();
		GroupRingtoneService service = Robolectric.buildService(GroupRingtoneService.class, intent).create().startCommand(0, 1).get();
		settle();
		return service;
	}

	protected GroupRingtone startMain() {
		return Robolectric.buildActivity(GroupRingtone.class).setup().get();
	}

	/** Answers the activity that the given one started for a result. */
	protected static void answer(Activity activity, Intent data) {
		ShadowActivity shadow = shadowOf(activity);
		// Takes the next request the activity started for a result, consuming it, and delivers
		// RESULT_OK with the data for it.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
	}

	protected static Intent picked(Uri ringtone) {
		return new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, ringtone);
	}

	/** Each row of a list as "first text | second text ...". */
	protected static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/**
	 * Walks the view tree depth first. A TextView gives its text, any other view is read as a
	 * ViewGroup, and empty texts are dropped, so a row reads as just its filled lines.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		ViewGroup group = (ViewGroup) view;
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			String child = texts(group.getChildAt(i));
			if (!child.isEmpty()) {
				texts.add(child);
			}
		}
		return String.join(" | ", texts);
	}
}
