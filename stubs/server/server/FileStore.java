// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The files served under /files/: uploads (avatars, accident photos) and the images, pages and
 * APK the seed data points at. Seeded images are small generated PNGs; nothing is downloaded.
 */
public final class FileStore
{
	/** Bytes and content type of one served file. */
	public static final class Entry
	{
		public final byte[] bytes;
		public final String contentType;

		Entry(byte[] bytes, String contentType)
		{
			this.bytes = bytes;
			this.contentType = contentType;
		}
	}

	private final Map<String, Entry> files = new LinkedHashMap<String, Entry>();

	/** name is the path under /files/, e.g. "face/1001_1.jpg". */
	public synchronized void put(String name, byte[] bytes, String contentType)
	{
		files.put(name, new Entry(bytes, contentType));
	}

	public synchronized Entry get(String name)
	{
		return files.get(name);
	}

	/** Makes a stand-in for a file the seed names, by its extension, unless one is stored. */
	public synchronized void ensureSeeded(String name)
	{
		if (files.containsKey(name))
			return;
		String lower = name.toLowerCase();
		if (lower.endsWith(".html") || lower.endsWith(".htm"))
			put(name, html(name, "<p>" + escape(name) + "</p>"), "text/html; charset=utf-8");
		else if (lower.endsWith(".apk"))
			put(name, apk(name), "application/vnd.android.package-archive");
		else
			put(name, placeholderPng(name), "image/png");
	}

	/** Decodes base64 image data as the app sends it (android.util.Base64, with or without line
	 * breaks, standard or URL-safe alphabet). */
	public static byte[] decodeBase64(String data) throws ApiError
	{
		if (data == null || data.trim().isEmpty())
			throw new ApiError("110", "图片数据为空");
		String s = data.trim();
		int comma = s.indexOf(',');
		if (s.startsWith("data:") && comma > 0)
			s = s.substring(comma + 1);
		try
		{
			return Base64.getMimeDecoder().decode(s);
		}
		catch (IllegalArgumentException e)
		{
			try
			{
				return Base64.getUrlDecoder().decode(s.replaceAll("\\s", ""));
			}
			catch (IllegalArgumentException e2)
			{
				throw new ApiError("111", "图片数据格式不正确");
			}
		}
	}

	/** File extension and content type by the image's first bytes. */
	public static String[] imageType(byte[] b)
	{
		if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
			return new String[] { "png", "image/png" };
		if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F')
			return new String[] { "gif", "image/gif" };
		if (b.length > 1 && b[0] == 'B' && b[1] == 'M')
			return new String[] { "bmp", "image/bmp" };
		if (b.length > 11 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E')
			return new String[] { "webp", "image/webp" };
		return new String[] { "jpg", "image/jpeg" };
	}

	public static byte[] html(String title, String body)
	{
		String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title)
				+ "</title></head>\n<body>\n" + body + "\n</body></html>\n";
		return page.getBytes(StandardCharsets.UTF_8);
	}

	public static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Some bytes for the update download: a zip header and filler, 48 KB. */
	static byte[] apk(String name)
	{
		byte[] b = new byte[48 * 1024];
		new Random(name.hashCode()).nextBytes(b);
		b[0] = 'P';
		b[1] = 'K';
		b[2] = 3;
		b[3] = 4;
		return b;
	}

	/** A 16x12 PNG in one colour taken from the name. */
	public static byte[] placeholderPng(String name)
	{
		int w = 16, h = 12;
		int rgb = 0x404040 | (name.hashCode() & 0xbfbfbf);
		try
		{
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < h; y++)
			{
				raw.write(0); // filter: none
				for (int x = 0; x < w; x++)
				{
					raw.write((rgb >> 16) & 0xff);
					raw.write((rgb >> 8) & 0xff);
					raw.write(rgb & 0xff);
				}
			}
			Deflater deflater = new Deflater();
			deflater.setInput(raw.toByteArray());
			deflater.finish();
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			while (!deflater.finished())
				z.write(buf, 0, deflater.deflate(buf));
			deflater.end();

			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(ihdr);
			d.writeInt(w);
			d.writeInt(h);
			d.writeByte(8); // bit depth
			d.writeByte(2); // colour type: RGB
			d.writeByte(0);
			d.writeByte(0);
			d.writeByte(0);
			chunk(png, "IHDR", ihdr.toByteArray());
			chunk(png, "IDAT", z.toByteArray());
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException
	{
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(data.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}
