/*
 * Hub for the logged-in doctor's profile: it shows the photo and, for each of four sections, a
 * progress bar and a percentage of filled fields. onCreate takes the DoctorBean from
 * app.getCurrentUser and wraps it in OptDoctor. onResume recounts the fields every time the screen
 * comes back, so edits made in DoctorOptionActivity or DoctorBackActivity show up. Tapping a
 * section opens its editor with an option code and a title. Tapping the photo opens an image
 * picker, whose result is cropped and then uploaded by UpdatePhoto.
 */
package elrabex.haoyishi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.app.BaseActivity;
import elrabex.haoyishi.bean.DoctorBean;
import elrabex.haoyishi.dao.OptDoctor;
import elrabex.haoyishi.dialog.DialogSelectImgActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.pu.common.PuUtil;

/**
 * 基本资料主页面
 * 
 */
public class DoctorBaseActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout imageLayout;
	private LinearLayout baseInfroLayout;
	private LinearLayout workLayout;
	private LinearLayout contactLayout;
	private LinearLayout backInfroLayout;
	private ProgressBar baseInfroBar;
	private ProgressBar backInfroBar;
	private TextView backTextView;
	private ProgressBar workBar;
	private ProgressBar contactBar;
	private TextView baseTextView;
	private TextView conrtactTextView;
	private TextView workTextView;
	private Button doneButton;
	private Button backButton;
	private OptDoctor optDoctor;
	private ImageView image;
	private DoctorBean doctor;// 当前登陆医生
	
	/**
	 * Request codes for startActivityForResult: IMAG for the picker and CROP for the crop step.
	 * onActivityResult tells the two results apart by these codes.
	 */
	private final int IMAG = 0x01;
	private final int CROP = 0x02;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_doctor_infro);
		doctor = (DoctorBean) app.getCurrentUser();
		optDoctor = new OptDoctor(app, doctor);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skips the refresh when no OptDoctor wrapper exists.
		if (optDoctor == null)
			return;
		// Each maximum is the field count of its section: 13 base, 5 contact, 16 work, 2
		// introduction. The text is computed from the same total and count, so the bar and the
		// text stay in step. Example: 9 filled base fields draw the bar at 9 of 13, about 69%.
		baseInfroBar.setMax(13);
		// stringsHasCunt counts the entries of the section's array that PuUtil treats as filled.
		// That count sets the bar progress and, through precent with 0 decimals, the percentage
		// text.
		int baseCount = PuUtil.Text.stringsHasCunt(optDoctor.getBaseInfro());
		baseInfroBar.setProgress(baseCount);
		baseTextView.setText(PuUtil.Math.precent(13, baseCount, 0));
		contactBar.setMax(5);
		int contactCount = PuUtil.Text.stringsHasCunt(optDoctor
				.getContactInfroContents());
		contactBar.setProgress(contactCount);
		conrtactTextView.setText(PuUtil.Math.precent(5, contactCount, 0));
		workBar.setMax(16);
		int workCount = PuUtil.Text.stringsHasCunt(optDoctor
				.getWorkInfroContents());
		workBar.setProgress(workCount);
		workTextView.setText(PuUtil.Math.precent(16, workCount, 0));
		backInfroBar.setMax(2);
		// The introduction section is counted straight from the bean, using the same summary and
		// remark that DoctorBackActivity edits.
		int backCount = PuUtil.Text.stringsHasCunt(new String[] {
				doctor.getDoctorSummary(), doctor.getDoctorRemark() });
		backInfroBar.setProgress(backCount);
		backTextView.setText(PuUtil.Math.precent(2, backCount, 0));

	}

	private void initView() {
		imageLayout = (LinearLayout) findViewById(R.id.view_personal_home_lay_imag);
		baseInfroLayout = (LinearLayout) findViewById(R.id.view_personal_home_lay_base);
		backInfroLayout = (LinearLayout) findViewById(R.id.view_personal_home_lay_back);
		workLayout = (LinearLayout) findViewById(R.id.view_personal_home_lay_work);
		contactLayout = (LinearLayout) findViewById(R.id.view_personal_home_lay_contact);
		baseInfroBar = (ProgressBar) findViewById(R.id.view_personal_home_pro_base);
		backInfroBar = (ProgressBar) findViewById(R.id.view_personal_home_pro_back);
		workBar = (ProgressBar) findViewById(R.id.view_personal_home_pro_work);
		contactBar = (ProgressBar) findViewById(R.id.view_personal_home_pro_contact);
		image = (ImageView) findViewById(R.id.view_personal_home_img_image);
		doneButton = (Button) findViewById(R.id.tab_navigation_bar_done);
		backButton = (Button) findViewById(R.id.tab_navigation_bar_back);
		TextView textView = (TextView) findViewById(R.id.tab_navigation_bar_title);
		textView.setText(R.string.doctor_register);
		doneButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		baseTextView = (TextView) findViewById(R.id.view_personal_home_txt_pro_base);
		backTextView = (TextView) findViewById(R.id.view_personal_home_txt_pro_back);
		workTextView = (TextView) findViewById(R.id.view_personal_home_txt_pro_work);
		conrtactTextView = (TextView) findViewById(R.id.view_personal_home_txt_pro_contact);

		imageLayout.setOnClickListener(this);
		baseInfroLayout.setOnClickListener(this);
		backInfroLayout.setOnClickListener(this);
		workLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		// The photo is read from OptDoctor only at creation. Later changes arrive through the crop
		// result in onActivityResult.
		image.setImageBitmap(optDoctor.getDoctorPhoto());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or crop returns without RESULT_OK or without data and leaves the
		// photo unchanged.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case IMAG:
				// The picker returns a type extra. Types 1 and 2 both send the returned image URI
				// to a 200 by 200 crop with request code CROP, and any other type does nothing.
				int requeType = data.getExtras().getInt("type");
				if (requeType == 1) {
					PuUtil.UseSystem.cropImage(DoctorBaseActivity.this, data.getData(), 200, 200, CROP);
				}
				if (requeType == 2) {
					PuUtil.UseSystem.cropImage(DoctorBaseActivity.this,data.getData(), 200, 200, CROP);
				}
				break;
			case CROP:
				// The cropped image arrives as a Bitmap under the data extra. It is shown at once
				// and stored in the doctor through OptDoctor as jpg before the upload, because
				// UpdatePhoto sends the doctor bean.
				Bitmap bmp = (Bitmap) data.getExtras().getParcelable("data");
				image.setImageBitmap(bmp);
				optDoctor.setPhoto(bmp, "jpg");
				new UpdatePhoto().execute();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The intent is built on every click, but only the three section cases use it. Option 3 is
		// base, 4 is work and 5 is contact.
		Intent intent = new Intent(this, DoctorOptionActivity.class);
		switch (view.getId()) {
		case R.id.tab_navigation_bar_back:
			finish();
			break;
		case R.id.view_personal_home_lay_imag:
			startActivityForResult(new Intent(this, DialogSelectImgActivity.class), IMAG);
			break;
		case R.id.view_personal_home_lay_base:
			intent.putExtra("option", 3);
			intent.putExtra("title",getResources().getString(R.string.base_infro));
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.view_personal_home_lay_contact:
			intent.putExtra("option", 5);
			intent.putExtra("title",getResources().getString(R.string.contact_infro));
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.view_personal_home_lay_work:
			intent.putExtra("option", 4);
			intent.putExtra("title", getResources().getString(R.string.work_infro));
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.view_personal_home_lay_back:
			// The introduction opens DoctorBackActivity instead, which requires the title extra
			// that it reads in onCreate.
			startActivity(new Intent(this, DoctorBackActivity.class).putExtra(
							"title",getResources().getString(R.string.introduce_infro)));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		}
	}
	
	private class UpdatePhoto extends AsyncTask<Void, Integer, String> {
		@Override
		protected String doInBackground(Void... arg) {
			return ClientApi.updateDoctorPhoto(app,
					DoctorBaseActivity.this, doctor);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				// Shows the server's Message text, or a default success text when it is empty. A
				// response that cannot be parsed shows the failure toast.
				String message = jsonObject.optString("Message");
				if (message == null)
					message = "图像更新成功";
				if (message.equals(""))
					message = "图像更新成功";
				Toast.makeText(app, message, Toast.LENGTH_LONG).show();
			} catch (JSONException e) {
				Toast.makeText(app, "更新失败", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}

		}
	}
}
