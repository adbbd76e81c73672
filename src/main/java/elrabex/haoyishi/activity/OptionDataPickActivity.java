/*
 * Lets the user pick a date for one field and returns it as text. The incoming "content" sets the
 * starting date and, through len, whether the result keeps the day. Every picker change rebuilds
 * date through setDate. Done returns date as "resultContent" with RESULT_OK, and back returns no
 * result.
 */
package elrabex.haoyishi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

public class OptionDataPickActivity extends Activity implements
		View.OnClickListener {

	private Button doneButton, backButton;
	private EditText editText;
	private DatePicker datePicker;
	private String title = "", con = "", date;
	private int len;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_option_datapick);
		datePicker = (DatePicker) findViewById(R.id.view_option_datapicker_data);
		doneButton = (Button) findViewById(R.id.tab_navigation_bar_done);
		backButton = (Button) findViewById(R.id.tab_navigation_bar_back);
		editText = (EditText) findViewById(R.id.view_option_datapick_edit);

		title = getIntent().getExtras().getString("title");
		con = getIntent().getExtras().getString("content", "").trim();
		// len fixes the output format. Text longer than 8 characters keeps the day, anything else
		// yields year and month only. A missing "content" counts as empty.
		len = con.length();

		TextView tv = (TextView) findViewById(R.id.tab_navigation_bar_title);
		tv.setText(title);

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// Parses by fixed positions: characters 0-3 are the year and 5-6 the month, so "03"
		// becomes index 2. Only text longer than 9 characters supplies a day, read from position 8
		// on.
		if (con != null && con.length() >= 7) {
			year = Integer.valueOf(con.substring(0, 4));
			month = Integer.valueOf(con.substring(5, 7)) - 1;
			if(len>9){
				day = Integer.valueOf(con.substring(8));
			}
		}

		// The month is 0-based, as DatePicker expects: Calendar's is already, the text's "03"
		// became 2 above, and setDate adds 1 back. An empty date opens at today.
		setDate(year, month, day);
		datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				setDate(year, monthOfYear, dayOfMonth);
			}
		});

		doneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * m arrives 0-based and is incremented before padding: m=2 becomes "-03", and d=7 becomes
	 * "-07" when len is over 8.
	 */
	private void setDate(int y, int m, int d) {
		if(++m < 10){
			date = y + "-0" + m;
		}else{
			date = y + "-" + m;
		}
		if(len>8){
			if(d<10){
				date += "-0"+d;
			}else {
				date += "-"+d;
			}
		}
		editText.setText(date);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_navigation_bar_done:
			// The result goes back on the launching intent, so its original extras return along
			// with resultContent.
			Intent intent = getIntent();
			intent.putExtra("resultContent", date);
			OptionDataPickActivity.this.setResult(RESULT_OK, intent);
			break;
		case R.id.tab_navigation_bar_back:
			break;
		}
		// Both buttons finish the screen, but only done sets a result, so back leaves the caller
		// with RESULT_CANCELED and the row unchanged.
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
