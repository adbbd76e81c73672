/*
 * Lets the user pick personal or organisation login. initView makes this activity the click
 * listener of both image buttons, and onClick passes the chosen login kind as a number to
 * UIHelper.toLogin.
 */
package elrabex.haoyishi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import elrabex.haoyishi.api.UIHelper;

/**
 * @ClassName: {@link SelectLoginActivity}
 * @Description:选择登录界面，可跳转至登录页面
 */
public class SelectLoginActivity extends Activity implements View.OnClickListener {
	private ImageButton personalLoginButton;
	private ImageButton organLoginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_select_login);
		initView();
	}

	private void initView() {
		organLoginButton = (ImageButton) findViewById(R.id.view_select_login_btn_organ);
		personalLoginButton = (ImageButton) findViewById(R.id.view_select_login_btn_personal);
		// Both buttons share one listener, and onClick tells them apart by view id, so the ids
		// looked up here must match its cases.
		organLoginButton.setOnClickListener(this);
		personalLoginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_select_login_btn_organ:
			// 2: organisation login
			UIHelper.toLogin(this, 2);
			break;
		case R.id.view_select_login_btn_personal:
			// 1: personal login
			UIHelper.toLogin(this, 1);
			break;
		default:
			break;
		}
	}
}
