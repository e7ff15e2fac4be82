/*
 * Host side of Environment.getDataDirectory(). On a phone it is "/data", and an app's files lie in
 * /data/data/<package>; under Robolectric they lie in a folder of each run. This shadow returns a
 * folder whose data/<package> leads to that folder, so the app's own paths reach its files.
 */
package host;

import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@Implements(Environment.class)
public class DataDirectoryShadow extends ShadowEnvironment {

	@Implementation
	protected static File getDataDirectory() throws IOException {
		Application application = RuntimeEnvironment.getApplication();
		File dataDir = application.getDataDir();
		File root = new File(dataDir.getParentFile(), "android-data");
		File link = new File(root, "data/" + application.getPackageName());
		if (!link.exists()) {
			link.getParentFile().mkdirs();
			// Unlike Android's getDataDirectory, which only returns a path, this call creates
			// folders and a symbolic link the first time it is used.
			Files.createSymbolicLink(link.toPath(), dataDir.toPath());
		}
		return root;
	}
}
