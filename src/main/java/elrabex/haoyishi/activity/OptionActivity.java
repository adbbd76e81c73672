/*
 * Base screen for editing a list of labelled fields, where row i pairs titles[i] with contents[i]
 * and a tap opens an editor chosen by the caller. onCreate reads "title" and "option" from the
 * intent, then calls initData before initView. initData is empty here, so titles and contents must
 * be filled before initListView runs. Each editor is started with the row position as its request
 * code. onActivityResult writes the returned "resultContent" back into both the adapter and
 * contents at that index.
 */
package elrabex.haoyishi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import elrabex.haoyishi.adapter.OptionAdapter;
import elrabex.haoyishi.app.BaseActivity;
import elrabex.haoyishi.widget.ActionTopBar;

import org.json.JSONException;
import org.json.JSONObject;
import org.pu.common.PuLogCat;
import org.pu.common.PuMultiBranchTree;
import org.pu.common.PuUtil;

public class OptionActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	ActionTopBar actionTopBar;
	protected String[] titles, contents;

	protected OptionAdapter adapter;
	/**
	 * These are the values the "option" extra may carry into OPTION; this class itself never
	 * branches on them.
	 */
	public static final int ORGAN_BASE_INFRO = 1, ORGAN_COUSTITU = 2,
			DOCTER_BASE_INFRO = 3, DOCTER_WORK_INFRO = 4,
			DOCTER_CONTACT_INFRO = 5,ORGAN_CONTACT_INFRO = 6;

	protected int OPTION;
	private String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_infro_list);
		title = getIntent().getExtras().getString("title");
		TextView tv = (TextView) findViewById(R.id.tab_navigation_bar_title);
		tv.setText(title);
		OPTION = getIntent().getExtras().getInt("option");
		initData();
		initView();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * Hook called before initView; here it does nothing and leaves titles and contents null.
	 */
	protected void initData() {
	}

	private void initView() {
		actionTopBar = (ActionTopBar) findViewById(R.id.view_infro_list_topBar);
		actionTopBar.getDoneButton().setOnClickListener(this);
		actionTopBar.getBackButton().setOnClickListener(this);
	}

	/**
	 * titles and contents must already be set, because the adapter is built from the current
	 * arrays.
	 */
	protected void initListView(AdapterView.OnItemClickListener listener) {
		listView = (ListView) findViewById(R.id.view_infro_list_list_option);
		listView.setSelector(R.drawable.list_selector);
		adapter = new OptionAdapter(titles, contents, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here; done-button clicks also arrive in this method and
		// do nothing.
		if (v.getId() == R.id.tab_navigation_bar_back) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// requestCode is the row position passed by the launcher methods below. For example, an
		// editor opened from row 2 returns with requestCode 2 and updates contents[2]. A cancelled
		// editor leaves the row unchanged.
		if (resultCode == RESULT_OK) {
			String con = data.getExtras().getString("resultContent");
			adapter.addContent(requestCode, con);
			contents[requestCode] = con;
		}
	}

	protected void editActivity(int position, int enterType) {
		startActivityForResult(
				new Intent(this, OptionEditerActivity.class)
						.putExtra("inputType", enterType)
						.putExtra("title", titles[position])
						.putExtra("content", contents[position]), position);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	protected void timePickActivity(int position) {
		startActivityForResult(new Intent(this, OptionDataPickActivity.class)
				.putExtra("title", titles[position]).putExtra("content",
						contents[position]), position);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	protected void listActivity(int position, int index, String[] list) {
		startActivityForResult(new Intent(this, OptionListActivity.class)
				.putExtra("data", list).putExtra("title", titles[position])
				.putExtra("content", index), position);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	protected void mulitiActivity(int position, PuMultiBranchTree tree,
			String value) {
		Bundle bundle = new Bundle();
		// The tree travels in the Bundle as a Serializable; value is the row's current text.
		bundle.putSerializable("data", tree);
		bundle.putString("title", titles[position]);
		bundle.putString("content", value);
		Intent intent = new Intent(this, OptionMulitiActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, position);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 解析数据列表
	 */
	protected String[] decodeJsonToStrings(String filename) {
		// Reads the asset's "data" object, keyed "1" to "57", into slots 0 to 56; for example key
		// "3" lands in strings[2]. optString gives "" for a missing key. If "data" itself is
		// absent, the exception leaves all 57 slots null.
		JSONObject jsonObject = PuUtil.UseSystem.getJsonFromAssets(this,
				filename);
		String[] strings = new String[57];
		try {
			JSONObject data = jsonObject.getJSONObject("data");
			for (int i = 0; i < 57; i++) {
				strings[i] = data.optString(String.valueOf(i + 1));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			PuLogCat.e("json error", e.getMessage());
		}
		return strings;
	}

}
