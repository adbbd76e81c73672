package elrabex.haoyishi.net;

import elrabex.haoyishi.app.AppConfig;
import elrabex.haoyishi.app.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.pu.common.PuLogCat;

/**
 * Posts form fields to the API. Holds the application context passed in at construction, whose
 * preferences give the API's address.
 */
public class AsyHttpRequest{

	AppContext app;

	public AsyHttpRequest(AppContext app) {
		this.app=app;
	}

	/**
	 * The API address stored under CONF_API_URL, or URLs' own address when none is stored.
	 */
	public String getApiUrl() {
		return AppConfig.getAppConfig().getAppAttr(app)
				.getString(AppConfig.CONF_API_URL, URLs.HTTP + URLs.HOST);
	}

	/**
	 * Posts the fields, form-encoded, to the API address followed by path. Returns the reply's
	 * text, or null when no reply came.
	 */
	public String post(String path, Map<String, String> fields) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> field : fields.entrySet()) {
				if (body.length() > 0)
					body.append('&');
				body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(getApiUrl() + path).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			return reply.toString("UTF-8");
		} catch (IOException e) {
			PuLogCat.e("AsyHttpRequest", path + " " + e.getMessage());
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
