/*
 * Shows the title and content of one MessageBean taken from the intent's "messages" extra. It then
 * reports that message's id through ClientApi.updataPush on a short-lived background thread.
 */
package elrabex.haoyishi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.TextView;

import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.app.BaseActivity;
import elrabex.haoyishi.bean.MessageBean;
import elrabex.haoyishi.widget.ActionTopBar;

/**
 * 显示推送消息的标题和内容
 */
public class MessageActivity extends BaseActivity {
	private ActionTopBar topBar;
	private TextView titleTextView, contentTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.view_message);
		topBar = (ActionTopBar) findViewById(R.id.view_message_top_bar);
		topBar.getDoneButton().setVisibility(View.GONE);
		topBar.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		titleTextView = (TextView)findViewById(R.id.view_message_title);
		contentTextView = (TextView)findViewById(R.id.view_message_content);
		
		// The intent must carry a MessageBean parcel under "messages"; MessagesListActivity puts
		// it there.
		final MessageBean msg = (MessageBean) this.getIntent().getExtras().getParcelable("messages");
		titleTextView.setText(msg.getTitle());
		contentTextView.setText(msg.getContent());
		
		//更新push状态
		HandlerThread handlerThread = new HandlerThread("updata_push");
		handlerThread.start();
		Handler handler = new Handler(handlerThread.getLooper());
		// The call runs off the main thread and its result is not read. The thread quits itself
		// after the call returns, whether or not the screen is still open.
		handler.post(new Runnable() {
			@Override
			public void run() {
				ClientApi.updataPush(app,MessageActivity.this, msg.getId());
				handlerThread.quit();
			}
		});
	}
}
