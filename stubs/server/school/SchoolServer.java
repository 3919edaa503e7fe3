// A replacement for the school server, for running and testing the app:
// serves the Hessian interface server.UserLogAPI (Map invokeService(Map)) on 127.0.0.1 at any
// path (POST), and the files stored by the areas at /files/<name> (GET).
package school;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.caucho.hessian.io.Hessian2Output;
import com.caucho.hessian.io.HessianInput;
import com.caucho.hessian.server.HessianSkeleton;
import com.lorvaren.xuanr_preschooledu_teacher.server.UserLogAPI;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SchoolServer {
	private final HttpServer http;
	private final ExecutorService threads;
	private final Store store;
	private final HessianSkeleton skeleton;

	private SchoolServer(HttpServer http, Store store, final Dispatcher dispatcher) {
		this.http = http;
		this.store = store;
		this.skeleton = new HessianSkeleton(new UserLogAPI() {
			@Override
			public Map invokeService(Map request) {
				return dispatcher.dispatch(request);
			}
		}, UserLogAPI.class);
		this.threads = Executors.newCachedThreadPool();
		http.setExecutor(threads);
		http.createContext("/", this::exchange);
	}

	/** Starts the server on 127.0.0.1 (port 0: a free one) with the data of every *.json in seedDir. */
	public static SchoolServer start(int port, File seedDir) throws IOException {
		Store store = new Store(seedDir);
		Dispatcher dispatcher = new Dispatcher(store);
		for (Area area : Areas.all()) {
			area.register(dispatcher, store);
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		SchoolServer server = new SchoolServer(http, store, dispatcher);
		store.setBase(server.base());
		http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** e.g. http://127.0.0.1:41234, the value for the app's system property school.server. */
	public String base() {
		return "http://127.0.0.1:" + port();
	}

	/** The server's data, e.g. for a test to see what a request changed. */
	public Store store() {
		return store;
	}

	public void stop() {
		http.stop(0);
		threads.shutdownNow();
	}

	private void exchange(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if ("POST".equals(exchange.getRequestMethod())) {
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				try (InputStream in = new BufferedInputStream(exchange.getRequestBody())) {
					in.mark(1);
					boolean hessian1 = in.read() == 'c';
					in.reset();
					if (hessian1) {
						// A Hessian 1 call, as the app makes it (setHessian2Reply(false)); the skeleton would
						// answer in Hessian 1, which Hessian 4's client cannot read, so answer in Hessian 2.
						skeleton.invoke(new HessianInput(in), new Hessian2Output(answer));
					} else {
						skeleton.invoke(in, answer);
					}
				} catch (Exception e) {
					e.printStackTrace();
					send(exchange, 500, "text/plain", ("bad Hessian call: " + e).getBytes("UTF-8"));
					return;
				}
				send(exchange, 200, "x-application/hessian", answer.toByteArray());
				return;
			}
			byte[] file = null;
			if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
				file = store.file(path.substring("/files/".length()));
			}
			if (file != null) {
				send(exchange, 200, "application/octet-stream", file);
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
			}
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Args: port (default 8099), seed dir (default stubs/seed). Runs until killed. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		File seed = new File(args.length > 1 ? args[1] : "stubs/seed");
		SchoolServer server = start(port, seed);
		System.out.println("school server at " + server.base());
		Thread.currentThread().join();
	}
}
