// Stand-in for the restaurant's POS server (TCP 127.0.0.1:8449) and for the licence server
// (HTTP 127.0.0.1:8450, which always refuses), written from the protocol as the app speaks it
// (shared/PROTOCOL.md). Not the real server: it keeps its state in memory, loaded from
// pos-data.txt beside it (or the file given as the first argument).
// Start: java stubs/PosServer.java [data file]. Lines typed on standard input go verbatim to
// every connected client (NMC, MST <text>, TDN <text>).
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads pipe-separated records from a data file into in-memory lists and maps, then accepts TCP
 * clients on the loopback address and gives each one its own thread. Each client thread collects
 * bytes until a 50 ms read pause, splits the text wherever a three-letter command code starts, and
 * passes each message to handle while holding the server's lock, so handlers run one at a time.
 * Handlers reply to the sender or broadcast changed rows to every connected client through toAll.
 * Each table change increments the tables version, so a later GMD resends the table list to any
 * client whose version differs.
 */
public class PosServer {
	static final String CODE = "(LGS|GMD|GTI|GCD|SCR|TRC|TSV|GTP|GTO|TBE|CMF|DCS|CMS|TBC|TBM|TBJ|TBG|TBS|TSP) |(SSM|SSE|LGO|CNC|MSB)";
	/** A bare code is a message only where the read ends or another code follows it. */
	static final Pattern COMMAND = Pattern.compile(CODE + "(?=$|" + CODE + ")");
	static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	String[] system;
	int[] versions;
	String statusMode, prevBillModi, previousShift;
	String categories, notes;
	final List<String[]> users = new ArrayList<>(), areas = new ArrayList<>(), menu = new ArrayList<>(), cards = new ArrayList<>();
	final Map<Integer, String[]> tables = new LinkedHashMap<>();
	final Map<Integer, String[]> lines = new LinkedHashMap<>();
	final Map<Integer, Integer> statusBeforeGroup = new LinkedHashMap<>();
	final Map<String, String> customers = new LinkedHashMap<>();
	int nextLine = 1, shiftBills = 0, shiftMoney = 0;
	final List<Client> clients = new CopyOnWriteArrayList<>();

