/*
 * An EditText that always draws the edit_box background and keeps its input on a single line,
 * whichever constructor builds it.
 */
package elrabex.haoyishi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import elrabex.haoyishi.activity.R;

public class SinglineEditText extends EditText {

	public SinglineEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SinglineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SinglineEditText(Context context) {
		super(context);
		init();
	}

	private void init() {
		this.setBackgroundResource(R.drawable.edit_box);
		// Applied after super, so it overrides any single-line or multi-line setting passed in
		// through XML attributes.
		this.setSingleLine();
	}

}
