/*
 * Turns one institution record plus an Android Context into parallel string arrays for four
 * groups: base info, contact, staffing and beds, and introduction. Titles methods read labels from
 * string-array resources, and Contents methods give display text in which sort, grade and area
 * codes are resolved to names. Fields and Values methods pair server column names with the raw
 * record values index by index. The photo is kept on the record as Base64 text, which getPhoto
 * decodes and setPhoto replaces, so the record is shared, mutable state.
 */
package elrabex.haoyishi.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import elrabex.haoyishi.activity.R;
import elrabex.haoyishi.bean.OrganBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.pu.common.PuLogCat;
import org.pu.common.PuUtil;

public class OptOrgan {
	/**
	 * Every getter reads this record at call time and setPhoto writes to it, so changes made
	 * through the same reference show up in later calls.
	 */
	private OrganBean organ;
	private Context context;

	public OptOrgan(Context context, OrganBean organ) {
		this.context = context;
		this.organ = organ;
	}

	public OrganBean getOrgan() {
		return organ;
	}

	public String[] getBaseInfroTitles() {
		return context.getResources().getStringArray(R.array.organ_base_infro);
	}

	/**
	 * Unlike getBaseInfroValues, the last two entries come from this class's getInstSort and
	 * getInstGrade, so they are resource labels rather than stored codes and can throw on a bad
	 * code.
	 */
	public String[] getBaseInfroContents() {
		String[] base_infro = {
				// 编号
				organ.getSerialCode(),
				// 机构名称
				organ.getInstName(),
				// 机构全称
				organ.getInstFullName(),
				// 机构代码
				organ.getInstCode(),
				// 机构性质
				getInstSort(),
				// 机构等级
				getInstGrade() };
		return base_infro;
	}

	public String[] getBaseInfroFields() {
		String[] base_infro = {
				// 编号
				"serial_code",
				// 机构名称
				"inst_name",
				// 机构全称
				"inst_full_name",
				// 机构代码
				"inst_code",
				// 机构性质
				"inst_sort",
				// 机构等级
				"inst_grade" };
		return base_infro;
	}

	public String[] getBaseInfroValues() {
		String[] base_infro = {
				// 编号
				organ.getSerialCode(),
				// 机构名称
				organ.getInstName(),
				// 机构全称
				organ.getInstFullName(),
				// 机构代码
				organ.getInstCode(),
				// 机构性质
				organ.getInstSort(),
				// 机构等级
				organ.getInstGrade() };
		return base_infro;
	}
	public String[] getContactTitles() {
		return context.getResources().getStringArray(R.array.organ_contact);
	}

	/**
	 * Has no serial code entry, so entry n here pairs with entry n+1 of getContactFields and
	 * getContactValues; the area entry re-reads the assets file through getAreaCode on each call.
	 */
	public String[] getContactContents() {
		String[] contact = {
				// 机构区域编码
				getAreaCode(),
				// 机构地址
				organ.getInstAddress(),
				// 机构法人代表
				organ.getLegalPerson(),
				// 机构成立日期
				organ.getFoundationDate(),
				// 机构联系电话
				organ.getContactPhone(),
				// 机构邮政编码
				organ.getZipCode(),
				// 负 责 人
				organ.getContactor(),
				// 负责人电话
				organ.getMobileCode(),
				// 机构email地址
				organ.getEmailAddress() };
		return contact;
	}
	public String[] getContactFields() {
		String[] contact = {
				// 编号
				"serial_code",
				// 机构区域编码
				"area_code",
				// 机构地址
				"inst_address",
				// 机构法人代表
				"legal_person",
				// 机构成立日期
				"foundation_date",
				// 机构联系电话
				"contact_phone",
				// 机构邮政编码
				"zip_code",
				// 负 责 人
				"contactor",
				// 负责人电话
				"mobile_code",
				// 机构email地址
				"email_address" };
		return contact;
	}
	
