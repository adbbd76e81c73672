package elrabex.haoyishi.activity;

import android.os.Bundle;
import android.webkit.WebView;

import elrabex.haoyishi.app.AppConfig;
import elrabex.haoyishi.app.BaseActivity;

/**
 * Shows the news page at the address in the "newsUrl" extra.
 */
public class NewsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_news);
		WebView webView = (WebView) findViewById(R.id.view_news_web);
		webView.loadUrl(getIntent().getStringExtra(AppConfig.OPT_NEWS_URL));
	}
}
