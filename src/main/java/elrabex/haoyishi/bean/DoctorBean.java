/*
 * Holds a doctor's profile as plain strings on top of User and builds one from JSON whose "Doctor"
 * object carries keys spelled like the field names. The two decoders differ in how they fill and
 * fail. decodeJson2 copies each known key through the setters and always returns an object.
 * decodeJson lets Gson write the fields by reflection and returns null on any error. Nothing is
 * validated or converted: dates, codes and counts stay text as received.
 */
package elrabex.haoyishi.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.pu.common.PuLogCat;

public class DoctorBean extends User
{

    private static final long serialVersionUID = -1026707885120393146L;
    /**
     * Field names, odd spellings included, must match the JSON keys exactly, because decodeJson
     * relies on Gson matching keys to field names; renaming a field leaves it null after that
     * decoding with no error.
     */
    private String InstIndentity;// 专家所属机构标识，见国医通目前机构的唯一性标识。
    private String DoctorName;// 专家姓名
    private String Gender;// 性别:1-男,2-女
    private String NativePlace;// 籍贯(省、市)
    private String Nationality;// 名族(汉族……)
    private String Indentity;// 民族身份证号码
    private String BirthDay;// 出生日期(birthday.ToString("yyyy-MM-dd HH:mm:ss"))
    private String GraduateSchool;// 毕业学校(全称)
    private String TopEducation;// 学历(本科、硕士研究生、博士研究生、博士后、医学博士、MBA、其他)
    private String TopDegree;// 学位
    private String GraduateDate;// 毕业日期(GraduateDaye.ToString("yyyy-MM-dd
    // HH:mm:ss"))
    private String JoinWorkDate;// 参加工作日期(和上面一样的格式)
    private String OfficePhone;// 办公电话
    private String OfficeFaxNo;// 办公传真号
    private String MobileCode;// 移动电话号码
    private String EmailAddress;// 电子邮箱
    private String Address;// 详细联系地址
    private String CredentialsNo;// 从业资格证编号
    private String DateOfGetCredential;// 从业资格证获取日期(和上面一样的格式)
    private String LicenseNo;// 执业证书编号
    private String DateOfGetLicense;// 执业证书获取日期(和上面一样的格式)
    private String Department;// 科室
    private String DoctorGrade;// 职务级别编号
    private String Position;// 职务(专家在医务中的工作职务)
    private String DateOfHoldPost;// 职务获取日期
    private String JobTitle;// 专业职称编号(专家的职称)
    private String DateOfGetJobTitle;// 获得职称日期
    private String WorkingStatus;// 专职类型编号
    /**
     * Kept as text, so numeric comparison needs parsing first; decodeJson2 turns a JSON integer 5
     * into "5".
     */
    private String WorkYears;// 从业年限
    private String PracticeScope;// 执业范围(在正几字内容没填，沟通以后在备注中)
    private String Profession;// 个人履历
    private String CertificateType;// 主要资质认证类别（如果选择了个人可以提供证书类别）
    private String CertificateCode;// 主要资质认证编号
    private String DoctorPhoto;// 头像地址
    private String DoctorSummary;// 机构公告
    private String DoctorRemark;// 备注

    /**
     * Leaves every field of this class null; both decoders start from this state, and Gson builds
     * instances through this no-arg constructor.
     */
    public DoctorBean()
    {

    }

