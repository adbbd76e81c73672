package elrabex.haoyishi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import elrabex.haoyishi.activity.R;

public class LoadingView extends LinearLayout {
	private Activity activity;

	/**
	 * context must be an Activity, or the cast throws ClassCastException.
	 */
	public LoadingView(Context context) {
		super(context);
		activity = (Activity) context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(activity).inflate(R.layout.dialog_loging, this);
		setVisibility(INVISIBLE);
	}

	/**
	 * Adds this view as a full-screen layer over the activity content, once. hide() only sets GONE
	 * and does not detach it, so a later show() only makes it visible again.
	 */
	public void show() {
		setVisibility(VISIBLE);
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		if (getParent() == null)
			activity.addContentView(this, params);
	}

	public void hide() {
		setVisibility(GONE);
	}

}
