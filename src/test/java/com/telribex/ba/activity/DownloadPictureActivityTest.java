/*
 * Drives DownloadPictureActivity through its fields. A first download fills the progress bar and
 * shows a 96 by 64 bitmap, and a second download is cancelled. A third download runs with the
 * proxy pointing at a port with no listener; after that failure, the saved file length and the
 * shown bitmap must be unchanged.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.telribex.ba.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class DownloadPictureActivityTest extends AppTestSupport {

	/**
	 * Assumes the picture view holds a BitmapDrawable; any other drawable makes the cast fail.
	 */
	private static android.graphics.Bitmap picture(DownloadPictureActivity a) {
		return ((BitmapDrawable) a.pictureView.getDrawable()).getBitmap();
	}

	@Test
	public void downloadShowsProgressAndPictureAndCancelEnablesTheButton() throws IOException {
		DownloadPictureActivity a = Robolectric.buildActivity(DownloadPictureActivity.class).setup().get();
		assertFalse(a.getFileStreamPath("screen_picture1").exists());
		assertEquals(View.INVISIBLE, a.progressBar.getVisibility());

		a.downloadButton.performClick();
		assertFalse(a.downloadButton.isEnabled());
		assertEquals(View.VISIBLE, a.progressBar.getVisibility());
		// The button is enabled again only when the task ends, so this waits for the whole
		// download.
		waitFor(() -> a.downloadButton.isEnabled());
		assertEquals(100, a.progressBar.getProgress());
		assertEquals(96, picture(a).getWidth());
		assertEquals(64, picture(a).getHeight());

		a.downloadButton.performClick();
		assertFalse(a.downloadButton.isEnabled());
		a.cancelButton.performClick();
		assertTrue(a.downloadButton.isEnabled());
		assertTrue(a.downloadTask.isCancelled());

		// with the server out of reach the download fails and the saved picture stays
		long saved = a.getFileStreamPath("screen_picture1").length();
		// Binding a socket and closing it at once yields a local port with nothing listening, so
		// connections through the proxy are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			a.downloadButton.performClick();
			waitFor(() -> a.downloadButton.isEnabled());
		} finally {
			// Restored in finally so that later tests, which share the proxy properties, reach the
			// service even if the wait fails.
			System.setProperty("http.proxyPort", String.valueOf(service.port()));
		}
		assertEquals(saved, a.getFileStreamPath("screen_picture1").length());
		assertEquals(96, picture(a).getWidth());
	}
}
