/*
 * Wraps the inflated top navigation bar layout as one reusable view with a done button, a back
 * button, a title and a progress bar. initView inflates the layout into this LinearLayout and
 * caches the four child views, so every other method works only on those cached references.
 * Callers set the title through this class and take the buttons through the getters to attach
 * their own click handling. The progress bar is shown and hidden through a tracked flag.
 */
package elrabex.haoyishi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import elrabex.haoyishi.activity.R;

public class ActionTopBar extends LinearLayout {

	private Button doneButton, backButton;
	private TextView titleView;
	private ProgressBar progressBar;
	/**
	 * Tracks whether showProgressBar last made the bar visible; it starts false, and show and hide
	 * consult only this flag, not the view's actual visibility.
	 */
	private boolean isProShow;

	public ActionTopBar(Context context) {
		super(context);
		initView(context);
	}

	public ActionTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public ActionTopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// The layout must be inflated into this view before the findViewById calls below,
		// otherwise they would return null.
		LayoutInflater.from(context).inflate(R.layout.tab_navigation_bar, this);

		doneButton = (Button) findViewById(R.id.tab_navigation_bar_done);
		backButton = (Button) findViewById(R.id.tab_navigation_bar_back);
		titleView = (TextView) findViewById(R.id.tab_navigation_bar_title);
		progressBar = (ProgressBar) findViewById(R.id.tab_navigation_bar_pro);

		isProShow = false;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitle(int res) {
		titleView.setText(res);
	}

	/**
	 * INVISIBLE keeps the button's space in the layout, so the title does not shift when it is
	 * hidden.
	 */
	public void setDoneButtonInVisible() {
		doneButton.setVisibility(View.INVISIBLE);
	}

	public Button getDoneButton() {
		return doneButton;
	}

	public Button getBackButton() {
		return backButton;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public void showProgressBar() {
		// Repeated calls do nothing once the flag is set, so only the first show after a hide
		// touches the view.
		if (!isProShow) {
			progressBar.setVisibility(View.VISIBLE);
			isProShow = true;
		}
	}

	public void hideProgressBar() {
		if (isProShow) {
			progressBar.setVisibility(View.INVISIBLE);
			isProShow = false;
		}
	}

}
