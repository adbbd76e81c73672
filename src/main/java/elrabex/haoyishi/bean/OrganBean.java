/*
 * Holds one institution's profile as plain String properties, on top of the serial code inherited
 * from User, and can build such a profile from JSON text. decodeJson parses the text, picks out
 * the nested "Institution" object and hands its text to Gson. Gson fills each field whose name
 * matches a JSON key exactly, including the inherited SerialCode. Instances can also be filled
 * through the full constructor or the setters, and nothing is validated or converted, so counts,
 * dates and codes stay the strings they arrived as.
 */
package elrabex.haoyishi.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.pu.common.PuLogCat;

public class OrganBean extends User{
	
	/**
	 * Pinned so Java serialization of this subclass stays readable while the value is unchanged;
	 * Gson skips it because it is static.
	 */
	private static final long serialVersionUID = -7668421631830794330L;
	/**
	 * Field names, capital first letter included, are the JSON keys Gson matches in decodeJson, so
	 * renaming a field changes which key fills it.
	 */
	private String InstName;
	private String InstFullName;
	private String InstCode;
	
	private String InstSort;
	private String InstGrade;
	private String AreaCode;

	private String InstAddress;
	private String LegalPerson;
	private String FoundationDate;
	
	private String ContactPhone;
	private String ZipCode;
	private String Contactor;
	private String MobileCode;
	private String EmailAddress;
	
	/**
	 * The NumOf values are Strings as well, so no count is parsed or range-checked here; a caller
	 * doing arithmetic must parse them and handle null or non-numeric text.
	 */
	private String NumOfBeds;
	private String NumOfOpenBeds;
	private String NumOfDoctor;
	private String NumOfTClinical;
	private String NumOfPractitioner;
	private String NumOfAssistant;
	private String NumOfSenior;
	private String NumOfSubSenior;
	private String NumOfIntermediate;
	private String NumOfJunior;
	private String NumOfNoPractice;
	private String NumOfDentistryChair;
	
	private String InstPhoto;
	private String InstSummary;
	private String InstRemark;

