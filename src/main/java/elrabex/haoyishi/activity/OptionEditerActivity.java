/*
 * Shows a one-field editor whose title, starting text and keyboard type come from the launching
 * Intent's extras, and returns the typed text to the caller. Back closes without a result. The two
 * done buttons share one check: empty text is rejected, and for the email input type the text must
 * also pass PuUtil's email check. On success the text is placed in the "resultContent" extra,
 * RESULT_OK is set and the screen closes with a slide-out animation.
 */
package elrabex.haoyishi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.pu.common.PuUtil;

/**
 * 
 * 文本输入类
 * 
 *********************************************************************
 * 类操作列表                                                    *
 *                                                                   *
 * 类型           名称                                         注释   *
 * -------------------------------------------------------------------
 * 重定义         onCreate()                                   Activity初始化
 * 声明           initView()                                   View初始化
 * 公开           void finish()                                重定义finish
 * 描述                                                              *
 *          文本输入类，具体类型有文本输入和邮箱输入两种，普通的文本可用此类输入，
 * 在外部以类型区分，如果是邮箱则检查输入内容是否正确
 *********************************************************************
 */
public class OptionEditerActivity extends Activity implements OnClickListener{

	private EditText editText;
	private Button doneButton;
	private Button backButton;
	private String title = "";
	private String con = "";
	private Button button;
	/**
	 * Input type read from the "inputType" extra. It sets the keyboard and also picks whether
	 * done() runs the email check.
	 */
	private int inputType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_option_edit);
		initView();
	}

	private void initView(){
		editText = (EditText) findViewById(R.id.view_option_edit_edit);
		doneButton = (Button) findViewById(R.id.tab_navigation_bar_done);
		backButton = (Button) findViewById(R.id.tab_navigation_bar_back);
		button = (Button) findViewById(R.id.view_option_edit_btn_done);
		// Assumes the Intent carries extras; if "inputType" is absent Bundle.getInt yields 0.
		inputType = getIntent().getExtras().getInt("inputType");
		editText.setInputType(inputType);
		title = getIntent().getExtras().getString("title");
		con = getIntent().getExtras().getString("content");
		TextView textView = (TextView) findViewById(R.id.tab_navigation_bar_title);
		textView.setText(title);
		editText.setHint("请输入"+title);
		editText.setText(con);
		doneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		button.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_navigation_bar_back:
			this.finish();
			break;
		case  R.id.tab_navigation_bar_done:
			done();
			break;
		case R.id.view_option_edit_btn_done:
			done();
			break;
		default:
			break;
		}
	}
	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	}
	private void done(){
		// The launching Intent is reused as the result, so the caller gets its own extras back
		// plus "resultContent".
		Intent intent = getIntent();
		String s = editText.getText().toString();
		if (s.equals("")) {
			editText.setError("输入不能为空");
		} else {
			switch (inputType) {
			// The switch matches the whole inputType value, so the email check runs only when
			// inputType equals this variation constant with no other flags; any other value takes
			// the default branch.
			case InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
			{
				if (PuUtil.Text.validateEmailPattern(s)) {
					intent.putExtra("resultContent", s);
					this.setResult(RESULT_OK, intent);
					this.finish();
				}else {
					editText.setError("您输入的邮箱格式不正确");
				}
			}
				break;

			// Any non-email type accepts any non-empty text as is.
			default:
				intent.putExtra("resultContent", s);
				this.setResult(RESULT_OK, intent);
				this.finish();
				break;
			}
		}
	}

}
