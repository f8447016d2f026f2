// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import java.util.Map;

/**
 * One group of server functions. Each area puts its functions into the map under the function
 * name the app sends (for example "BLL.GetDiaryList").
 */
public interface Area
{
	void register(Map<String, Handler> functions);
}
