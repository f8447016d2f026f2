// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

/**
 * A reply with a non-success code. The message is what the app shows (usually in a toast), so it
 * is Chinese like the app's own texts.
 */
public class ApiError extends Exception
{
	private static final long serialVersionUID = 1L;

	/** Success. */
	public static final String OK = "200";
	/** Empty list (callers test endsWith("404")). */
	public static final String EMPTY = "404";
	/** Past the last page. */
	public static final String NO_MORE = "300";
	/** AddCollect on something already collected. */
	public static final String COLLECTED = "301";
	/** AddApply on something already applied for. */
	public static final String APPLIED = "302";
	/** OptScore: the daily limit of that action is reached. */
	public static final String SCORE_LIMIT = "203";
	/** OptScore: the action earns no points. */
	public static final String SCORE_NONE = "204";
	/** OptScore: visitors earn no points. */
	public static final String SCORE_VISITOR = "205";
	/** OptScore: the user can't be found. */
	public static final String SCORE_NO_USER = "206";
	/** Ticket unknown or logged off (compared with equals("999")). */
	public static final String TIMEOUT = "999";

	public final String code;

	public ApiError(String code, String message)
	{
		super(message);
		this.code = code;
	}
}
