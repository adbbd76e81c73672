/*
 * Lists the messages handed over in the intent and opens one in MessageActivity when its row is
 * tapped. The SparseArray read in onCreate supplies both the row labels and the opened message, so
 * row positions and keys must line up.
 */
package elrabex.haoyishi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import elrabex.haoyishi.adapter.OptionListAdapter;
import elrabex.haoyishi.app.BaseActivity;
import elrabex.haoyishi.bean.MessageBean;
import elrabex.haoyishi.widget.ActionTopBar;

public class MessagesListActivity extends BaseActivity {
	private ActionTopBar topBar;
	private ListView listView;
	SparseArray<MessageBean> sparseArray;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sparseArray = this.getIntent().getExtras().getSparseParcelableArray("messages");
		setContentView(R.layout.view_news_list);
		initView();
	}
	
	private void initView() {
		topBar = (ActionTopBar) findViewById(R.id.view_news_list_top_bar);
		topBar.setTitle("资讯列表");
		topBar.getDoneButton().setVisibility(View.GONE);
		Button backButton = topBar.getBackButton();
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.view_news_list_list);
		// Keys are read as 0 to size-1, so row i shows the id of the message stored under key i.
		// The array therefore needs contiguous keys starting at 0.
		String[] titleList = new String[sparseArray.size()];
		for (int i = 0; i < sparseArray.size(); i++) {
			titleList[i] = sparseArray.get(i).getId();
		}
		OptionListAdapter adapter = new OptionListAdapter(this, titleList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				toMessage(position);
			}
		});
	}
	
	/**
	 * The clicked position is used as the key, the same key initView used to label that row, so
	 * the opened message matches the tapped row.
	 */
	private void toMessage(int position){
		Intent intent = new Intent(this,MessageActivity.class);
		intent.putExtra("messages", sparseArray.get(position));
		startActivity(intent);
	}
}