    /**
     * Takes all 36 fields positionally in declaration order with no checks; because every
     * parameter is a String, swapping two arguments still compiles and goes unnoticed.
     */
    public DoctorBean(String instIndentity, String doctorName, String gender, String nativePlace, String nationality, String indentity, String birthDay, String graduateSchool, String topEducation, String topDegree, String graduateDate, String joinWorkDate, String officePhone, String officeFaxNo, String mobileCode, String emailAddress, String address, String credentialsNo, String dateOfGetCredential, String licenseNo, String dateOfGetLicense, String department, String doctorGrade, String position, String dateOfHoldPost, String jobTitle, String dateOfGetJobTitle, String workingStatus, String workYears, String practiceScope, String profession, String certificateType, String certificateCode, String doctorPhoto, String doctorSummary, String doctorRemark){
        super();
        InstIndentity = instIndentity;
        DoctorName = doctorName;
        Gender = gender;
        NativePlace = nativePlace;
        Nationality = nationality;
        Indentity = indentity;
        BirthDay = birthDay;
        GraduateSchool = graduateSchool;
        TopEducation = topEducation;
        TopDegree = topDegree;
        GraduateDate = graduateDate;
        JoinWorkDate = joinWorkDate;
        OfficePhone = officePhone;
        OfficeFaxNo = officeFaxNo;
        MobileCode = mobileCode;
        EmailAddress = emailAddress;
        Address = address;
        CredentialsNo = credentialsNo;
        DateOfGetCredential = dateOfGetCredential;
        LicenseNo = licenseNo;
        DateOfGetLicense = dateOfGetLicense;
        Department = department;
        DoctorGrade = doctorGrade;
        Position = position;
        DateOfHoldPost = dateOfHoldPost;
        JobTitle = jobTitle;
        DateOfGetJobTitle = dateOfGetJobTitle;
        WorkingStatus = workingStatus;
        WorkYears = workYears;
        PracticeScope = practiceScope;
        Profession = profession;
        CertificateType = certificateType;
        CertificateCode = certificateCode;
        DoctorPhoto = doctorPhoto;
        DoctorSummary = doctorSummary;
        DoctorRemark = doctorRemark;
    }

    /**
     * Each accessor pair reads or writes one field as given, null included, with no checks.
     * decodeJson2 goes through these setters but Gson in decodeJson writes the fields directly.
     * Logic added to a setter therefore runs on only one of the two decoding paths.
     */
    public String getInstIndentity()
    {
        return InstIndentity;
    }

    public void setInstIndentity(String instIndentity)
    {
        InstIndentity = instIndentity;
    }

    public String getDoctorName()
    {
        return DoctorName;
    }

    public void setDoctorName(String doctorName)
    {
        DoctorName = doctorName;
    }

    /**
     * Returns the stored code rather than a label; after decodeJson2 a missing key shows up here
     * as "" and after decodeJson as null.
     */
    public String getGender()
    {
        return Gender;
    }

    public void setGender(String gender)
    {
        Gender = gender;
    }

    public String getNativePlace()
    {
        return NativePlace;
    }

    public void setNativePlace(String nativePlace)
    {
        NativePlace = nativePlace;
    }

    public String getNationality()
    {
        return Nationality;
    }

    public void setNationality(String nationality)
    {
        Nationality = nationality;
    }

    public String getIndentity()
    {
        return Indentity;
    }

    public void setIndentity(String indentity)
    {
        Indentity = indentity;
    }

    /**
     * Returned unparsed, so any date handling and format checking is up to the caller.
     */
    public String getBirthDay()
    {
        return BirthDay;
    }

    public void setBirthDay(String birthDay)
    {
        BirthDay = birthDay;
    }

    public String getGraduateSchool()
    {
        return GraduateSchool;
    }

    public void setGraduateSchool(String graduateSchool)
    {
        GraduateSchool = graduateSchool;
    }

    public String getTopEducation()
    {
        return TopEducation;
    }

    public void setTopEducation(String topEducation)
    {
        TopEducation = topEducation;
    }

    public String getTopDegree()
    {
        return TopDegree;
    }

    public void setTopDegree(String topDegree)
    {
        TopDegree = topDegree;
    }

    public String getGraduateDate()
    {
        return GraduateDate;
    }

    public void setGraduateDate(String graduateDate)
    {
        GraduateDate = graduateDate;
    }

    public String getJoinWorkDate()
    {
        return JoinWorkDate;
    }

    public void setJoinWorkDate(String joinWorkDate)
    {
        JoinWorkDate = joinWorkDate;
    }

    public String getOfficePhone()
    {
        return OfficePhone;
    }

    public void setOfficePhone(String officePhone)
    {
        OfficePhone = officePhone;
    }

    public String getOfficeFaxNo()
    {
        return OfficeFaxNo;
    }

    public void setOfficeFaxNo(String officeFaxNo)
    {
        OfficeFaxNo = officeFaxNo;
    }

    public String getMobileCode()
    {
        return MobileCode;
    }

    public void setMobileCode(String mobileCode)
    {
        MobileCode = mobileCode;
    }

    public String getEmailAddress()
    {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        EmailAddress = emailAddress;
    }

    public String getAddress()
    {
        return Address;
    }

    public void setAddress(String address)
    {
        Address = address;
    }

    public String getCredentialsNo()
    {
        return CredentialsNo;
    }

