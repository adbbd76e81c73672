/*
 * Signs a doctor or an organisation in, loads that account's profile, then opens the home screen.
 * A click on login starts a background thread that calls the login endpoint chosen by type. The
 * SerialCode it returns goes back to the main-thread handler, which starts a second background
 * thread to fetch the matching profile. Worker steps report only through handler messages, and
 * only the handler changes views, shows toasts or starts and stops push work. type comes from the
 * launching intent and must be 1 or 2 for any request to be made.
 */
package elrabex.haoyishi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;

import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.api.UIHelper;
import elrabex.haoyishi.app.AppContext;
import elrabex.haoyishi.bean.DoctorBean;
import elrabex.haoyishi.bean.OrganBean;
import elrabex.haoyishi.widget.ActionTopBar;

import org.json.JSONException;
import org.json.JSONObject;
import org.pu.common.PuLogCat;

public class LoginActivity extends Activity implements View.OnClickListener{
	
	ActionTopBar actionTopBar;
	private EditText idEditText, pwdEditText;
	private Button loginButton;
	ImageView logo;
	View view;
	
	/**
	 * Handler message codes: START shows the busy overlay, DONE opens home, ERROR and WRONG report
	 * failure and restore the form, and GO carries the serial code on to the profile request.
	 */
	private final int START = 1, DONE = 2, ERROR = 3, WRONG = 4,GO=5;
	
	private int type = 0; //0代表空 1代表医生，2代表机构
	
	/**
	 * The handler is created on the main thread, so every message sent from the worker threads
	 * below is handled on the UI thread, where views may be changed.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case START:
				addView();
				break;
			case DONE:
				UIHelper.toHome(LoginActivity.this, type);
				PushManager.activityStarted(LoginActivity.this);
				finish();
				break;
			// ERROR covers a missing login response, a missing profile and a rejected setUser.
			// Push work started in onCreate is stopped, so a failed login leaves it off.
			case ERROR:
				Toast.makeText(LoginActivity.this, "网络连接超时", Toast.LENGTH_LONG).show();
				removeView();
				PushManager.stopWork(LoginActivity.this);
				break;
			case WRONG:
				Toast.makeText(LoginActivity.this, "账号或密码错误", Toast.LENGTH_LONG).show();
				removeView();
				PushManager.stopWork(LoginActivity.this);
				break;
			case GO:
				// The serial code comes from loginFirst. The profile request goes to a new
				// background thread because handleMessage runs on the main thread.
				final String serialCode = msg.obj.toString(); 
				HandlerThread handlerThread = new HandlerThread("docterInfro");
				handlerThread.start();
				Handler handler = new Handler(handlerThread.getLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						switch (type) {
						case 1:
							getDoctorInfro(serialCode);
							break;
						case 2:
							getOrganInfro(serialCode);
							break;
						}
						// quit ends this single-use thread's looper once the profile call has
						// returned.
						handlerThread.quit();
					}
				});
				break;
			}
		};
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		// A missing "type" key gives 0, which keeps the default logo and title and makes
		// loginFirst end in ERROR.
		type = bundle.getInt("type");
		setContentView(R.layout.view_login);
		// Push work starts as soon as the screen opens; DONE later marks the activity started, and
		// ERROR or WRONG stop it.
		PushManager.startWork(this.getApplicationContext(),
				0, "YOUR_BAIDU_PUSH_API_KEY");
		initView();
	}
	
	private void initView(){
		idEditText = (EditText) findViewById(R.id.view_login_edit_id);
		pwdEditText = (EditText) findViewById(R.id.view_login_edit_pwd);
		actionTopBar = (ActionTopBar) findViewById(R.id.view_login_top_bar);
		loginButton = (Button) findViewById(R.id.view_login_btn_login);
		logo = (ImageView) findViewById(R.id.view_login_img_log);
		actionTopBar.setDoneButtonInVisible();

		if (type == 1){
			logo.setImageResource(R.drawable.image_doctor);
			actionTopBar.setTitle(R.string.doctor_login);
		}
		
		if (type == 2){
			logo.setImageResource(R.drawable.image_organ);
			actionTopBar.setTitle(R.string.organ_Login);
		}
		
		loginButton.setOnClickListener(this);
		actionTopBar.getBackButton().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_navigation_bar_back:
			startActivity(new Intent(this,SelectLoginActivity.class));
			finish();
			break;
			
		case R.id.view_login_btn_login:
			login();
			break;

		default:
			break;
		}
	}
	
	private void login(){
		final String id = idEditText.getText().toString().trim();
		final String pwd = pwdEditText.getText().toString().trim();
		// Fields are empty-checked after trimming and flagged on the field itself with no request
		// sent. The id is checked first, so a blank password is only reported once the id is
		// filled.
		if (id.equals("")){
			idEditText.setError(getResources().getString(R.string.enter_id));
		}else{
			if (pwd.equals("")){
				pwdEditText.setError(getResources().getString(R.string.enter_pwd));
			}else{
				HandlerThread handlerThread = new HandlerThread("login");
				handlerThread.start();
				Handler handler = new Handler(handlerThread.getLooper());
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						loginFirst(id, pwd);
						handlerThread.quit();
					}
				});
			}
		}	
	}
	
	private void loginFirst(String id, String pwd){
		// START is sent before the request, so the overlay and the disabled button appear while
		// the request runs.
		handler.sendEmptyMessage(START);
		String jsonValue = null;
		switch (type) {
		case 1:
			jsonValue = ClientApi.doctorLogin((AppContext) getApplicationContext(), id, pwd, "1", "1");
			break;
		case 2:
			jsonValue = ClientApi.organLogin((AppContext) getApplicationContext(), id, pwd, "1", "1");
			break;
		}
		String serialCode = getSerialCode(jsonValue);
		
		// There are three outcomes. null means no response at all (ERROR, shown as a timeout). The
		// text "null" or "" means the credentials were rejected (WRONG). Anything else is a serial
		// code, passed on through GO as msg.obj.
		if (serialCode == null) {
			handler.sendEmptyMessage(ERROR);
		} else if (serialCode.equals("null") || serialCode.equals("")) {
			handler.sendEmptyMessage(WRONG);
		} else {
			Message msg = new Message();
			msg.what = GO;
			msg.obj = serialCode;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Runs on the GO worker thread. The profile must be fetched and stored by setUser before DONE
	 * is sent, so the home screen finds the user. A null profile or a false setUser both end in
	 * ERROR.
	 */
	private void getDoctorInfro(String serialCode) {
		DoctorBean doctor = ClientApi.getDoctorInfro((AppContext) getApplication(), serialCode);
		if (doctor != null) {
			
			if(((AppContext) getApplication()).setUser(doctor)){
				handler.sendEmptyMessage(DONE);
			}else{
				handler.sendEmptyMessage(ERROR);
			}
		} else {
			handler.sendEmptyMessage(ERROR);
		}
	}
	
