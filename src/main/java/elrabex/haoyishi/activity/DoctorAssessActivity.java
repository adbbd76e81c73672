/*
 * Loads the current doctor's assessment record through ClientApi on a one-off background
 * HandlerThread and shows it as a list of labels and values. The worker posts the raw response to
 * a main-thread Handler as a DONE message. The handler parses the JSON into an array aligned with
 * the R.array.assess labels and builds a MapListAdapter from the two arrays.
 */
package elrabex.haoyishi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.ListView;

import elrabex.haoyishi.adapter.MapListAdapter;
import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.app.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorAssessActivity extends BaseActivity {
	private ListView listView;
	private final int DONE = 0x01;
	private final int ERROR = 0x02;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DONE:
				// cont is sized from the label array but filled at indices 0 to 10, so the assess
				// array needs at least 11 entries. Index i of cont is the value shown next to
				// label i.
				String[] txt = getResources().getStringArray(R.array.assess);
				String[] cont = new String[txt.length];
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					cont[0] = jsonObject.getString("certificate_no");
					cont[1] = jsonObject.getString("name");
					cont[2] = jsonObject.getString("gender");
					cont[3] = jsonObject.getString("identity_card");
					cont[4] = jsonObject.getString("qualification_certificate");
					cont[5] = jsonObject.getString("practicing_certificate");
					cont[6] = jsonObject.getString("practicing_institution");
					cont[7] = jsonObject.getString("practicing_category");
					cont[8] = jsonObject.getString("registered_specialty");
					cont[9] = jsonObject.getString("practicing_specialty");
					cont[10] = jsonObject.getString("period_assessment");
					MapListAdapter adapter = new MapListAdapter(txt, cont,
							DoctorAssessActivity.this);
					listView.setAdapter(adapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_doctor_assess);
		initView();
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.view_doctor_assess_list);

		HandlerThread handlerThread = new HandlerThread("assess");
		handlerThread.start();
		new Handler(handlerThread.getLooper()).post(new Runnable() {
			@Override
			public void run() {
				String response = ClientApi.getDoctorAssess(app,
						DoctorAssessActivity.this);
				if (response == null) {
					handler.sendEmptyMessage(ERROR);
				} else {
					Message message = new Message();
					message.what = DONE;
					message.obj = response;
					handler.sendMessage(message);
				}
				// The thread is quit after its single request, so each initView call leaves no
				// looper running.
				handlerThread.quit();
			}
		});
	}
}
