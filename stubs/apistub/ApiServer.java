package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mobile JSON API, which can't be reached from here: a small HTTP server on
 * 127.0.0.1 that loads its accounts, news and messages from a JSON data file and keeps them in
 * memory. It answers the operations that ClientApi posts to any path; news pages are served under
 * /news/N.
 *
 * Run: java apistub.ApiServer PORT [DATA_FILE]   (default data file: stubs/api-data.json)
 */
public class ApiServer {
	private final JsonObject data;
	private final HttpServer server;

	public ApiServer(int port, String dataFile) throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)),
				StandardCharsets.UTF_8)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		ApiServer api = new ApiServer(Integer.parseInt(args[0]),
				args.length > 1 ? args[1] : "stubs/api-data.json");
		api.start();
		System.out.println("API stand-in at http://127.0.0.1:" + api.getPort() + "/mobile/json/");
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String reply;
		String type = "application/json; charset=UTF-8";
		if (path.startsWith("/news/")) {
			reply = newsPage(path.substring("/news/".length()));
			type = "text/html; charset=UTF-8";
		} else {
			Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8));
			reply = answer(form, "http://" + exchange.getRequestHeaders().getFirst("Host")).toString();
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private JsonElement answer(Map<String, String> form, String base) {
		String operation = form.getOrDefault("operation", "");
		JsonObject columns = form.containsKey("columns")
				? JsonParser.parseString(form.get("columns")).getAsJsonObject() : new JsonObject();
		switch (operation) {
		case "cmda.doctors.doctor_login":
			return login("doctors", "Doctor", columns);
		case "cmda.institution.institution_login":
			return login("institutions", "Institution", columns);
		case "news.news.news_list":
			JsonArray news = new JsonArray();
			JsonArray items = data.getAsJsonArray("news");
			for (int i = 0; i < items.size(); i++) {
				JsonObject item = new JsonObject();
				item.addProperty("title", items.get(i).getAsJsonObject().get("title").getAsString());
				item.addProperty("msg_detail", base + "/news/" + (i + 1));
				news.add(item);
			}
			return news;
		default:
			break;
		}
		boolean doctor = operation.startsWith("cmda.doctors.") || operation.startsWith("push.");
		JsonObject account = find(doctor ? "doctors" : "institutions", doctor ? "Doctor" : "Institution",
				form.get("serial_code"));
		if (account == null)
			return error("404", "no such " + (doctor ? "doctor" : "institution"));
		JsonObject record = account.getAsJsonObject(doctor ? "Doctor" : "Institution");
		switch (operation) {
		case "cmda.doctors.get_doctors_info":
		case "cmda.institution.get_institution_info":
			JsonObject info = new JsonObject();
			info.add(doctor ? "Doctor" : "Institution", record);
			return info;
		case "cmda.doctors.set_doctors_info":
		case "cmda.doctors.set_doctor_photo":
		case "cmda.institution.set_institution_info":
		case "cmda.institution.set_institution_photo":
			for (Map.Entry<String, JsonElement> column : columns.entrySet()) {
				if (!column.getKey().equals("serial_code"))
					record.add(fieldName(column.getKey()), column.getValue());
			}
			return new JsonObject();
		case "cmda.doctors.get_doctors_assess_result":
			return assess(record, account);
		case "push.push.get_push_list":
			JsonArray unread = new JsonArray();
			for (JsonElement message : account.getAsJsonArray("Messages")) {
				if (!message.getAsJsonObject().get("read").getAsBoolean()) {
					JsonObject copy = message.getAsJsonObject().deepCopy();
					copy.remove("read");
					unread.add(copy);
				}
			}
			return unread;
		case "push.push.update_push_one":
			for (JsonElement message : account.getAsJsonArray("Messages")) {
				if (message.getAsJsonObject().get("id").getAsString().equals(columns.get("id").getAsString())) {
					message.getAsJsonObject().addProperty("read", true);
					return new JsonObject();
				}
			}
			return error("404", "no such message");
		default:
			return error("400", "unknown operation " + operation);
		}
	}

	private JsonObject login(String list, String kind, JsonObject columns) {
		for (JsonElement element : data.getAsJsonArray(list)) {
			JsonObject account = element.getAsJsonObject();
			if (account.get("Account").getAsString().equals(columns.get("id").getAsString())
					&& account.get("Password").getAsString().equals(columns.get("password").getAsString())) {
				JsonObject reply = new JsonObject();
				reply.add("SerialCode", account.getAsJsonObject(kind).get("SerialCode"));
				return reply;
			}
		}
		return error("401", "账号或密码错误");
	}

	private JsonObject find(String list, String kind, String serialCode) {
		for (JsonElement element : data.getAsJsonArray(list)) {
			JsonObject account = element.getAsJsonObject();
			if (account.getAsJsonObject(kind).get("SerialCode").getAsString().equals(serialCode))
				return account;
		}
		return null;
	}

	/**
	 * The assessment of one doctor, from the doctor's record and the account's PeriodAssessment.
	 */
	private JsonObject assess(JsonObject doctor, JsonObject account) {
		JsonObject institution = find("institutions", "Institution", text(doctor, "InstIndentity"));
		JsonObject result = new JsonObject();
		result.addProperty("certificate_no", text(doctor, "CertificateCode"));
		result.addProperty("name", text(doctor, "DoctorName"));
		result.addProperty("gender", "1".equals(text(doctor, "Gender")) ? "男" : "女");
		result.addProperty("identity_card", text(doctor, "Indentity"));
		result.addProperty("qualification_certificate", text(doctor, "CredentialsNo"));
		result.addProperty("practicing_certificate", text(doctor, "LicenseNo"));
		result.addProperty("practicing_institution", institution == null ? text(doctor, "InstIndentity")
				: text(institution.getAsJsonObject("Institution"), "InstFullName"));
		result.addProperty("practicing_category", text(doctor, "PracticeScope"));
		result.addProperty("registered_specialty", text(doctor, "Department"));
		result.addProperty("practicing_specialty", text(doctor, "Profession"));
		result.addProperty("period_assessment", text(account, "PeriodAssessment"));
		return result;
	}

	private String newsPage(String number) {
		JsonArray items = data.getAsJsonArray("news");
		try {
			JsonObject item = items.get(Integer.parseInt(number) - 1).getAsJsonObject();
			return "<html><body><h1>" + text(item, "title") + "</h1><p>" + text(item, "body")
					+ "</p></body></html>";
		} catch (RuntimeException e) {
			return "<html><body>404</body></html>";
		}
	}

	private static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	/**
	 * A failure: the error keys the app reads, and Message, which most screens show.
	 */
	private static JsonObject error(String code, String message) {
		JsonObject error = new JsonObject();
		error.addProperty("error_code", code);
		error.addProperty("error_message", message);
		error.addProperty("Message", message);
		return error;
	}

	/**
	 * A column as the app names it to the record's field: doctor_name to DoctorName.
	 */
	static String fieldName(String column) {
		StringBuilder name = new StringBuilder();
		for (String part : column.split("_")) {
			if (!part.isEmpty())
				name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
		}
		return name.toString();
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}
}
