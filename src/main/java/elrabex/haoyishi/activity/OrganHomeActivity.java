/*
 * Shows the institution's home screen: a photo plus four sections, each with a progress bar and
 * percentage text computed from that section's values. onCreate takes the current user as an
 * OrganBean, wraps it in an OptOrgan and builds the views. onResume then recomputes every bar from
 * OptOrgan's content arrays and from the bean's summary and remark. Tapping a section opens an
 * edit screen, and the photo row starts a pick, crop and upload chain through onActivityResult and
 * UpdatePhoto. The back key needs two presses within two seconds to finish and log out.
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
import elrabex.haoyishi.bean.OrganBean;
import elrabex.haoyishi.dao.OptOrgan;
import elrabex.haoyishi.dialog.DialogSelectImgActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.pu.common.PuLogCat;
import org.pu.common.PuUtil;

/**
 * 机构主页
 */
public class OrganHomeActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout imageLayout;
	private LinearLayout baseInfroLayout;
	private LinearLayout departLayout;
	private LinearLayout introduceLayout;
	private LinearLayout constituLayout;
	private Button doneButton, backButton;
	// 机构实体类
	private OrganBean organ;
	// 操作类
	private OptOrgan optOrgan;
	private ProgressBar baseInfroBar;
	private ProgressBar deparMangerBar;
	private ProgressBar introduceBar;
	private ProgressBar constituBar;
	private TextView baseTextView;
	private TextView departMangerTextView;
	private TextView introduceTextView;
	private TextView consituTextView;
	private ImageView image;
	/**
	 * Request codes for the image pick and crop steps; they differ so onActivityResult can tell
	 * which step returned.
	 */
	private final int IMAG = 1;
	private final int CROP = 2;
	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * always shows the hint.
	 */
	private long exitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The organ and its OptOrgan must exist before initView, which reads optOrgan.getPhoto().
		organ = (OrganBean) app.getCurrentUser();
		optOrgan = new OptOrgan(app, organ);
		setContentView(R.layout.view_organ_home);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the bars are recomputed after an edit screen
		// opened from onClick closes. Each block sets the bar maximum, sets the progress to the
		// stringsHasCunt count over a content array, and shows PuUtil.Math.precent of that count
		// against the maximum.
		if (optOrgan != null) {
			int max;
			int pre;
			String contents[];
			// 更新基本信息进度条
			max = 6;
			baseInfroBar.setMax(max);
			pre = PuUtil.Text.stringsHasCunt(optOrgan.getBaseInfroContents());
			baseInfroBar.setProgress(pre);
			baseTextView.setText(PuUtil.Math.precent(max, pre, 0));
			// 更新构成信息进度条
			max = 9;
			constituBar.setMax(max);
			pre = PuUtil.Text.stringsHasCunt(optOrgan.getContactContents());
			constituBar.setProgress(pre);
			consituTextView.setText(PuUtil.Math.precent(max, pre, 0));
			// 更新机构介绍进度条
			max = 12;
			introduceBar.setMax(max);
			pre = PuUtil.Text.stringsHasCunt(optOrgan.getConsituContents());
			introduceBar.setProgress(pre);
			introduceTextView.setText(PuUtil.Math.precent(max, pre, 0));
			// 更新科室信息进度条
			max = 2;
			deparMangerBar.setMax(max);
			// The department bar is built from the bean's summary and remark, the two fields
			// OrganIndroduceActivity edits, against a maximum of 2.
			contents = new String[] { organ.getInstSummary(),
					organ.getInstRemark() };
			pre = PuUtil.Text.stringsHasCunt(contents);
			deparMangerBar.setProgress(pre);
			departMangerTextView.setText(PuUtil.Math.precent(max, pre, 0));
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Layout
		imageLayout = (LinearLayout) findViewById(R.id.view_organ_home_lay_imag);
		baseInfroLayout = (LinearLayout) findViewById(R.id.view_organ_home_lay_base);
		departLayout = (LinearLayout) findViewById(R.id.view_organ_home_lay_depart);
		constituLayout = (LinearLayout) findViewById(R.id.view_organ_home_lay_constitu);
		introduceLayout = (LinearLayout) findViewById(R.id.view_organ_home_lay_introduce);
		// ProgressBar
		baseInfroBar = (ProgressBar) findViewById(R.id.view_organ_home_pro_base);
		constituBar = (ProgressBar) findViewById(R.id.view_organ_home_pro_constitu);
		deparMangerBar = (ProgressBar) findViewById(R.id.view_organ_home_pro_depart);
		introduceBar = (ProgressBar) findViewById(R.id.view_organ_home_pro_introduce);
		// Imag
		image = (ImageView) findViewById(R.id.view_organ_home_ima_image);
		// Btn
		doneButton = (Button) findViewById(R.id.tab_navigation_bar_done);
		backButton = (Button) findViewById(R.id.tab_navigation_bar_back);
		// TextView 显示进度
		baseTextView = (TextView) findViewById(R.id.view_organ_home_txt_base_percent);
		departMangerTextView = (TextView) findViewById(R.id.view_organ_home_txt_depart_percent);
		introduceTextView = (TextView) findViewById(R.id.view_organ_home_txt_introduce_percent);
		consituTextView = (TextView) findViewById(R.id.view_organ_home_txt_consitu_percent);
		// bar
		TextView titleText = (TextView) findViewById(R.id.tab_navigation_bar_title);
		titleText.setText(R.string.organ_register);
		// The done button is reused as a search icon with no text, and back is hidden; leaving
		// this screen goes through onBackPressed.
		doneButton.setText("");
		doneButton
				.setBackgroundResource(android.R.drawable.ic_search_category_default);
		doneButton.setOnClickListener(this);
		backButton.setVisibility(View.INVISIBLE);
		imageLayout.setOnClickListener(this);
		baseInfroLayout.setOnClickListener(this);
		departLayout.setOnClickListener(this);
		introduceLayout.setOnClickListener(this);
		constituLayout.setOnClickListener(this);
		image.setImageBitmap(optOrgan.getPhoto());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without an Intent are ignored for both steps.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case IMAG:
				// The picker dialog reports its source in the type extra. Types 1 and 2 both crop
				// the returned Uri to 200 by 200 under request code CROP, and any other type stops
				// here.
				int requeType = data.getExtras().getInt("type");
				if (requeType == 1) {
					PuUtil.UseSystem.cropImage(OrganHomeActivity.this,
							data.getData(), 200, 200, CROP);
				}
				if (requeType == 2) {
					PuUtil.UseSystem.cropImage(OrganHomeActivity.this,
							data.getData(), 200, 200, CROP);
				}
				break;
			case CROP:
				// The crop result arrives as a Bitmap in the data extra. It is shown at once and
				// stored through optOrgan.setPhoto as jpg before UpdatePhoto starts the upload of
				// organ.
				Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
				image.setImageBitmap(bitmap);
				optOrgan.setPhoto(bitmap, "jpg");
				new UpdatePhoto().execute();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Exit needs two presses within 2000 ms. For example, after a hint shown at t=9000, a
		// press at t=10000 differs by 1000, so it finishes and calls LoginOut. A press more than
		// 2000 ms after the last hint only shows the hint again and resets exitTime.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
			PuLogCat.i("log", exitTime);
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			app.LoginOut();
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent to OrganOptionActivity serves the three list sections. The option extra 1, 2
		// or 6 matches the values OrganOptionActivity switches on for the base, constitution and
		// contact lists, and the title extra sets its header.
		Intent intent = new Intent(this, OrganOptionActivity.class);
		switch (v.getId()) {
		case R.id.tab_navigation_bar_done:// 搜索功能
			startActivity(new Intent(this, SearchActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.view_organ_home_lay_imag:// 上传图片
			// The chosen image comes back to onActivityResult under IMAG.
			startActivityForResult(new Intent(this, DialogSelectImgActivity.class), IMAG);
			break;
		case R.id.view_organ_home_lay_base:// 基本信息
			intent.putExtra("option", 1);
			intent.putExtra("title", getResources().getString(
					R.string.base_infro));
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.view_organ_home_lay_depart:// 科室管理
			// Department management opens OrganIndroduceActivity instead, which reads only the
			// title extra.
			startActivity(new Intent(this, OrganIndroduceActivity.class)
					.putExtra("title", getResources().getString(R.string.depart_manger)));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.view_organ_home_lay_introduce:// 机构介绍
			intent.putExtra("option", 2);
			intent.putExtra("title", getResources()
					.getString(R.string.organ_constitu));
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.view_organ_home_lay_constitu:// 联系方式
			intent.putExtra("option", 6);
			intent.putExtra("title", getResources()
					.getString(R.string.contact_infro));
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}
	}

	/**
	 * 异步任务更新照片
	 */
	private class UpdatePhoto extends AsyncTask<Void, Integer, String> {

		@Override
		protected String doInBackground(Void... params) {
			// Runs ClientApi.updateOrganPhoto off the UI thread and returns its raw response text.
			return ClientApi.updateOrganPhoto(app, OrganHomeActivity.this,
					organ);
		}

		@Override
		protected void onPostExecute(String result) {
			String msg = "";
			// The response must be a JSON object. Its Message text is shown, with the success text
			// used when it is empty. Any response that does not parse as an object shows the
			// failure toast instead.
			try {
				JSONObject json = new JSONObject(result);
				msg = json.optString("Message");
				if (msg == null) {
					msg = "照片更新成功";
				}
				if (msg.equals("")) {
					msg = "照片更新成功";
				}
				Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
			} catch (JSONException e) {
				Toast.makeText(app, "更新失败", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}

	}

}
