/*
 * Edits one section of the signed-in doctor's profile and uploads it to the server. OPTION picks
 * the section: 3 is base, 4 is work and 5 is contact. initData loads that section's titles and
 * contents from OptDoctor and attaches the matching click listener. Each clicked row opens an
 * editor, passing its position as the request code, and onActivityResult writes the returned value
 * into the bean through the setter for that same position. The done button then runs UpdataTask,
 * which sends the section's fields and values and toasts the reply.
 */
package elrabex.haoyishi.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.app.AppContext;
import elrabex.haoyishi.bean.DoctorBean;
import elrabex.haoyishi.dao.OptDoctor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.pu.common.PuLogCat;
import org.pu.common.PuMultiBranchTree;
import org.pu.common.PuUtil;

public class DoctorOptionActivity extends OptionActivity
{

	/**
	 * Bean returned by optDoctor.getDoctor() at creation. The work and contact paths read and
	 * write this reference, while the base path calls optDoctor.getDoctor() each time.
	 */
	private DoctorBean doctor;
	private OptDoctor optDoctor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Both fields are assigned before the base onCreate, so overridden hooks such as initData
		// find them set if the base class calls them during creation. The current user must be a
		// DoctorBean, or the cast throws ClassCastException.
		optDoctor = new OptDoctor(this,
		        (DoctorBean) ((AppContext) getApplicationContext()).getCurrentUser());
		doctor = optDoctor.getDoctor();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Rows of the base section. List editors receive the stored value as the selected index, so
	 * gender, nationality, education and degree must hold numeric strings, or Integer.valueOf
	 * throws NumberFormatException.
	 */
	private AdapterView.OnItemClickListener docterBaseInfroClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent,
		        View view, int position, long id)
		{
			// Positions with no case, such as 0 and 1 here, ignore clicks. The second argument of
			// editActivity is the editor's input type.
			switch (position)
			{
			case 2:
				editActivity(position, InputType.TYPE_CLASS_TEXT);
				break;
			// USERSEX
			case 3:
				listActivity(
				        position,
				        Integer.valueOf(optDoctor.getDoctor().getGender()),
				        getResources().getStringArray(R.array.sex));
				break;
			// NATIVEADD
			case 4:
				editActivity(position, InputType.TYPE_CLASS_TEXT);
				break;
			case 5:
				// Nationality choices come from the assets file nation.txt through
				// decodeJsonToStrings, not from a string array resource.
				listActivity(position,
				        Integer.valueOf(optDoctor.getDoctor().getNationality()),
				        decodeJsonToStrings("nation.txt"));
				break;
			case 6:
				editActivity(position, InputType.TYPE_CLASS_NUMBER);
				break;
			case 7:
				timePickActivity(position);
				break;
			/** 毕业院校 */
			case 8:
				editActivity(position, InputType.TYPE_CLASS_TEXT);
				break;
			/**
			 * 学历
			 */
			case 9:
				listActivity(
				        position,
				        Integer.valueOf(optDoctor.getDoctor().getTopEducation()),
				        getResources().getStringArray(R.array.record_school));
				break;
			/**
			 * 学位
			 */
			case 10:
				listActivity(position,
				        Integer.valueOf(optDoctor.getDoctor().getTopDegree()),
				        getResources().getStringArray(R.array.docoter_degree));
				break;
			/**
			 * 毕业日期
			 */
			case 11:
				timePickActivity(position);
				break;
			/**
			 * 从业日期
			 */
			case 12:
				timePickActivity(position);
				break;
			}
		}
	};

	/**
	 * Rows of the work section. Each request code is the row position, so the OPTION 4 switch in
	 * onActivityResult must keep the same numbering.
	 */
	private AdapterView.OnItemClickListener workInfoClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view,
		        int position, long id)
		{
			switch (position)
			{
			// 0 DOCTOR_CODE
			case 0:
				editActivity(position, InputType.TYPE_CLASS_NUMBER);
				break;
			// 1 DATEOBTAINEDCOC
			case 1:
				timePickActivity(position);
				break;
			case 2:
				editActivity(position, InputType.TYPE_CLASS_NUMBER);
				break;
			case 3:
				timePickActivity(position);
				break;
			case 4:
				editActivity(position, InputType.TYPE_CLASS_TEXT);
				break;
			// 10 DOCTORGRADE
			case 5:
				listActivity(position, Integer.valueOf(doctor.getDoctorGrade()),
				        getResources().getStringArray(R.array.docter_grade));
				break;
			// 11 DOCTORPOST
			case 6:
				listActivity(position, Integer.valueOf(doctor.getPosition()),
				        getResources().getStringArray(R.array.docter_position));
				break;
			// 12 DOCTORPOSTDATE
			case 7:
				timePickActivity(position);
				break;
			// 13 PROTITLES
			case 8:
				listActivity(position, Integer.valueOf(doctor.getJobTitle()),
				        getResources().getStringArray(R.array.docter_job_title));
				break;
			// 14 PRODATE
			case 9:
				timePickActivity(position);
				break;
			// 15 WORKINGSTATUS
			case 10:
				listActivity(position, Integer.valueOf(doctor.getWorkingStatus()),
				        getResources().getStringArray(R.array.docter_job_situa));
				break;
			// 16 PRACTICEDATE
			case 11:
				timePickActivity(position);
				break;
			// 17 PRACTICEANGLE
			case 12:
				// Builds a two-level tree with one child per job_class entry. Only the first four
				// categories get grandchildren, each from its own array, so a job_class entry past
				// index 3 would have none. The current practice scope is passed along as the
				// preselected content.
				PuMultiBranchTree tree = new PuMultiBranchTree();

				String[] jobClass = getResources().getStringArray(
				        R.array.job_class);
				PuMultiBranchTree child;
				for (int i = 0; i < jobClass.length; i++)
				{
					child = new PuMultiBranchTree(tree);
					child.setTitle(jobClass[i]);
					switch (i)
					{
					case 0:
						for (String j : getResources().getStringArray(
						        R.array.job_class_clinical))
						{
							PuMultiBranchTree grandChild = new PuMultiBranchTree(child);
							grandChild.setTitle(j);
						}
						break;
					case 1:
						for (String j : getResources().getStringArray(
						        R.array.job_class_zhongyi))
						{
							PuMultiBranchTree grandChild = new PuMultiBranchTree(child);
							grandChild.setTitle(j);
						}
						break;
					case 2:
						for (String j : getResources().getStringArray(
						        R.array.job_class_mouth))
						{
							PuMultiBranchTree grandChild = new PuMultiBranchTree(child);
							grandChild.setTitle(j);
						}
						break;
					case 3:
						for (String j : getResources().getStringArray(
						        R.array.job_class_common))
						{
							PuMultiBranchTree grandChild = new PuMultiBranchTree(child);
							grandChild.setTitle(j);
						}
						break;
					}

				}
				mulitiActivity(position, tree, doctor.getPracticeScope());
				break;

			// PROFESSION
			case 13:
				// The profession tree is rebuilt from profession.txt on every click of this row.
				mulitiActivity(position, decodeMajorJson(),
				        doctor.getProfession());
				break;
			// 证件类型 CERTIFICATETYPE
			case 14:
				// type code -> 1-based list position, the inverse of the setter below
				listActivity(position, doctor.getCertificateType().equals("1400") ? 1
				        : doctor.getCertificateType().equals("9999") ? 2 : 0,
				        getResources().getStringArray(R.array.certificate_type));
				break;
			// 证件号码
			case 15:
				editActivity(position, InputType.TYPE_CLASS_NUMBER);
				break;
			}
		}
	};
	/**
	 * Rows of the contact section. Office phone, fax and mobile open a phone keypad, followed by
	 * email and address, matching the OPTION 5 setters in onActivityResult.
	 */
	private AdapterView.OnItemClickListener contactBaseinfroClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view,
		        int position, long id)
		{
			switch (position)
			{
			case 0:
				editActivity(position, InputType.TYPE_CLASS_PHONE);
				break;
			case 1:
				editActivity(position, InputType.TYPE_CLASS_PHONE);
				break;
			case 2:
				editActivity(position, InputType.TYPE_CLASS_PHONE);
				break;
			case 3:
				editActivity(position, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				break;
			case 4:
				editActivity(position, InputType.TYPE_CLASS_TEXT);
				break;

			}
		}
	};

	/**
	 * Runs when an editor returns, and applies only RESULT_OK results. po starts as the row's
	 * current text in contents and is replaced by the "resultKey" extra when the editor supplies
	 * one, so a result without that extra writes back the unchanged value. OPTION then picks the
	 * section switch, and reqCode, which is the clicked row, picks the setter.
	 */
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data)
	{
		super.onActivityResult(reqCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			String po = contents[reqCode];
			if (data.getExtras().containsKey("resultKey"))
				po = data.getExtras().getString("resultKey");
			Log.i("sss", "sss +po:" + po);
			switch (OPTION)
			{
			case 3:
				switch (reqCode)
				{
				case 0:
					optDoctor.getDoctor().setSerialCode(po);
					break;
				case 1:
					optDoctor.getDoctor().setProfession(po);
					break;
				case 2:
					optDoctor.getDoctor().setDoctorName(po);
					break;
				case 3:
					optDoctor.getDoctor().setGender(po);
					break;
				case 4:
					optDoctor.getDoctor().setNativePlace(po);
					break;
				case 5:
					optDoctor.getDoctor().setNationality(po);
					break;
				case 6:
					optDoctor.getDoctor().setIndentity(po);
					break;
				case 7:
					optDoctor.getDoctor().setBirthDay(po);
					break;
				case 8:
					optDoctor.getDoctor().setGraduateSchool(po);
					break;
				case 9:
					optDoctor.getDoctor().setTopEducation(po);
					break;
				case 10:
					optDoctor.getDoctor().setTopDegree(po);
					break;
				case 11:
					optDoctor.getDoctor().setGraduateDate(po);
					break;
				case 12:
					optDoctor.getDoctor().setJoinWorkDate(po);
					break;
				}
				break;
			case 4:
				switch (reqCode)
				{
				// 0 DOCTOR_CODE
				case 0:
					doctor.setCredentialsNo(po);
					break;
				// 1 DATEOBTAINEDCOC
				case 1:
					doctor.setDateOfGetCredential(po);
					break;
				case 2:
					doctor.setLicenseNo(po);
					break;
				case 3:
					doctor.setDateOfGetLicense(po);
					break;
				case 4:
					doctor.setDepartment(po);
					break;
				// 10 DOCTORGRADE
				case 5:
					doctor.setDoctorGrade(po);
					break;
				// 11 DOCTORPOST
				case 6:
					doctor.setPosition(po);
					break;
				// 12 DOCTORPOSTDATE
				case 7:
					doctor.setDateOfHoldPost(po);
					break;
				// 13 PROTITLES
				case 8:
					doctor.setJobTitle(po);
					break;
				// 14 PRODATE
				case 9:
					doctor.setDateOfGetJobTitle(po);
					break;
				// 15 WORKINGSTATUS
				case 10:
					doctor.setWorkingStatus(po);
					break;
				// 16 PRACTICEDATE
				case 11:
					doctor.setWorkYears(po);
					break;
				// 17 PRACTICEANGLE
				case 12:
					doctor.setPracticeScope(po);
					break;
				case 13:
					doctor.setProfession(po);
					break;
				// The editor returns the chosen list index as text, which is mapped back to the
				// stored type code.
				case 14:
					// list index -> certificate type code
					if(po.equals("0")) doctor.setCertificateType("0000");
					// Example: picking row 2 returns "2" and stores 9999. A result other than 0, 1
					// or 2 leaves the type unchanged.
					if(po.equals("1")) doctor.setCertificateType("1400");
					if(po.equals("2")) doctor.setCertificateType("9999");
					break;
				case 15:
					doctor.setCertificateCode(po);
					break;
				}
				break;
			case 5:
				switch (reqCode)
				{
				case 0:
					doctor.setOfficePhone(po);
					break;
				case 1:
					doctor.setOfficeFaxNo(po);
					break;
				case 2:
					doctor.setMobileCode(po);
					break;
				case 3:
					doctor.setEmailAddress(po);
					break;
				case 4:
					doctor.setAddress(po);
					break;
				}
				break;
			}
		}
	}

	private PuMultiBranchTree decodeMajorJson()
	{
		JSONObject json = PuUtil.UseSystem.getJsonFromAssets(this, "profession.txt");
		PuMultiBranchTree major = new PuMultiBranchTree();
		try
		{
			JSONArray items = json.getJSONArray("Item");
			for (int i = 0; i < items.length(); i++)
			{
				JSONObject item = items.getJSONObject(i);
				PuMultiBranchTree treeItem = new PuMultiBranchTree(major);
				treeItem.setTitle(item.getJSONObject("@attributes").getString(
				        "Value"));
				if (item.has("Item_s"))
				{
					JSONArray item_ss = item.getJSONArray("Item_s");
					for (int n = 0; n < item_ss.length(); n++)
					{
						JSONObject item_s = item_ss.getJSONObject(n)
						        .getJSONObject("@attributes");
						PuMultiBranchTree treeItem_s = new PuMultiBranchTree(
						        treeItem);
						treeItem_s.setTitle(item_s.getString("Value"));

					}
				} else
				{
					PuMultiBranchTree treeItem_s = new PuMultiBranchTree(
					        treeItem);
					treeItem_s.setTitle("");
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			PuLogCat.e("json erre", "json erre" + e.getMessage());
		}
		return major;

	}

	/**
	 * Fills titles and contents from OptDoctor for the section in OPTION and binds the matching
	 * listener. Other OPTION values leave the list unset. contents must line up with the rows,
	 * because onActivityResult reads contents[reqCode] as the default result.
	 */
	@Override
	protected void initData()
	{
		super.initData();
		switch (OPTION)
		{
		case 3:
			titles = optDoctor.getBaseInfroTitles();
			contents = optDoctor.getBaseInfro();
			initListView(docterBaseInfroClickListener);
			break;
		case 4:
			titles = optDoctor.getWorkInfroTitles();
			contents = optDoctor.getWorkInfroContents();
			initListView(workInfoClickListener);
			break;
		case 5:
			titles = optDoctor.getContactInfroTitles();
			contents = optDoctor.getContactInfroContents();
			initListView(contactBaseinfroClickListener);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		// Every click reaches the base handler first. Only the done button adds the upload here.
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.tab_navigation_bar_done:
			new UpdataTask().execute();
			break;
		}
	}

	/**
	 * Sends the edited section to the server off the UI thread and shows the reply. The progress
	 * bar is shown before the request and hidden after the toast, on both the JSON and the
	 * non-JSON path.
	 */
	private class UpdataTask extends AsyncTask<Void, Integer, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			actionTopBar.showProgressBar();
		}

		@Override
		protected String doInBackground(Void... params)
		{
			// Stays the literal "null" when OPTION matches no section. That text is not a JSON
			// object, so onPostExecute toasts it as is.
			String string = "null";
			switch (OPTION)
			{
			case 3:
				// The string argument names the section for the server: base, workstatus or
				// contact.
				string = ClientApi.updateDoctorInfro(app,
				        DoctorOptionActivity.this, "base",
				        optDoctor.getBaseInfroFields(),
				        optDoctor.getBaseInfroValues());
				break;
			case 4:
				string = ClientApi.updateDoctorInfro(app,
				        DoctorOptionActivity.this, "workstatus",
				        optDoctor.getWorkInfroFields(),
				        optDoctor.getWorkInfroValues());
				break;
			case 5:
				string = ClientApi.updateDoctorInfro(app,
				        DoctorOptionActivity.this, "contact",
				        optDoctor.getContactInfroFields(),
				        optDoctor.getContactInfroValues());
				break;
			default:
				break;
			}
			return string;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{
				// optString gives an empty string when error_message is absent, so a reply without
				// it, or with it empty, shows the success text. Any other message is shown as
				// returned.
				String msg = new JSONObject(result).optString("error_message");
				if (msg == null)
					msg = "操作成功";
				if (msg.equals(""))
					msg = "操作成功";
				Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
			} catch (JSONException e)
			{
				Toast.makeText(app, result, Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			actionTopBar.hideProgressBar();
		}
	}

	/**
	 * These four launchers only forward to OptionActivity. The request code they receive is the
	 * clicked row position, which onActivityResult maps back to a setter.
	 */
	@Override
	protected void editActivity(int requestCode, int enterType)
	{
		super.editActivity(requestCode, enterType);
	}

	@Override
	protected void timePickActivity(int requestCode)
	{
		super.timePickActivity(requestCode);
	}

	@Override
	protected void listActivity(int requestCode, int current, String[] list)
	{
		super.listActivity(requestCode, current, list);
	}

	@Override
	protected void mulitiActivity(int requestCode, PuMultiBranchTree tree,
	        String content)
	{
		super.mulitiActivity(requestCode, tree, content);
	}
}
