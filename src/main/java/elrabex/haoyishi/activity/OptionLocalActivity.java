/*
 * Builds a four-level region picker (area, province, city, county) from the nested JSON in the
 * assets file area.txt. A seven-digit code in the "content" extra sets the starting index of each
 * level. Changing a level refills every level below it with the children of the new choice, and
 * the edit field shows the four names joined by "/". Done returns that text as "resultContent" and
 * the digit code rebuilt from the current indexes as "resultKey".
 */
package elrabex.haoyishi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import elrabex.haoyishi.adapter.OptionListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.pu.common.PuUtil;

/**
 * 
 * 地区选择类，地区/省/市/县四级下拉菜单，数据来自assets中的area.txt，
 * title通过Intent的Extra传递获得
 * 
 */
public class OptionLocalActivity extends Activity implements OnClickListener{

	/**
	 * 0-based selected index per level, area first. decoJsonById reads the indexes of higher
	 * levels to find which list to load, so these must be set before a lower level is filled.
	 */
	int[] PO;
	private Button doneButton;
	private Button backButton;
	private EditText editText;
	private JSONObject json;
	private LinearLayout layout;
	private Spinner[] spinners;
	/**
	 * Counts the first selection callbacks after creation so they do not refill lower levels.
	 */
	private int selectionCount;
	private String title = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_option_muliti);
		title = getIntent().getExtras().getString("title");
		TextView textView = (TextView) findViewById(R.id.tab_navigation_bar_title);
		textView.setText(title);
		layout = (LinearLayout) findViewById(R.id.view_option_muliti_lay);
		editText = (EditText) findViewById(R.id.view_option_muliti_edit);
		doneButton = (Button) findViewById(R.id.tab_navigation_bar_done);
		backButton = (Button) findViewById(R.id.tab_navigation_bar_back);
		doneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		PO = initPo(getIntent().getExtras().getString("content"));
		selectionCount = 1;
		spinners = new Spinner[4];
		json = PuUtil.UseSystem.getJsonFromAssets(this, "area.txt");
		// Levels are built top-down because each level's list depends on PO entries of the levels
		// above. Spinner ids are the 1-based level numbers 1 to 4.
		for (int i = 1; i <= 4; i++) {
			addSpiner(i, PO[i - 1]);
		}
	}

	/**
	 * Splits the code into 1+2+2+2 digits and makes each 0-based; e.g. "1020304" gives {0,1,2,3}.
	 * The content must be at least seven digits long.
	 */
	private int[] initPo(String con) {
		int[] pos = new int[4];
		pos[0] = Integer.valueOf(con.substring(0, 1)) - 1;
		pos[1] = Integer.valueOf(con.substring(1, 3)) - 1;
		pos[2] = Integer.valueOf(con.substring(3, 5)) - 1;
		pos[3] = Integer.valueOf(con.substring(5, 7)) - 1;
		return pos;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_navigation_bar_back:
			this.finish();
			break;
		case R.id.tab_navigation_bar_done:
			setResult(RESULT_OK, getIntent()
					.putExtra("resultContent", editText.getText().toString())
					.putExtra("resultKey", getKey()));
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Reverse of initPo: the area index plus one is written unpadded and the other levels are
	 * padded to two digits; e.g. PO {0,1,2,11} gives "1020312".
	 */
	private String getKey() {
		StringBuffer k = new StringBuffer();
		for (int i = 0; i < PO.length; i++) {
			if (i == 0){
				k.append(PO[i] + 1);
			}else {
				k.append(PO[i] + 1 < 10 ? "0" + String.valueOf(PO[i] + 1) : String
						.valueOf(PO[i] + 1));
			}
		}
		return k.toString();
	}

	private OnItemSelectedListener itemSelectedListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			int vid = adapterView.getId();
			PO[vid - 1] = position;
			// The first three callbacks only raise the counter from 1 to 4; every callback after
			// that refills the levels below.
			if (selectionCount < 4) {
				selectionCount ++;
			} else {
				// vid is the 1-based id of the changed spinner, which as a 0-based index names the
				// level just below it. For vid 4, decoJsonById(4) returns null, so nothing is
				// refilled.
				updataSpiner(vid);
			}
			editText.setText(getItemFromAdapter(0) + "/"
					+ getItemFromAdapter(1) + "/" + getItemFromAdapter(2)
					+ "/" + getItemFromAdapter(3));

		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	};

	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

	/**
	 * po is a 0-based level; returns the name at that level's remembered index.
	 */
	private String getItemFromAdapter(int po) {
		return spinners[po].getAdapter().getItem(PO[po]).toString();
	}

	/**
	 * po is the 1-based level used as the spinner id. If decoJsonById yields null (a JSON error),
	 * no spinner is added and that slot of spinners stays null.
	 */
	private void addSpiner(int po, final int index) {
		String[] ss = decoJsonById(po - 1);
		if (ss != null) {
			Spinner spinner = new Spinner(this);
			spinner.setId(po);
			spinner.setAdapter(new OptionListAdapter(this, ss));
			// Selected before the listener is set, as in OptionMulitiActivity: a host that reports
			// setSelection at once would otherwise call it while later levels are still null.
			spinner.setSelection(index);
			spinner.setOnItemSelectedListener(itemSelectedListener);
			layout.addView(spinner);
			spinners[po - 1] = spinner;
			System.gc();
		}
	}

	/**
	 * id is the 0-based level to refill. Its selection is reset to the first entry before the new
	 * names are swapped in, and the levels below it are refilled in turn, since a spinner already
	 * at its first entry reports no selection.
	 */
	private void updataSpiner(int id) {
		String[] ss = decoJsonById(id);
		if (ss != null) {
			// PO[id] must be reset before the recursive call, because decoJsonById(id + 1) indexes
			// into this level with PO[id].
			PO[id] = 0;
			spinners[id].setSelection(0);
			((OptionListAdapter) spinners[id].getAdapter()).dataChange(ss);
			// The recursion stops once decoJsonById returns null, which happens at id 4 (no such
			// case) or on a JSON error.
			updataSpiner(id + 1);
			System.gc();
		}
	}

	/**
	 * id is the 0-based level. Each case walks
	 * Area[PO0].AreasProvince.AreaProvince[PO1].AreasCity.AreaCity[PO2].AreasCounty.AreaCounty
	 * only as deep as that level needs. A missing key or an index out of range is logged and
	 * yields null.
	 */
	private String[] decoJsonById(int id) {
		String[] titles = null;
		JSONArray jsonArray;
		switch (id) {
		case 0:
			try {
				jsonArray = json.getJSONArray("Area");
				titles = getTitles(jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		case 1:
			try {
				jsonArray = json.getJSONArray("Area").getJSONObject(PO[0])
						.getJSONObject("AreasProvince")
						.getJSONArray("AreaProvince");
				titles = getTitles(jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				jsonArray = json.getJSONArray("Area").getJSONObject(PO[0])
						.getJSONObject("AreasProvince")
						.getJSONArray("AreaProvince").getJSONObject(PO[1])
						.getJSONObject("AreasCity").getJSONArray("AreaCity");
				titles = getTitles(jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				jsonArray = json.getJSONArray("Area").getJSONObject(PO[0])
						.getJSONObject("AreasProvince")
						.getJSONArray("AreaProvince").getJSONObject(PO[1])
						.getJSONObject("AreasCity").getJSONArray("AreaCity")
						.getJSONObject(PO[2]).getJSONObject("AreasCounty")
						.getJSONArray("AreaCounty");
				titles = getTitles(jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return titles;
	}

	/**
	 * Takes the display name from each element's Info.AreaName, keeping JSON order so a list
	 * position matches the index stored in PO.
	 */
	private String[] getTitles(JSONArray ja) throws JSONException {
		String[] ss = new String[ja.length()];
		for (int i = 0; i < ja.length(); i++) {
			ss[i] = ja.getJSONObject(i).getJSONObject("Info")
					.getString("AreaName");
		}
		return ss;
	}

}