	/**
	 * Same flow as getDoctorInfro, for an organisation profile.
	 */
	private void getOrganInfro(String serialCode) {
		OrganBean organ = ClientApi.getOrganInfro((AppContext) getApplication(), serialCode);
		if (organ != null) {
			if(((AppContext) getApplication()).setUser(organ)){
				handler.sendEmptyMessage(DONE);
			}else{
				handler.sendEmptyMessage(ERROR);
			}
		} else {
			handler.sendEmptyMessage(ERROR);
		}
	}
	
	/**
	 * Lays a full-screen loading layout over the form with addContentView and disables login.
	 * removeView only hides it, so each new attempt inflates and adds a fresh overlay.
	 */
	private void addView(){
		view = this.getLayoutInflater().inflate(R.layout.dialog_loging, null);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		this.addContentView(view, layoutParams);
		loginButton.setEnabled(false);
	}
	
	/**
	 * view is null until a START message has been handled, so this must follow addView.
	 */
	private void removeView(){
		view.setVisibility(View.GONE);
		loginButton.setEnabled(true);
	}
	
	/**
	 * Returns null only when there was no response. Malformed JSON or a missing "SerialCode" key
	 * is logged and yields "", which loginFirst treats as wrong credentials. A JSON null value
	 * reads back as the text "null".
	 */
	private String getSerialCode(String jsonData){
		if(jsonData == null){
			return null;
		}
		
		String serialCode = "";
		try {
			JSONObject jSonObject = new JSONObject(jsonData);
			serialCode = jSonObject.getString("SerialCode");
		} catch (JSONException e) {
			e.printStackTrace();
			PuLogCat.e("loginActivity", "getSeriacode "+e.getMessage());
		}
		return serialCode;
	}
}
