/*
 * Shows a department list loaded from the depart_manger string array and lets the user append
 * names typed in the edit field or delete entries by long-pressing and confirming. Changes are
 * made only in the list adapter, and both navigation buttons just close the screen with the slide
 * transition without setting a result.
 */
package elrabex.haoyishi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import elrabex.haoyishi.adapter.OptionListAdapter;

import org.pu.common.PuUtil;

/**
 * 
 * 科室管理类，可添加科室，长按列表项删除科室
 * 
 */
public class OrganDepartMangerActivity extends Activity implements
		OnClickListener {

	private ListView listView;
	private Button doneButton;
	private Button backButton;
	private EditText editText;
	private ImageButton addButton;
	private String title = "";
	/**
	 * Same adapter instance the list view shows; the add and delete paths both change it.
	 */
	OptionListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_department_manger);
		title = getIntent().getExtras().getString("title");
		TextView textView = (TextView) findViewById(R.id.tab_navigation_bar_title);
		textView.setText(title);
		doneButton = (Button) findViewById(R.id.tab_navigation_bar_done);
		backButton = (Button) findViewById(R.id.tab_navigation_bar_back);
		addButton = (ImageButton) findViewById(R.id.view_department_manger_btn_add);
		editText = (EditText) findViewById(R.id.view_department_manger_edit_edit);
		listView = (ListView) findViewById(R.id.view_department_manger_list_list);
		doneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		// Returning true marks the long press as handled, so the row does not also get a normal
		// click.
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView,
					View view, int position, long id) {
				showDeleteDialog(position);
				return true;
			}
		});
		adapter = new OptionListAdapter(this, getResources().getStringArray(R.array.depart_manger));
		listView.setAdapter(adapter);
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View view) {
		// Back and done do the same thing here; neither passes the list back.
		switch (view.getId()) {
		case R.id.tab_navigation_bar_back:
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.tab_navigation_bar_done:
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.view_department_manger_btn_add:
			// Empty input shows an error on the field; otherwise the name is appended, the field
			// is cleared and the keyboard is hidden.
			if (editText.getText().toString().equals("")) {
				editText.setError("科室名称不能为空");
			} else {
				((OptionListAdapter) listView.getAdapter()).addItem(editText
						.getText().toString());
				editText.setText("");
				PuUtil.UseSystem.keybordHide(this);
			}
			break;
		default:
			break;
		}
	}

	private void showDeleteDialog(final int position) {
		// The name is read before the dialog opens, so the toast can still show it after the row
		// is removed.
		final String item = adapter.getItem(position).toString();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("警告！");
		builder.setMessage("你确定要删除" + item + "吗?");
		// A null listener makes cancel simply close the dialog; only the neutral button deletes.
		builder.setNegativeButton("取消", null);
		builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				adapter.deleteItem(position);
				Toast.makeText(OrganDepartMangerActivity.this, item + "已删除",
						Toast.LENGTH_SHORT).show();
			}
		});
		builder.show();
	}
}
