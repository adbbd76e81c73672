/*
 * Lets the user pick a gallery image or take a camera picture, then hands the returned intent back
 * to its own caller tagged with the source.
 */
package elrabex.haoyishi.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import elrabex.haoyishi.activity.R;
import elrabex.haoyishi.app.BaseActivity;

public class DialogSelectImgActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes that tell the two results apart in onActivityResult.
	 */
	private final int CARMER = 1;
	private final int PICK = 2;
	Button localButton, carmerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_img);
		initView();
	}

	private void initView() {
		localButton = (Button) findViewById(R.id.diaolog_select_img_local);
		carmerButton = (Button) findViewById(R.id.diaolog_select_img_carmer);
		localButton.setOnClickListener(this);
		carmerButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result finishes without setResult, so the caller gets the default
		// cancelled result.
		if ((resultCode != RESULT_OK) || (data == null)) {
			finish();
			return;
		}
		switch (requestCode) {
		case CARMER:
			// Type 1 marks a camera result and 2 a gallery pick; DialogChoiceImage uses 3 under
			// the same key.
			setResult(RESULT_OK, data.putExtra("type", 1));
			finish();
			break;
		case PICK:
			setResult(RESULT_OK, data.putExtra("type", 2));
			finish();
			break;
		// An unknown request code neither sets a result nor finishes.
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.diaolog_select_img_local:
			Intent intent=new Intent(Intent.ACTION_PICK, null).setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, PICK);
			break;
		case R.id.diaolog_select_img_carmer:
			Intent icarmer=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(icarmer, CARMER);
			break;
		default:
			break;
		}
	}

}
