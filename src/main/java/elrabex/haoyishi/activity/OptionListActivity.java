/*
 * Shows the labels passed in the launching intent as a checkable list under the given title, with
 * the done button hidden. The tapped label goes back to the caller through setResult on that same
 * intent. Both the tap and the back button close through finish, so each of them plays the
 * push-right animation.
 */
package elrabex.haoyishi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import elrabex.haoyishi.adapter.OptionListAdapter;

/**
 * List chooser. "data" holds the labels, "content" the current one as a 1-based position. A tap
 * returns the label as "resultContent" and its 1-based position as "resultKey".
 */
public class OptionListActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private String[] data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_option_list);
		data = getIntent().getExtras().getStringArray("data");
		TextView textView = (TextView) findViewById(R.id.tab_navigation_bar_title);
		textView.setText(getIntent().getExtras().getString("title"));
		findViewById(R.id.tab_navigation_bar_done).setVisibility(View.INVISIBLE);
		findViewById(R.id.tab_navigation_bar_back).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.view_option_list_list);
		listView.setAdapter(new OptionListAdapter(this, data));
		listView.setOnItemClickListener(this);
		// The value under "content" is 1-based, so a caller passing 3 checks row 2. A missing
		// value reads as 0 and gives -1, and the range test then leaves every row unchecked.
		int current = getIntent().getExtras().getInt("content") - 1;
		if (current >= 0 && current < data.length) {
			listView.setItemChecked(current, true);
			listView.setSelection(current);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The reply is built on the launching intent, so the caller also gets back its own data,
		// title and content extras. resultKey is sent as a String, so row 0 gives "1".
		setResult(RESULT_OK, getIntent().putExtra("resultContent", data[position])
				.putExtra("resultKey", String.valueOf(position + 1)));
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
