// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The HTTP core: a loopback server taking the app's form posts at /EntryPoint.asmx/Request
 * (fields clientIdentity, arguments, function, ticket, version), dispatching on function to the
 * areas' handlers, and answering in the envelope AjaxResponseHandler cuts out:
 * <pre>&lt;string xmlns="http://ns.example/"&gt;{"code":"200","message":"..","content":".."}&lt;/string&gt;</pre>
 * It also serves /files/* (uploads and seeded images, pages, the update APK).
 * <p>
 * Tests: {@code ApiServer s = ApiServer.start(0); System.setProperty("api.url", s.url()); ...
 * s.stop();}. Run alone: {@code java server.ApiServer [port] [seedFile]}.
 */
public final class ApiServer
{
	public static final String PATH = "/EntryPoint.asmx/Request";
	public static final String DEFAULT_SEED = "stubs/server/seed.json";
	/** System property naming another seed file. */
	public static final String SEED_PROPERTY = "api.seed";

	/** One request as received, for tests that check what the app sent. */
	public static final class Request
	{
		public final String function;
		public final JsonObject arguments;
		public final String ticket;
		public final String clientIdentity;

		Request(String function, JsonObject arguments, String ticket, String clientIdentity)
		{
			this.function = function;
			this.arguments = arguments;
			this.ticket = ticket;
			this.clientIdentity = clientIdentity;
		}

		@Override
		public String toString()
		{
			return function + " " + arguments;
		}
	}

	private final HttpServer http;
	private final ExecutorService executor;
	final Store store = new Store();
	private final Map<String, Handler> functions = new LinkedHashMap<String, Handler>();
	private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private final Map<String, String[]> failures = new HashMap<String, String[]>();

	private ApiServer(int port, Path seed) throws IOException
	{
		store.load(seed);
		for (Area area : new Area[] { new AccountApi(), new CarApi(), new AccidentApi(), new NewsApi(),
				new EventApi(), new DealerApi(), new MiscApi() })
			area.register(functions);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "api-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
		http.createContext("/", this::exchange);
		http.start();
	}

	// ---- life cycle ----

	/** Starts on the port (0 = a free one) with the seed file from {@link #seedPath(String)}. */
	public static ApiServer start(int port) throws IOException
	{
		return start(port, null);
	}

	public static ApiServer start(int port, String seedFile) throws IOException
	{
		return new ApiServer(port, seedPath(seedFile));
	}

	/** The given file, else the system property api.seed, else stubs/server/seed.json under the
	 * working directory (or seed.json when run from stubs/server). */
	public static Path seedPath(String given)
	{
		if (given != null && !given.isEmpty())
			return Paths.get(given);
		String prop = System.getProperty(SEED_PROPERTY);
		if (prop != null && !prop.isEmpty())
			return Paths.get(prop);
		Path p = Paths.get(DEFAULT_SEED);
		if (!Files.exists(p) && Files.exists(Paths.get("seed.json")))
			p = Paths.get("seed.json");
		return p;
	}

	public int port()
	{
		return http.getAddress().getPort();
	}

	/** The endpoint the app posts to (set it as the system property api.url). */
	public String url()
	{
		return baseUrl() + PATH;
	}

	public String baseUrl()
	{
		return "http://127.0.0.1:" + port();
	}

