/*
 * Fetches the news list on a background thread, shows the titles, and opens NewsActivity with an
 * item's detail url when its row is tapped. The worker sends STAR, then either DONE carrying the
 * raw JSON text or ERROR. Only the main-thread handler parses that text, fills newsTitles and
 * newsUrls, and touches the views. The two lists grow in step, which lets a row position index its
 * url.
 */
package elrabex.haoyishi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import elrabex.haoyishi.adapter.OptionListAdapter;
import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.app.BaseActivity;
import elrabex.haoyishi.widget.ActionTopBar;
import elrabex.haoyishi.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListActivity extends BaseActivity {
	private ActionTopBar topBar;
	private ListView listView;
	private List<String> newsTitles;
	private List<String> newsUrls;
	private LoadingView loadingView;
	
	/**
	 * STAR shows the loading view, and DONE and ERROR both hide it, so each fetch ends with it
	 * hidden.
	 */
	private final int STAR = 0, DONE = 1, ERROR = 2;
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STAR:
				loadingView.show();
				break;
			case DONE:
				try {
					// Every element needs "title" and "msg_detail". Both fields are read before
					// either list grows, so a row position always indexes the matching url. A
					// JSONException stops the loop, but entries parsed before it are kept and shown.
					JSONArray array = new JSONArray(msg.obj.toString());
					for (int i = 0 ; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						String url = object.getString("msg_detail");
						newsTitles.add(object.getString("title"));
						newsUrls.add(url);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The adapter is set even after a parse error, showing whatever titles were
				// collected, possibly none.
				OptionListAdapter adapter = new OptionListAdapter(
						NewsListActivity.this, newsTitles);
				listView.setAdapter(adapter);
				loadingView.hide();
				break;
			// ERROR sets no adapter, so the list stays empty and no row click can happen.
			case ERROR:
				loadingView.hide();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_news_list);
		// The lists and loadingView are created before initView starts the worker, because the
		// worker's messages use them.
		newsTitles = new ArrayList<String>();
		newsUrls = new ArrayList<String>();
		loadingView = new LoadingView(this);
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
		
		HandlerThread handlerThread = new HandlerThread("news_list");
		handlerThread.start();
		// This local handler posts to the worker thread; NewsListActivity.this.handler names the
		// main-thread field it shadows.
		Handler handler = new Handler(handlerThread.getLooper());
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				NewsListActivity.this.handler.sendEmptyMessage(STAR);
				try {
					Message message = new Message();
					message.what = DONE;
					String str = ClientApi.getDoctorNewsList(app,
							NewsListActivity.this);
					// A null reply and any exception from the call both become ERROR; the DONE
					// message is sent only with a non-null body.
					if (str == null) {
						NewsListActivity.this.handler.sendEmptyMessage(ERROR);
					} else {
						message.obj = str;
						NewsListActivity.this.handler.sendMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					NewsListActivity.this.handler.sendEmptyMessage(ERROR);
				}
				// quit runs on every path, because the try catches all exceptions.
				handlerThread.quit();
			}
		});

		listView = (ListView) findViewById(R.id.view_news_list_list);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startActivity(new Intent(NewsListActivity.this,
						NewsActivity.class).putExtra("newsUrl",
						newsUrls.get(position)));
			}
		});
	}
}
