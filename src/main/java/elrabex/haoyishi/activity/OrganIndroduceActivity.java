/*
 * Edits the institution summary and remark of the current OrganBean in two text fields, under a
 * title the caller passes in the title extra. Either navigation button copies the trimmed text
 * back into the bean and closes the screen. The done button also starts UpdataTask, which sends
 * the introduce fields through ClientApi and reports the server's message in a toast.
 */
package elrabex.haoyishi.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.app.BaseActivity;
import elrabex.haoyishi.bean.OrganBean;
import elrabex.haoyishi.dao.OptOrgan;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构介绍/科室管理
 */
public class OrganIndroduceActivity extends BaseActivity implements
		View.OnClickListener {
	// 完成按钮
	private Button doneButton, backButton;
	// 设置标题
	private CharSequence title = "";
	// 机构介绍
	private EditText indroduceEditText;
	// 科室简介
	private EditText backEditText;
	private OrganBean organ;
	private OptOrgan optOrgan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_organ_introduce);
		organ = (OrganBean) app.getCurrentUser();
		optOrgan = new OptOrgan(app, organ);
		// 获取传递过来的标题
		title = getIntent().getExtras().getString("title");
		TextView titleView = (TextView) findViewById(R.id.tab_navigation_bar_title);
		titleView.setText(title);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		doneButton = (Button) findViewById(R.id.tab_navigation_bar_done);
		backButton = (Button) findViewById(R.id.tab_navigation_bar_back);
		indroduceEditText = (EditText) findViewById(R.id.view_organ_introduce_edit_introduce);
		backEditText = (EditText) findViewById(R.id.view_organ_introduce_edit_back);
		doneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		indroduceEditText.setText(organ.getInstSummary());
		backEditText.setText(organ.getInstRemark());
	}

	@Override
	public void onClick(View v) {
		// Both buttons write the trimmed text into organ before the switch, so even back leaves
		// the edited values in the bean.
		organ.setInstSummary(indroduceEditText.getText().toString().trim());
		organ.setInstRemark(backEditText.getText().toString().trim());
		switch (v.getId()) {
		case R.id.tab_navigation_bar_done:
			// The task is started and the screen closes without waiting for it; the result toast
			// is made with app rather than this activity.
			new UpdataTask().execute();
			finish();
			break;
		case R.id.tab_navigation_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish, from either button or elsewhere, slides out to the right, the reverse of
		// the push-left entry used by OrganHomeActivity.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * 更新信息任务task
	 */
	private class UpdataTask extends AsyncTask<Void, Integer, String> {
		@Override
		protected String doInBackground(Void... params) {
			// Sends the introduce section with the field names and values from optOrgan, which was
			// built over the organ whose fields onClick just set.
			return ClientApi.updateOrganInfro(app,
					OrganIndroduceActivity.this, "introduce",
					optOrgan.getIntroduceFields(),
					optOrgan.getIntroduceValues());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String msg = "";
			// Shows Message or the default text, and shows the failure toast when the response is
			// not a JSON object.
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

		}
	}
}
