// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

/**
 * One server function. The returned value becomes the reply's content: a String is sent as is, a
 * JsonElement as its JSON text (JsonNull as "null"), null as "". Throwing ApiError sends its code
 * and message instead.
 */
public interface Handler
{
	Object handle(Call call) throws ApiError;
}