    public void setCredentialsNo(String credentialsNo)
    {
        CredentialsNo = credentialsNo;
    }

    public String getDateOfGetCredential()
    {
        return DateOfGetCredential;
    }

    public void setDateOfGetCredential(String dateOfGetCredential)
    {
        DateOfGetCredential = dateOfGetCredential;
    }

    public String getLicenseNo()
    {
        return LicenseNo;
    }

    public void setLicenseNo(String licenseNo)
    {
        LicenseNo = licenseNo;
    }

    public String getDateOfGetLicense()
    {
        return DateOfGetLicense;
    }

    public void setDateOfGetLicense(String dateOfGetLicense)
    {
        DateOfGetLicense = dateOfGetLicense;
    }

    public String getDepartment()
    {
        return Department;
    }

    public void setDepartment(String department)
    {
        Department = department;
    }

    public String getDoctorGrade()
    {
        return DoctorGrade;
    }

    public void setDoctorGrade(String doctorGrade)
    {
        DoctorGrade = doctorGrade;
    }

    public String getPosition()
    {
        return Position;
    }

    public void setPosition(String position)
    {
        Position = position;
    }

    public String getDateOfHoldPost()
    {
        return DateOfHoldPost;
    }

    public void setDateOfHoldPost(String dateOfHoldPost)
    {
        DateOfHoldPost = dateOfHoldPost;
    }

    public String getJobTitle()
    {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle)
    {
        JobTitle = jobTitle;
    }

    public String getDateOfGetJobTitle()
    {
        return DateOfGetJobTitle;
    }

    public void setDateOfGetJobTitle(String dateOfGetJobTitle)
    {
        DateOfGetJobTitle = dateOfGetJobTitle;
    }

    public String getWorkingStatus()
    {
        return WorkingStatus;
    }

    public void setWorkingStatus(String workingStatus)
    {
        WorkingStatus = workingStatus;
    }

    public String getWorkYears()
    {
        return WorkYears;
    }

    public void setWorkYears(String workYears)
    {
        WorkYears = workYears;
    }

    public String getPracticeScope()
    {
        return PracticeScope;
    }

    public void setPracticeScope(String practiceScope)
    {
        PracticeScope = practiceScope;
    }

    public String getProfession()
    {
        return Profession;
    }

    public void setProfession(String profession)
    {
        Profession = profession;
    }

    public String getCertificateType()
    {
        return CertificateType;
    }

    public void setCertificateType(String certificateType)
    {
        CertificateType = certificateType;
    }

    public String getCertificateCode()
    {
        return CertificateCode;
    }

    public void setCertificateCode(String certificateCode)
    {
        CertificateCode = certificateCode;
    }

    public String getDoctorSummary()
    {
        return DoctorSummary;
    }

    public void setDoctorSummary(String doctorSummary)
    {
        DoctorSummary = doctorSummary;
    }

    public String getDoctorRemark()
    {
        return DoctorRemark;
    }

    public void setDoctorRemark(String doctorRemark)
    {
        DoctorRemark = doctorRemark;
    }

    /**
     * Returns the photo address as stored; nothing here loads or checks it.
     */
    public String getDoctorPhoto()
    {
        return DoctorPhoto;
    }

    public void setDoctorPhoto(String doctorPhoto)
    {
        DoctorPhoto = doctorPhoto;
    }

