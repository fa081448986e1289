/*
 * Static helpers for the older screens: downloading URLs into memory, signing requests through
 * ApiSigner, SharedPreferences access, turning server text into HTML or views, and bitmap work.
 * getJsonString and getUri both go through fetch, which reads the whole response into a byte
 * array. doFormat, ChangeHtml and getLinearLayout prepare text for Html.fromHtml, the last one
 * building views straight into the given layout. Beyond its constant patterns, the class keeps no
 * state except the preference files it writes.
 */
package com.sy.life.help;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.ApiSigner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pridera.framework.util.DateUtil;
import net.pridera.framework.util.DeviceUtil;

/**
 * 旧版界面的公共方法：网络、签名、SharedPreferences、文本与图片
 */
public class Helper {

	/**
	 * Milliseconds, used by fetch for both connecting and reading; the read limit applies to each
	 * blocking read, not the whole download.
	 */
	private static final int TIMEOUT = 20000;

	/**
	 * Case-insensitive; group 1 is the src value, quoted or not, ending at a quote, space or >:
	 * for <img class=x src='a.png'/> it is a.png.
	 */
	private static final Pattern IMG = Pattern.compile("<img[^>]*?src=[\"']?([^\"' >]+)[^>]*>", Pattern.CASE_INSENSITIVE);

	/**
	 * Group 1 is the whole mark: an http or https URL, @ followed by word, CJK or hyphen
	 * characters, or text between two # signs with no # inside.
	 */
	private static final Pattern MARK = Pattern.compile("(https?://[\\w./?=&%#:~+-]+|@[\\w\\u4e00-\\u9fa5-]+|#[^#]+#)");

