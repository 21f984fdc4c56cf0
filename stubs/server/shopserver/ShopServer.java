package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's shop server: JDK com.sun.net.httpserver on 127.0.0.1 and a free port,
 * started in-process by the tests and the start command. Its state lives in {@link State}; each
 * API family answers under its own path:
 * <ul>
 * <li>/index.php: {@link MobileApi} (mobile stack, app=api.X&amp;act=Y, {code:200, result})</li>
 * <li>/mobileapi/api.php: {@link OldApi} (old stack, app=X, {code:"0", result})</li>
 * <li>/api/mobile: shopserver.MdxApi (the com.mdx.mobile framework's method ids), mounted when the class
 * is there; it implements {@link Api} and has a public constructor taking the {@link State}</li>
 * <li>/img/NAME: the image files beside this class (shopserver/img/NAME)</li>
 * </ul>
 */
public class ShopServer {
	public final State state;
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;
	private String url;

	public ShopServer() {
		this(new State());
	}

	public ShopServer(State state) {
		this.state = state;
	}

	public ShopServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		mount("/index.php", new MobileApi(state));
		mount("/mobileapi/api.php", new StoreApi(state));
		mount("/img/", new Api() {
			@Override
			public Object answer(Call call) throws Exception {
				InputStream in = ShopServer.class.getResourceAsStream(call.path.substring(1));
				if (in == null) throw new IllegalArgumentException("no image " + call.path);
				try (InputStream image = in) {
					return image.readAllBytes();
				}
			}
		});
		try {
			mount("/api/mobile", (Api) Class.forName("shopserver.MdxApi").getConstructor(State.class).newInstance(state));
		} catch (ClassNotFoundException e) {
			// no mdx family on this branch yet
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		server.start();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The base URL, e.g. http://127.0.0.1:40123 (no trailing slash); kept after stop(). */
	public String url() {
		return url;
	}

	/** Every call answered so far, as "METHOD /path?query", oldest first. */
	public List<String> calls() {
		synchronized (calls) {
			return new ArrayList<String>(calls);
		}
	}

	/** Hands every call under prefix to api. */
	public void mount(String prefix, final Api api) {
		server.createContext(prefix, ex -> serve(ex, api));
	}

	private void serve(HttpExchange ex, Api api) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		calls.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + (query == null ? "" : "?" + query));
		int status = 200;
		byte[] bytes;
		String type;
		try {
			Object answer = api.answer(new Call(ex, url()));
			if (answer instanceof byte[]) {
				bytes = (byte[]) answer;
				type = "application/octet-stream";
			} else {
				bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
				type = "application/json; charset=utf-8";
			}
		} catch (Exception e) {
			status = 500;
			bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=utf-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
