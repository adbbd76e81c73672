/*
 * Wraps one DoctorBean with an Android Context and turns the bean into string arrays for display
 * and for submission. Title arrays come from string-array resources and field arrays are fixed key
 * names. Display arrays such as getBaseInfro and getWorkInfroContents decode stored codes into
 * labels through resource arrays or JSON files in assets, while the Values arrays keep the raw
 * codes. The bean is held by reference, so setPhoto changes the caller's object and later arrays
 * read its current state.
 */
package elrabex.haoyishi.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import elrabex.haoyishi.activity.R;
import elrabex.haoyishi.bean.DoctorBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.pu.common.PuUtil;

/**
 * 医生逻辑封装
 */
public class OptDoctor {
	/**
	 * Supplies the string-array resources and asset files used for titles and code decoding.
	 */
	private Context context;
	/**
	 * The caller's bean, not a copy: setPhoto writes into it and every array reads from it.
	 */
	private DoctorBean doctor;

	public OptDoctor(Context context, DoctorBean doctor) {
		super();
		this.context = context;
		this.doctor = doctor;
	}

	public DoctorBean getDoctor() {
		return doctor;
	}

	// 基本信息的参数
	public String[] getBaseInfro() {
		// Mixes raw values passed through getter with labels from getGender, getNationality,
		// getTopEducation and getTopDegree; those decoders bypass getter, so a null gender code
		// throws NullPointerException instead of giving an empty string.
		String[] ss = { getter(doctor.getSerialCode()),
				getter(doctor.getInstIndentity()),
				getter(doctor.getDoctorName()), getGender(),
				getter(doctor.getNativePlace()), getNationality(),
				getter(doctor.getIndentity()), getter(doctor.getBirthDay()),
				getter(doctor.getGraduateSchool()), getTopEducation(),
				getTopDegree(), getter(doctor.getGraduateDate()),
				getter(doctor.getJoinWorkDate()) };
		return ss;
	}

	/**
	 * 基本信息第一列
	 * 
	 * @return
	 */
	public String[] getBaseInfroTitles() {
		return context.getResources().getStringArray(R.array.docter_base_infro);
	}

	/**
	 * 基本信息第一列字段
	 * 
	 * @return
	 */
	public String[] getBaseInfroFields() {
		String[] ss = { "serial_code", "doctor_name", "gender", "native_place",
				"nationality", "indentity", "birth_day", "graduate_school",
				"top_education", "top_degree", "graduate_date",
				"join_work_date" };
		return ss;
	}

	/**
	 * 基本信息第一列数据
	 * 
	 * @return
	 */
	public String[] getBaseInfroValues() {
		String[] ss = new String[13];
		ss[0] = getter(doctor.getSerialCode());
		ss[1] = getter(doctor.getDoctorName());
		ss[2] = getter(doctor.getGender());
		ss[3] = getter(doctor.getNativePlace());
		ss[4] = getter(doctor.getNationality());
		ss[5] = getter(doctor.getIndentity());
		ss[6] = getter(doctor.getBirthDay());
		ss[7] = getter(doctor.getGraduateSchool());
		ss[8] = getter(doctor.getTopEducation());
		ss[9] = getter(doctor.getTopDegree());
		ss[10] = getter(doctor.getGraduateDate());
		ss[11] = getter(doctor.getJoinWorkDate());
		return ss;
	}

	/**
	 * 个人基本信息基本信息第二列标题
	 * 
	 * @return
	 */
	public String[] getContactInfroTitles() {
		return context.getResources().getStringArray(
				R.array.docotor_contact_infro);
	}

	/**
	 * 个人基本信息第二列内容
	 * 
	 * @return
	 */
	public String[] getContactInfroContents() {
		String[] ss = { getter(doctor.getOfficePhone()),
				getter(doctor.getOfficeFaxNo()), getter(doctor.getMobileCode()),
				getter(doctor.getEmailAddress()), getter(doctor.getAddress()) };
		return ss;
	}

	/**
	 * 添加和修改提交服务器字段
	 * 
	 * @return
	 */
	public String[] getContactInfroFields() {
		// Pairs index for index with getContactInfroValues: serial_code at 0, then the five
		// contact values.
		String[] ss = { "serial_code", "office_phone", "office_fax_no",
				"mobile_code", "email_address", "address" };
		return ss;
	}

	/**
	 * 添加和修改提交服务器
	 * 
	 * @return
	 */
	public String[] getContactInfroValues() {
		// Only the serial code skips getter, so it can be null while the other five become empty
		// strings when unset.
		String[] ss = { doctor.getSerialCode(),
				getter(doctor.getOfficePhone()),
				getter(doctor.getOfficeFaxNo()),
				getter(doctor.getMobileCode()),
				getter(doctor.getEmailAddress()), getter(doctor.getAddress()) };
		return ss;
	}

