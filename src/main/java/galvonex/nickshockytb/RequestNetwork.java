/*
 * Runs each request on a new background thread. It opens the connection, copies the named response
 * headers and reads the whole body as UTF-8. It then posts either the body with the headers, or
 * the exception message, to the listener through runOnUiThread. The tag passes through unchanged
 * so one listener can tell requests apart, and each callback is dropped if the activity is already
 * destroyed when it runs.
 */
package galvonex.nickshockytb;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes HTTP requests off the UI thread and answers the listener on the activity's UI thread,
 * unless the activity has been destroyed by then.
 */
public class RequestNetwork {
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		void onErrorResponse(String tag, String message);
	}
	
	private final Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					final HashMap<String, Object> headers = new HashMap<>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						// The status line sits in the header map under a null key; skipping it
						// keeps only named headers, each with its list of values.
						if (header.getKey() != null) {
							headers.put(header.getKey(), header.getValue());
						}
					}
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					// getInputStream throws for error statuses such as 404, so those replies reach
					// onErrorResponse.
					try (InputStream in = connection.getInputStream()) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1; ) {
							body.write(buffer, 0, n);
						}
					}
					connection.disconnect();
					final String response = body.toString("UTF-8");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!activity.isDestroyed()) listener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!activity.isDestroyed()) listener.onErrorResponse(tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
