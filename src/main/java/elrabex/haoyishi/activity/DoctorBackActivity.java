/*
 * Edits the logged-in doctor's summary and remark text. onCreate takes the title from the intent
 * extras and the doctor from app.getCurrentUser, then fills the two fields. Any click copies the
 * edited text back into that DoctorBean. The done button also starts UpdataTask, which sends the
 * introduce fields through ClientApi. Every click closes the screen.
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
import elrabex.haoyishi.bean.DoctorBean;
import elrabex.haoyishi.dao.OptDoctor;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorBackActivity extends BaseActivity implements View.OnClickListener {
	private Button doneButton;
	private Button backButton;
	private EditText descripEditText;
	private EditText backEditText;
	private CharSequence title = "";
	private OptDoctor optDoctor;
	private DoctorBean doctor;// 当前登陆医生

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_doctor_back);
		// The launching intent must carry extras, because getExtras is read without a null check.
		// DoctorBaseActivity supplies the title under the key title.
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		TextView textView = (TextView) findViewById(R.id.tab_navigation_bar_title);
		textView.setText(title);
		doctor = (DoctorBean) app.getCurrentUser();
		optDoctor = new OptDoctor(app, doctor);
		initView();
	}

	private void initView() {
		doneButton = (Button) findViewById(R.id.tab_navigation_bar_done);
		backButton = (Button) findViewById(R.id.tab_navigation_bar_back);
		descripEditText = (EditText) findViewById(R.id.view_docter_back_edit_descrip);
		backEditText = (EditText) findViewById(R.id.view_docter_back_edit_backup);
		doneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		descripEditText.setText(doctor.getDoctorSummary());
		backEditText.setText(doctor.getDoctorRemark());
	}

	@Override
	public void onClick(View view) {
		// The copy happens before the switch, so even the back button writes the edits into the
		// DoctorBean returned by app.getCurrentUser. Only the done button sends them to the
		// server.
		doctor.setDoctorSummary(descripEditText.getText().toString());
		doctor.setDoctorRemark(backEditText.getText().toString());
		switch (view.getId()) {
		case R.id.tab_navigation_bar_done:
			new UpdataTask().execute();
			break;

		default:
			break;
		}
		// finish runs right after the task starts, so the screen closes without waiting for the
		// result. The result toast therefore uses the application context.
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	private class UpdataTask extends AsyncTask<Void, Integer, String> {

		@Override
		protected String doInBackground(Void... arg) {
			return ClientApi.updateDoctorInfro(app,
					DoctorBackActivity.this, "introduce",
					optDoctor.getDoctorIntroduceFields(),
					optDoctor.getDoctorIntroduceValues());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				// An empty Message field falls back to a generic success text. A response that is
				// not a JSON object shows the failure toast instead.
				String message = jsonObject.optString("Message");
				if (message == null)
					message = "操作成功";
				if (message.equals(""))
					message = "操作成功";
				Toast.makeText(app, message, Toast.LENGTH_LONG).show();
			} catch (JSONException e) {
				Toast.makeText(app, "更新失败", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}

	}
}