    /**
     * Reads each of the 36 keys with optString, which gives "" for a missing key and the text form
     * for a non-string value. After a successful parse no field of this class is null, and
     * inherited User fields are not touched. Example: {"Doctor":{"DoctorName":"A"}} gives
     * DoctorName "A" and every other field "".
     */
    public static DoctorBean decodeJson2(String jsons)
    {
        DoctorBean doctor = new DoctorBean();
        try
        {
            // Throws JSONException when jsons is not the text of a JSON object.
            JSONObject jsRoot = new JSONObject(jsons);
            // Throws when the root has no "Doctor" key or its value is not an object, and the
            // catch below then leaves every field null.
            JSONObject jsdoctor = jsRoot.getJSONObject("Doctor");
            doctor.setInstIndentity(jsdoctor.optString("InstIndentity"));
            doctor.setDoctorName(jsdoctor.optString("DoctorName"));
            doctor.setGender(jsdoctor.optString("Gender"));
            doctor.setNativePlace(jsdoctor.optString("NativePlace"));
            doctor.setNationality(jsdoctor.optString("Nationality"));
            doctor.setIndentity(jsdoctor.optString("Indentity"));
            doctor.setBirthDay(jsdoctor.optString("BirthDay"));
            doctor.setGraduateSchool(jsdoctor.optString("GraduateSchool"));
            doctor.setTopEducation(jsdoctor.optString("TopEducation"));
            doctor.setTopDegree(jsdoctor.optString("TopDegree"));
            doctor.setGraduateDate(jsdoctor.optString("GraduateDate"));
            doctor.setJoinWorkDate(jsdoctor.optString("JoinWorkDate"));
            doctor.setOfficePhone(jsdoctor.optString("OfficePhone"));
            doctor.setOfficeFaxNo(jsdoctor.optString("OfficeFaxNo"));
            doctor.setMobileCode(jsdoctor.optString("MobileCode"));
            doctor.setEmailAddress(jsdoctor.optString("EmailAddress"));
            doctor.setAddress(jsdoctor.optString("Address"));
            doctor.setCredentialsNo(jsdoctor.optString("CredentialsNo"));
            doctor.setDateOfGetCredential(jsdoctor.optString("DateOfGetCredential"));
            doctor.setLicenseNo(jsdoctor.optString("LicenseNo"));
            doctor.setDateOfGetLicense(jsdoctor.optString("DateOfGetLicense"));
            doctor.setDepartment(jsdoctor.optString("Department"));
            doctor.setDoctorGrade(jsdoctor.optString("DoctorGrade"));
            doctor.setPosition(jsdoctor.optString("Position"));
            doctor.setDateOfHoldPost(jsdoctor.optString("DateOfHoldPost"));
            doctor.setJobTitle(jsdoctor.optString("JobTitle"));
            doctor.setDateOfGetJobTitle(jsdoctor.optString("DateOfGetJobTitle"));
            doctor.setWorkingStatus(jsdoctor.optString("WorkingStatus"));
            doctor.setWorkYears(jsdoctor.optString("WorkYears"));
            doctor.setPracticeScope(jsdoctor.optString("PracticeScope"));
            doctor.setProfession(jsdoctor.optString("Profession"));
            doctor.setCertificateType(jsdoctor.optString("CertificateType"));
            doctor.setCertificateCode(jsdoctor.optString("CertificateCode"));
            doctor.setDoctorPhoto(jsdoctor.optString("DoctorPhoto"));
            doctor.setDoctorSummary(jsdoctor.optString("DoctorSummary"));
            doctor.setDoctorRemark(jsdoctor.optString("DoctorRemark"));

        }
        catch (JSONException e)
        {
            // Failure is only logged; the caller still gets the object, and fields of this class
            // all null is the only sign that decoding failed.
            e.printStackTrace();
            PuLogCat.e(DoctorBean.class.getSimpleName(), "decode json error:" + e.getMessage());
        }
        catch (Exception e)
        {
            // Any other exception is logged the same way and yields the same empty result.
            PuLogCat.e(DoctorBean.class.getSimpleName(), "decode json error:" + e.getMessage());

        }
        return doctor;
    }

    /**
     * Uses the same "Doctor" object, but Gson fills fields by name. Absent keys stay null, keys
     * matching inherited User fields fill those too, and keys with no matching field are ignored.
     * With {"Doctor":{"DoctorName":"A"}} the result has DoctorName "A" and every other field null,
     * where decodeJson2 gives "".
     */
    public static DoctorBean decodeJson(String jsons)
    {
        DoctorBean doctor = null;
        try
        {
            JSONObject jsRoot = new JSONObject(jsons);
            JSONObject jsdoctor = jsRoot.getJSONObject("Doctor");
            Gson gson = new Gson();
            // The Doctor object is turned back into text for Gson. A value Gson cannot place in
            // its field, such as a nested object for a String field, throws a runtime exception
            // that the second catch handles.
            doctor = gson.fromJson(jsdoctor.toString(), DoctorBean.class);
        }
        catch (JSONException e)
        {
            PuLogCat.e(DoctorBean.class.getSimpleName(), "decode json error:" + e.getMessage());
        }
        catch (Exception e)
        {
            PuLogCat.e(DoctorBean.class.getSimpleName(), "decode json error:" + e.getMessage());

        }
        // Returns null whenever parsing or mapping failed, so callers must check before use.
        return doctor;
    }

}
