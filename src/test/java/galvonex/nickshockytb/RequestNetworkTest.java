/*
 * Checks RequestNetwork against a real local HTTP server and a closed port. Each callback is
 * recorded as a string that starts with whether it ran on the main thread. request builds a bare
 * activity, fires a GET tagged A and ticks the main looper until an answer arrives.
 */
package galvonex.nickshockytb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestNetworkTest {
	
	private final List<String> answers = new ArrayList<>();
	
	private final RequestNetwork.RequestListener listener = new RequestNetwork.RequestListener() {
		@Override
		public void onResponse(String tag, String response, HashMap<String, Object> responseHeaders) {
			// The header map holds lists, so the value prints in brackets. The server's Headers
			// class stores names with only the first letter upper-case, which is why the key read
			// back is X-test.
			answers.add(onMainThread() + " response " + tag + " " + response + " " + responseHeaders.get("X-test"));
		}
		
		@Override
		public void onErrorResponse(String tag, String message) {
			answers.add(onMainThread() + " error " + tag + " " + (message != null));
		}
	};
	
	private static boolean onMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
	
	private void request(String url) throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new RequestNetwork(activity).startRequestNetwork("GET", url, "A", listener);
		// Polls in 20 ms steps for up to 250 steps, about five seconds, stopping at the first
		// answer.
		for (int i = 0; i < 250 && answers.isEmpty(); i++) {
			ConfiguraLauncher.run(20);
		}
	}
	
	@Test
	public void bodyHeadersAndTagReachOnResponseOnTheUiThread() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "pong".getBytes("UTF-8");
			exchange.getResponseHeaders().add("X-Test", "yes");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			request("http://localhost:" + server.getAddress().getPort() + "/");
		} finally {
			server.stop(0);
		}
		assertEquals("[true response A pong [yes]]", answers.toString());
	}
	
	@Test
	public void refusedConnectionReachesOnErrorResponse() throws Exception {
		int port;
		// Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
		// so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		request("http://localhost:" + port + "/");
		assertEquals("[true error A true]", answers.toString());
	}
}
