// Stands in for the app's own backend servers, which can't be had here: the "Master" API at
// ApiSigner.baseUrl (.../Mobile/PhoneServer/Master/<Name>) and the legacy API at help/Url.URL
// (.../service/MobileService/<Name>.aspx), plus the images and update file their replies name and
// Google's Directions API (maps.google.com/maps/api/directions/xml, a straight walk), Google's reverse
// geocoding (maps.googleapis.com/maps/api/geocode/json, the nearest city) and Baidu's coordinate
// conversion (api.map.baidu.com/ag/coord/convert). Plain JDK, loopback only; the app keeps its URLs
// and reaches it through http.proxyHost/http.proxyPort, so requests are routed by path.
// Data comes from stubs/backend/data.json; changes live in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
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
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend implements HttpHandler {

	static final String A = "/Mobile/PhoneServer/Master/", B = "/service/MobileService/";
	static final int PAGE = 15;
	/** An app update as the download link serves it: an empty zip archive (no real build exists here). */
	static final byte[] APK = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
	/** Legacy API: the parameters each request's vkey is taken over, in order (Helper.vkeyBack). */
	static final Map<String, String[]> B_SIGN = new HashMap<>();
	static {
		for (String e : ("GetTopActivity:actid,city;GetBCDynamic:actid,cid,page,pagesize,pid,city;GetCity:actid,latitude,longitude;"
				+ "GetCityList:actid;GetLandmark:actid,latitude,longitude,distance;"
				+ "GetBuserList:actid,bcid,latitude,longitude,distance,city,type,page,pagesize,bcuserid;"
				+ "BUserListSearch:actid,type,city,page,pagesize;GetLifeSquareList:actid,city;GetAreaInfoNew:actid;"
				+ "GetBuserByID:actid,bcuserid;GetBuserBySearch:actid,bcid,city,latitude,longitude,cid;IsAttentionBC:actid,cid,bcid;"
				+ "AttentionOperation:actid,cid,bcuserid,bcid,type,city;GetSmsContent:actid,bcuserid;"
				+ "GetBCComment:actid,bcid,bcuserid,type,page,pagesize,pid;GetComment:actid,cid,page,pagesize,pid;"
				+ "ShareWithPic:actid,cid,bcid,bcuserid,flagid,star,commentflag,city;WeiboComment:actid,cid,mid;"
				+ "GetWeiboComments:actid,mid,since_id,max_id,page,count;DynamicSharing:actid,pid,ptype,cid,type;"
				+ "VUserLogin:actid,password,logintype,MobileType,MobileFlag;UserReg:actid,mobile,password,MobileType,MobileFlag;"
				+ "CheckUserExists:actid,mobile;ForgetPassword:actid,mobile,type;CheckVerificationCode:actid,mobile,checkcode;"
				+ "SMSCode:actid,mpno;VSendPassword:actid,mobile,checkcode;UserLogout:actid,cid;GetUserDetail:actid,cid;"
				+ "UserModify:actid,cid,sex,opassword,password;GetUserScore:actid,cid;GetMessageList:actid,cid,city,page,pagesize;"
				+ "DelUserMessage:actid,mid;GetCouponListByScreening:actid,buserid,cid,page,pagesize;DeleteCoupon:actid,cid,eid,flag;"
				+ "AddMyCoupon:actid,mpno,eid;GetItemByID:actid,itemid,resolution;GetOnSaleDetailByItemID:actid,itemid,resolution;"
				+ "GetOnSaleInfoByItemID:actid,itemid,resolution;"
				+ "VLCheckSMSCode:actid,mpno,vcode,islogin,itemid,count,score,money,mtype,mversion,mcode;MobilePay:actid,orderno,type;"
				+ "GetMyOrderList:actid,cid,page,pagesize;RecommendList:actid,city,page,pagesize;BatchAttention:actid,cid,attlist,city;"
				+ "Feedback:actid,mpno,email;GetParnterBindStatus:actid,cid;UnBind:actid,cid,shareid;ShareSync:actid,cid,shareid,password;"
				+ "PollingInfoByAndroid:actid,cid,version;GetMobileLoginInfo:actid,cid;GetMessageByID:actid,messageid").split(";")) {
			B_SIGN.put(e.substring(0, e.indexOf(':')), e.substring(e.indexOf(':') + 1).split(","));
		}
	}
	static volatile Backend current;

	final HttpServer server;
	final Random random = new Random();
	final List<M> cities, areas, categories, brands, busers, coupons, items, acts, comments, users, messages, orders, sites, cards, weibo;
	final M version;
	final List<M> reports = new ArrayList<>();
	final Map<String, String> codes = new HashMap<>();
	final Set<String> verified = new HashSet<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	final Map<String, List<M>> pushes = new HashMap<>();
	int seq = 100;
	/** Requests whose vkey does not match are refused. */
	public boolean checkSign = true;

	/** Starts a fresh server on 127.0.0.1 (port 0 = any free port). */
	public static Backend start(int port) throws IOException {
		Backend b = new Backend(port);
		b.server.start();
		current = b;
		System.out.println("[backend] listening on 127.0.0.1:" + b.port());
		return b;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	/** The SMS code last issued to this phone by the running server and not yet used (for tests). */
	public static String lastCode(String phone) {
		Backend b = current;
		if (b == null) {
			return null;
		}
		synchronized (b) {
			return b.codes.get(phone);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The running server's data by field name, e.g. "orders", "users", "reports", "version" (for tests). */
	public Object data(String name) throws ReflectiveOperationException {
		return Backend.class.getDeclaredField(name).get(this);
	}

	public void stop() {
		server.stop(0);
	}

	/** Sends this JVM's plain-HTTP connections through this server. */
	public Backend setSystemProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	@SuppressWarnings("unchecked")
	Backend(int port) throws IOException {
		M db = (M) new Json(load()).value();
		List<List<M>> l = new ArrayList<>();
		for (String k : "cities areas categories brands busers coupons items activities comments users messages orders sites cards weibo".split(" ")) {
			l.add((List<M>) (List<?>) db.get(k));
		}
		cities = l.get(0); areas = l.get(1); categories = l.get(2); brands = l.get(3); busers = l.get(4); coupons = l.get(5);
		items = l.get(6); acts = l.get(7); comments = l.get(8); users = l.get(9); messages = l.get(10); orders = l.get(11);
		sites = l.get(12); cards = l.get(13); weibo = l.get(14);
		version = (M) db.get("version");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
	}

	static String load() throws IOException {
		Path p = Paths.get("stubs/backend/data.json");
		if (Files.exists(p)) {
			return Files.readString(p);
		}
		try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
			if (in == null) {
				throw new FileNotFoundException(p.toString());
			}
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	// ---------------------------------------------------------------- HTTP

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = ex.getRequestBody().readAllBytes();
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		Object reply = null;
		if (path.startsWith(A) || path.startsWith(B) && path.endsWith(".aspx")) {
			Req q = new Req(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
			try {
				if (path.startsWith(A)) {
					String name = path.substring(A.length());
					reply = checkSign && !signedA(name, q) ? err("-1", "签名错误") : a(name, q);
				} else {
					String name = path.substring(B.length(), path.length() - 5);
					reply = checkSign && !signedB(name, q) ? err("-1", "签名错误") : b(name, q);
				}
			} catch (Fail f) {
				reply = err(f.code, f.getMessage());
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = err("-1", "服务器错误");
			}
			out = Json.write(reply).getBytes(StandardCharsets.US_ASCII);
		} else if (path.matches("(?i).*\\.(png|jpe?g|gif)")) {
			out = uploads.getOrDefault(path, PNG);
			type = out == PNG ? "image/png" : "image/jpeg";
		} else if (path.equals("/maps/api/directions/xml")) {
			type = "application/xml; charset=utf-8";
			out = directions(new Req(ex.getRequestURI().getRawQuery(), null, body)).getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/maps/api/geocode/json")) {
			out = Json.write(geocode(new Req(ex.getRequestURI().getRawQuery(), null, body))).getBytes(StandardCharsets.US_ASCII);
		} else if (path.equals("/ag/coord/convert")) {
			out = convert(new Req(ex.getRequestURI().getRawQuery(), null, body)).getBytes(StandardCharsets.US_ASCII);
		} else if (path.endsWith(".apk")) {
			type = "application/vnd.android.package-archive";
			out = APK;
		} else {
			status = 404;
			type = "text/plain";
			out = "not found".getBytes(StandardCharsets.US_ASCII);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** One request's parameters: query string, form body and multipart fields merged. */
	static final class Req {
		final Map<String, String> raw = new LinkedHashMap<>(), val = new LinkedHashMap<>();
		final Map<String, byte[]> files = new LinkedHashMap<>();

		Req(String query, String contentType, byte[] body) {
			form(query);
			if (contentType != null && contentType.startsWith("multipart/")) {
				multipart(body, contentType.replaceAll("(?s).*boundary=\"?([^\";]+)\"?.*", "$1"));
			} else if (body.length > 0) {
				form(new String(body, StandardCharsets.UTF_8));
			}
		}

		void form(String s) {
			if (s == null) {
				return;
			}
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				if (pair.length() > 0) {
					String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
					raw.put(k, v);
					val.put(dec(k), dec(v));
				}
			}
		}

		void multipart(byte[] body, String boundary) {
			String all = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : all.split(Pattern.quote("--" + boundary))) {
				int h = part.indexOf("\r\n\r\n");
				Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
				if (!n.find()) {
					continue;
				}
				String data = part.substring(h + 4);
				byte[] bytes = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(StandardCharsets.ISO_8859_1);
				if (part.substring(0, h).contains("filename=")) {
					files.put(n.group(1), bytes);
				} else {
					String v = new String(bytes, StandardCharsets.UTF_8);
					raw.put(n.group(1), v);
					val.put(n.group(1), v);
				}
			}
		}

		/** The value, trimmed; missing or the text "null" give "". */
		String s(String k) {
			String v = val.get(k);
			return v == null || v.trim().equals("null") ? "" : v.trim();
		}

		int i(String k, int def) {
			try {
				return (int) Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** A value the client URL-encoded itself before sending (so it may arrive encoded once more). */
		String enc(String k) {
			String v = s(k);
			return v.contains("%") ? dec(v) : v;
		}

		/** The position sent, or null. */
		double[] pos() {
			try {
				double lat = Double.parseDouble(s("latitude")), lon = Double.parseDouble(s("longitude"));
				return lat == 0 && lon == 0 ? null : new double[] {lat, lon};
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	// ---------------------------------------------------------------- signatures (ApiSigner.signParts)

	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", x));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String sign(Object... parts) {
		StringBuilder joined = new StringBuilder();
		for (Object p : parts) {
			joined.append(p);
		}
		return md5(md5(joined.toString().toUpperCase()).toUpperCase() + "YOUR_SIGN_SALT").toUpperCase();
	}

	/** Master API: vkey signs ts; CtrleatOrder and IncreaseCoupon sign their values with a ts taken a little earlier. */
	boolean signedA(String name, Req q) {
		String ts = q.val.get("ts"), vkey = q.s("vkey");
		if (!name.equals("CtrleatOrder") && !name.equals("IncreaseCoupon")) {
			return sign("LUMO", ts).equals(vkey);
		}
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
			long t = f.parse(ts).getTime();
			for (int back = 0; back <= 10; back++) {
				String t2 = f.format(new Date(t - back * 1000L));
				Object[] parts = name.equals("IncreaseCoupon") ? new Object[] {"LUMO", v(q, "cid"), v(q, "mpno"), v(q, "mid"), "4.3.1", t2}
						: new Object[] {"VELO", v(q, "cid"), v(q, "mpno"), v(q, "itemid"), v(q, "count"), v(q, "score"), v(q, "money"),
								v(q, "mtype"), v(q, "mversion"), v(q, "mcode"), v(q, "city"), "4.3.1", t2};
				if (sign(parts).equals(vkey)) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	static String v(Req q, String k) {
		return String.valueOf(q.val.get(k));
	}

	/** Legacy API: vkey signs the listed values, as decoded or as they came. */
	boolean signedB(String name, Req q) {
		String[] keys = B_SIGN.get(name);
		if (keys == null) {
			return true;
		}
		Object[] dec = new Object[keys.length], raw = new Object[keys.length];
		for (int i = 0; i < keys.length; i++) {
			dec[i] = q.val.get(keys[i]);
			raw[i] = q.raw.get(keys[i]);
		}
		String vkey = q.s("vkey");
		return sign(dec).equals(vkey) || sign(raw).equals(vkey);
	}

	// ---------------------------------------------------------------- replies

	static final class Fail extends RuntimeException {
		final String code;

		Fail(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	static Fail fail(String message) {
		return new Fail("1", message);
	}

	static M err(String code, String message) {
		return m("code", code, "message", message, "name", message);
	}

	static M ok(Object... kv) {
		M r = m("code", "0", "message", "操作成功");
		r.putAll(m(kv));
		return r;
	}

	static M m(Object... kv) {
		M r = new M();
		for (int i = 0; i < kv.length; i += 2) {
			r.put((String) kv[i], kv[i + 1]);
		}
		return r;
	}

	/** A JSON object of the data or of a reply. */
	static final class M extends LinkedHashMap<String, Object> {
		String s(String k) {
			Object v = get(k);
			return v == null ? "" : String.valueOf(v);
		}

		int n(String k) {
			try {
				return (int) Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		double d(String k) {
			try {
				return Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		@SuppressWarnings("unchecked")
		<T> List<T> list(String k) {
			return (List<T>) computeIfAbsent(k, x -> new ArrayList<>());
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	static String flag(boolean b) {
		return b ? "1" : "0";
	}

	static String fmt(double d) {
		return String.format("%.6f", d);
	}

	static M find(List<M> l, String k, String v) {
		for (M x : l) {
			if (v.length() > 0 && x.s(k).equalsIgnoreCase(v)) {
				return x;
			}
		}
		return null;
	}

	static List<M> all(List<M> l, String k, String v) {
		List<M> r = new ArrayList<>();
		for (M x : l) {
			if (v.length() > 0 && x.s(k).equalsIgnoreCase(v)) {
				r.add(x);
			}
		}
		return r;
	}

	static <T> List<T> page(List<T> l, int page, int size) {
		int from = Math.max(0, (page - 1) * size);
		return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
	}

	/** Items older than the cursor (newest first; "0" or "" starts at the newest), one page. */
	static List<M> before(List<M> l, String pid, String idKey) {
		List<M> r = new ArrayList<>(l);
		r.sort(Comparator.comparingLong((M x) -> (long) x.d(idKey)).reversed());
		long cursor = pid.isEmpty() || pid.equals("0") ? Long.MAX_VALUE : (long) Double.parseDouble(pid);
		r.removeIf(x -> (long) x.d(idKey) >= cursor);
		return page(r, 1, PAGE);
	}

	static int dist(M b, double[] pos) {
		if (pos == null) {
			return 0;
		}
		double la1 = Math.toRadians(pos[0]), la2 = Math.toRadians(b.d("lat")), dla = la2 - la1;
		double dlo = Math.toRadians(b.d("lon") - pos[1]);
		double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	/** Baidu BD-09 coordinates of a position: {lat, lon}. */
	static String[] bd(M b) {
		double lat = b.d("lat"), lon = b.d("lon");
		double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * Math.PI * 3000 / 180);
		double t = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * Math.PI * 3000 / 180);
		return new String[] {fmt(z * Math.sin(t) + 0.006), fmt(z * Math.cos(t) + 0.0065)};
	}

	// ---------------------------------------------------------------- data lookups

	M user(String cid) {
		return find(users, "cid", cid);
	}

	M need(String cid) {
		M u = user(cid);
		if (u == null) {
			throw fail("请先登录");
		}
		return u;
	}

	M byPhone(String mpno) {
		return find(users, "mpno", mpno);
	}

	M brand(String bcid) {
		M b = find(brands, "bcid", bcid);
		return b == null ? new M() : b;
	}

	M store(String id) {
		M b = find(busers, "id", id);
		if (b == null) {
			throw fail("商户不存在");
		}
		return b;
	}

	String areaName(String id) {
		M a = find(areas, "id", id);
		return a == null ? "" : a.s("name");
	}

	String catName(String id) {
		for (M c : categories) {
			if (c.s("id").equals(id)) {
				return c.s("name");
			}
			M sub = find(c.list("list"), "id", id);
			if (sub != null) {
				return sub.s("name");
			}
		}
		return "";
	}

	boolean valid(M coupon) {
		String t = now();
		return coupon.s("begin").compareTo(t) <= 0 && coupon.s("end").compareTo(t) >= 0;
	}

	List<M> brandCoupons(String bcid) {
		List<M> r = new ArrayList<>();
		for (M c : all(coupons, "bcid", bcid)) {
			if (valid(c)) {
				r.add(c);
			}
		}
		return r;
	}

	List<M> brandItems(String bcid) {
		return all(items, "bcid", bcid);
	}

	List<M> brandActs(String bcid) {
		List<M> r = all(acts, "bcid", bcid);
		r.sort(Comparator.comparing((M a) -> a.s("createtime")).reversed());
		return r;
	}

	int fans(String bcid) {
		int n = 0;
		for (M u : users) {
			n += follows(u).contains(bcid.toLowerCase()) ? 1 : 0;
		}
		return n;
	}

	static List<String> follows(M u) {
		return u.list("follows");
	}

	boolean inCity(String bcid, String city) {
		for (M b : all(busers, "bcid", bcid)) {
			if (city.isEmpty() || b.s("city").equals(city)) {
				return true;
			}
		}
		return false;
	}

	List<M> storeComments(String buserid) {
		return all(comments, "buserid", buserid);
	}

	// ---------------------------------------------------------------- store search

	/** Stores matching every non-empty filter ("0" means all for ids); radius in metres around pos when both are given. */
	List<M> stores(String city, String bcid, String areaid, String cat, String sub, String service, String kw, String except,
			double[] pos, int radius) {
		List<M> r = new ArrayList<>();
		for (M b : busers) {
			if (!city.isEmpty() && !b.s("city").equals(city) || !bcid.isEmpty() && !b.s("bcid").equalsIgnoreCase(bcid)
					|| !all(areaid) && !b.s("area").equals(areaid) || !all(cat) && !b.s("cat").equals(cat) && !catName(b.s("cat")).equals(cat)
					|| !all(sub) && !b.s("sub").equals(sub) && !catName(b.s("sub")).equals(sub) || !service.isEmpty() && !b.s("service").contains(service)
					|| !kw.isEmpty() && !text(b).contains(kw.toLowerCase()) || !except.isEmpty() && b.s("id").equalsIgnoreCase(except)
					|| radius > 0 && pos != null && dist(b, pos) > radius) {
				continue;
			}
			r.add(b);
		}
		return r;
	}

	static boolean all(String id) {
		return id.isEmpty() || id.equals("0");
	}

	String text(M b) {
		M br = brand(b.s("bcid"));
		return (b.s("name") + " " + br.s("bcname") + " " + br.s("label") + " " + b.s("address") + " " + areaName(b.s("area")) + " "
				+ catName(b.s("cat")) + " " + catName(b.s("sub"))).toLowerCase();
	}

	/** sort: 1 by distance (by star when there is no position), 2 by star, else as stored. */
	static List<M> sorted(List<M> l, String sort, double[] pos) {
		List<M> r = new ArrayList<>(l);
		if (sort.equals("1") && pos != null) {
			r.sort(Comparator.comparingInt((M b) -> dist(b, pos)));
		} else if (sort.equals("1") || sort.equals("2")) {
			r.sort(Comparator.comparingInt((M b) -> b.n("star")).reversed());
		}
		return r;
	}

	/** One store: the list item of both APIs; full adds coupons, discount items and announcements. */
	M storeItem(M b, double[] pos, boolean full) {
		String bcid = b.s("bcid");
		M br = brand(bcid);
		List<M> cps = brandCoupons(bcid), its = brandItems(bcid), ann = brandActs(bcid), cms = storeComments(b.s("id"));
		boolean print = false;
		for (M c : cps) {
			print |= c.n("usetype") == 2;
		}
		List<String> itemIds = new ArrayList<>();
		for (M it : its) {
			itemIds.add(it.s("id"));
		}
		int checkins = 0;
		for (M c : cms) {
			checkins += c.n("commentflag") == 7 ? 1 : 0;
		}
		String[] bd = bd(b);
		M r = m("id", b.s("id"), "Type", b.s("type"), "latitude", b.s("lat"), "longitude", b.s("lon"), "Iscoupon", flag(!cps.isEmpty()),
				"Isintegral", b.s("integral"), "Isgroup", b.s("group"), "Ispreferential", flag(!its.isEmpty()), "busername", b.s("name"),
				"logoimg", br.s("logo"), "bcid", bcid, "bcname", br.s("bcname"), "address", b.s("address"), "linkmpno", b.s("phone"),
				"keyword", catName(b.s("sub")), "city", b.s("city"), "centerpointdistance", String.valueOf(dist(b, pos)),
				"distance", String.valueOf(dist(b, pos)), "bdlatitude", bd[0], "bdlongitude", bd[1], "showcoupon", flag(!cps.isEmpty()),
				"printcoupon", flag(print), "firstcoupon", cps.isEmpty() ? "" : cps.get(0).s("title"), "area", areaName(b.s("area")),
				"service", b.s("service"), "business", b.s("business"), "star", b.n("star"), "fannum", String.valueOf(fans(bcid)),
				"busernum", String.valueOf(all(busers, "bcid", bcid).size()), "postnum", String.valueOf(checkins),
				"commentcount", String.valueOf(cms.size() - checkins), "cuponnum", String.valueOf(cps.size()),
				"itemnum", String.valueOf(its.size()), "itemidlist", String.join(",", itemIds), "firstitem", its.isEmpty() ? "" : its.get(0).s("title"),
				"announcement", ann.isEmpty() ? "" : ann.get(0).s("content"), "announcementcount", String.valueOf(ann.size()),
				"lastcomment", cms.isEmpty() ? "" : cms.get(cms.size() - 1).s("content"),
				"sharecontent", "我在" + b.s("name") + "发现了好去处，地址：" + b.s("address"));
		if (full) {
			List<M> cl = new ArrayList<>(), il = new ArrayList<>(), al = new ArrayList<>();
			for (M c : cps) {
				cl.add(couponItem(c));
			}
			for (M it : its) {
				il.add(discountItem(it));
			}
			for (M a : ann) {
				al.add(actItem(a));
			}
			r.putAll(m("couponlist", cl, "itemlist", il, "activitylist", al));
		}
		return r;
	}

	List<M> storeItems(List<M> l, double[] pos) {
		List<M> r = new ArrayList<>();
		for (M b : l) {
			r.add(storeItem(b, pos, false));
		}
		return r;
	}

	/** The store of brand bcid in city nearest to pos (any of its stores when none is in the city). */
	M nearest(String bcid, String city, double[] pos) {
		List<M> l = stores(city, bcid, "", "", "", "", "", "", null, 0);
		if (l.isEmpty()) {
			l = stores("", bcid, "", "", "", "", "", "", null, 0);
		}
		if (bcid.isEmpty() || l.isEmpty()) {
			throw fail("商户不存在");
		}
		return sorted(l, "1", pos).get(0);
	}

	M couponItem(M c) {
		M br = brand(c.s("bcid"));
		return m("eid", c.s("eid"), "coid", c.s("coid"), "showid", c.s("coid"), "title", c.s("title"), "Content", c.s("content"),
				"type", c.s("type"), "usetype", c.n("usetype"), "Bcname", br.s("bcname"), "BeginDate", c.s("begin"),
				"PeriodOfValidity", c.s("end"), "remark", c.s("remark"), "thumimg", c.s("img"), "logoimg", br.s("logo"), "color", c.s("color"),
				"isdel", c.n("isdel"), "isinc", c.n("isinc"), "sharecontent", br.s("bcname") + "：" + c.s("title"));
	}

	M smallStore(M b) {
		String[] bd = bd(b);
		return m("Id", b.s("id"), "id", b.s("id"), "ars", b.s("address"), "lat", b.s("lat"), "lon", b.s("lon"), "bdlatitude", bd[0],
				"bdlongitude", bd[1], "name", b.s("name"), "pho", b.s("phone"), "type", b.s("type"));
	}

	M discountItem(M it) {
		M br = brand(it.s("bcid"));
		List<M> st = new ArrayList<>();
		for (M b : all(busers, "bcid", it.s("bcid"))) {
			st.add(smallStore(b));
		}
		return m("id", it.s("id"), "title", it.s("title"), "buy", it.n("buy"), "current", it.s("current"), "original", it.s("original"),
				"special", it.s("special"), "time", it.s("time"), "img", it.s("img"), "content", it.s("content"), "bcname", br.s("bcname"),
				"logoimg", br.s("logo"), "sharecontent", br.s("bcname") + "特惠：" + it.s("title") + "，仅售" + it.s("current") + "元",
				"OsaItemDetail", m("SingleDetail", it.s("detail"), "store", st));
	}

	M actItem(M a) {
		M br = brand(a.s("bcid"));
		List<M> st = all(busers, "bcid", a.s("bcid"));
		String store = st.isEmpty() ? "" : st.get(0).s("id");
		return m("id", a.n("id"), "type", a.n("type"), "thumimg", a.s("img"), "openimg", a.s("img"), "img", a.s("img"), "name", a.s("name"),
				"title", a.s("name"), "bcname", br.s("bcname"), "bclogo", br.s("logo"), "bcid", a.s("bcid"), "createtime", a.s("createtime"),
				"content", a.s("content"), "source", a.n("source"), "showtype", a.n("showtype"), "showlink", a.s("showlink"),
				"showid", a.s("id"), "begdate", a.s("begdate"), "enddate", a.s("enddate"), "exhibition", a.n("exhibition"),
				"defaultbuserid", store, "bcuserid", store, "busername", st.isEmpty() ? "" : st.get(0).s("name"), "thirdidlist", a.s("thirdid"),
				"star", st.isEmpty() ? 0 : st.get(0).n("star"), "sharecontent", br.s("bcname") + "：" + a.s("name"));
	}

	List<M> actItems(List<M> l) {
		List<M> r = new ArrayList<>();
		for (M a : l) {
			r.add(actItem(a));
		}
		return r;
	}

	/** Announcements of the brands with a store in city (all cities when empty), newest first. */
	List<M> cityActs(String city) {
		List<M> r = new ArrayList<>();
		for (M a : acts) {
			if (a.n("exhibition") != 0 && inCity(a.s("bcid"), city)) {
				r.add(a);
			}
		}
		r.sort(Comparator.comparing((M a) -> a.s("createtime")).reversed());
		return r;
	}

	M commentItem(M c) {
		M u = user(c.s("cid")), b = find(busers, "id", c.s("buserid"));
		u = u == null ? new M() : u;
		b = b == null ? new M() : b;
		return m("id", c.s("id"), "cid", c.s("cid"), "nickname", u.s("nickname"), "cimg", u.s("img"), "content", c.s("content"),
				"bcid", b.s("bcid"), "buserid", c.s("buserid"), "busername", b.s("name"), "createtime", c.s("createtime"),
				"commentflag", c.n("commentflag"), "source", c.n("source"), "star", c.n("star"), "img", c.s("img"), "thumimg", c.s("img"),
				"openimg", c.s("img"), "thirdidlist", "");
	}

	List<M> commentItems(List<M> l) {
		List<M> r = new ArrayList<>();
		for (M c : l) {
			r.add(commentItem(c));
		}
		return r;
	}

	List<M> cityList(boolean hot) {
		List<M> r = new ArrayList<>();
		for (M c : cities) {
			if (!hot || c.n("hot") == 1) {
				r.add(m("name", c.s("name"), "number", c.s("number"), "pinyin", c.s("pinyin"), "show", c.n("show")));
			}
		}
		return r;
	}

	List<M> recommend(String city) {
		List<M> r = new ArrayList<>();
		for (M br : brands) {
			if (br.n("recommend") == 1 && inCity(br.s("bcid"), city)) {
				r.add(m("BCID", br.s("bcid"), "BCName", br.s("bcname"), "Logo", br.s("logo"), "City", city));
			}
		}
		return r;
	}

	// ---------------------------------------------------------------- account

	M customer(M u) {
		return m("cid", u.s("cid"), "nickname", u.s("nickname"), "name", u.s("name"), "mpno", u.s("mpno"), "vq", u.n("vq"),
				"score", u.n("score"), "img", u.s("img"), "sharesina", u.n("sharesina"), "sharekaixin", u.n("sharekaixin"),
				"sex", u.s("sex").isEmpty() ? "0" : u.s("sex"), "AttentionIDList", String.join(",", follows(u)), "birthday", u.s("birthday"),
				"realname", u.s("realname"), "ismodify", u.n("ismodify"), "shareid", String.join(",", u.<String>list("binds")));
	}

	/** Issues a 6-digit SMS code to the phone and "sends" it (logged). */
	void sendCode(String mobile) {
		if (!mobile.matches("1\\d{10}")) {
			throw fail("请输入正确的手机号");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("[backend] SMS to " + mobile + ": 您的验证码是" + code);
	}

	void checkCode(String mobile, String code) {
		if (code.isEmpty() || !code.equals(codes.get(mobile))) {
			throw fail("验证码错误");
		}
		codes.remove(mobile);
	}

	M login(String username, String password) {
		for (M u : users) {
			if (!username.isEmpty() && (username.equals(u.s("mpno")) || username.equals(u.s("name")))) {
				if (u.s("password").equals(password)) {
					return u;
				}
				break;
			}
		}
		throw fail("用户名或密码错误");
	}

	M register(String mobile, String password, String nickname) {
		if (byPhone(mobile) != null) {
			throw fail("该手机号已注册");
		}
		if (!verified.remove("reg:" + mobile)) {
			throw fail("请先验证手机号");
		}
		if (password.isEmpty()) {
			throw fail("请输入密码");
		}
		M u = m("cid", UUID.randomUUID().toString(), "mpno", mobile, "password", password, "nickname", nickname.isEmpty() ? mobile : nickname,
				"name", mobile, "sex", "0", "birthday", "", "realname", "", "score", 0, "vq", 0, "img", "", "ismodify", 1, "sharesina", 0,
				"sharekaixin", 0);
		users.add(u);
		return u;
	}

	/** Profile change; a user verified by real name (ismodify 0) keeps sex, birthday and real name. */
	void modify(M u, Req q, String... keys) {
		M changed = new M();
		for (String k : keys) {
			String v = k.equals("nickname") ? q.enc(k) : q.s(k);
			if (!v.isEmpty() && !v.equals(u.s(k))) {
				changed.put(k, v);
			}
		}
		if (u.n("ismodify") == 0 && !changed.keySet().stream().allMatch("nickname"::equals)) {
			throw fail("已通过身份认证的用户不允许修改生日、姓名、性别");
		}
		u.putAll(changed);
		for (byte[] img : q.files.values()) {
			if (img.length > 0) {
				String path = "/upload/" + (++seq) + ".jpg";
				uploads.put(path, img);
				u.put("img", "http://img.lumo.example" + path);
			}
		}
	}

	M counts(M u) {
		int comnum = all(comments, "cid", u.s("cid")).size(), unread = 0;
		List<M> msgs = all(messages, "cid", u.s("cid"));
		for (M x : msgs) {
			unread += x.n("ReadStatus") == 0 ? 1 : 0;
		}
		return ok("busnum", String.valueOf(follows(u).size()), "comnum", String.valueOf(comnum),
				"cupnum", String.valueOf(u.list("coupons").size()), "ordnum", String.valueOf(all(orders, "cid", u.s("cid")).size()),
				"allmsgnum", String.valueOf(msgs.size()), "msgnum", String.valueOf(unread));
	}

	void follow(M u, String bcid, boolean on) {
		if (find(brands, "bcid", bcid) == null) {
			throw fail("品牌不存在");
		}
		List<String> f = follows(u);
		if (on == f.contains(bcid.toLowerCase())) {
			throw fail(on ? "您已关注过该品牌" : "您未关注该品牌");
		}
		if (on) {
			f.add(bcid.toLowerCase());
		} else {
			f.remove(bcid.toLowerCase());
		}
	}

	void followAll(M u, String list) {
		for (String bcid : list.split("[_,]")) {
			if (bcid.length() > 0 && !follows(u).contains(bcid.toLowerCase())) {
				follow(u, bcid, true);
			}
		}
	}

	// ---------------------------------------------------------------- coupons, orders, messages

	M userCoupon(M u, String k, String v) {
		M c = find(u.list("coupons"), k, v);
		if (c == null) {
			throw fail("优惠券不存在");
		}
		return c;
	}

	void addCoupon(String mpno, String eid) {
		M u = byPhone(mpno), c = find(coupons, "eid", eid);
		if (u == null) {
			throw fail("该手机号未注册");
		}
		if (c == null) {
			throw fail("优惠券不存在");
		}
		if (!valid(c)) {
			throw fail("该优惠券已过期");
		}
		if (find(u.list("coupons"), "eid", eid) != null) {
			throw fail("您已收藏过该优惠券");
		}
		u.<M>list("coupons").add(0, m("mid", String.valueOf(++seq), "eid", eid, "code", String.format("%08d", random.nextInt(100000000)),
				"tradetype", 0));
	}

	void deleteCoupon(M u, String eid) {
		M uc = userCoupon(u, "eid", eid), c = find(coupons, "eid", eid);
		if (c != null && c.n("isdel") == 0) {
			throw fail("该优惠券不能删除");
		}
		u.list("coupons").remove(uc);
	}

	void message(M u, String title, String text, String type, String value, String buserid) {
		int id = 0;
		for (M x : messages) {
			id = Math.max(id, x.n("id"));
		}
		messages.add(m("id", id + 1, "cid", u.s("cid"), "Title", title, "Message", text, "ReadStatus", 0, "CreateDate", now(),
				"OPUserName", "系统消息", "Type", "1", "MessageType", type, "MessageLink", "", "Img", "", "MessageValue", value, "Buserid", buserid));
		pushes.computeIfAbsent(u.s("cid"), k -> new ArrayList<>()).add(m("id", String.valueOf(id + 1), "type", type, "value", value, "prompt", text));
	}

	M item(String id) {
		M it = find(items, "id", id);
		if (it == null) {
			throw fail("商品不存在");
		}
		return it;
	}

	/** Creates an order of count x item paying score points (1 point = 1 fen) and money (fen) still due; points alone pay it at once. */
	M order(M u, String mpno, M it, int count, int score, long money) {
		if (it.s("time").compareTo(now()) < 0) {
			throw fail("该特惠已过期");
		}
		if (count < 1 || count > 1000) {
			throw fail("购买数量不正确");
		}
		if (count > it.n("stock")) {
			throw fail("库存不足");
		}
		if (score < 0 || score > (u == null ? 0 : u.n("score"))) {
			throw fail("积分不足");
		}
		long due = Math.round(it.d("current") * 100) * count - score;
		if (due < 0) {
			throw fail("使用积分超过订单金额");
		}
		if (Math.abs(money - due) > 1) {
			throw fail("订单金额不符");
		}
		if (u != null) {
			u.put("score", u.n("score") - score);
		}
		it.put("stock", it.n("stock") - count);
		M o = m("orderno", now() + (++seq), "cid", u == null ? "" : u.s("cid"), "mpno", mpno, "itemid", it.s("id"), "count", count,
				"price", it.s("current"), "score", score, "sum", String.format("%.2f", due / 100.0), "status", "1", "paytype", "",
				"paytime", now(), "source", "4");
		orders.add(o);
		if (due == 0) {
			o.putAll(m("status", "2", "paytype", "积分支付"));
			for (int i = 0; i < count; i++) {
				o.<M>list("codes").add(m("code", String.format("%06d%06d", random.nextInt(1000000), random.nextInt(1000000)), "use", "0"));
			}
			it.put("buy", it.n("buy") + count);
			if (u != null) {
				message(u, "购买成功", "您已用积分购买" + it.s("title") + "，券码请在我的订单中查看。", "0", "", "");
			}
		}
		return o;
	}

	M pay(String orderno, String type) {
		M o = find(orders, "orderno", orderno);
		if (o == null) {
			throw fail("订单不存在");
		}
		if (o.s("paytype").equals("积分支付")) {
			throw new Fail("5", "积分支付成功");
		}
		if (!o.s("status").equals("1")) {
			throw fail("订单已支付或已关闭");
		}
		String title = find(items, "id", o.s("itemid")) == null ? "" : find(items, "id", o.s("itemid")).s("title");
		String result = type.equals("1") ? md5("tenpay" + orderno).substring(0, 24) + "_1000000001"
				: "partner=\"2088000000000001\"&seller=\"pay@lumo.example\"&out_trade_no=\"" + orderno + "\"&subject=\"" + title
						+ "\"&body=\"" + title + "\"&total_fee=\"" + o.s("sum") + "\"&notify_url=\"http://api.lumo.example/notify\"";
		return ok("result", result, "jsonresult", "");
	}

	List<M> userOrders(String cid) {
		List<M> r = all(orders, "cid", cid);
		r.sort(Comparator.comparing((M o) -> o.s("paytime")).reversed());
		return r;
	}

	M orderDetail(M o) {
		M it = find(items, "id", o.s("itemid"));
		it = it == null ? new M() : it;
		return m("detailid", o.s("orderno") + "01", "time", it.s("time"), "codenum", String.valueOf(o.list("codes").size()),
				"name", it.s("title"), "price", o.s("price"), "addcount", o.s("count"), "paysum", o.s("sum"), "itemid", o.s("itemid"),
				"codelist", o.list("codes"));
	}

	void report(String kind, Req q) {
		M files = new M();
		q.files.forEach((k, v) -> files.put(k, v.length));
		reports.add(m("kind", kind, "time", now(), "params", new LinkedHashMap<>(q.val), "files", files));
	}

	// ---------------------------------------------------------------- Master API (ApiSigner.baseUrl)

	Object a(String name, Req q) {
		switch (name) {
		case "GetCityList":
			return ok("citylist", cityList(false), "hotlist", cityList(true));
		case "GetAreaByCity": {
			List<M> r = new ArrayList<>();
			for (M a : all(areas, "city", q.s("city"))) {
				if (!all(busers, "area", a.s("id")).isEmpty()) {
					r.add(m("id", a.s("id"), "name", a.s("name")));
				}
			}
			return ok("list", r);
		}
		case "CategoryList":
			return ok("list", categories);
		case "BuserSearchByType": {
			double[] pos = q.pos();
			int radius = q.s("type").equals("1") ? q.i("distance", 1500) : 0;
			List<M> l = stores(q.s("city"), "", q.s("areaid"), q.s("category"), q.s("secondtype"), q.s("service"), q.s("content"), "", pos, radius);
			return ok("list", storeItems(page(sorted(l, q.s("sort"), pos), q.i("page", 1), PAGE), pos));
		}
		case "GetBuserListByCouponID": {
			M c = find(coupons, "eid", q.s("eid"));
			if (c == null) {
				throw fail("优惠券不存在");
			}
			List<M> l = stores(q.s("city"), c.s("bcid"), q.s("areaid"), "", "", "", "", "", null, 0);
			return ok("list", storeItems(page(sorted(l, q.s("sort"), null), q.i("page", 1), PAGE), null));
		}
		case "RestBuserListByType": {
			double[] pos = q.pos();
			List<M> l = stores(q.s("city"), q.s("bcid"), q.s("areaid"), "", "", q.s("service"), "", q.s("buserid"), null, 0);
			return ok("list", storeItems(page(sorted(l, q.s("sort"), pos), q.i("page", 1), PAGE), pos));
		}
		case "RestBuserList": {
			double[] pos = q.pos();
			List<M> l = stores(q.s("city"), q.s("bcid"), "", "", "", "", "", q.s("buserid"), null, 0);
			return ok("list", storeItems(page(sorted(l, pos == null ? "0" : "1", pos), q.i("page", 1), PAGE), pos));
		}
		case "BUserListByLandmark": {
			List<M> l = all(busers, "square", q.s("lid"));
			l.addAll(all(busers, "area", q.s("lid")));
			return ok("list", storeItems(page(l, q.i("page", 1), PAGE), null));
		}
		case "GetBuser":
			return ok("buser", storeItem(store(q.s("buserid")), null, true));
		case "BuserBySearch": {
			double[] pos = q.pos();
			return ok("buser", storeItem(nearest(q.s("bcid"), q.s("city"), pos), pos, true));
		}
		case "AttentionOperation":
			follow(need(q.s("cid")), q.s("bcid"), !q.s("type").equals("2"));
			return ok("message", q.s("type").equals("2") ? "已取消关注" : "关注成功");
		case "BuserClosed":
		case "BuserBasicError":
			store(q.s("buserid"));
			report(name, q);
			return ok("message", "感谢您的反馈");
		case "BuserOtherError":
			store(q.s("buserid"));
			if (q.s("content").isEmpty()) {
				throw fail("请输入内容");
			}
			report(name, q);
			return ok("message", "感谢您的反馈");
		case "RecommendList":
		case "HotRecommendList":
			return ok("recommendedlist", recommend(q.s("city")));
		case "BatchAttention":
			followAll(need(q.s("cid")), q.s("attlist"));
			return ok("message", "关注成功");
		case "GetBCCommentByPid":
			return ok("commentlist", commentItems(before(storeComments(q.s("buserid")), q.s("pid"), "id")));
		case "GetComment":
			return ok("commentlist", commentItems(before(all(comments, "cid", need(q.s("cid")).s("cid")), q.s("pid"), "id")));
		case "GetMessageList": {
			List<M> r = new ArrayList<>();
			for (M x : before(all(messages, "cid", need(q.s("cid")).s("cid")), q.s("pid"), "id")) {
				M item = new M();
				item.putAll(x);
				item.remove("cid");
				r.add(item);
			}
			return ok("messagelist", r);
		}
		case "DelUserMessage": {
			M x = find(all(messages, "cid", need(q.s("cid")).s("cid")), "id", q.s("mid"));
			if (x == null) {
				throw fail("消息不存在");
			}
			messages.remove(x);
			return ok("message", "删除成功");
		}
		case "SetUserMessage":
			for (M x : all(messages, "cid", need(q.s("cid")).s("cid"))) {
				if (q.s("messageid").isEmpty() || x.s("id").equals(q.s("messageid"))) {
					x.put("ReadStatus", 1);
				}
			}
			return ok();
		case "GetMyCouponList": {
			List<M> r = new ArrayList<>();
			for (M uc : need(q.s("cid")).<M>list("coupons")) {
				M c = find(coupons, "eid", uc.s("eid"));
				if (c != null && q.i("page", 1) <= 1) {
					M item = couponItem(c);
					item.putAll(m("code", uc.s("code"), "mid", uc.s("mid"), "tradetype", uc.n("tradetype")));
					r.add(item);
				}
			}
			return ok("couponlist", r);
		}
		case "DeleteCoupon":
			deleteCoupon(need(q.s("cid")), q.s("eid"));
			return ok("message", "删除成功");
		case "AddMyCoupon":
			addCoupon(q.s("mpno"), q.s("eid"));
			return ok("message", "收藏成功");
		case "IncreaseCoupon": {
			M u = need(q.s("cid")), uc = userCoupon(u, "mid", q.s("mid")), to = byPhone(q.s("mpno")), c = find(coupons, "eid", uc.s("eid"));
			if (c != null && c.n("isinc") == 0) {
				throw fail("该优惠券不能转赠");
			}
			if (to == null) {
				throw fail("对方手机号未注册");
			}
			if (to == u || find(to.list("coupons"), "eid", uc.s("eid")) != null) {
				throw fail(to == u ? "不能转赠给自己" : "对方已有该优惠券");
			}
			u.list("coupons").remove(uc);
			uc.put("tradetype", 1);
			to.<M>list("coupons").add(0, uc);
			List<M> st = c == null ? new ArrayList<>() : all(busers, "bcid", c.s("bcid"));
			message(to, "您收到一张优惠券", u.s("nickname") + "送您一张" + (c == null ? "优惠券" : c.s("title")), "2", uc.s("eid"),
					st.isEmpty() ? "" : st.get(0).s("id"));
			return ok("message", "转赠成功");
		}
		case "GetItemByDB":
			return ok("item", discountItem(item(q.s("itemid"))));
		case "CtrleatOrder": {
			M u = need(q.s("cid"));
			long money;
			try {
				money = Long.parseLong(q.s("money"));
			} catch (NumberFormatException e) {
				throw fail("订单金额不符");
			}
			M o = order(u, q.s("mpno").isEmpty() ? u.s("mpno") : q.s("mpno"), item(q.s("itemid")), q.i("count", 0), q.i("score", 0), money);
			return ok("tradenum", o.s("orderno"));
		}
		case "MobilePay":
			return pay(q.s("orderno"), q.s("type"));
		case "GetMyOrderListNew": {
			List<M> mine = userOrders(need(q.s("cid")).s("cid")), r = new ArrayList<>();
			for (M o : page(mine, q.i("page", 1), PAGE)) {
				r.add(m("id", o.s("orderno"), "orderno", o.s("orderno"), "score", o.s("score"), "sum", o.s("sum"), "status", o.s("status"),
						"paytype", o.s("paytype"), "source", o.s("source"), "paytime", o.s("paytime"), "list", List.of(orderDetail(o))));
			}
			return ok("count", mine.size(), "orderlist", r);
		}
		case "GetCardList": {
			List<M> r = new ArrayList<>();
			for (M c : all(cards, "cid", need(q.s("cid")).s("cid"))) {
				M b = find(busers, "id", c.s("buserid"));
				r.add(m("num", c.s("num"), "img", c.s("img"), "score", c.n("score"), "buserid", c.s("buserid"), "busername", b == null ? "" : b.s("name")));
			}
			return ok("list", r);
		}
		case "GetStates": {
			double[] pos = q.pos();
			boolean near = q.s("stype").equals("1");
			int radius = q.i("distance", 0) > 0 ? q.i("distance", 0) : 1000;
			List<M> r = new ArrayList<>();
			for (M s : sites) {
				if (near ? pos != null && dist(s, pos) <= radius : s.s("city").equals(q.s("city"))) {
					String[] bd = bd(s);
					r.add(m("Id", s.s("Id"), "type", s.s("type"), "name", s.s("name"), "business", s.s("business"), "lat", s.s("lat"),
							"lon", s.s("lon"), "ars", s.s("ars"), "pho", s.s("pho"), "bdlatitude", bd[0], "bdlongitude", bd[1]));
				}
			}
			return ok("List", r);
		}
		case "GetUserInfo": {
			M u = need(q.s("cid")), r = counts(u);
			r.put("customer", customer(u));
			return r;
		}
		case "GetUserScore":
			return ok("score", need(q.s("cid")).n("score"));
		case "UserModify":
			modify(need(q.s("cid")), q, "nickname", "sex", "birthday", "realname");
			return ok("message", "修改成功");
		case "ForgetPassword":
			if (q.s("type").equals("1") == (byPhone(q.s("mobile")) != null)) {
				throw fail(q.s("type").equals("1") ? "该手机号已注册" : "该手机号未注册");
			}
			sendCode(q.s("mobile"));
			return ok("message", "验证码已发送，请注意查收");
		case "CheckVerificationCode":
			checkCode(q.s("mobile"), q.s("checkcode"));
			verified.add("reg:" + q.s("mobile"));
			return ok("message", "验证成功");
		case "SendPassword": {
			M u = byPhone(q.s("mobile"));
			if (u == null) {
				throw fail("该手机号未注册");
			}
			checkCode(q.s("mobile"), q.s("checkcode"));
			verified.add("reset:" + u.s("cid"));
			return ok("cid", u.s("cid"));
		}
		case "UserLogin":
			return ok("customer", customer(login(q.s("username"), q.s("password"))));
		case "UserReg":
			return ok("customer", customer(register(q.s("mobile"), q.s("password"), q.s("nickname"))));
		case "ResetPasswodr": {
			M u = need(q.s("cid"));
			if (!verified.remove("reset:" + u.s("cid"))) {
				throw fail("请先验证手机号");
			}
			if (q.s("password").isEmpty()) {
				throw fail("请输入密码");
			}
			u.put("password", q.s("password"));
			return ok("customer", customer(u));
		}
		case "PasswordModify": {
			M u = need(q.s("cid"));
			if (!u.s("password").equals(q.enc("opassword"))) {
				throw fail("原密码错误");
			}
			if (q.enc("password").isEmpty()) {
				throw fail("请输入新密码");
			}
			u.put("password", q.enc("password"));
			return ok("message", "密码修改成功");
		}
		case "GetAttentionBCList": {
			M u = need(q.s("cid"));
			List<M> r = new ArrayList<>();
			for (String bcid : follows(u)) {
				M br = find(brands, "bcid", bcid);
				List<M> st = stores("", bcid, "", q.s("category"), q.s("secondtype"), q.s("service"), "", "", null, 0);
				if (br == null || st.isEmpty() || !(br.s("bcname") + br.s("label")).toLowerCase().contains(q.s("content").toLowerCase())) {
					continue;
				}
				M b = storeItem(sorted(st, "2", null).get(0), null, false);
				r.add(m("id", bcid, "bcname", br.s("bcname"), "logoimg", br.s("logo"), "label", br.s("label"), "Iscoupon", b.get("Iscoupon"),
						"Isgroup", b.get("Isgroup"), "Isintegral", b.get("Isintegral"), "Ispreferential", b.get("Ispreferential"),
						"showcoupon", b.get("showcoupon"), "firstcoupon", b.get("firstcoupon"), "printcoupon", b.get("printcoupon"), "star", b.get("star")));
			}
			if (!q.s("sort").isEmpty() && !q.s("sort").equals("0")) {
				r.sort(Comparator.comparingInt((M x) -> (Integer) x.get("star")).reversed());
			}
			return ok("list", page(r, q.i("page", 1), PAGE));
		}
		case "FeedBack":
			if (q.s("comment").isEmpty()) {
				throw fail("请输入反馈内容");
			}
			report(name, q);
			return ok("message", "感谢您的反馈");
		case "ShareSync": {
			List<String> binds = need(q.s("cid")).list("binds");
			if (!binds.contains(q.s("shareid"))) {
				binds.add(q.s("shareid"));
			}
			return ok("message", "绑定成功");
		}
		case "UnBind":
			need(q.s("cid")).list("binds").remove(q.s("shareid"));
			return ok("message", "已解除绑定");
		case "ShareWithPicNew":
			publish(need(q.s("cid")), q.s("buserid"), q.enc("comment"), q.i("star", 0), q.i("commentflag", 5), q);
			return ok("message", q.s("commentflag").equals("7") ? "签到成功" : "评论成功");
		case "ShareToThirdParty": {
			M u = need(q.s("cid"));
			if (q.s("content").isEmpty()) {
				throw fail("请输入分享内容");
			}
			u.put("sharesina", u.n("sharesina") + 1);
			report(name, q);
			return ok("message", "分享成功");
		}
		case "GetVersion":
			return ok("version", version.s("version"), "minversion", version.s("minversion"), "description", version.s("description"),
					"download", version.s("download"));
		case "GetTopActivitylist":
		case "GetDynamicList":
			return ok("list", actItems(cityActs(q.s("city"))));
		case "LocationLog":
			need(q.s("cid")).putAll(m("latitude", q.s("latitude"), "longitude", q.s("longitude")));
			return ok();
		default:
			return err("-2", "接口不存在");
		}
	}

	/** A comment (flag 5), check-in (7) or other post on a store, with an optional photo; earns points and vitality. */
	void publish(M u, String buserid, String text, int star, int flag, Req q) {
		if (!buserid.isEmpty()) {
			store(buserid);
		}
		if (text.isEmpty()) {
			throw fail("请输入内容");
		}
		String img = "";
		for (byte[] data : q.files.values()) {
			if (data.length > 0) {
				img = "/upload/" + (++seq) + ".jpg";
				uploads.put(img, data);
				img = "http://img.lumo.example" + img;
			}
		}
		int id = 0;
		for (M c : comments) {
			id = Math.max(id, c.n("id"));
		}
		comments.add(m("id", String.valueOf(id + 1), "buserid", buserid, "cid", u.s("cid"), "content", text, "star", star,
				"commentflag", flag, "source", 2, "createtime", now(), "img", img));
		u.put("score", u.n("score") + (flag == 7 ? 5 : 10));
		u.put("vq", u.n("vq") + 1);
	}

	// ---------------------------------------------------------------- legacy API (help/Url.URL)

	/** A store as the legacy lists give it. */
	M oldStore(M b, double[] pos) {
		M r = storeItem(b, pos, false);
		r.keySet().retainAll(List.of("address", "announcement", "bcid", "bcname", "busername", "busernum", "business", "city", "cuponnum",
				"distance", "fannum", "firstcoupon", "id", "itemidlist", "itemnum", "lastcomment", "latitude", "linkmpno", "logoimg",
				"keyword", "longitude", "postnum", "service", "commentcount", "firstitem", "announcementcount"));
		return r;
	}

	List<M> oldStores(List<M> l, double[] pos, Req q) {
		List<M> r = new ArrayList<>();
		for (M b : page(l, q.i("page", 1), q.i("pagesize", PAGE))) {
			r.add(oldStore(b, pos));
		}
		return r;
	}

	M flatUser(M u) {
		M r = ok();
		for (Map.Entry<String, Object> e : customer(u).entrySet()) {
			if (List.of("cid", "img", "mpno", "name", "nickname", "score", "shareid", "vq", "sex").contains(e.getKey())) {
				r.put(e.getKey(), String.valueOf(e.getValue()));
			}
		}
		return r;
	}

	Object b(String name, Req q) {
		switch (name) {
		case "GetTopActivity": {
			List<M> l = cityActs(q.s("city")), r = tagItems(actItems(l), l);
			for (M a : r) {
				a.keySet().retainAll(List.of("bcid", "bclogo", "bcname", "openimg", "bcuserid", "content", "createtime", "id", "img", "thumimg",
						"title", "type"));
			}
			return ok("acticitylist", r);
		}
		case "GetBCDynamic": {
			M u = user(q.s("cid"));
			List<M> l = new ArrayList<>();
			for (M a : cityActs(u == null ? q.s("city") : "")) {
				if (u == null || follows(u).contains(a.s("bcid").toLowerCase())) {
					l.add(a);
				}
			}
			l = page(l, q.i("page", 1), q.i("pagesize", PAGE));
			List<M> r = tagItems(actItems(l), l);
			for (M a : r) {
				a.keySet().retainAll(List.of("bcid", "bclogo", "bcname", "busername", "content", "createtime", "id", "img", "openimg", "source",
						"thirdidlist", "thumimg", "type"));
			}
			return ok("dynamiclist", r);
		}
		case "GetCity": {
			double[] pos = q.pos();
			if (pos == null) {
				throw fail("无法定位");
			}
			M best = nearCity(pos, true);
			if (best == null) {
				throw fail("您所在的城市尚未开通服务");
			}
			return ok("city", m("name", best.s("name"), "number", best.s("number")));
		}
		case "GetCityList":
			return ok("citylist", all(cityList(false), "show", "1"));
		case "GetLandmark": {
			double[] pos = q.pos();
			int radius = q.i("distance", 0);
			List<M> r = new ArrayList<>();
			for (M a : areas) {
				if (pos != null && (radius <= 0 || dist(a, pos) <= radius)) {
					r.add(m("id", a.s("id"), "name", a.s("name"), "latitude", a.s("lat"), "longitude", a.s("lon"), "logo", a.s("logo"),
							"distance", String.valueOf(dist(a, pos))));
				}
			}
			r.sort(Comparator.comparingInt((M x) -> x.n("distance")));
			return ok("landmarklist", r);
		}
		case "GetBuserList": {
			double[] pos = q.pos();
			List<M> l = stores(q.s("city"), q.s("bcid"), "", "", "", "", "", q.s("bcuserid"), pos, q.i("distance", 0));
			return ok("buserlist", oldStores(sorted(l, "1", pos), pos, q));
		}
		case "BUserListSearch": {
			String kw = q.s("keyword"), areaid = "-", cat = "", sub = "";
			if (q.s("type").equals("2")) {
				for (M a : all(areas, "name", kw)) {
					areaid = q.s("city").isEmpty() || a.s("city").equals(q.s("city")) ? a.s("id") : areaid;
				}
			} else {
				areaid = "";
				cat = "-";
				for (M c : categories) {
					cat = c.s("name").equals(kw) ? c.s("id") : cat;
					if (find(c.list("list"), "name", kw) != null) {
						cat = "";
						sub = find(c.list("list"), "name", kw).s("id");
					}
				}
			}
			return ok("buserlist", oldStores(stores(q.s("city"), "", areaid, cat, sub, "", "", "", null, 0), null, q));
		}
		case "GetLifeSquareList": {
			List<String> hot = new ArrayList<>(), cls = new ArrayList<>();
			for (M a : all(areas, "city", q.s("city"))) {
				if (a.n("hot") == 1) {
					hot.add(a.s("name"));
				}
			}
			for (M c : categories) {
				cls.add(c.s("name"));
			}
			return ok("hotbusiness", String.join(",", hot), "hotclass", String.join(",", cls));
		}
		case "GetAreaInfoNew": {
			List<M> r = new ArrayList<>();
			for (M c : cities) {
				List<M> l = new ArrayList<>();
				for (M a : all(areas, "city", c.s("number"))) {
					l.add(m("id", a.s("id"), "name", a.s("name")));
				}
				if (c.n("show") == 1) {
					r.add(m("id", c.s("number"), "name", c.s("name"), "list", l));
				}
			}
			return ok("list", r);
		}
		case "GetBuserByID":
			return ok("buser", oldStore(store(q.s("bcuserid")), null));
		case "GetBuserBySearch": {
			double[] pos = q.pos();
			return ok("buser", oldStore(nearest(q.s("bcid"), q.s("city"), pos), pos));
		}
		case "IsAttentionBC": {
			M u = need(q.s("cid"));
			boolean on = follows(u).contains(q.s("bcid").toLowerCase());
			return ok("result", flag(on), "message", on ? "已关注" : "未关注");
		}
		case "DelUserMessage": {
			M x = find(messages, "id", q.s("mid"));
			if (x == null) {
				throw fail("消息不存在");
			}
			messages.remove(x);
			return ok("message", "删除成功");
		}
		case "GetSmsContent": {
			M b = store(q.s("bcuserid")), s = storeItem(b, null, false);
			String coupon = s.s("firstcoupon").isEmpty() ? "" : "，优惠：" + s.s("firstcoupon");
			return ok("message", "", "content", b.s("name") + "，地址：" + b.s("address") + "，电话：" + b.s("phone") + coupon);
		}
		case "GetBCComment": {
			List<M> l;
			if (q.s("type").equals("2")) {
				l = new ArrayList<>();
				for (M a : brandActs(q.s("bcid"))) {
					M br = brand(a.s("bcid"));
					l.add(m("id", a.s("id"), "cid", "", "nickname", br.s("bcname"), "cimg", br.s("logo"), "content", a.s("content"),
							"bcid", a.s("bcid"), "buserid", q.s("bcuserid"), "createtime", a.s("createtime"), "commentflag", 0,
							"source", a.n("source"), "img", a.s("img"), "thumimg", a.s("img"), "openimg", a.s("img"), "thirdidlist", a.s("thirdid")));
				}
			} else {
				List<M> cs = new ArrayList<>();
				for (M c : comments) {
					M b = find(busers, "id", c.s("buserid"));
					if (q.s("bcuserid").isEmpty() ? b != null && b.s("bcid").equalsIgnoreCase(q.s("bcid")) : c.s("buserid").equalsIgnoreCase(q.s("bcuserid"))) {
						cs.add(c);
					}
				}
				cs.sort(Comparator.comparingInt((M c) -> c.n("id")).reversed());
				l = commentItems(cs);
			}
			return ok("commentlist", page(l, q.i("page", 1), q.i("pagesize", PAGE)));
		}
		case "GetComment": {
			List<M> cs = all(comments, "cid", need(q.s("cid")).s("cid"));
			cs.sort(Comparator.comparingInt((M c) -> c.n("id")).reversed());
			return ok("commentlist", commentItems(page(cs, q.i("page", 1), q.i("pagesize", PAGE))));
		}
		case "ShareWithPic":
			publish(need(q.s("cid")), q.s("bcuserid"), q.enc("comment"), q.i("star", 0), q.i("commentflag", 5), q);
			return ok("message", "分享完成！");
		case "WeiboComment": {
			M u = need(q.s("cid"));
			if (q.enc("comment").isEmpty()) {
				throw fail("请输入评论内容");
			}
			weibo.add(m("id", String.valueOf(++seq), "mid", q.s("mid"), "text", q.enc("comment"), "source", "客户端", "userid", u.s("cid"),
					"username", u.s("nickname")));
			return ok("message", "评论成功");
		}
		case "GetWeiboComments": {
			List<M> l = all(weibo, "mid", q.s("mid"));
			l.sort(Comparator.comparingInt((M c) -> c.n("id")).reversed());
			return ok("commentlist", page(l, q.i("page", 1), q.i("count", PAGE)));
		}
		case "DynamicSharing": {
			M u = need(q.s("cid"));
			for (String t : q.s("type").split("_")) {
				String k = t.equals("2") ? "sharekaixin" : "sharesina";
				u.put(k, u.n(k) + 1);
			}
			report(name, q);
			return ok("message", "分享成功");
		}
		case "VUserLogin": {
			M u = login(q.s("username"), q.s("password"));
			u.put("mobileflag", q.s("MobileFlag"));
			return flatUser(u);
		}
		case "GetMobileLoginInfo": {
			M u = need(q.s("cid"));
			return ok("message", "", "flag", u.s("mobileflag"), "mobile", u.s("mpno"), "type", "1");
		}
		case "UserReg":
			return flatUser(register(q.s("mobile"), q.s("password"), ""));
		case "CheckUserExists":
			if (byPhone(q.s("mobile")) != null) {
				throw fail("该手机号已注册");
			}
			return ok("message", "该手机号可以注册");
		case "AttentionOperation":
		case "BatchAttention":
		case "ForgetPassword":
		case "CheckVerificationCode":
		case "GetUserScore":
		case "AddMyCoupon":
		case "MobilePay":
		case "UnBind":
			return a(name, q);
		case "ShareSync":
			if (q.enc("username").isEmpty() || q.enc("password").isEmpty()) {
				throw fail("请输入账号和密码");
			}
			return a(name, q);
		case "SMSCode":
			sendCode(q.s("mpno"));
			return ok("message", "验证码已发送，请注意查收");
		case "VSendPassword": {
			M u = byPhone(q.s("mobile"));
			if (u == null) {
				throw fail("该手机号未注册");
			}
			checkCode(q.s("mobile"), q.s("checkcode"));
			System.out.println("[backend] SMS to " + u.s("mpno") + ": 您的登录密码是" + u.s("password"));
			return ok("message", "密码已发送，请查收短信");
		}
		case "UserLogout":
			need(q.s("cid"));
			return ok("message", "已退出");
		case "GetUserDetail":
			return counts(need(q.s("cid")));
		case "UserModify": {
			M u = need(q.s("cid"));
			if (!q.s("opassword").isEmpty()) {
				if (!u.s("password").equals(q.enc("opassword"))) {
					throw fail("原密码错误");
				}
				if (!q.enc("password").isEmpty()) {
					u.put("password", q.enc("password"));
				}
			}
			modify(u, q, "nickname", "sex");
			return ok("message", "修改成功");
		}
		case "GetMessageList": {
			List<M> l = all(messages, "cid", need(q.s("cid")).s("cid")), r = new ArrayList<>();
			l.sort(Comparator.comparingInt((M x) -> x.n("id")).reversed());
			for (M x : page(l, q.i("page", 1), q.i("pagesize", 30))) {
				r.add(m("id", x.s("id"), "Title", x.s("Title"), "Message", x.s("Message"), "ReadStatus", x.s("ReadStatus"),
						"CreateDate", x.s("CreateDate"), "OPUserName", x.s("OPUserName"), "Type", x.s("Type")));
			}
			return ok("messageList", r);
		}
		case "GetMessageByID": {
			M x = find(messages, "id", q.s("messageid"));
			if (x == null) {
				throw fail("消息不存在");
			}
			x.put("ReadStatus", 1);
			return ok("MessageEntity", m("id", x.s("id"), "Title", x.s("Title"), "Message", x.s("Message"), "ReadStatus", x.s("ReadStatus"),
					"CreateDate", x.s("CreateDate"), "OPUserName", x.s("OPUserName"), "Type", x.s("Type")));
		}
		case "GetCouponListByScreening": {
			// With a store: the coupons its brand offers; without: the user's own.
			List<M> r = new ArrayList<>(), l = new ArrayList<>();
			if (q.s("buserid").isEmpty()) {
				for (M uc : need(q.s("cid")).<M>list("coupons")) {
					l.add(find(coupons, "eid", uc.s("eid")));
				}
			} else {
				l = brandCoupons(store(q.s("buserid")).s("bcid"));
			}
			for (M c : l) {
				if (c != null) {
					M i = couponItem(c);
					r.add(m("eid", i.s("eid"), "logoimg", i.s("logoimg"), "remark", i.s("remark"), "thumimg", i.s("thumimg"),
							"title", i.s("title"), "type", i.s("type")));
				}
			}
			return ok("couponlist", page(r, q.i("page", 1), q.i("pagesize", 30)));
		}
		case "DeleteCoupon":
			deleteCoupon(need(q.s("cid")), q.s("eid"));
			return ok("message", "删除成功");
		case "GetItemByID": {
			M it = item(q.s("itemid"));
			return ok("item", m("id", it.s("id"), "title", it.s("title"), "content", it.s("content"), "detail", it.s("detail"),
					"current", it.s("current"), "original", it.s("original"), "special", it.s("special"), "time", it.s("time")));
		}
		case "GetOnSaleDetailByItemID": {
			M it = item(q.s("itemid"));
			List<M> st = new ArrayList<>();
			for (M b : all(busers, "bcid", it.s("bcid"))) {
				M s = smallStore(b);
				s.keySet().retainAll(List.of("ars", "id", "lat", "lon", "name", "pho", "type"));
				st.add(s);
			}
			return ok("info", it.s("detail"), "remark", it.s("content"), "store", st);
		}
		case "GetOnSaleInfoByItemID": {
			M it = item(q.s("itemid"));
			return ok("name", it.s("title"), "title", it.s("title"), "price", it.s("current"), "bc", brand(it.s("bcid")).s("bcname"),
					"ed", it.s("time"), "img", it.s("img"), "maxc", String.valueOf(Math.min(it.n("maxc"), it.n("stock"))), "minc", "1",
					"sc", String.valueOf(it.n("buy")), "share", brand(it.s("bcid")).s("bcname") + "特惠：" + it.s("title"), "sp", it.s("special"));
		}
		case "VLCheckSMSCode": {
			M u = byPhone(q.s("mpno"));
			if (q.s("islogin").equals("1")) {
				checkCode(q.s("mpno"), q.s("vcode"));
			} else if (u == null) {
				throw fail("请先登录");
			}
			long money;
			try {
				money = Math.round(Double.parseDouble(q.s("money")) * 100);
			} catch (NumberFormatException e) {
				throw fail("订单金额不符");
			}
			M it = item(q.s("itemid")), o = order(u, q.s("mpno"), it, q.i("count", 0), q.i("score", 0), money);
			return ok("tradename", it.s("title"), "tradecount", o.s("count"), "tradeprice", it.s("current"), "tradenum", o.s("orderno"),
					"tradescore", o.s("score"), "mpno", q.s("mpno"));
		}
		case "GetMyOrderList": {
			List<M> r = new ArrayList<>();
			for (M o : page(userOrders(need(q.s("cid")).s("cid")), q.i("page", 1), q.i("pagesize", 30))) {
				M d = orderDetail(o);
				d.keySet().retainAll(List.of("addcount", "codenum", "detailid", "name", "paysum", "time", "codelist"));
				d.putAll(m("orderno", o.s("orderno"), "paytime", o.s("paytime"), "status", o.s("status")));
				r.add(d);
			}
			return ok("orderlist", r);
		}
		case "RecommendList":
			return ok("recommendedlist", page(recommend(q.s("city")), q.i("page", 1), q.i("pagesize", PAGE)));
		case "Feedback":
			if (q.enc("comment").isEmpty()) {
				throw fail("请输入反馈内容");
			}
			report(name, q);
			return ok("message", "感谢您的反馈");
		case "GetParnterBindStatus":
			return ok("shareid", String.join(",", need(q.s("cid")).<String>list("binds")));
		case "PollingInfoByAndroid": {
			List<M> p = pushes.remove(need(q.s("cid")).s("cid"));
			return ok("pushlist", p == null ? new ArrayList<>() : p);
		}
		default:
			return err("-2", "接口不存在");
		}
	}

	/** Legacy feeds name an announcement's on-sale items after its text, as "[T2001,2002]". */
	static List<M> tagItems(List<M> r, List<M> l) {
		for (int i = 0; i < r.size(); i++) {
			if (!l.get(i).s("items").isEmpty()) {
				r.get(i).put("content", r.get(i).s("content") + "[T" + l.get(i).s("items") + "]");
			}
		}
		return r;
	}

	// ---------------------------------------------------------------- Google Directions API (maps.google.com)

	/** The walk straight from origin to destination ("lat,lng" each) as the route's overview polyline. */
	/** Baidu's conversion from=2 (GCJ-02) to=4 (BD-09): x is the longitude and y the latitude, both answered in Base64. */
	static String convert(Req q) {
		// The from and to parameters are ignored and the GCJ-02 to BD-09 shift is always applied,
		// whereas Baidu's service converts according to the systems they name.
		String[] bd = bd(m("lat", q.s("y"), "lon", q.s("x")));
		Base64.Encoder b64 = Base64.getEncoder();
		return Json.write(m("error", 0, "x", b64.encodeToString(bd[1].getBytes(StandardCharsets.US_ASCII)),
				"y", b64.encodeToString(bd[0].getBytes(StandardCharsets.US_ASCII))));
	}

	/** The city nearest pos (of the shown ones when shownOnly) if it lies within 100 km, else null. */
	M nearCity(double[] pos, boolean shownOnly) {
		M best = null;
		for (M c : cities) {
			if ((!shownOnly || c.n("show") == 1) && (best == null || dist(c, pos) < dist(best, pos))) {
				best = c;
			}
		}
		return best == null || dist(best, pos) > 100000 ? null : best;
	}

	/** Google's reverse geocoding: the city nearest latlng, within GetCity's reach, as its locality in China. */
	M geocode(Req q) {
		// Google's results also carry formatted_address, geometry and other fields and may list
		// several places; here one result with only locality and country comes back, and a latlng
		// that does not parse as two numbers throws instead of giving Google's INVALID_REQUEST
		// status.
		String[] p = q.s("latlng").split(",");
		M best = nearCity(new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1])}, false);
		if (best == null) {
			return m("status", "ZERO_RESULTS", "results", List.of());
		}
		return m("status", "OK", "results", List.of(m("address_components", List.of(
				m("long_name", best.s("name"), "short_name", best.s("name"), "types", List.of("locality", "political")),
				m("long_name", "中国", "short_name", "CN", "types", List.of("country", "political"))))));
	}

	/**
	 * Google answers with legs and steps holding distances and durations beside the overview
	 * polyline, and accepts place names as origin or destination; here only overview_polyline is
	 * returned and both ends must be "lat,lng", anything else giving INVALID_REQUEST.
	 */
	static String directions(Req q) {
		try {
			StringBuilder points = new StringBuilder();
			long lat = 0, lng = 0;
			for (String end : new String[] {q.s("origin"), q.s("destination")}) {
				String[] p = end.split(",");
				long la = Math.round(Double.parseDouble(p[0]) * 1e5), ln = Math.round(Double.parseDouble(p[1]) * 1e5);
				polyline(points, la - lat);
				polyline(points, ln - lng);
				lat = la;
				lng = ln;
			}
			return "<DirectionsResponse><status>OK</status><route><overview_polyline><points>" + points
					+ "</points></overview_polyline></route></DirectionsResponse>";
		} catch (RuntimeException e) {
			return "<DirectionsResponse><status>INVALID_REQUEST</status></DirectionsResponse>";
		}
	}

	/** Google's encoded polyline: a delta, zig-zag signed, in 5-bit chunks offset by 63. */
	static void polyline(StringBuilder sb, long delta) {
		long v = delta < 0 ? ~(delta << 1) : delta << 1;
		for (; v >= 0x20; v >>= 5) {
			sb.append((char) ((0x20 | (v & 0x1f)) + 63));
		}
		sb.append((char) (v + 63));
	}

	// ---------------------------------------------------------------- JSON

	/** Reads the data file; writes replies with every non-ASCII character escaped. */
	static final class Json {
		final String s;
		int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			ws();
			char c = s.charAt(i);
			if (c == '{') {
				M m = new M();
				i++;
				for (ws(); s.charAt(i) != '}'; ws()) {
					String k = (String) value();
					ws();
					i++;
					m.put(k, value());
					ws();
					if (s.charAt(i) == ',') {
						i++;
					}
				}
				i++;
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				for (ws(); s.charAt(i) != ']'; ws()) {
					l.add(value());
					ws();
					if (s.charAt(i) == ',') {
						i++;
					}
				}
				i++;
				return l;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char x = s.charAt(i);
					if (x == '\\') {
						x = s.charAt(++i);
						if (x == 'u') {
							x = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
							i += 4;
						} else {
							x = x == 'n' ? '\n' : x == 't' ? '\t' : x == 'r' ? '\r' : x == 'b' ? '\b' : x == 'f' ? '\f' : x;
						}
					}
					b.append(x);
				}
				i++;
				return b.toString();
			}
			int start = i;
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
				i++;
			}
			String t = s.substring(start, i);
			if (t.equals("true") || t.equals("false")) {
				return Boolean.valueOf(t);
			}
			if (t.equals("null")) {
				return null;
			}
			return t.matches("-?\\d+") ? (Object) Long.valueOf(t) : (Object) Double.valueOf(t);
		}

		void ws() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		static String write(Object o) {
			StringBuilder b = new StringBuilder();
			write(b, o);
			return b.toString();
		}

		static void write(StringBuilder b, Object o) {
			if (o instanceof Map) {
				b.append('{');
				String sep = "";
				for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
					b.append(sep);
					write(b, String.valueOf(e.getKey()));
					b.append(':');
					write(b, e.getValue());
					sep = ",";
				}
				b.append('}');
			} else if (o instanceof List) {
				b.append('[');
				String sep = "";
				for (Object x : (List<?>) o) {
					b.append(sep);
					write(b, x);
					sep = ",";
				}
				b.append(']');
			} else if (o instanceof Number || o instanceof Boolean) {
				b.append(o);
			} else {
				b.append('"');
				for (char c : (o == null ? "" : o.toString()).toCharArray()) {
					if (c == '"' || c == '\\') {
						b.append('\\').append(c);
					} else if (c < 0x20 || c > 0x7e) {
						b.append(String.format("\\u%04x", (int) c));
					} else {
						b.append(c);
					}
				}
				b.append('"');
			}
		}
	}
}
