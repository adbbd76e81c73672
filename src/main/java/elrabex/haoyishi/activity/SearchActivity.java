/*
 * Shows a doctor-search screen. onCreate inflates the view_search layout, then initView fills its
 * list with four fixed search-mode labels through an OptionListAdapter and titles the top bar.
 * Only the top bar's back button is given a click listener; onClick then closes the screen with a
 * rightward slide.
 */
package elrabex.haoyishi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import elrabex.haoyishi.adapter.OptionListAdapter;
import elrabex.haoyishi.widget.ActionTopBar;

public class SearchActivity extends Activity implements View.OnClickListener {
	ListView listView;
	ActionTopBar topBar;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_search);
		initView();
	}
	
	private void initView(){
		listView=(ListView)this.findViewById(R.id.view_search_list);
		topBar=(ActionTopBar)this.findViewById(R.id.view_search_top_bar);
		
		OptionListAdapter adapter=new OptionListAdapter(this, new String[]{
				"按医师编号搜索","按医师姓名搜索","按搜索医师性别","按医师年龄搜索"
		});
		listView.setAdapter(adapter);
		
		topBar.getTitleView().setText("医师搜索");
		topBar.getBackButton().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_navigation_bar_back:
			this.finish();
			// Called right after finish so that closing this screen uses the push_right
			// animations.
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;

		default:
			break;
		}
	}
}
