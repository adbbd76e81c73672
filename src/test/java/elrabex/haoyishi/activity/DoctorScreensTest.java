/*
 * Robolectric tests that drive the doctor screens against the local API server started by ApiStub,
 * with doctor D20140001 signed in before each test. Each test sets up a screen, clicks its views
 * and answers the activities it starts with shadow results. It then checks either the views or the
 * record read back from the server through ClientApi. Checks that depend on a reply the screen
 * handles later go through waitUntil, which idles the main looper between polls.
 */
package elrabex.haoyishi.activity;

import static elrabex.haoyishi.ApiStub.answerRow;
import static elrabex.haoyishi.ApiStub.app;
import static elrabex.haoyishi.ApiStub.pickAndCrop;
import static elrabex.haoyishi.ApiStub.upload;
import static elrabex.haoyishi.ApiStub.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import elrabex.haoyishi.ApiStub;
import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.bean.DoctorBean;
import elrabex.haoyishi.bean.MessageBean;
import elrabex.haoyishi.dialog.DialogChoiceImage;
import elrabex.haoyishi.dialog.DialogSelectImgActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoctorScreensTest {
	@Rule
	public ApiStub api = new ApiStub();

	@Before
	public void signIn() {
		ApiStub.signInDoctor("D20140001");
	}

	/**
	 * Takes the next activity started with startActivity off the shadow's queue, so each call sees
	 * the launch after the previous one.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Fetches the doctor fresh from the server rather than using the signed-in bean, so the
	 * assertions see what an upload actually stored.
	 */
	private static DoctorBean stored() {
		return ClientApi.getDoctorInfro(app(), "D20140001");
	}

	@Test
	public void homeTabsOpenTheirScreensAndBackTwiceSignsOut() {
		DoctorHomeActivity home = Robolectric.setupActivity(DoctorHomeActivity.class);
		int[] tabs = { R.id.view_doctor_home_tab_base, R.id.view_doctor_home_tab_news,
				R.id.view_doctor_home_tab_assess, R.id.view_doctor_home_tab_server };
		Class<?>[] screens = { DoctorBaseActivity.class, NewsListActivity.class,
				DoctorAssessActivity.class, CustomServiceActivity.class };
		// Tabs and screens are paired by index, and the clicks must start the expected classes in
		// this order.
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			assertEquals(screens[i].getName(), started(home));
		}
		assertEquals(home.getString(R.string.d_tab_news),
				((TextView) home.findViewById(R.id.view_doctor_home_tab_news).findViewById(R.id.item_home_tab_txt)).getText());
		Intent messages = messagesIntent(home);
		assertEquals(MessagesListActivity.class.getName(), messages.getComponent().getClassName());

		// The first back press keeps the user signed in; the second finishes the home screen and
		// clears the current user.
		home.onBackPressed();
		assertNotNull(app().getCurrentUser());
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertNull(app().getCurrentUser());
	}

	/** Taps the messages tab until the push list has come in. */
	private static Intent messagesIntent(DoctorHomeActivity home) {
		// The one-element array lets the lambda hand out its last intent. The tap repeats because
		// an intent without extras means the push list has not arrived yet.
		Intent[] intent = new Intent[1];
		waitUntil(() -> {
			home.findViewById(R.id.view_doctor_home_tab_msg).performClick();
			intent[0] = shadowOf(home).getNextStartedActivity();
			return intent[0].getExtras() != null;
		});
		return intent[0];
	}

	@Test
	public void messagesShowUnreadAndOpeningOneMarksItRead() {
		Intent list = messagesIntent(Robolectric.setupActivity(DoctorHomeActivity.class));
		MessagesListActivity messages = Robolectric.buildActivity(MessagesListActivity.class, list).setup().get();
		ListView listView = (ListView) messages.findViewById(R.id.view_news_list_list);
		// The stub data for this doctor holds two messages, so the list shows two rows.
		assertEquals(2, listView.getAdapter().getCount());

		// Opening row 1 passes the MessageBean under "messages", and MessageActivity reads it back
		// to show the content.
		shadowOf(listView).performItemClick(1);
		Intent open = shadowOf(messages).getNextStartedActivity();
		MessageBean bean = open.getParcelableExtra("messages");
		assertEquals("资料审核通过", bean.getTitle());
		MessageActivity message = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
		assertEquals("您的执业注册资料已审核通过。",
				((TextView) message.findViewById(R.id.view_message_content)).getText().toString());
		// Opening the message marks it read after a reply. The test therefore polls the push list
		// until the entry with id 2 is gone, while id 1, which was not opened, remains.
		waitUntil(() -> !ClientApi.getPushList(app(), message).contains("\"id\":\"2\""));
		assertTrue(ClientApi.getPushList(app(), message).contains("\"id\":\"1\""));
	}

	@Test
	public void overviewPercentagesComeFromTheRecord() {
		// Switches to the second stub doctor, whose record gives different completion figures per
		// section, for example 40% for contact and 0% for the last one.
		app().LoginOut();
		ApiStub.signInDoctor("D20140002");
		DoctorBaseActivity base = Robolectric.setupActivity(DoctorBaseActivity.class);
		assertEquals("100%", ((TextView) base.findViewById(R.id.view_personal_home_txt_pro_base)).getText());
		assertEquals("40%", ((TextView) base.findViewById(R.id.view_personal_home_txt_pro_contact)).getText());
		assertEquals("100%", ((TextView) base.findViewById(R.id.view_personal_home_txt_pro_work)).getText());
		assertEquals("0%", ((TextView) base.findViewById(R.id.view_personal_home_txt_pro_back)).getText());
	}

	/**
	 * The option extra picks the section that DoctorOptionActivity shows. These tests bind 5 to
	 * contact, 3 to base and 4 to work, and the title only fills the bar.
	 */
	private static DoctorOptionActivity section(int option) {
		return Robolectric.buildActivity(DoctorOptionActivity.class,
				new Intent().putExtra("option", option).putExtra("title", "资料")).setup().get();
	}

	@Test
	public void sectionEditsShowInTheirRowsAndUpload() {
		DoctorOptionActivity contact = section(5);
		// Row 0 of the contact section takes the office phone; the upload posts it, and stored()
		// confirms that it reached the server.
		answerRow(contact, 0, new Intent().putExtra("resultContent", "0311-86009999"));
		upload(contact);
		assertEquals("0311-86009999", stored().getOfficePhone());

		DoctorOptionActivity base = section(3);
		// The gender editor receives the current value as a 1-based content of 1. The picked key
		// "2" is what gets stored, not the label.
		Intent gender = answerRow(base, 3, new Intent().putExtra("resultContent", "女").putExtra("resultKey", "2"));
		assertEquals(1, gender.getIntExtra("content", 0));
		upload(base);
		assertEquals("2", stored().getGender());

		((DoctorBean) app().getCurrentUser()).setDateOfHoldPost(null);
		DoctorOptionActivity work = section(4);
		shadowOf((ListView) work.findViewById(R.id.view_infro_list_list_option)).performItemClick(7);
		Intent missing = shadowOf(work).getNextStartedActivityForResult().intent;
		OptionDataPickActivity date = Robolectric.buildActivity(OptionDataPickActivity.class, missing).setup().get();
		date.findViewById(R.id.tab_navigation_bar_done).performClick();
		shadowOf(work).receiveResult(missing, Activity.RESULT_OK, shadowOf(date).getResultIntent());
		// Position starts at 3 and the certificate at 2 in the record. The certificate key "1" is
		// stored as 1400, so this section maps keys to codes before sending.
		Intent position = answerRow(work, 6, new Intent().putExtra("resultContent", "院长").putExtra("resultKey", "1"));
		assertEquals(3, position.getIntExtra("content", 0));
		Intent certificate = answerRow(work, 14, new Intent().putExtra("resultContent", "医疗美容主诊医师资格证书").putExtra("resultKey", "1"));
		assertEquals(2, certificate.getIntExtra("content", 0));
		upload(work);
		assertEquals("1", stored().getPosition());
		assertEquals("1400", stored().getCertificateType());
		assertEquals(new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()), stored().getDateOfHoldPost());
	}

	@Test
	public void introductionUploadsSummaryAndRemark() {
		DoctorBackActivity back = Robolectric.buildActivity(DoctorBackActivity.class,
				new Intent().putExtra("title", "个人介绍")).setup().get();
		((EditText) back.findViewById(R.id.view_docter_back_edit_descrip)).setText("擅长心律失常。");
		((EditText) back.findViewById(R.id.view_docter_back_edit_backup)).setText("周二门诊");
		// Done finishes the screen at once, so the upload completes after the screen closes and
		// the test polls for the stored remark.
		back.findViewById(R.id.tab_navigation_bar_done).performClick();
		assertTrue(back.isFinishing());
		waitUntil(() -> "周二门诊".equals(stored().getDoctorRemark()));
		assertEquals("擅长心律失常。", stored().getDoctorSummary());
	}

	@Test
	public void pickedPhotoIsCroppedAndUploaded() {
		DialogSelectImgActivity select = Robolectric.setupActivity(DialogSelectImgActivity.class);
		Uri picture = Uri.parse("content://media/external/images/media/7");
		// Both picker buttons are tried with one content uri: the local button answers type 2 and
		// the camera button type 1, and each result carries the uri.
		select.findViewById(R.id.diaolog_select_img_local).performClick();
		shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setData(picture));
		assertEquals(2, shadowOf(select).getResultIntent().getIntExtra("type", 0));
		select = Robolectric.setupActivity(DialogSelectImgActivity.class);
		select.findViewById(R.id.diaolog_select_img_carmer).performClick();
		shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setData(picture));
		assertEquals(1, shadowOf(select).getResultIntent().getIntExtra("type", 0));
		Intent picked = shadowOf(select).getResultIntent();

		// The picker's result is fed to the photo row. The crop intent must carry the same uri,
		// and the cropped bitmap becomes the current user's photo string, which the test waits to
		// see stored.
		DoctorBaseActivity base = Robolectric.setupActivity(DoctorBaseActivity.class);
		assertEquals(picture, pickAndCrop(base, R.id.view_personal_home_lay_imag, picked).getData());
		String photo = ((DoctorBean) app().getCurrentUser()).getDoctorPhoto();
		assertNotNull(photo);
		waitUntil(() -> photo.equals(stored().getDoctorPhoto()));
	}

	/** The gallery: each image's file path under MediaStore's DATA column. */
	public static class Gallery extends ContentProvider {
		/**
		 * The test sets this before the provider is used; null yields an empty cursor, the case of
		 * a picture with no file.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the DATA column exists, whatever projection the caller asks for.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			if (path != null)
				cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void previewAnswersOkOrCancel() throws Exception {
		// Writes a real 480 by 480 PNG to the cache so the preview has a file to decode.
		File file = new File(app().getCacheDir(), "picked.png");
		Bitmap image = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.path = file.getPath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		Intent picked = new Intent().setData(Uri.parse("content://gallery/1"));
		int[] buttons = { R.id.dialog_choice_img_ok, R.id.dialog_choice_img_cancel };
		// Ok answers c as 1 and cancel answers 0 (1 - i), both with RESULT_OK and type 3.
		for (int i = 0; i < buttons.length; i++) {
			DialogChoiceImage preview = Robolectric.buildActivity(DialogChoiceImage.class, picked).setup().get();
			assertNotNull(((ImageView) preview.findViewById(R.id.dialog_choice_img_img)).getDrawable());
			preview.findViewById(buttons[i]).performClick();
			assertTrue(preview.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
			assertEquals(1 - i, shadowOf(preview).getResultIntent().getIntExtra("c", -1));
			assertEquals(3, shadowOf(preview).getResultIntent().getIntExtra("type", 0));
		}
		// With no file path the preview still opens, and cancel still answers c as 0.
		Gallery.path = null;
		DialogChoiceImage nothing = Robolectric.buildActivity(DialogChoiceImage.class, picked).setup().get();
		nothing.findViewById(R.id.dialog_choice_img_cancel).performClick();
		assertEquals(0, shadowOf(nothing).getResultIntent().getIntExtra("c", -1));
	}

	@Test
	public void assessmentShowsElevenLabelsWithValues() {
		DoctorAssessActivity assess = Robolectric.setupActivity(DoctorAssessActivity.class);
		ListView list = (ListView) assess.findViewById(R.id.view_doctor_assess_list);
		// The adapter is set only once the reply arrives, so its presence marks the load as done.
		waitUntil(() -> list.getAdapter() != null);
		// The eleven rows pair labels with values, and getItem gives the value; row 6, for
		// example, holds the institution name.
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("张明", list.getAdapter().getItem(1));
		assertEquals("石家庄市第一人民医院", list.getAdapter().getItem(6));
		assertEquals("2013年度 合格", list.getAdapter().getItem(10));
	}

	@Test
	public void newsListOpensThePage() {
		NewsListActivity news = Robolectric.setupActivity(NewsListActivity.class);
		ListView list = (ListView) news.findViewById(R.id.view_news_list_list);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("执业注册网上办理", list.getAdapter().getItem(1));
		shadowOf(list).performItemClick(1);
		Intent open = shadowOf(news).getNextStartedActivity();
		// The second item's link points at the running server's /news/2 path, so the page address
		// follows the free port.
		assertEquals("http://127.0.0.1:" + api.server.getPort() + "/news/2", open.getStringExtra("newsUrl"));
		NewsActivity page = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
		assertEquals(open.getStringExtra("newsUrl"),
				shadowOf((WebView) page.findViewById(R.id.view_news_web)).getLastLoadedUrl());
		// An item with no link, sent as message 1 straight to the handler, leaves the three
		// existing rows in place.
		news.handler.obtainMessage(1, "[{\"title\":\"无链接\"}]").sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void customServiceCallsAndMailsWhatItShows() {
		CustomServiceActivity service = Robolectric.setupActivity(CustomServiceActivity.class);
		// The call and mail intents are built from the call and mail string resources, with the
		// tel: and mailto: schemes.
		service.findViewById(R.id.view_custom_service_txt_call).performClick();
		Intent call = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + service.getString(R.string.call), call.getDataString());
		service.findViewById(R.id.view_custom_service_txt_mail).performClick();
		Intent mail = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + service.getString(R.string.mail), mail.getDataString());
	}
}
