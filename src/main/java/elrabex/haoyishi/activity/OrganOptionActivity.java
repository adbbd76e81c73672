/*
 * Edits one of three sections of the current institution as a list of title and value rows: base
 * information, constitution counts or contact details, chosen by OPTION values 1, 2 and 6.
 * initData loads the titles and contents arrays from OptOrgan and attaches the matching click
 * listener. Each row opens a text, list, time or area editor, with its list position as the
 * request code. onActivityResult writes the returned value into the matching OrganBean setter, and
 * the done button runs UpdataTask to send the whole section through ClientApi.
 */
package elrabex.haoyishi.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.app.AppContext;
import elrabex.haoyishi.bean.OrganBean;
import elrabex.haoyishi.dao.OptOrgan;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构管理 机构基本信息/机构构成/联系方式
 */
public class OrganOptionActivity extends OptionActivity {
	// 机构实体类
	private OrganBean organ;
	private OptOrgan optOrgan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bean and its OptOrgan are set before super.onCreate, so they are ready if the base
		// class setup calls the overridden initData.
		organ = (OrganBean) ((AppContext) getApplicationContext())
				.getCurrentUser();
		optOrgan = new OptOrgan(this, organ);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 机构基本信息
	 */
	AdapterView.OnItemClickListener baseInfroClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Position 0 does nothing. Positions 1 to 5 become the request codes that
			// onActivityResult maps to name, full name, code, type and grade.
			switch (position) {
			case 1:// 机构名称
				editActivity(position, InputType.TYPE_CLASS_TEXT);
				break;
			case 2:// 请输入机构全称
				editActivity(position, InputType.TYPE_CLASS_TEXT);
				break;
			case 3:// 机构机构编码
				editActivity(position, InputType.TYPE_CLASS_NUMBER);
				break;
			case 4:// 机构类型
				// The stored type and grade must be decimal integer strings; each is passed as the
				// selected index into organ_type or organ_grade.
				listActivity(position, Integer.valueOf(organ.getInstSort()),
						getResources().getStringArray(R.array.organ_type));
				break;
			case 5:// 机构等级
				listActivity(position, Integer.valueOf(organ.getInstGrade()),
						getResources().getStringArray(R.array.organ_grade));
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 机构基本构成信息
	 */
	private AdapterView.OnItemClickListener constituClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Every constitution row is a numeric edit, and its position 0 to 11 picks the count
			// setter in onActivityResult.
			editActivity(position, InputType.TYPE_CLASS_NUMBER);
		}
	};

	/**
	 * 机构联系方式信息
	 */
	private AdapterView.OnItemClickListener contactItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			switch (position) {
			case 0:
				// The area row opens OptionLocalActivity with the current area code as content,
				// under request code 0.
				startActivityForResult(
						new Intent(OrganOptionActivity.this,
								OptionLocalActivity.class).putExtra("content",
								organ.getAreaCode()), position);
				break;
			case 1:
				editActivity(position, InputType.TYPE_CLASS_TEXT);
				break;
			case 2:
				editActivity(position, InputType.TYPE_CLASS_TEXT);
				break;
			case 3:
				timePickActivity(position);
				break;
			case 4:
				editActivity(position, InputType.TYPE_CLASS_PHONE);
				break;
			case 5:
				editActivity(position, InputType.TYPE_CLASS_NUMBER);
				break;
			case 6:
				editActivity(position, InputType.TYPE_CLASS_TEXT);
				break;
			case 7:
				editActivity(position, InputType.TYPE_CLASS_PHONE);
				break;
			case 8:
				// Case 8 falls through to default, which does nothing more.
				editActivity(position, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are used. requestCode is the row position: it indexes contents for the
		// current value, which stays as info unless the result carries resultKey. For example,
		// with OPTION 6, a phone edit returned under request code 4 goes to setContactPhone.
		if (resultCode == RESULT_OK) {
			String info = contents[requestCode];
			if (data.getExtras().containsKey("resultKey")) {
				info = data.getExtras().getString("resultKey");
			}

			switch (OPTION) {
			case 1:
				switch (requestCode) {
				case 1:
					organ.setInstName(info);// 机构名称
					break;
				case 2:
					organ.setInstFullName(info);// 机构全称
					break;
				case 3:
					organ.setInstCode(info);// 机构编码
					break;
				case 4:
					organ.setInstSort(info);// 机构类型
					break;
				case 5:
					organ.setInstGrade(info);// 机构等级
					break;
				default:
					break;
				}
				break;

			case 2:
				switch (requestCode) {
				case 0:
					organ.setNumOfBeds(info); // 床位
					break;
				case 1:
					organ.setNumOfOpenBeds(info); // 开放床位
					break;
				case 2:
					organ.setNumOfDoctor(info); // 医生
					break;
				case 3:
					organ.setNumOfTClinical(info); // 中医
					break;
				case 4:
					organ.setNumOfPractitioner(info); // 执业
					break;
				case 5:
					organ.setNumOfAssistant(info); // 助理
					break;
				case 6:
					organ.setNumOfSenior(info); // 高级职称
					break;
				case 7:
					organ.setNumOfSubSenior(info); // 副高级职称
					break;
				case 8:
					organ.setNumOfIntermediate(info); // 中级职称
					break;
				case 9:
					organ.setNumOfJunior(info); // 初级职称
					break;
				case 10:
					organ.setNumOfNoPractice(info); // 未从业人数
					break;
				case 11:
					organ.setNumOfDentistryChair(info); // 牙科椅
					break;
				default:
					break;
				}
				break;

			case 6:
				switch (requestCode) {
				case 0:// 地址
					organ.setAreaCode(info);
					break;
				case 1:// 详细地址
					organ.setInstAddress(info);
					break;
				case 2:// 法定代表人
					organ.setLegalPerson(info);
					break;
				case 3:// 成立时间
					organ.setFoundationDate(info);
					break;
				case 4:// 联系电话
					organ.setContactPhone(info);
					break;
				case 5:// 邮政编码
					organ.setZipCode(info);
					break;
				case 6:// 联系人
					organ.setContactor(info);
					break;
				case 7:// 手机
					organ.setMobileCode(info);
					break;
				case 8:// 电子邮箱
					organ.setEmailAddress(info);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void initData() {
		super.initData();
		// Any other OPTION leaves titles, contents and the list listener untouched here.
		switch (OPTION) {
		case 1:// 机构基本信息
			titles = optOrgan.getBaseInfroTitles();
			contents = optOrgan.getBaseInfroContents();
			initListView(baseInfroClickListener);
			break;
		case 2:// 机构基本构成信息
			titles = optOrgan.getConsituTitles();
			contents = optOrgan.getConsituContents();
			initListView(constituClickListener);
			break;
		case 6:// 机构联系方式信息
			titles = optOrgan.getContactTitles();
			contents = optOrgan.getContactContents();
			initListView(contactItemClickListener);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first; the done button then uploads the section.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tab_navigation_bar_done:
			new UpdataTask().execute();
			break;

		default:
			break;
		}
	}

	@Override
	protected void editActivity(int position, int enterType) {
		super.editActivity(position, enterType);
	}

	@Override
	protected void timePickActivity(int position) {
		super.timePickActivity(position);
	}

	@Override
	protected void listActivity(int position, int index, String[] list) {
		super.listActivity(position, index, list);
	}

	private class UpdataTask extends AsyncTask<Void, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The top bar shows progress until onPostExecute hides it, whatever the outcome.
			actionTopBar.showProgressBar();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Each section is sent under its own name with OptOrgan's field and value arrays. For
			// an OPTION other than 1, 2 or 6, the text null is returned, which does not parse as a
			// JSON object and so ends in the failure toast.
			String result = "null";
			switch (OPTION) {
			case 1:
				result = ClientApi.updateOrganInfro(app,
						OrganOptionActivity.this, "base",
						optOrgan.getBaseInfroFields(),
						optOrgan.getBaseInfroValues());
				break;
			case 2:
				result = ClientApi.updateOrganInfro(app,
						OrganOptionActivity.this, "constitute",
						optOrgan.getConsituFields(), optOrgan.getConsituValues());
				break;
			case 6:
				result = ClientApi.updateOrganInfro(app,
						OrganOptionActivity.this, "contact",
						optOrgan.getContactFields(), optOrgan.getContactValues());
				break;
			default:
				break;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String msg = "";
			try {
				JSONObject json = new JSONObject(result);
				msg = json.optString("Message");
				if (msg == null) {
					msg = "操作成功";
				}
				if (msg.equals("")) {
					msg = "操作成功";
				}
				Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
			} catch (JSONException e) {
				Toast.makeText(app, "更新失败", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			// Hidden after the try, so both the success and the failure path clear the progress
			// indicator.
			actionTopBar.hideProgressBar();
		}
	}
}
