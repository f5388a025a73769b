/*
 * Drives the boot picture update that MainActivity starts once the version reply has arrived. If
 * the saved picture version is lower than the service's VersionCode, the picture is downloaded
 * into the app file screen_picture1, the saved version is raised, and LoadActivity then shows the
 * picture. If the versions are equal, nothing is fetched. The tests wait on the status strip, on
 * the saved version and, through awaitQueue, on the serial queue of service calls and downloads.
 * This makes sure that a check that no download happened runs only after such a download would
 * have run.
 */
package com.telribex.ba.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.activity.LoadActivity;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.ImageDownloader;
import com.telribex.ba.webservice.WebServiceClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BootPictureUpdateTest extends AppTestSupport {

	/**
	 * With no saved credentials, startup ends at the please-login text. This helper treats that
	 * text as the sign that the version reply has been handled.
	 */
	private static MainActivity startAndAwaitVersionReply() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView strip = main.findViewById(R.id.rl_info);
		waitFor(() -> strip.getText().toString().equals(main.getString(R.string.pls_login)));
		return main;
	}

	@Test
	public void newerBootPictureIsDownloadedShownAtLaunchAndSameVersionIsNotFetched() {
		Context app = RuntimeEnvironment.getApplication();
		String server = service.rows("version").get(0).get("VersionCode");
		File picture = app.getFileStreamPath("screen_picture1");
		// The saved version is set to one below the service's version, e.g. 7 saved against 8, so
		// the launch counts the service's picture as newer and downloads it.
		ConfigPrefs.setBootPictureVersion(app, String.valueOf(Integer.parseInt(server) - 1));

		startAndAwaitVersionReply();
		waitFor(() -> ConfigPrefs.getBootPictureVersion(app).equals(server));
		assertTrue(picture.length() > 0);
		// A fresh LoadActivity must show the downloaded file. The width 96 is the width expected
		// of the picture the service serves.
		ImageView ad = Robolectric.buildActivity(LoadActivity.class).setup().get().findViewById(R.id.mainAd);
		assertEquals(96, ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth());

		// The file is now deleted and the saved version equals the service's, so a second launch
		// must not fetch again. The saved version stays unchanged and, once the queue has drained,
		// the file has not come back.
		assertTrue(picture.delete());
		startAndAwaitVersionReply();
		assertEquals(server, ConfigPrefs.getBootPictureVersion(app));
		awaitQueue();
		assertFalse(picture.exists());
	}

	/** Web service calls and downloads share one serial queue: waits until those started before have run. */
	private static void awaitQueue() {
		// The array has one element so the callback lambda can store the reply it receives. That
		// reply is queued behind any pending download.
		String[] after = new String[1];
		WebServiceClient.getInstance().getVersionInfo(r -> after[0] = r, "app_boot_picture");
		waitFor(() -> after[0] != null);
	}

	@Test
	public void emptySavedVersionDownloadsAndAFailedDownloadKeepsThePicture() {
		Context app = RuntimeEnvironment.getApplication();
		String server = service.rows("version").get(0).get("VersionCode");
		File picture = app.getFileStreamPath("screen_picture1");
		// as read back from the preferences file, not the interned literal
		ConfigPrefs.setBootPictureVersion(app, new String(new char[0]));
		// An empty saved version must still count as older than the service's, so this launch
		// downloads the picture.
		startAndAwaitVersionReply();
		waitFor(() -> ConfigPrefs.getBootPictureVersion(app).equals(server));
		long saved = picture.length();
		assertTrue(saved > 0);

		// This download asks for version 9 from a URL the service does not have. Its failure must
		// leave both the file's length and the saved version as they were.
		new ImageDownloader().startDownload(app, "http://images.example/i/missing.png", "screen_picture1", "9");
		awaitQueue();
		assertEquals(saved, picture.length());
		assertEquals(server, ConfigPrefs.getBootPictureVersion(app));
	}

	@Test
	public void reconnectWhileTheVersionIsAskedStillUpdatesThePictureAndLogsIn() {
		Context app = RuntimeEnvironment.getApplication();
		String server = service.rows("version").get(0).get("VersionCode");
		// An older saved version plus saved credentials means the launch has to update the picture
		// and also log in.
		ConfigPrefs.setBootPictureVersion(app, String.valueOf(Integer.parseInt(server) - 1));
		ConfigPrefs.setUserId(app, "1001");
		ConfigPrefs.setPassword(app, "123456");
		// The controller stops short of visible(), so the reconnect below can arrive while the
		// version request is still open.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		// the receiver gets the broadcast before the version reply is handled
		new NetBroadcastReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		MainActivity main = controller.visible().get();
		TextView strip = main.findViewById(R.id.rl_info);
		// The strip showing the user id proves that the login completed despite the reconnect. The
		// queue wait then covers the picture update.
		waitFor(() -> strip.getText().toString().equals("当前用户ID:1001"));
		awaitQueue();
		assertEquals(server, ConfigPrefs.getBootPictureVersion(app));
	}
}
