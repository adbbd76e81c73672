/*
 * The doctor's home screen: a grid of tabs built by HomeTabAdapter from three parallel arrays,
 * where each tab opens another screen. In the background it fetches the push list from ClientApi,
 * turns it into MessageBeans and attaches them, on the main thread, to the reusable intent for
 * MessagesListActivity. Pressing back twice within two seconds finishes the screen and logs out.
 */
package elrabex.haoyishi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import elrabex.haoyishi.adapter.HomeTabAdapter;
import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.app.BaseActivity;
import elrabex.haoyishi.bean.MessageBean;
import elrabex.haoyishi.widget.ActionTopBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生首页-----点击返回键为退出该程序
 * 
 */
public class DoctorHomeActivity extends BaseActivity {
	private ActionTopBar topBar;
	private Intent messageIntent;
	// 返回键退出
	private long exitTime;

	/**
	 * imgResId, txtResId and ids are matched by index, so tab i uses the i-th entry of each. The
	 * three arrays must keep the same length and order.
	 */
	private int[] imgResId = new int[] {// tab标签图片
	R.drawable.tab_base, R.drawable.tab_news, R.drawable.tab_assess,
			R.drawable.tab_msg, R.drawable.tab_server, R.drawable.tab_set };
	private int[] txtResId = new int[] {// tab标签对应的文字
	R.string.d_tab_base, R.string.d_tab_news, R.string.d_tab_score,
			R.string.d_tab_msg, R.string.d_tab_server, R.string.serter };
	private int[] ids = new int[] {// tab标签对应的id
	R.id.view_doctor_home_tab_base, R.id.view_doctor_home_tab_news,
			R.id.view_doctor_home_tab_assess, R.id.view_doctor_home_tab_msg,
			R.id.view_doctor_home_tab_server, R.id.view_doctor_home_tab_set };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_doctor_home);
		messageIntent = new Intent(this, MessagesListActivity.class);
		initView();
	}

	private void initView() {
		HomeTabAdapter adapter = new HomeTabAdapter(this, ids, imgResId,
				txtResId, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.view_doctor_home_tab_assess:// 查看评分
							startActivity(new Intent(DoctorHomeActivity.this,
									DoctorAssessActivity.class));
							break;
						case R.id.view_doctor_home_tab_base:// 查看基本资料
							startActivity(new Intent(DoctorHomeActivity.this,
									DoctorBaseActivity.class));
							break;

						case R.id.view_doctor_home_tab_msg:// 查看消息
							startActivity(messageIntent);
							break;
						case R.id.view_doctor_home_tab_news:// 查看新闻
							startActivity(new Intent(DoctorHomeActivity.this,
									NewsListActivity.class));
							break;
						case R.id.view_doctor_home_tab_server:// 客服服务
							startActivity(new Intent(DoctorHomeActivity.this,
									CustomServiceActivity.class));
							break;
						}
					}
				});
		adapter.getView();



		// ----------顶部工具条------------
		topBar = (ActionTopBar) findViewById(R.id.view_doctor_home_bar_top);
		topBar.getDoneButton().setVisibility(View.GONE);
		topBar.getBackButton().setVisibility(View.GONE);
		// A one-off HandlerThread keeps the network call off the main thread. It is quit after its
		// single run, once the parse has either succeeded or thrown a JSONException.
		HandlerThread handlerThread = new HandlerThread("meesage");
		handlerThread.start();
		new Handler(handlerThread.getLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					String response = ClientApi.getPushList(app,
							DoctorHomeActivity.this);
					// A null response leaves the message intent with no extras.
					if (response != null) {
						JSONArray jsonArray = new JSONArray(response);
						SparseArray<MessageBean> messages = new SparseArray<MessageBean>();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = (JSONObject) jsonArray
									.get(i);
							MessageBean bean = new MessageBean();
							bean.setId(jsonObject.getString("id"));
							bean.setTitle(jsonObject.getString("title"));
							bean.setContent(jsonObject.getString("content"));
							// The SparseArray keys are the positions in the JSON array, so a
							// response of three items yields keys 0, 1 and 2.
							messages.append(i, bean);
						}
						// Handed to the main thread, where the message tab reads the intent. A
						// message-tab click before this point opens the list without the extra.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								setMessageIntent(messages);
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handlerThread.quit();
			}
		});

	}

	private void setMessageIntent(SparseArray<MessageBean> messages) {
		Bundle bundle = new Bundle();
		// The messages are stored as a sparse parcelable array under the key messages. putExtras
		// merges into the same intent object that the message tab starts.
		bundle.putSparseParcelableArray("messages", messages);
		messageIntent.putExtras(bundle);
	}

	@Override
	public void onBackPressed() {
		// exitTime starts at 0, so the first press always shows the toast. Example: a second press
		// 1500 ms after the first finishes the screen and calls app.LoginOut, while one 2500 ms
		// later only shows the toast again and restarts the window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(DoctorHomeActivity.this, "再按一次返回键退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			this.finish();
			app.LoginOut();
		}
	}
}