	/**
	 * GET 请求，返回 UTF-8 正文；404 抛 FileNotFoundException，其他读写错误返回 null
	 */
	public static String getJsonString(String url) throws SocketTimeoutException, UnknownHostException, FileNotFoundException {
		// Timeouts, unknown hosts and 404s are rethrown so callers can tell them apart; any other
		// IOException is printed and becomes null. These catches must stay before the IOException
		// one, as all three are its subclasses.
		try {
			byte[] body = fetch(url);
			return body == null ? null : new String(body, "UTF-8");
		} catch (SocketTimeoutException e) {
			throw e;
		} catch (UnknownHostException e) {
			throw e;
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static byte[] fetch(String url) throws IOException {
		// An error status makes getInputStream throw; the finally block disconnects on success and
		// failure alike.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setUseCaches(false);
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	/** 请求签名，同 ApiSigner.signParts */
	public static String vkeyBack(Object... parts) {
		return ApiSigner.signParts(parts);
	}

	public static String getFromSP(Context context, String name, String key) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void saveToSP(Context context, String name, String key, String value) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void deleteToSP(Context context, String name) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** null、空白或服务器发来的 "null" */
	public static boolean isNull(String s) {
		// Both checks trim first, so "  null " counts as null, while "NULL" does not because
		// equals is case-sensitive.
		return s == null || s.trim().length() == 0 || s.trim().equals("null");
	}

	public static boolean isNumeric(String s) {
		// One or more ASCII digits with no sign or spaces: "007" passes, "-1" and "" fail, and an
		// over-long digit string passes though it overflows an int.
		return s != null && s.matches("[0-9]+");
	}

	/** 同步下载图片，出错返回 null */
	public static Bitmap getUri(String url) {
		try {
			byte[] data = fetch(url);
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		// Draws an opaque rounded rectangle with radius pixels as a mask, then the source with
		// SRC_IN, so only pixels inside the mask survive and the corners turn transparent; a new
		// same-sized bitmap is returned.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static String getPhoneID(Context context) {
		return DeviceUtil.getDeviceId(context);
	}

	/** 14 位服务器时间 → yyyy-MM-dd HH:mm；无法识别时原样返回 */
	public static String getTime(String time) {
		// A 14-digit yyyyMMddHHmmss string comes back as yyyy-MM-dd HH:mm, seconds dropped; null,
		// or anything DateUtil.parse turns into null, is returned as given.
		Date date = time == null ? null : DateUtil.parse(time, "yyyyMMddHHmmss");
		return date == null ? time : DateUtil.format(date, "yyyy-MM-dd HH:mm");
	}

	/** 服务器文本 → Html.fromHtml 用的 HTML（换行变 <br>） */
	public static String doFormat(String text) {
		// CRLF pairs are replaced before lone LFs so each pair yields one <br>; in the other order
		// a stray CR would stay before each <br>. Other HTML passes through unescaped.
		return text == null ? "" : text.replace("\r\n", "<br>").replace("\n", "<br>");
	}

	/** 链接、@昵称、#话题# 着色 */
	public static String ChangeHtml(String content, String color) {
		if (content == null) {
			return "";
		}
		// color is hex without the leading #, which is added here: with ff6600, @abc becomes <font
		// color='#ff6600'>@abc</font>.
		return MARK.matcher(content).replaceAll("<font color='#" + color + "'>$1</font>");
	}

	/** 优惠文字的第一行 */
	public static String getA(String business) {
		// Null throws NullPointerException. For a, newline, b, newline, c, getA gives a and getB
		// gives b, newline, c; text without a newline comes back whole and untrimmed.
		int i = business.indexOf('\n');
		return i < 0 ? business : business.substring(0, i).trim();
	}

	/** 优惠文字第一行之后的部分 */
	public static String getB(String business) {
		int i = business.indexOf('\n');
		return i < 0 ? "" : business.substring(i + 1);
	}

	/** 把图片存到 SD 卡，返回上传用的 {文件名: 文件} */
	public static Map<String, File> saveSDCard(Bitmap photo) {
		return QE_ManageSD.writeBitmap("catemain0.png", photo);
	}

	/** 活跃度 → 太阳(16)、月亮(4)、星星(1) */
	public static List<String> GetVQImage(int vq) {
		// Counts in units of 16, 4 and 1: vq 23 gives 23/16 = 1 sun, (23%16)/4 = 1 moon and 23%4 =
		// 3 stars, so 日, 月, 星, 星, 星; zero or negative vq gives an empty list.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < vq / 16; i++) {
			list.add("日");
		}
		for (int i = 0; i < vq % 16 / 4; i++) {
			list.add("月");
		}
		for (int i = 0; i < vq % 4; i++) {
			list.add("星");
		}
		return list;
	}

	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** 逗号连接 */
	public static String getString(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(list.get(i));
		}
		return sb.toString();
	}

	/**
	 * 图文排版：文字放 TextView，<img> 放 ImageView（id 依次为 0..n-1，tag 为图片地址）；
	 * layout 的 tag 是图片数
	 */
	public static void getLinearLayout(Activity activity, LinearLayout layout, String html) {
		layout.removeAllViews();
		Matcher m = IMG.matcher(html);
		int start = 0;
		int count = 0;
		// Text before each tag becomes a TextView via addText, and the tag an ImageView with no
		// bitmap yet, its id the running index and its tag the src url; two images leave ids 0 and
		// 1 and a layout tag of 2 for loading them later.
		while (m.find()) {
			addText(activity, layout, html.substring(start, m.start()));
			ImageView iv = new ImageView(activity);
			iv.setId(count++);
			iv.setTag(m.group(1));
			iv.setAdjustViewBounds(true);
			layout.addView(iv);
			start = m.end();
		}
		addText(activity, layout, html.substring(start));
		layout.setTag(Integer.valueOf(count));
	}

	private static void addText(Activity activity, LinearLayout layout, String part) {
		// Segments made only of <br> and whitespace add no empty TextView, so adjacent images stay
		// together.
		if (part.replace("<br>", "").trim().length() > 0) {
			TextView tv = new TextView(activity);
			tv.setText(Html.fromHtml(part));
			layout.addView(tv);
		}
	}

	/** 版本检查每天一次 */
	public static boolean canCheckVersion(Context context) {
		// Uses the device's local date and stores it before returning true, so only the first call
		// each day returns true, whether or not the check then succeeds.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		SharedPreferences sp = context.getSharedPreferences("version_check", Context.MODE_PRIVATE);
		if (today.equals(sp.getString("day", null))) {
			return false;
		}
		sp.edit().putString("day", today).commit();
		return true;
	}

	public static void log_url(String url) {
		Log.d("url", url);
	}

	public static void Log_json(String json) {
		// Log.d rejects a null message, so null is logged as the text null.
		Log.d("json", json == null ? "null" : json);
	}
}
