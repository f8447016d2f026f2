// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/** Small JSON helpers over gson's tree model. */
public final class Json
{
	/** Nulls are kept (an award's ADDRESS is null until one is chosen); HTML escaping stays on,
	 * so no reply can contain the text "</string>" that ends the envelope. */
	public static final Gson GSON = new GsonBuilder().serializeNulls().create();

	private Json()
	{
	}

	/** An object from key, value pairs. Values: String, Number, Boolean, JsonElement or null. */
	public static JsonObject obj(Object... keyValues)
	{
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < keyValues.length; i += 2)
			o.add((String) keyValues[i], value(keyValues[i + 1]));
		return o;
	}

	public static JsonElement value(Object v)
	{
		if (v == null)
			return JsonNull.INSTANCE;
		if (v instanceof JsonElement)
			return (JsonElement) v;
		if (v instanceof Number)
			return new JsonPrimitive((Number) v);
		if (v instanceof Boolean)
			return new JsonPrimitive((Boolean) v);
		return new JsonPrimitive(v.toString());
	}

	/** The value as text: "" when missing or null, the JSON text for objects and arrays. */
	public static String str(JsonObject o, String key)
	{
		if (o == null)
			return "";
		JsonElement e = o.get(key);
		if (e == null || e.isJsonNull())
			return "";
		if (e.isJsonPrimitive())
			return e.getAsString();
		return e.toString();
	}

	public static int integer(JsonObject o, String key, int def)
	{
		try
		{
			String s = str(o, key).trim();
			return s.isEmpty() ? def : (int) Double.parseDouble(s);
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}

	public static double number(JsonObject o, String key, double def)
	{
		try
		{
			String s = str(o, key).trim();
			return s.isEmpty() ? def : Double.parseDouble(s);
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}

	public static JsonArray arrayOf(JsonObject o, String key)
	{
		JsonElement e = o == null ? null : o.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	/** A copy holding only the wire keys (those starting with "C_"), for seeded rows that also
	 * carry the server's own bookkeeping keys. */
	public static JsonObject wireCopy(JsonObject o)
	{
		JsonObject c = new JsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet())
			if (e.getKey().startsWith("C_"))
				c.add(e.getKey(), e.getValue().deepCopy());
		return c;
	}

	/** A copy with only the given keys, each present ("" when the source lacks it). */
	public static JsonObject pick(JsonObject o, String... keys)
	{
		JsonObject c = new JsonObject();
		for (String k : keys)
		{
			JsonElement e = o.get(k);
			c.add(k, e == null ? new JsonPrimitive("") : e.deepCopy());
		}
		return c;
	}
}