	public String[] getContactValues() {
		String[] contact = {
				// 编号
				organ.getSerialCode(),
				// 机构区域编码
				organ.getAreaCode(),
				// 机构地址
				organ.getInstAddress(),
				// 机构法人代表
				organ.getLegalPerson(),
				// 机构成立日期
				organ.getFoundationDate(),
				// 机构联系电话
				organ.getContactPhone(),
				// 机构邮政编码
				organ.getZipCode(),
				// 负 责 人
				organ.getContactor(),
				// 负责人电话
				organ.getMobileCode(),
				// 机构email地址
				organ.getEmailAddress() };
		return contact;
	}

	public String[] getConsituTitles() {
		return context.getResources().getStringArray(R.array.organ_constitu);
	}

	/**
	 * Leaves out the serial code like the contact group, so index n here pairs with index n+1 in
	 * getConsituFields and getConsituValues.
	 */
	public String[] getConsituContents() {
		String[] consitu = {
				// 病床数
				organ.getNumOfBeds(),
				// 开放病床数
				organ.getNumOfOpenBeds(),
				// 全院医师数
				organ.getNumOfDoctor(),
				// 临床助理医师数
				organ.getNumOfTClinical(),
				// 临床医师数
				organ.getNumOfPractitioner(),
				// 助理医师数
				organ.getNumOfAssistant(),
				// 主任医师数
				organ.getNumOfSenior(),
				// 副主任医师数
				organ.getNumOfSubSenior(),
				// 主治医师数
				organ.getNumOfIntermediate(),
				// 住院医师数
				organ.getNumOfJunior(),
				// 未定职医师数
				organ.getNumOfNoPractice(),
				// 机构开放牙科数
				organ.getNumOfDentistryChair() };
		return consitu;
	}

	public String[] getConsituFields() {
		String[] consitu = {
				// 编号
				"serial_code",
				// 病床数
				"num_of_beds",
				// 开放病床数
				"num_of_open_beds",
				// 全院医师数
				"num_of_doctor",
				// 临床助理医师数
				"num_of_t_clinical",
				// 临床医师数
				"num_of_practitioner",
				// 助理医师数
				"num_of_assistant",
				// 主任医师数
				"num_of_senior",
				// 副主任医师数
				"num_of_sub_senior",
				// 主治医师数
				"num_of_intermediate",
				// 住院医师数
				"num_of_junior",
				// 未定职医师数
				"num_of_no_practice",
				// 机构开放牙科数
				"num_Of_dentistry_chair" };
		return consitu;
	}
	
	public String[] getConsituValues() {
		String[] consitu = {
				// 编号
				organ.getSerialCode(),
				// 病床数
				organ.getNumOfBeds(),
				// 开放病床数
				organ.getNumOfOpenBeds(),
				// 全院医师数
				organ.getNumOfDoctor(),
				// 临床助理医师数
				organ.getNumOfTClinical(),
				// 临床医师数
				organ.getNumOfPractitioner(),
				// 助理医师数
				organ.getNumOfAssistant(),
				// 主任医师数
				organ.getNumOfSenior(),
				// 副主任医师数
				organ.getNumOfSubSenior(),
				// 主治医师数
				organ.getNumOfIntermediate(),
				// 住院医师数
				organ.getNumOfJunior(),
				// 未定职医师数
				organ.getNumOfNoPractice(),
				// 机构开放牙科数
				organ.getNumOfDentistryChair() };
		return consitu;
	}
	
	public String[] getIntroduceFields() {
		String[] introduce = {
				// 编号
				"serial_code",
				// 机构简介
				"inst_summary",
				// 机构备注
				"inst_remark"};
		return introduce;
	}
	
	public String[] getIntroduceValues() {
		String[] introduce = {
				// 编号
				organ.getSerialCode(),
				// 机构简介
				organ.getInstSummary(),
				// 机构备注
				organ.getInstRemark()};
		return introduce;
	}
	