	/**
	 * 执业信息第一列标题
	 * 
	 * @return
	 */
	public String[] getWorkInfroTitles() {
		return context.getResources().getStringArray(R.array.docter_work_infro);
	}

	/**
	 * 执业信息第一列 显示内容
	 * 
	 * @return
	 */
	public String[] getWorkInfroContents() {
		// Entry i here corresponds to entry i+1 of getWorkInfroValues, which puts the serial code
		// first. Raw fields bypass getter and may be null, and any exception from a decoder, such
		// as a non-numeric position code, propagates out.
		String[] ss = { doctor.getCredentialsNo(),
				doctor.getDateOfGetCredential(), doctor.getLicenseNo(),
				doctor.getDateOfGetLicense(), doctor.getDepartment(),
				getDoctorGrade(), getPosition(), doctor.getDateOfHoldPost(),
				getJobTitle(), doctor.getDateOfGetJobTitle(),
				getWorkingStatus(), doctor.getWorkYears(),
				getPracticeScope(), getProfession(),
				getCertificateType(), doctor.getCertificateCode() };
		return ss;
	}

	/**
	 * 执业信息第一列 字段
	 * 
	 * @return
	 */
	public String[] getWorkInfroFields() {
		String[] ss = { "serial_code", "credentials_no",
				"date_of_get_credential", "license_no", "date_of_get_license",
				"department", "doctor_grade", "position", "date_of_hold_post",
				"job_title", "date_of_get_job_title", "working_status",
				"work_years", "practice_scope", "profession", "certificate_type", "certificate_code" };
		return ss;
	}

	/**
	 * 执业信息第一列 需要提交的内容
	 * 
	 * @return
	 */
	public String[] getWorkInfroValues() {
		// Raw codes, not labels, in the same order as the keys from getWorkInfroFields.
		String[] ss = { doctor.getSerialCode(), doctor.getCredentialsNo(),
				doctor.getDateOfGetCredential(), doctor.getLicenseNo(),
				doctor.getDateOfGetLicense(), doctor.getDepartment(),
				doctor.getDoctorGrade(), doctor.getPosition(),
				doctor.getDateOfHoldPost(), doctor.getJobTitle(),
				doctor.getDateOfGetJobTitle(), doctor.getWorkingStatus(),
				doctor.getWorkYears(), doctor.getPracticeScope(),
				doctor.getProfession(), doctor.getCertificateType(), doctor.getCertificateCode() };
		return ss;
	}
	
	/**
	 * 个人简介字段
	 * 
	 * @return
	 */
	public String[] getDoctorIntroduceFields() {
		String[] ss = { "serial_code", "doctor_summary", "doctor_remark" };
		return ss;
	}
	
	/**
	 * 个人简介的值
	 * @return
	 */
	public String[] getDoctorIntroduceValues() {
		String[] ss = { doctor.getSerialCode(),
				doctor.getDoctorSummary(),
				doctor.getDoctorRemark()};
		return ss;
	}
	

	/**
	 * 获取头像
	 * @return
	 */
	public Bitmap getDoctorPhoto() {
		return PuUtil.Image.base2Bitmap(doctor.getDoctorPhoto(), context);
	}
	
	/**
	 * 设置图片
	 * @param bitmap
	 * @param exName 扩展名
	 */
	public void setPhoto(Bitmap bitmap,String exName){
		// Replaces the bean's photo string with the output of PuUtil.Image.bitmap2Base64 for the
		// bitmap and exName; the change is visible through getDoctor and getDoctorPhoto.
		doctor.setDoctorPhoto(PuUtil.Image.bitmap2Base64(bitmap, exName));
	}

	/**
	 * 获取职称
	 * @return
	 */
	public String getDoctorGrade() {
		String s;
		// Integer.valueOf throws NumberFormatException for a null or non-numeric code; 1 and 2
		// pick the first and second resource entries, and any other number gives an empty string.
		switch (Integer.valueOf(doctor.getDoctorGrade())) {
		case 1:
			s = context.getResources().getStringArray(R.array.docter_grade)[0];
			break;
		case 2:
			s = context.getResources().getStringArray(R.array.docter_grade)[1];
			break;
		default:
			s = "";
			break;
		}
		return s;
	}

	/**
	 * 获取 职务
	 * 
	 * @return
	 */
	public String getPosition() {
		String[] ss = context.getResources().getStringArray(
				R.array.docter_position);
		// Codes are 1-based: "3" selects element 2, while "0" or a code past the array end throws
		// ArrayIndexOutOfBoundsException.
		return ss[Integer.valueOf(doctor.getPosition()) - 1];
	}

	/**
	 * 得到职称
	 * 
	 * @return
	 */
	public String getJobTitle() {
		String[] ss = context.getResources().getStringArray(
				R.array.docter_job_title);
		return ss[Integer.valueOf(doctor.getJobTitle()) - 1];
	}

