// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonObject;

/**
 * One request as a function sees it: the decoded arguments, the envelope's ticket and client
 * identity, the base URL the request came to (for URLs handed out), and the shared state.
 */
public final class Call
{
	public final Store store;
	public final String function;
	public final JsonObject args;
	public final String ticket;
	/** "<appId>|<version>|Android|<OS>|<IMEI>|<model>" */
	public final String clientIdentity;
	/** "http://host:port" as the request addressed the server */
	public final String base;

	Call(Store store, String function, JsonObject args, String ticket, String clientIdentity, String base)
	{
		this.store = store;
		this.function = function;
		this.args = args;
		this.ticket = ticket == null ? "" : ticket;
		this.clientIdentity = clientIdentity == null ? "" : clientIdentity;
		this.base = base;
	}

	/** An argument as text; "" when missing or null. Numbers come as their text. */
	public String arg(String key)
	{
		return Json.str(args, key).trim();
	}

	public int intArg(String key, int def)
	{
		return Json.integer(args, key, def);
	}

	/** NaN when missing or not a number. */
	public double doubleArg(String key)
	{
		return Json.number(args, key, Double.NaN);
	}

	/** The IMEI field of clientIdentity (the arguments' own copy first, as KeepAlive sends it). */
	public String imei()
	{
		String id = arg("clientIdentity").isEmpty() ? clientIdentity : arg("clientIdentity");
		String[] parts = id.split("\\|", -1);
		return parts.length > 4 ? parts[4].trim() : "";
	}

	/** The user of the envelope's ticket, or null. */
	public User session()
	{
		return store.userOfTicket(ticket);
	}

	/** The user of the envelope's ticket; code 999 when it is unknown or logged off. */
	public User requireSession() throws ApiError
	{
		User u = session();
		if (u == null)
			throw new ApiError(ApiError.TIMEOUT, "登录超时，请重新登录");
		return u;
	}

	/**
	 * The user a per-user function works on: the one named by the argument (userID or userId),
	 * else the ticket's. The ticket must be a live session (code 999 otherwise).
	 */
	public User user(String key) throws ApiError
	{
		User session = session();
		if (session == null)
			throw new ApiError(ApiError.TIMEOUT, "登录超时，请重新登录");
		String id = arg(key);
		if (id.isEmpty())
		{
			if (session == null)
				throw new ApiError("105", "用户不存在");
			return session;
		}
		User u = store.userById(id);
		if (u == null)
			throw new ApiError("105", "用户不存在");
		return u;
	}

	/** A "/files/..." path as an absolute URL on the host the request came to. */
	public String url(String path)
	{
		return path != null && path.startsWith("/files/") ? base + path : path;
	}
}
