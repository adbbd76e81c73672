/*
 * Lets the user pick a path through a multi-branch tree passed in the "data" extra, using
 * cascading spinners where the second level lists the children of the first level's choice. A
 * digit code in "content" presets the positions, and each selection records its index in PO and
 * rewrites the edit field as the titles joined by "/". Done returns that text as "resultContent"
 * and the indexes re-encoded as digits as "resultKey". Every button closes the screen.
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

import org.pu.common.PuMultiBranchTree;

/**
 * 
 * 内容分项类
 * 
 *********************************************************************
 * 类操作列表                                                    *
 *                                                                   *
 * 类型           名称                                         注释   *
 * -------------------------------------------------------------------
 * 重定义         onCreate()                                   Activity初始化
 * 声明           getTree()                                    获取树的节点
 * 声明           updataSpiner()                               更新适配器
 * 声明           addSpiner()                                  添加适配器
 * 声明           initPO()                                     初始化分项记忆数组
 * 声明           getPOToString()                              获取分项记忆字符串
 * 公开           void finish()                                重定义finish
 * 描述                                                              *
 *          内容分项类，数据为通过Intent传入的多叉树，后一个下拉菜单根据前一个
 * 下拉菜单的选中项来更新。
 *********************************************************************
 */

public class OptionMulitiActivity extends Activity implements OnClickListener{

	private LinearLayout layout;
	private Button doneButton;
	private Button backButton;
	private EditText editText;
	private Spinner[] spinners;
	private String con;
	private String title = "";
	private PuMultiBranchTree multiItem;
	/**
	 * Set to false by the first selection callback, which therefore skips refilling the next level
	 * so the preset second-level position survives creation.
	 */
	private boolean first = true;
	/**
	 * 0-based selected index per level, filled only by selection callbacks. getTitle and getTree
	 * read it, while initPO's array is used only to build the spinners.
	 */
	private int[] PO ;
	private int count ;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_option_muliti);
		title = getIntent().getExtras().getString("title");
		con = getIntent().getExtras().getString("content");
		TextView textView = (TextView) findViewById(R.id.tab_navigation_bar_title);
		textView.setText(title);
		multiItem = (PuMultiBranchTree) getIntent().getExtras().get("data");
		count = multiItem.getCount();
		spinners = new Spinner[count];
		PO = new int[count];
		// Preset positions from "content"; these go to setSelection and not into PO.
		int[] po = initPO();
		layout = (LinearLayout) findViewById(R.id.view_option_muliti_lay);
		editText = (EditText) findViewById(R.id.view_option_muliti_edit);
		doneButton = (Button) findViewById(R.id.tab_navigation_bar_done);
		backButton = (Button) findViewById(R.id.tab_navigation_bar_back);
		backButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		// Only two levels are built: the root's children, then the children of the preset
		// first-level choice.
		addSpiner(1, multiItem, po[0]);
		addSpiner(2, multiItem.getChildList().get(po[0]), po[1]);
	}
	
	/**
	 * Decodes only when the tree reports two levels. A 3-char code splits 1+2 ("105" gives {0,4}),
	 * a 4-char code splits 2+2 ("1203" gives {11,2}), and a 2-char code sets only the first level.
	 * Any other length leaves all zeros.
	 */
	private int[] initPO(){
		int[] po = new int[count];
		if (con.length() == 3 && count == 2) {
			po[0] = Integer.valueOf(con.substring(0, 1)) - 1;
			po[1] = Integer.valueOf(con.substring(1, 3)) - 1;
		}
		if (con.length() == 4 && count == 2) {
			po[0] = Integer.valueOf(con.substring(0, 2)) - 1;
			po[1] = Integer.valueOf(con.substring(2, 4)) - 1;
		}
		if (con.length() == 2 && count == 2) {
			po[0] = Integer.valueOf(con.substring(0, 2)) - 1; 
			po[1] = 0;
		}
		return po;
	}
	
	/**
	 * Skips levels whose title is empty. With a 3-char original code the first level is written
	 * unpadded and the rest padded, otherwise every level is padded; e.g. PO {0,4} with content
	 * "105" gives "105", and PO {11,2} gives "1203".
	 */
	private String getPOToString(){
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < count; i++) {
			String s = getTitle(spinners[i]);
			if (!s.equals("") && con.length() == 3){
				if (i == 0){
					builder.append(PO[i] + 1);
				}else {
					builder.append(addO(PO[i] + 1));
				}
			} else if (!s.equals("")) {
				builder.append(addO(PO[i] + 1));
			}
		}
		return builder.toString();
	}
	
	/**
	 * Pads one-digit numbers to two: 5 gives "05", 12 stays "12".
	 */
	private String addO(int n){
		return n < 10 ? "0" + n : String.valueOf(n) ;
	}
	
	/**
	 * Follows PO down id levels, stopping at a leaf, and returns the node whose children fill
	 * spinner id + 1.
	 */
	private PuMultiBranchTree getTree(int id){
		PuMultiBranchTree item = multiItem;
		for (int i = 0; i < id; i++) {
			if (item.isHasChild()) {
				item = item.getChildList().get(PO[i]);
			}
		}
		return item;
	}

	OnItemSelectedListener itemSelectedListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			int vid = adapterView.getId();
			PO[vid - 1] = position;
			PuMultiBranchTree item = getTree(vid);
			if (first) {
				first = false;
			}else{
				if (vid != count) {
					// The deepest level (vid equal to count) has nothing below it to refill.
					updataSpiner(item ,vid + 1);
				}
			}
			String result = "";
			for (Spinner spinner : spinners) {
				result = result + getTitle(spinner) + "/";
			}
			// Drops the trailing "/" added after the last title.
			result = result.substring(0,result.length() - 1);
			editText.setText(result);
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	};
	private String getTitle(Spinner spinner){
		return ((OptionListAdapter) spinner.getAdapter()).getItem(PO[spinner.getId() - 1]).toString();
	}

	private void addSpiner(int index, PuMultiBranchTree item, final int po) {
		String[] items = item.getChildTitles() ;
		if (items != null) {
			Spinner spinner = new Spinner(this);
			spinner.setId(index);
			spinner.setAdapter(new OptionListAdapter(this ,items));
			spinner.setSelection(po );
			spinner.setOnItemSelectedListener(itemSelectedListener);
			layout.addView(spinner);
			spinners[index - 1] = spinner;
		}
	}

	/**
	 * id is 1-based. The index and selection are reset to the first entry before the new titles go
	 * in, so PO never points past the shorter list. Only this one level is refilled.
	 */
	private void updataSpiner(PuMultiBranchTree item,int id){
		String[] items = item.getChildTitles() ;
		if (items != null) {
			PO[id - 1]= 0;
			spinners[id - 1].setSelection(0);
			((OptionListAdapter) spinners[id - 1].getAdapter()).dataChange(items);
		} 
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_navigation_bar_done:
			setResult(RESULT_OK, getIntent().
					putExtra("resultKey", getPOToString()).
					putExtra("resultContent",editText.getText().toString()));
			break;
		default:
			break;
		}
		// Reached for every click, so back closes without setting a result and done closes after
		// setting one.
		this.finish();
	}

	
	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	}
}
