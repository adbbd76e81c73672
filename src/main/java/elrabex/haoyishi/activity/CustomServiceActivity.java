/*
 * Shows the customer-service screen. Tapping the phone or mail text passes that text to
 * PuUtil.UseSystem to place a call or start a mail, and the top bar's back button closes the
 * screen.
 */
package elrabex.haoyishi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import elrabex.haoyishi.app.BaseActivity;
import elrabex.haoyishi.widget.ActionTopBar;

import org.pu.common.PuUtil;

/**
 * 客服中心
 */
public class CustomServiceActivity extends BaseActivity implements
		View.OnClickListener {
	private ActionTopBar topBar;
	private TextView callTextView;
	private TextView mailTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_custom_service);
		callTextView = (TextView) findViewById(R.id.view_custom_service_txt_call);
		mailTextView = (TextView) findViewById(R.id.view_custom_service_txt_mail);
		callTextView.setOnClickListener(this);
		mailTextView.setOnClickListener(this);
		topBar = (ActionTopBar) findViewById(R.id.view_custom_service_top_bar);
		// The done button is hidden, so the back button, with id tab_navigation_bar_back, is the
		// only top-bar control routed to onClick.
		topBar.getDoneButton().setVisibility(View.GONE);
		topBar.getBackButton().setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.view_custom_service_txt_call:
			// The number dialed is whatever the layout shows in this text view, so changing the
			// displayed text changes the target.
			PuUtil.UseSystem.call(this, callTextView.getText().toString());
			break;
		case R.id.view_custom_service_txt_mail:
			PuUtil.UseSystem.mail(this, mailTextView.getText().toString());
			break;
		case R.id.tab_navigation_bar_back:
			finish();
			break;
		}
	}

}
