/*
 * Shows a preview of the image the launching intent points to and reports whether the user accepts
 * it.
 */
package elrabex.haoyishi.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import elrabex.haoyishi.activity.R;
import elrabex.haoyishi.app.BaseActivity;

import org.pu.common.PuUtil;

public class DialogChoiceImage extends BaseActivity implements View.OnClickListener {
	ImageView imageView;
	Button okButton, cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choice_img);
		initView();
	}

	private void initView() {
		okButton = (Button) findViewById(R.id.dialog_choice_img_ok);
		cancelButton = (Button) findViewById(R.id.dialog_choice_img_cancel);
		imageView = (ImageView) findViewById(R.id.dialog_choice_img_img);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// The incoming intent and the 240 by 240 arguments go to the helper, which builds the
		// preview bitmap.
		Bitmap src = PuUtil.UseSystem.imagePick(this, getIntent(), 240, 240);
		imageView.setImageBitmap(src);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_choice_img_ok:
			// Both buttons return RESULT_OK with the launching intent tagged type 3, so only extra
			// c tells acceptance (1) from refusal (0).
			setResult(RESULT_OK, getIntent().putExtra("c", 1).putExtra("type", 3));
			finish();
			break;
		case R.id.dialog_choice_img_cancel:
			setResult(RESULT_OK, getIntent().putExtra("c", 0).putExtra("type", 3));
			finish();
			break;
		default:
			break;
		}
	}
}