	/**
	 * Copies each argument into the field of the same name; SerialCode from User is not among them
	 * and stays null until setSerialCode is called.
	 */
	public OrganBean(String instName, String instFullName, String instCode,
			String instSort, String instGrade, String areaCode,
			String instAddress, String legalPerson, String foundationDate,
			String contactPhone, String zipCode, String contactor,
			String mobileCode, String emailAddress, String numOfBeds,
			String numOfOpenBeds, String numOfDoctor, String numOfTClinical,
			String numOfPractitioner, String numOfAssistant, String numOfSenior,
			String numOfSubSenior, String numOfIntermediate, String numOfJunior,
			String numOfNoPractice, String numOfDentistryChair,
			String instPhoto, String instSummary, String instRemark) {
		super();
		InstName = instName;
		InstFullName = instFullName;
		InstCode = instCode;
		InstSort = instSort;
		InstGrade = instGrade;
		AreaCode = areaCode;
		InstAddress = instAddress;
		LegalPerson = legalPerson;
		FoundationDate = foundationDate;
		ContactPhone = contactPhone;
		ZipCode = zipCode;
		Contactor = contactor;
		MobileCode = mobileCode;
		EmailAddress = emailAddress;
		NumOfBeds = numOfBeds;
		NumOfOpenBeds = numOfOpenBeds;
		NumOfDoctor = numOfDoctor;
		NumOfTClinical = numOfTClinical;
		NumOfPractitioner = numOfPractitioner;
		NumOfAssistant = numOfAssistant;
		NumOfSenior = numOfSenior;
		NumOfSubSenior = numOfSubSenior;
		NumOfIntermediate = numOfIntermediate;
		NumOfJunior = numOfJunior;
		NumOfNoPractice = numOfNoPractice;
		NumOfDentistryChair = numOfDentistryChair;
		InstPhoto = instPhoto;
		InstSummary = instSummary;
		InstRemark = instRemark;
	}
	/**
	 * Leaves every field null; Gson can create instances in decodeJson through this no-arg
	 * constructor.
	 */
	public OrganBean(){
		super();
	}
	public String getInstName() {
		return InstName;
	}
	public void setInstName(String instName) {
		InstName = instName;
	}
	public String getInstFullName() {
		return InstFullName;
	}
	public void setInstFullName(String instFullName) {
		InstFullName = instFullName;
	}
	public String getInstCode() {
		return InstCode;
	}
	public void setInstCode(String instCode) {
		InstCode = instCode;
	}
	public String getInstSort() {
		return InstSort;
	}
	public void setInstSort(String instSort) {
		InstSort = instSort;
	}
	public String getInstGrade() {
		return InstGrade;
	}
	public void setInstGrade(String instGrade) {
		InstGrade = instGrade;
	}
	public String getAreaCode() {
		return AreaCode;
	}
	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}
	public String getInstAddress() {
		return InstAddress;
	}
	public void setInstAddress(String instAddress) {
		InstAddress = instAddress;
	}
	public String getLegalPerson() {
		return LegalPerson;
	}
	public void setLegalPerson(String legalPerson) {
		LegalPerson = legalPerson;
	}
	public String getFoundationDate() {
		return FoundationDate;
	}
	public void setFoundationDate(String foundationDate) {
		FoundationDate = foundationDate;
	}
	public String getContactPhone() {
		return ContactPhone;
	}
	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}
	public String getZipCode() {
		return ZipCode;
	}
	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}
	public String getContactor() {
		return Contactor;
	}
	public void setContactor(String contactor) {
		Contactor = contactor;
	}
	public String getMobileCode() {
		return MobileCode;
	}
	public void setMobileCode(String mobileCode) {
		MobileCode = mobileCode;
	}
	public String getEmailAddress() {
		return EmailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}
	public String getNumOfBeds() {
		return NumOfBeds;
	}
	public void setNumOfBeds(String numOfBeds) {
		NumOfBeds = numOfBeds;
	}
	public String getNumOfOpenBeds() {
		return NumOfOpenBeds;
	}
	public void setNumOfOpenBeds(String numOfOpenBeds) {
		NumOfOpenBeds = numOfOpenBeds;
	}
	public String getNumOfDoctor() {
		return NumOfDoctor;
	}
	public void setNumOfDoctor(String numOfDoctor) {
		NumOfDoctor = numOfDoctor;
	}
	public String getNumOfTClinical() {
		return NumOfTClinical;
	}
	public void setNumOfTClinical(String numOfTClinical) {
		NumOfTClinical = numOfTClinical;
	}
	public String getNumOfPractitioner() {
		return NumOfPractitioner;
	}
	public void setNumOfPractitioner(String numOfPractitioner) {
		NumOfPractitioner = numOfPractitioner;
	}
	public String getNumOfAssistant() {
		return NumOfAssistant;
	}
	public void setNumOfAssistant(String numOfAssistant) {
		NumOfAssistant = numOfAssistant;
	}
	public String getNumOfSenior() {
		return NumOfSenior;
	}
	public void setNumOfSenior(String numOfSenior) {
		NumOfSenior = numOfSenior;
	}
	public String getNumOfSubSenior() {
		return NumOfSubSenior;
	}
	public void setNumOfSubSenior(String numOfSubSenior) {
		NumOfSubSenior = numOfSubSenior;
	}
	public String getNumOfIntermediate() {
		return NumOfIntermediate;
	}
	public void setNumOfIntermediate(String numOfIntermediate) {
		NumOfIntermediate = numOfIntermediate;
	}
	public String getNumOfJunior() {
		return NumOfJunior;
	}
	public void setNumOfJunior(String numOfJunior) {
		NumOfJunior = numOfJunior;
	}
	public String getNumOfNoPractice() {
		return NumOfNoPractice;
	}
	public void setNumOfNoPractice(String numOfNoPractice) {
		NumOfNoPractice = numOfNoPractice;
	}
	public String getNumOfDentistryChair() {
		return NumOfDentistryChair;
	}
	public void setNumOfDentistryChair(String numOfDentistryChair) {
		NumOfDentistryChair = numOfDentistryChair;
	}
	public String getInstPhoto() {
		return InstPhoto;
	}
	public void setInstPhoto(String instPhoto) {
		InstPhoto = instPhoto;
	}
	public String getInstSummary() {
		return InstSummary;
	}
	public void setInstSummary(String instSummary) {
		InstSummary = instSummary;
	}
	public String getInstRemark() {
		return InstRemark;
	}
	public void setInstRemark(String instRemark) {
		InstRemark = instRemark;
	}
	
	/**
	 * Example: {"Institution":{"InstName":"A","SerialCode":"7"}} yields a bean with InstName "A",
	 * the inherited SerialCode "7" and all other fields null. Parse failures are logged and give
	 * null rather than an exception.
	 */
	public static OrganBean decodeJson(String json){
		OrganBean organ=null;
		try {
			JSONObject root=new JSONObject(json);
			// Throws JSONException when the root has no "Institution" key or its value is not an
			// object, which the first catch handles.
			JSONObject obj=root.getJSONObject("Institution");
			Gson gson=new Gson();
			// The object goes back to text for Gson; keys without a matching field are dropped and
			// absent keys leave their fields null.
			organ=gson.fromJson(obj.toString(), OrganBean.class);
		} catch (JSONException e) {
			PuLogCat.e(OrganBean.class.getSimpleName(), "decode json error:"+e.getMessage());
		}catch (Exception e) {
			PuLogCat.e(OrganBean.class.getSimpleName(), "decode json error:"+e.getMessage());
		}
		
		// Still null if either catch ran, so callers must null-check the result.
		return organ;
	}
	
}
