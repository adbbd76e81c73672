/*
 * A Button that styles itself the same way from every constructor, with white text, text size 20
 * and the btn_bg drawable as background.
 */
package elrabex.haoyishi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import elrabex.haoyishi.activity.R;

public class SelecorButton extends Button {

	public SelecorButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SelecorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SelecorButton(Context context) {
		super(context);
		init();
	}

	private void init() {
		this.setTextColor(Color.WHITE);
		// The single-argument setTextSize takes scaled pixels, so the size follows the user's
		// font-size setting.
		this.setTextSize(20);
		this.setBackgroundResource(R.drawable.btn_bg);
	}

}