	public void stop()
	{
		http.stop(0);
		executor.shutdownNow();
		try
		{
			executor.awaitTermination(2, TimeUnit.SECONDS);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		ApiServer s = start(port, args.length > 1 ? args[1] : null);
		System.out.println("api.url=" + s.url());
		Thread.currentThread().join();
	}

	// ---- test API ----

	/** The last verification code SendCode made for the phone, or null. */
	public String lastCode(String phone)
	{
		synchronized (store)
		{
			Store.Code c = store.codes.get(phone);
			return c == null ? null : c.code;
		}
	}

	/** Serves this version in GetUpdateInfo (compared with the app's versionName, "1.0"). */
	public void setUpdateVersion(String version)
	{
		synchronized (store)
		{
			ensureUpdate().addProperty("C_VERSIONNUM", version);
		}
	}

	private JsonObject ensureUpdate()
	{
		if (store.update == null)
		{
			store.update = Json.obj("C_VERSIONNUM", "1.0", "C_VERSIONURL", "/files/apk/update.apk",
					"C_ISUPDATE", "0", "C_VERSIONTYPE", "android", "C_UPDATEINFO", "");
		}
		store.files.ensureSeeded(Store.fileName(Json.str(store.update, "C_VERSIONURL")));
		return store.update;
	}

	/** Splash.ShowSplash answers ShowSplash "true" (opens the promotion) or "false". */
	public void setSplash(boolean show)
	{
		synchronized (store)
		{
			store.splashShow = show;
		}
	}

	/** The message GetMessageForAndroid hands each user once ("" = nothing to show). */
	public void setPushMessage(String message)
	{
		synchronized (store)
		{
			store.pushMessage = message == null ? "" : message;
			store.pushedTo.clear();
		}
	}

	/** Reseeds the random source of lucky draw results and prize card numbers. */
	public void setRandomSeed(long seed)
	{
		synchronized (store)
		{
			store.random = new Random(seed);
		}
	}

	/** Registers an account; returns its user ID. */
	public String createUser(String phone, String pwd)
	{
		synchronized (store)
		{
			User u = store.newUser(false);
			u.telPhone = phone;
			u.pwd = pwd;
			u.nickName = AccountApi.defaultNick(phone);
			return u.id;
		}
	}

	/** The account or anonymous user, or null. Read it under {@link #lock()} if the app is running. */
	public User user(String id)
	{
		synchronized (store)
		{
			return store.userById(id);
		}
	}

	public User userByPhone(String phone)
	{
		synchronized (store)
		{
			return store.userByPhone(phone);
		}
	}

	/** The user a ticket belongs to, or null. */
	public User userOfTicket(String ticket)
	{
		synchronized (store)
		{
			return store.userOfTicket(ticket);
		}
	}

	public int score(String userId)
	{
		synchronized (store)
		{
			User u = store.userById(userId);
			return u == null ? 0 : u.score;
		}
	}

	/** The lock every request holds while it runs. */
	public Object lock()
	{
		return store;
	}

	/** AddAdviseInfo texts, oldest first. */
	public List<String> feedback()
	{
		synchronized (store)
		{
			List<String> out = new ArrayList<String>();
			for (JsonObject o : store.feedback)
				out.add(Json.str(o, "AdvContent"));
			return out;
		}
	}

	/** AddCount reports (the parsed data objects), oldest first. */
	public List<JsonObject> usageCounts()
	{
		synchronized (store)
		{
			return new ArrayList<JsonObject>(store.usageCounts);
		}
	}

	/** Every request received, oldest first. */
	public List<Request> requests()
	{
		synchronized (requests)
		{
			return new ArrayList<Request>(requests);
		}
	}

	/** How many times the function was called. */
	public int calls(String function)
	{
		int n = 0;
		for (Request r : requests())
			if (r.function.equals(function))
				n++;
		return n;
	}

	/** The arguments of the function's last call, or null. */
	public JsonObject lastArguments(String function)
	{
		List<Request> all = requests();
		for (int i = all.size() - 1; i >= 0; i--)
			if (all.get(i).function.equals(function))
				return all.get(i).arguments;
		return null;
	}

	/** The next call of the function answers this code and message instead of running. */
	public void failNext(String function, String code, String message)
	{
		synchronized (failures)
		{
			failures.put(function, new String[] { code, message });
		}
	}

	/** A served file's bytes ("face/1001_1.jpg" or "/files/face/1001_1.jpg"), or null. */
	public byte[] file(String name)
	{
		FileStore.Entry e = store.files.get(Store.fileName(name));
		return e == null ? null : e.bytes;
	}

	// ---- HTTP ----

	private void exchange(HttpExchange ex) throws IOException
	{
		try
		{
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/"))
				serveFile(ex, path);
			else if (path.equalsIgnoreCase(PATH))
				serveCall(ex);
			else
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
		}
		finally
		{
			ex.close();
		}
	}

	private void serveFile(HttpExchange ex, String path) throws IOException
	{
		FileStore.Entry e = store.files.get(Store.fileName(path));
		if (e == null)
		{
			send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		if ("HEAD".equalsIgnoreCase(ex.getRequestMethod()))
		{
			ex.getResponseHeaders().set("Content-Type", e.contentType);
			ex.getResponseHeaders().set("Content-Length", String.valueOf(e.bytes.length));
			ex.sendResponseHeaders(200, -1);
			return;
		}
		send(ex, 200, e.contentType, e.bytes);
	}

	private void serveCall(HttpExchange ex) throws IOException
	{
		Map<String, String> form = new HashMap<String, String>();
		parseForm(ex.getRequestURI().getRawQuery(), form);
		if ("POST".equalsIgnoreCase(ex.getRequestMethod()))
			parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
		String host = ex.getRequestHeaders().getFirst("Host");
		String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
		String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://ns.example/\">"
				+ dispatch(form, base) + "</string>";
		send(ex, 200, "text/xml; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	/** The envelope's JSON for one call. */
	String dispatch(Map<String, String> form, String base)
	{
		String function = form.getOrDefault("function", "").trim();
		String ticket = form.getOrDefault("ticket", "");
		String identity = form.getOrDefault("clientIdentity", "");
		JsonObject args;
		try
		{
			String text = form.getOrDefault("arguments", "");
			JsonElement parsed = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
			args = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
		}
		catch (RuntimeException e)
		{
			requests.add(new Request(function, new JsonObject(), ticket, identity));
			return envelope("501", "参数格式错误", "");
		}
		requests.add(new Request(function, args, ticket, identity));

		String[] failure;
		synchronized (failures)
		{
			failure = failures.remove(function);
		}
		if (failure != null)
			return envelope(failure[0], failure[1], "");

		synchronized (store)
		{
			Handler h = functions.get(function);
			if (h == null)
				return envelope("500", "未知的方法：" + function, "");
			try
			{
				Object content = h.handle(new Call(store, function, args, ticket, identity, base));
				return envelope(ApiError.OK, "成功", contentText(content, base));
			}
			catch (ApiError e)
			{
				return envelope(e.code, e.getMessage(), "");
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
				return envelope("500", "服务器内部错误", "");
			}
		}
	}

	static String envelope(String code, String message, String content)
	{
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("message", message == null ? "" : message);
		o.addProperty("content", content == null ? "" : content);
		return Json.GSON.toJson(o);
	}

	/** A reply value as the content string, with "/files/..." paths made absolute URLs. */
	static String contentText(Object content, String base)
	{
		if (content == null)
			return "";
		if (content instanceof String)
			return absolute((String) content, base);
		JsonElement e = content instanceof JsonElement ? (JsonElement) content : Json.GSON.toJsonTree(content);
		if (e.isJsonPrimitive())
			return absolute(e.getAsString(), base);
		return Json.GSON.toJson(absolute(e, base));
	}

	static String absolute(String s, String base)
	{
		return s.startsWith("/files/") ? base + s : s;
	}

	static JsonElement absolute(JsonElement e, String base)
	{
		if (e.isJsonPrimitive())
		{
			JsonPrimitive p = e.getAsJsonPrimitive();
			return p.isString() && p.getAsString().startsWith("/files/") ? new JsonPrimitive(base + p.getAsString()) : p;
		}
		if (e.isJsonArray())
		{
			com.google.gson.JsonArray a = new com.google.gson.JsonArray();
			for (JsonElement c : e.getAsJsonArray())
				a.add(absolute(c, base));
			return a;
		}
		if (e.isJsonObject())
		{
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet())
				o.add(c.getKey(), absolute(c.getValue(), base));
			return o;
		}
		return e;
	}

	static void parseForm(String raw, Map<String, String> into)
	{
		if (raw == null || raw.isEmpty())
			return;
		for (String pair : raw.split("&"))
		{
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0)
		{
			try (OutputStream out = ex.getResponseBody())
			{
				out.write(body);
			}
		}
	}
}
