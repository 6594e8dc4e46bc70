/*
 * One shared instance makes blocking GET requests. getJsonData returns the body of a 200 answer,
 * decoded as UTF-8, or throws AppException; getHttpGep turns that failure into null. Android
 * forbids network calls on the UI thread, so callers must run these off it.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import luki.base.AppException;

/**
 * Plain HTTP GETs to the web service.
 */
public class Protocol {
	private static final Protocol INSTANCE = new Protocol();

	/**
	 * The context is ignored; every caller gets the same instance.
	 */
	public static Protocol getInstance(Context context) {
		return INSTANCE;
	}

	/** The answer's body; AppException when the request fails. */
	public String getJsonData(String url) throws AppException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				// Any final status other than 200, such as 201 or 404, counts as a failure.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				// Runs on success and failure alike, so the connection is always released.
				conn.disconnect();
			}
		} catch (IOException e) {
			throw new AppException(e);
		}
	}

	/** The answer's body, or null when the request fails. */
	public String getHttpGep(String url) {
		try {
			return getJsonData(url);
		} catch (AppException e) {
			e.printStackTrace();
			return null;
		}
	}
}
