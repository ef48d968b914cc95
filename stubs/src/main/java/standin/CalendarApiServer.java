// Stand-in for the three lunar calendar web services that DateCheckManager calls: a local HTTP server.
package standin;

import com.google.gson.JsonObject;
import com.ibm.icu.util.ChineseCalendar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class CalendarApiServer {
	private static final String N = "一二三四五六七八九十";

	public static String start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", CalendarApiServer::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String p = System.getProperty("standin.calendarDate");
			LocalDate date = p == null ? LocalDate.now() : LocalDate.parse(p);
			ChineseCalendar cal = new ChineseCalendar(Date.from(date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()));
			int d = cal.get(ChineseCalendar.DAY_OF_MONTH);
			String month = (cal.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + "正二三四五六七八九十冬腊".charAt(cal.get(ChineseCalendar.MONTH)) + "月";
			String day = d <= 10 ? "初" + N.charAt(d - 1) : d < 20 ? "十" + N.charAt(d - 11)
					: d == 20 ? "二十" : d < 30 ? "廿" + N.charAt(d - 21) : "三十";
			JsonObject o = new JsonObject();
			switch (ex.getRequestURI().getPath()) {
				case "/api/calendar" -> o.addProperty("农历", month + day);
				case "/API/rl/api" -> {
					JsonObject data = new JsonObject();
					data.addProperty("lunar", month + day);
					o.addProperty("code", 1);
					o.add("data", data);
				}
				case "/festival.php" -> {
					o.addProperty("lunar_month", month);
					o.addProperty("lunar_day", day);
				}
				default -> {
					ex.sendResponseHeaders(404, -1);
					return;
				}
			}
			byte[] body = o.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		}
	}
}
