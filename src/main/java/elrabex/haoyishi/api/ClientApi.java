/*
 * Builds form fields for the server's doctor and institution endpoints, posts them through
 * AsyHttpRequest and returns the reply text. Three helpers assemble the requests. login sends the
 * user type, the flag, and the id and password as columns. update sends the current user's serial
 * code, the flag and the edited columns. post sends a serial code and optional columns. Calls that
 * take no serial code read it from AppContext's current user, so someone must be signed in before
 * they run.
 */
package elrabex.haoyishi.api;

import android.content.Context;

import elrabex.haoyishi.app.AppContext;
import elrabex.haoyishi.bean.DoctorBean;
import elrabex.haoyishi.bean.OrganBean;
import elrabex.haoyishi.net.AsyHttpRequest;
import elrabex.haoyishi.net.URLs;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mobile JSON API. Each call posts an operation, with the signed-in user's serial code where
 * it needs one, and gives the reply's text, or null when no reply came. Column values travel as
 * one JSON object under COLUMNS.
 */
public class ClientApi {

	public static String doctorLogin(AppContext app, String id, String pwd,
			String userType, String flag) {
		return login(app, URLs.DOCTOR, URLs.OPT_DOCTOR_LOGIN, id, pwd, userType, flag);
	}

	public static String organLogin(AppContext app, String id, String pwd,
			String userType, String flag) {
		return login(app, URLs.ORGAN, URLs.OPT_ORGAN_LOGIN, id, pwd, userType, flag);
	}

	/**
	 * Null when no reply came or the reply holds no doctor.
	 */
	public static DoctorBean getDoctorInfro(AppContext app, String serialCode) {
		// The info calls pass the serial code they are given, not the current user's, so they work
		// before any user is set. Null columns leave COLUMNS out of the request.
		String reply = post(app, URLs.DOCTOR, URLs.OPT_DOCTOR_INFRO, serialCode, null);
		return reply == null ? null : DoctorBean.decodeJson(reply);
	}

	public static OrganBean getOrganInfro(AppContext app, String serialCode) {
		String reply = post(app, URLs.ORGAN, URLs.OPT_ORGAN_INFRO, serialCode, null);
		return reply == null ? null : OrganBean.decodeJson(reply);
	}

	/**
	 * fields[i] names values[i]; flag names the section.
	 */
	public static String updateDoctorInfro(AppContext app, Context context,
			String flag, String[] fields, String[] values) {
		return update(app, URLs.DOCTOR, URLs.OPT_DOCTOR_UPDATE, flag, fields, values);
	}

	public static String updateOrganInfro(AppContext app, Context context,
			String flag, String[] fields, String[] values) {
		return update(app, URLs.ORGAN, URLs.OPT_ORGAN_UPDATE, flag, fields, values);
	}

	public static String updateDoctorPhoto(AppContext app, Context context, DoctorBean doctor) {
		// Sends the photo value already stored on the bean, so the caller sets it before calling;
		// the serial code also comes from the bean.
		return post(app, URLs.DOCTOR, URLs.OPT_DOCTER_PHOTO, doctor.getSerialCode(),
				columns(new String[] { "doctor_photo" }, new String[] { doctor.getDoctorPhoto() }));
	}

	public static String updateOrganPhoto(AppContext app, Context context, OrganBean organ) {
		return post(app, URLs.ORGAN, URLs.OPT_ORGAN_PHOTO, organ.getSerialCode(),
				columns(new String[] { "inst_photo" }, new String[] { organ.getInstPhoto() }));
	}

	public static String getDoctorNewsList(AppContext app, Context context) {
		return post(app, URLs.DOCTOR, URLs.OPT_DOCTER_NEWS, currentSerialCode(app), null);
	}

	public static String getDoctorAssess(AppContext app, Context context) {
		return post(app, URLs.DOCTOR, URLs.OPT_DOCTER_ASSESS, currentSerialCode(app), null);
	}

	public static String getPushList(AppContext app, Context context) {
		return post(app, URLs.DOCTOR, URLs.OPT_PUSH_LIST, currentSerialCode(app), null);
	}

	/**
	 * Marks the message with this id as read.
	 */
	public static String updataPush(AppContext app, Context context, String id) {
		return post(app, URLs.DOCTOR, URLs.OPT_PUSH_UPDATA, currentSerialCode(app),
				columns(new String[] { "id" }, new String[] { id }));
	}

	private static String login(AppContext app, String path, String operation, String id,
			String pwd, String userType, String flag) {
		// A LinkedHashMap keeps the fields in insertion order, so the operation goes first in the
		// request.
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put(URLs.OPERATION, operation);
		fields.put(URLs.USER_TYPE, userType);
		fields.put(URLs.FLAG, flag);
		fields.put(URLs.COLUMNS, columns(new String[] { "id", "password" }, new String[] { id, pwd }));
		return new AsyHttpRequest(app).post(path, fields);
	}

	private static String update(AppContext app, String path, String operation, String flag,
			String[] fields, String[] values) {
		Map<String, String> request = new LinkedHashMap<String, String>();
		request.put(URLs.OPERATION, operation);
		// currentSerialCode dereferences the current user, so an update needs a signed-in user
		// before any request is built.
		request.put(URLs.SERIALCODE, currentSerialCode(app));
		request.put(URLs.FLAG, flag);
		request.put(URLs.COLUMNS, columns(fields, values));
		return new AsyHttpRequest(app).post(path, request);
	}

	private static String post(AppContext app, String path, String operation,
			String serialCode, String columns) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put(URLs.OPERATION, operation);
		fields.put(URLs.SERIALCODE, serialCode);
		if (columns != null)
			fields.put(URLs.COLUMNS, columns);
		return new AsyHttpRequest(app).post(path, fields);
	}

	private static String currentSerialCode(AppContext app) {
		return app.getCurrentUser().getSerialCode();
	}

	/**
	 * fields[i] to values[i] as one JSON object; a null value is left out.
	 */
	private static String columns(String[] fields, String[] values) {
		JSONObject json = new JSONObject();
		try {
			// Fields and values are paired by index, so values must be at least as long as fields.
			// For example, {"id","password"} with {"u1","p"} gives one object holding both keys.
			for (int i = 0; i < fields.length; i++) {
				json.put(fields[i], values[i]);
			}
		} catch (JSONException e) {
			// A JSON error only prints its trace. The object built so far is still returned, so
			// the fields after the failing one are left out.
			e.printStackTrace();
		}
		return json.toString();
	}
}