	public static void main(String[] args) throws Exception {
		PosServer server = new PosServer();
		server.load(Path.of(args.length > 0 ? args[0] : "stubs/pos-data.txt"));
		HttpServer licence = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8450), 0);
		licence.createContext("/", exchange -> {
			byte[] body = "0|Mã kích hoạt không hợp lệ hoặc đã hết hạn!".getBytes(StandardCharsets.UTF_8);
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		licence.start();
		ServerSocket listener = new ServerSocket();
		listener.setReuseAddress(true);
		listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8449));
		Thread console = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null; )
					if (!line.isEmpty()) server.toAll(line);
			} catch (Exception e) {
			}
		});
		console.setDaemon(true);
		console.start();
		System.out.println("POS stand-in on 127.0.0.1:8449, licence stand-in on 127.0.0.1:8450");
		while (true) {
			Client client = new Client(server, listener.accept());
			server.clients.add(client);
			new Thread(client).start();
		}
	}

	void load(Path file) throws Exception {
		for (String row : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (row.isBlank() || row.startsWith("#")) continue;
			String kind = row.substring(0, row.indexOf('|'));
			String rest = row.substring(kind.length() + 1);
			String[] f = rest.split("\\|", -1);
			switch (kind) {
				case "system": system = f; break;
				case "versions": versions = Arrays.stream(f).mapToInt(Integer::parseInt).toArray(); break;
				case "settings": statusMode = f[0]; prevBillModi = f[1]; break;
				case "shift": previousShift = rest; break;
				case "user": users.add(f); break;
				case "area": areas.add(f); break;
				case "table": tables.put(Integer.parseInt(f[0]), f); break;
				case "menu": menu.add(f); break;
				case "categories": categories = rest; break;
				case "notes": notes = rest; break;
				case "line":
					lines.put(Integer.parseInt(f[0]), f);
					nextLine = Math.max(nextLine, Integer.parseInt(f[0]) + 1);
					break;
				case "card": cards.add(f); break;
				case "customer": customers.put(f[0], f[1]); break;
				default: throw new IllegalArgumentException("unknown record: " + row);
			}
		}
	}

	/** Undoes WelcomeActivity.encrypt_decrypt: Base64, then each byte XOR the key's bytes. */
	static String decrypt(String text, String key) {
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		byte[] b = Base64.getDecoder().decode(text);
		for (int i = 0; i < b.length; i++) b[i] ^= k[i % k.length];
		return new String(b, StandardCharsets.UTF_8);
	}

	static float num(String s) {
		return Float.parseFloat(s);
	}

	static String num(float f) {
		return f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
	}

	static String now() {
		synchronized (TIME) {
			return TIME.format(new Date());
		}
	}

	void toAll(String line) {
		for (Client c : clients) c.send(line);
	}

	String row(String[] f) {
		return String.join("|", f);
	}

	void tableChanged(int code) {
		versions[2]++;
		toAll("UTS " + row(tables.get(code)));
	}

	/** users is "<staff>;<guests>;<discount code>" then markers such as ";@GG". */
	static List<String> users(String[] table) {
		List<String> u = new ArrayList<>(Arrays.asList(table[10].split(";", -1)));
		while (u.size() < 3) u.add(u.size() == 1 ? "0" : "");
		return u;
	}

	static void marker(List<String> u, String marker, boolean on) {
		u.remove(marker);
		if (on) u.add(marker);
	}

	static void freeTable(String[] t) {
		t[3] = ""; t[4] = ""; t[5] = ""; t[6] = "0"; t[8] = "0"; t[9] = "0"; t[10] = ""; t[11] = ""; t[12] = "0";
	}

	int tier(String[] table) {
		int i = table[10].indexOf(";@AG=");
		if (i > 0) return table[10].charAt(i + 5) - '0';
		for (String[] a : areas) if (a[0].equals(table[1])) return Integer.parseInt(a[2]);
		return 0;
	}

	int unitMode(String[] table) {
		for (String[] a : areas) if (a[0].equals(table[1])) return Integer.parseInt(a[3]);
		return 0;
	}

	List<String[]> linesOf(int table) {
		List<String[]> result = new ArrayList<>();
		for (String[] l : lines.values()) if (Integer.parseInt(l[1]) == table) result.add(l);
		return result;
	}

	long secondsSince(String time) {
		try {
			synchronized (TIME) {
				return Math.max(0, (System.currentTimeMillis() - TIME.parse(time).getTime()) / 1000);
			}
		} catch (Exception e) {
			return 0;
		}
	}

	/** The bill as the app computes it: items after their discount, time money, service, discount, VAT. */
	int bill(int code) {
		String[] t = tables.get(code);
		float items = 0;
		for (String[] l : linesOf(code))
			if (num(l[6]) > 0) items += Integer.parseInt(l[4]) * num(l[6]) * (100 - Integer.parseInt(l[5])) / 100;
		int money = (int) items;
		if (unitMode(t) >= 1 && unitMode(t) <= 3)
			money += (int) (Integer.parseInt(t[7]) / 60f * (secondsSince(t[4]) / 60));
		int service = Integer.parseInt(t[6]), off = Integer.parseInt(t[8]), vat = Integer.parseInt(t[9]);
		if (service > 0 && service <= 100) service = money * service / 100;
		money += service;
		if (off > 0 && off <= 100) off = money * off / 100;
		money -= off;
		if (vat > 0 && vat <= 100) money += money * vat / 100;
		return Math.max(money, 0);
	}

	String[] card(String code) {
		for (String[] c : cards) if (c[0].equals(code) || c[10].equals(code)) return c;
		return null;
	}

	/** The kitchen takes the new counts (8 → 9), or the accepted ones are served (9 → 7). */
	void advance(String[] t, int from, int to, String status) {
		int code = Integer.parseInt(t[0]);
		for (String[] l : linesOf(code)) {
			if (num(l[from]) == 0) continue;
			l[to] = num(num(l[to]) + num(l[from]));
			l[from] = "0";
			toAll("UCI " + row(l));
		}
		t[12] = status;
		tableChanged(code);
	}

	/** Handles one message from a client; the caller holds the server's lock. */
	void handle(Client c, String command, String arg) {
		String[] f = arg.split("\\|", -1);
		switch (command) {
			case "LGS": {
				String name = decrypt(f[1], "ENCRYPTION_KEY"), pass = decrypt(f[2], "ENCRYPTION_KEY");
				boolean byCode = f.length > 5 && f[5].equals("1");
				for (String[] u : users) {
					if (byCode ? u[5].equals(name) : u[0].equals(name) && u[1].equals(pass)) {
						c.user = u[0];
						c.send("LGR 1|" + u[0] + "|" + u[2] + "|" + u[3] + "," + u[4] + "|" + system[0] + "|" + system[1] + "|" + system[2]);
						return;
					}
				}
				c.send("LGR 0|x|x|x");
				return;
			}
			case "GMD": {
				if (!f[1].equals(String.valueOf(versions[1]))) {
					c.send("UAB");
					for (String[] a : areas) c.send("UAR " + row(a));
					c.send("UAE " + versions[1]);
				}
				if (!f[2].equals(String.valueOf(versions[2]))) {
					c.send("UTB");
					for (String[] t : tables.values()) c.send("UTR " + row(t));
					c.send("UTE " + versions[2]);
				}
				if (!f[0].equals(String.valueOf(versions[0]))) {
					c.send("UFB");
					for (String[] m : menu) c.send("UFR " + row(m));
					c.send("UFE " + versions[0]);
				}
				if (!f[3].equals(String.valueOf(versions[3]))) {
					c.send("UCS " + categories);
					c.send("UCV " + versions[3]);
				}
				if (!f[4].equals(String.valueOf(versions[4]))) {
					c.send("UES " + notes);
					c.send("UEV " + versions[4]);
				}
				c.send("UTN");
				c.send("UGP " + statusMode + "|" + prevBillModi);
				c.send("UME");
				return;
			}
			case "MSB":
				c.send("MSB");
				return;
			case "LGO":
				c.user = null;
				return;
			case "CNC":
				c.close();
				return;
			case "SSM":
				c.send("SSR 0 " + c.user + "|" + shiftBills + "|" + shiftMoney + "|" + previousShift);
				return;
			case "SSE":
				previousShift = c.user + ": " + shiftBills + " hóa đơn, " + shiftMoney + " đ";
				shiftBills = 0;
				shiftMoney = 0;
				c.send("SSR 1");
				return;
			case "DCS": {
				String[] card = card(f[0]);
				if (f[1].equals("DKY")) {
					if (card != null) {
						c.send("MST Thẻ " + f[0] + " đã được đăng ký!");
					} else {
						cards.add(new String[] { f[0], "Thường", "", "", "", "0", "0", "0", "", "", f[0], "0", "0" });
						c.send("MST Đã đăng ký thẻ " + f[0]);
					}
				} else if (card == null) {
					c.send("DCR 0|1");
				} else if (!card[8].isEmpty() && card[8].compareTo(now()) < 0) {
					c.send("DCR 0|0");
				} else {
					c.send("DCR 1|" + row(card));
				}
				return;
			}
		}
		int code = Integer.parseInt(f[0]);
		String[] t = tables.get(code);
		if (t == null) return;
		switch (command) {
			case "GTI":
				t[4] = now();
				t[10] = c.user + ";0;";
				t[12] = "3";
				tableChanged(code);
				c.send("GIR " + code);
				break;
			case "GCD":
				c.send("USS " + secondsSince(t[4]));
				c.send("UCB " + code);
				for (String[] l : linesOf(code)) c.send("UCR " + row(l));
				c.send("UCE " + code);
				break;
			case "SCR": {
				String[] l = null;
				if (!f[1].equals("-1")) l = lines.get(Integer.parseInt(f[1]));
				else for (String[] x : linesOf(code)) if (x[2].equals(f[2]) && x[3].equals(f[3])) l = x;
				float count = num(f[4]);
				if (l == null) {
					String[] item = null;
					for (String[] m : menu) if (m[0].equals(f[2])) item = m;
					if (item == null || count <= 0) return;
					l = new String[] { String.valueOf(nextLine++), String.valueOf(code), f[2], f[3], item[3 + tier(t)], "0",
							num(count), "0", num(count), "0", now() };
					lines.put(Integer.parseInt(l[0]), l);
					toAll("UCN " + row(l));
				} else {
					l[3] = f[3];
					l[6] = num(count);
					l[8] = num(count - num(l[7]) - num(l[9]));
					if (count == 0 && num(l[7]) == 0 && num(l[9]) == 0) {
						l[8] = "0";
						lines.remove(Integer.parseInt(l[0]));
					}
					toAll("UCI " + row(l));
				}
				t[12] = "4";
				tableChanged(code);
				break;
			}
			case "TRC":
				advance(t, 8, 9, "6");
				break;
			case "TSV":
				advance(t, 9, 7, "5");
				break;
			case "GTP":
				shiftBills++;
				shiftMoney += bill(code);
				for (String[] l : linesOf(code)) lines.remove(Integer.parseInt(l[0]));
				for (String[] card : cards) if (card[11].equals(String.valueOf(code))) card[11] = "0";
				toAll("UCB " + code);
				toAll("UCE " + code);
				freeTable(t);
				tableChanged(code);
				break;
			case "GTO":
				freeTable(t);
				tableChanged(code);
				break;
			case "TBE": {
				t[6] = f[1];
				t[8] = f[2];
				t[9] = f[3];
				List<String> u = users(t);
				if (!f[4].equals("-1")) marker(u, "@TK", f[4].equals("1"));
				if (!f[5].equals("-1")) marker(u, "@TV", f[5].equals("1"));
				if (!f[6].equals("-1")) u.set(2, f[6]);
				if (!f[7].equals("-1")) u.set(1, f[7]);
				t[10] = String.join(";", u);
				tableChanged(code);
				break;
			}
			case "CMF":
				if (f[1].equals("1")) customers.put(f[4], f[2]);
				t[11] = customers.getOrDefault(f[4], f[4]);
				tableChanged(code);
				break;
			case "CMS": {
				String[] card = card(f[1]);
				if (card == null) return;
				card[11] = String.valueOf(code);
				List<String> u = users(t);
				marker(u, "@GG", f[2].equals("1"));
				if (f[2].equals("1")) t[8] = card[7];
				marker(u, "@TD", f[2].equals("2"));
				t[10] = String.join(";", u);
				tableChanged(code);
				break;
			}
			case "TBC":
				t[12] = String.valueOf(Integer.parseInt(f[1]) - 11);
				tableChanged(code);
				break;
			case "TBM":
				// b takes a's guests, times and status, then a's lines as in a join
				for (int i : new int[] { 4, 6, 8, 9, 10, 11, 12 }) tables.get(Integer.parseInt(f[1]))[i] = t[i];
			case "TBJ": {
				int to = Integer.parseInt(f[1]);
				for (String[] l : linesOf(code)) l[1] = f[1];
				freeTable(t);
				tableChanged(code);
				tableChanged(to);
				break;
			}
			case "TBG": {
				int to = Integer.parseInt(f[1]);
				String[] b = tables.get(to);
				statusBeforeGroup.put(code, Integer.parseInt(t[12]));
				t[12] = "2";
				b[3] = b[3].isEmpty() ? f[0] : b[3] + "," + f[0];
				tableChanged(code);
				tableChanged(to);
				break;
			}
			case "TBS":
				for (String grouped : t[3].split(",")) {
					if (grouped.isEmpty()) continue;
					int g = Integer.parseInt(grouped);
					tables.get(g)[12] = String.valueOf(statusBeforeGroup.getOrDefault(g, 3));
					tableChanged(g);
				}
				t[3] = "";
				tableChanged(code);
				break;
			case "TSP": {
				int to = Integer.parseInt(f[1]);
				String[] b = tables.get(to);
				for (int i = 2; i < f.length; i++) {
					String[] e = f[i].split("\\\\");
					String[] l = lines.get(Integer.parseInt(e[0]));
					if (l == null) continue;
					float sc = num(e[4]), nc = num(e[5]), ac = num(e[6]);
					l[7] = num(num(l[7]) - sc);
					l[8] = num(num(l[8]) - nc);
					l[9] = num(num(l[9]) - ac);
					l[6] = num(num(l[6]) - sc - nc - ac);
					if (num(l[6]) == 0 && num(l[7]) == 0 && num(l[8]) == 0 && num(l[9]) == 0) lines.remove(Integer.parseInt(l[0]));
					String[] moved = { String.valueOf(nextLine++), f[1], l[2], l[3], l[4], l[5], num(sc + nc + ac), num(sc), num(nc), num(ac), l[10] };
					lines.put(Integer.parseInt(moved[0]), moved);
				}
				if (b[12].equals("0") || b[12].equals("1")) {
					b[4] = now();
					b[10] = c.user + ";0;";
					b[12] = t[12];
				}
				tableChanged(code);
				tableChanged(to);
				break;
			}
		}
	}

	static class Client implements Runnable {
		final PosServer server;
		final Socket socket;
		final Writer out;
		String user;

		Client(PosServer server, Socket socket) throws Exception {
			this.server = server;
			this.socket = socket;
			this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		}

		synchronized void send(String line) {
			try {
				out.write(line + "\n");
				out.flush();
			} catch (Exception e) {
				close();
			}
		}

		void close() {
			server.clients.remove(this);
			try {
				socket.close();
			} catch (Exception e) {
			}
		}

		/** The app writes its messages with no terminator: read until a pause, then split on the codes. */
		public void run() {
			try {
				socket.setSoTimeout(50);
				InputStream in = socket.getInputStream();
				StringBuilder pending = new StringBuilder();
				byte[] buffer = new byte[8192];
				java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
				while (!socket.isClosed()) {
					try {
						int n = in.read(buffer);
						if (n < 0) break;
						bytes.write(buffer, 0, n);
						continue;
					} catch (SocketTimeoutException pause) {
						if (bytes.size() == 0) continue;
					}
					pending.append(bytes.toString(StandardCharsets.UTF_8));
					bytes.reset();
					Matcher m = COMMAND.matcher(pending);
					List<int[]> starts = new ArrayList<>();
					while (m.find()) starts.add(new int[] { m.start(), m.end() });
					for (int i = 0; i < starts.size(); i++) {
						int[] s = starts.get(i);
						String command = pending.substring(s[0], s[0] + 3);
						String arg = pending.substring(s[1], i + 1 < starts.size() ? starts.get(i + 1)[0] : pending.length());
						synchronized (server) {
							try {
								server.handle(this, command, arg);
							} catch (RuntimeException e) {
								System.err.println("could not handle " + command + " " + arg + ": " + e);
							}
						}
					}
					pending.setLength(0);
				}
			} catch (Exception e) {
			}
			close();
		}
	}
}