	public Bitmap getPhoto(){
		Bitmap bmp;
		String photo=organ.getInstPhoto();
		try{
			// Malformed Base64 throws and falls back to the default picture, but bytes that decode
			// without being an image make decodeByteArray return null, and that null is returned
			// as is.
			byte[] data=Base64.decode(photo, Base64.DEFAULT);
			bmp=BitmapFactory.decodeByteArray(data, 0, data.length);
		}catch(Exception e){
			PuLogCat.e(OptOrgan.class.getSimpleName(), e.getMessage());
			bmp=BitmapFactory.decodeResource(context.getResources(), R.drawable.image_doctor);
		}
		return bmp;
	}
	
	public void setPhoto(Bitmap bmp,String ext_name){
		organ.setInstPhoto(PuUtil.Image.
				bitmap2Base64(bmp, ext_name));
	}
	
	/**
	 * 获取个机构性质
	 * @return
	 */
	public String getInstSort(){
		String[] types = context.getResources()
				.getStringArray(R.array.organ_type);
		// The stored sort is a 1-based index into organ_type, so "2" gives types[1]; a non-numeric
		// value, 0 or a value above the array length throws, and nothing here catches it.
		return types[Integer.valueOf(organ.getInstSort())-1];
	}
	
	/**
	 * 获取个机构等级
	 * @return
	 */
	public String getInstGrade(){
		String[] types = context.getResources()
				.getStringArray(R.array.organ_grade);
		// Same 1-based lookup into organ_grade, with the same exceptions for bad codes.
		return types[Integer.valueOf(organ.getInstGrade())-1];
	}
	
	/**
	 * 获取机构地区
	 * @return
	 */
	public String getAreaCode() {
		String area_name = "";
		JSONObject json_area = PuUtil.UseSystem.getJsonFromAssets(context, "area.txt");
		String name;
		// The code is read as fixed-width 1-based indexes: one digit for the top level, then two
		// digits each for province, city and county, so "1020304" gives i=0, j=1, k=2, m=3. A code
		// shorter than 7 characters throws before the try block.
		int i = Integer.valueOf(organ.getAreaCode().substring(0, 1))-1;
		int j = Integer.valueOf(organ.getAreaCode().substring(1, 3))-1;
		int k = Integer.valueOf(organ.getAreaCode().substring(3, 5))-1;
		int m = Integer.valueOf(organ.getAreaCode().substring(5, 7))-1;
		// Each level is found inside the previous one and appended after a slash; a missing key or
		// index stops the walk and returns the names gathered so far, possibly the empty string.
		try {
			JSONObject area_class = json_area.getJSONArray("Area")
					.getJSONObject(i);
			name = getAreaTitle(area_class);
			area_name += name;
			area_class = area_class.getJSONObject("AreasProvince")
					.getJSONArray("AreaProvince").getJSONObject(j);
			name = getAreaTitle(area_class);
			area_name += "/" + name;
			area_class = area_class.getJSONObject("AreasCity")
					.getJSONArray("AreaCity").getJSONObject(k);
			name = getAreaTitle(area_class);
			area_name += "/" + name;
			area_class = area_class.getJSONObject("AreasCounty")
					.getJSONArray("AreaCounty").getJSONObject(m);
			name = getAreaTitle(area_class);
			area_name += "/" + name;
		} catch (JSONException e) {
			PuLogCat.e(OptOrgan.class.getSimpleName(), e.getMessage());
		}
		return area_name;
	}

	/**
	 * 获区地区名称
	 * @param obj
	 * @return
	 */
	private String getAreaTitle(JSONObject obj) {
		// Returns null when Info or AreaName is absent, and getAreaCode then appends the text
		// "null".
		String name = null;
		try {
			name = obj.getJSONObject("Info").getString("AreaName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return name;
	}
}