	/**
	 * 获取当前工作状态
	 * 
	 * @return
	 */
	public String getWorkingStatus() {
		String s;
		// Same scheme as getDoctorGrade: 1 and 2 map to the first two status labels, and other
		// numbers map to an empty string.
		switch (Integer.valueOf(doctor.getWorkingStatus())) {
		case 1:
			s = context.getResources().getStringArray(R.array.docter_job_situa)[0];
			break;
		case 2:
			s = context.getResources().getStringArray(R.array.docter_job_situa)[1];
			break;
		default:
			s = "";
			break;
		}
		return s;
	}
	
	/**
	 * Returns the "data" object of the named asset's JSON, or null after printing the
	 * JSONException when that object is absent.
	 */
	private JSONObject getDataJson(String fileName){
		JSONObject data=null;
		JSONObject jsonFromAssets = PuUtil.UseSystem.getJsonFromAssets(
				context, fileName);
		try {
			data = jsonFromAssets.getJSONObject("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获取执业范围
	 * 
	 * @return
	 */
	public String getPracticeScope() {
		// The code packs two 1-based indexes: the first character selects the top item and
		// characters two and three the sub-item. For "203", v1 = 1 and v2 = 2, giving Item[1]'s
		// Value + "/" + Item[1].Item_s[2]'s Value. Codes shorter than three characters throw
		// StringIndexOutOfBoundsException.
		int v1 = Integer.valueOf(doctor.getPracticeScope().substring(0, 1)) - 1;
		int v2 = Integer.valueOf(doctor.getPracticeScope().substring(1, 3)) - 1;
		String value = "";

		JSONObject jsonFromAssets = PuUtil.UseSystem.getJsonFromAssets(
				context, "sort.txt");

		try {
			JSONArray items = jsonFromAssets.getJSONArray("Item");
			JSONObject item = items.getJSONObject(v1);
			JSONObject attributes_s = item.getJSONObject("@attributes");

			JSONArray item_s = item.getJSONArray("Item_s");
			JSONObject p = item_s.getJSONObject(v2);
			JSONObject attributes_p = p.getJSONObject("@attributes");

			// value is assigned only here, so any JSONException above, such as an index beyond an
			// array, returns an empty string.
			value = attributes_s.getString("Value") + "/"
					+ attributes_p.getString("Value");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;

	}

	/**
	 * 获取专科
	 * 
	 * @return
	 */
	public String getProfession() {
		Log.i("ss", "len:" + doctor.getProfession().length());
		// The first two characters give the 1-based top index; "0312" gives v1 = 2.
		int v1 = Integer.valueOf(doctor.getProfession().substring(0, 2)) - 1;
		String value = "";

		JSONObject jsonFromAssets = PuUtil.UseSystem.getJsonFromAssets(
				context, "profession.txt");
		try {
			JSONArray items = jsonFromAssets.getJSONArray("Item");
			JSONObject item = items.getJSONObject(v1);
			JSONObject attributes_s = item.getJSONObject("@attributes");
			value += attributes_s.getString("Value");
			// Only a four-character code adds a sub-level: for "0312", v2 = 11 and the result is
			// the top Value + "/" + Item_s[11]'s Value. A two- or three-character code yields the
			// top label alone, and if the sub lookup fails, the top label already appended is
			// returned.
			if (doctor.getProfession().length() == 4) {
				int v2 = Integer.valueOf(doctor.getProfession()
						.substring(2, 4)) - 1;
				JSONArray item_s = item.getJSONArray("Item_s");
				JSONObject p = item_s.getJSONObject(v2);
				JSONObject attributes_p = p.getJSONObject("@attributes");
				value += "/" + attributes_p.getString("Value");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * 获取执业类别
	 * 
	 * @return
	 */
	public String getCertificateType() {
		// Type codes "1400" and "9999" have fixed labels, and every other code shows "无". A null
		// type throws NullPointerException.
		return doctor.getCertificateType().equals("1400") ? "医疗美容主诊医师资格证书"
				: doctor.getCertificateType().equals("9999") ? "其他" : "无";

	}

	private String getter(Object object) {
		// Maps null to an empty string and anything else to its toString, so values passed through
		// it are never null.
		return object == null ? "" : object.toString();
	}

	/**
	 * 性别
	 * 
	 * @return
	 */
	public String getGender() {
		// Only "1" gives 男; any other value, including an empty string, gives 女, and null throws
		// NullPointerException.
		return doctor.getGender().equals("1") ? "男" : "女";
	}

	public String getNationality() {
		JSONObject data = getDataJson("nation.txt");
		// Looks the nationality code up as a key in nation.txt's data object; optString gives an
		// empty string for an unknown code.
		return data.optString(doctor.getNationality());
	}

	public String getTopEducation() {
		JSONObject data = getDataJson("education.txt");
		return data.optString(doctor.getTopEducation());
	}

	public String getTopDegree() {
		JSONObject data = getDataJson("degree.txt");
		return data.optString(doctor.getTopDegree());
	}
}
