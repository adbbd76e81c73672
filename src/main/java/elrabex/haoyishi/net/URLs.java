/*
 * Holds the string constants for the mobile API: scheme and host pieces, path segments, request
 * key names, and dotted operation names for institution, doctor, news, update-check and push
 * calls.
 */
package elrabex.haoyishi.net;

public class URLs {

	public static final String URL = "http://api.mobile-service.example";
	/**
	 * HTTP plus HOST is the address that AsyHttpRequest.getApiUrl falls back to when no API
	 * address is stored in preferences.
	 */
	public static final String HTTP = "http://";
	public static final String HTTPS = "https://";
	public static final String HOST = "api.mobile-service.example/mobile/json/";
	public static final String ORGAN = "institution/";
	public static final String DOCTOR = "doctor/";

	/**
	 * Key strings; SERIALCODE matches the serial_code name that each of OptOrgan's Fields arrays
	 * begins with.
	 */
	public static final String COLUMNS = "columns";
	public static final String OPERATION = "operation";
	public static final String SERIALCODE = "serial_code";
	public static final String USER_TYPE = "user_type";
	public static final String FLAG = "flag";

	// 机构登录
	public static final String OPT_ORGAN_LOGIN = "cmda.institution.institution_login";

	// 机构基本资料
	public static final String OPT_ORGAN_INFRO = "cmda.institution.get_institution_info";

	// 机构更新资料
	public static final String OPT_ORGAN_UPDATE = "cmda.institution.set_institution_info";

	// 机构头像
	public static final String OPT_ORGAN_PHOTO = "cmda.institution.set_institution_photo";

	// 医生登录
	public static final String OPT_DOCTOR_LOGIN = "cmda.doctors.doctor_login";

	// 医生基本资料
	public static final String OPT_DOCTOR_INFRO = "cmda.doctors.get_doctors_info";

	// 医生更新资料
	public static final String OPT_DOCTOR_UPDATE = "cmda.doctors.set_doctors_info";

	// 医生头像
	public static final String OPT_DOCTER_PHOTO = "cmda.doctors.set_doctor_photo";

	// 新闻列表
	public static final String OPT_DOCTER_NEWS = "news.news.news_list";

	// 医生评估结果
	public static final String OPT_DOCTER_ASSESS = "cmda.doctors.get_doctors_assess_result";
	
	//检查更新
	public static final String OPT_GALO_CHECK = "golobal.device_check.index";
	
	//推送列表
	public static final String OPT_PUSH_LIST = "push.push.get_push_list";
	
	//推送更新
	public static final String OPT_PUSH_UPDATA = "push.push.update_push_one";
}
