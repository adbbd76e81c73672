/*
 * Exercises the institution screens, with institution J20140002 signed in before each test. Edits
 * are made through the screens, and then stored() fetches the record again from the server, so an
 * assertion on it shows what the upload sent. The tests cover home percentages, navigation to the
 * contact section and to search, the two-step sign-out, section rows, the introduction text and
 * the cropped photo. Each is checked either this way or through the intents the screens start.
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
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import elrabex.haoyishi.ApiStub;
import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.bean.OrganBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrganScreensTest {
	@Rule
	public ApiStub api = new ApiStub();

	@Before
	public void signIn() {
		ApiStub.signInOrgan("J20140002");
	}

	/**
	 * Reads the record afresh from the server on each call, so waitUntil can poll it until an
	 * upload that finishes later has landed.
	 */
	private static OrganBean stored() {
		return ClientApi.getOrganInfro(app(), "J20140002");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeShowsPercentagesSearchesAndSignsOut() {
		OrganHomeActivity home = Robolectric.setupActivity(OrganHomeActivity.class);
		assertEquals("100%", text(home, R.id.view_organ_home_txt_base_percent));
		assertEquals("44%", text(home, R.id.view_organ_home_txt_consitu_percent));
		assertEquals("33%", text(home, R.id.view_organ_home_txt_introduce_percent));
		assertEquals("50%", text(home, R.id.view_organ_home_txt_depart_percent));

		// The contact row opens the section screen with option 6, the same option that section(6)
		// uses below.
		home.findViewById(R.id.view_organ_home_lay_constitu).performClick();
		Intent contact = shadowOf(home).getNextStartedActivity();
		assertEquals(6, contact.getIntExtra("option", 0));
		assertEquals(home.getString(R.string.contact_infro), contact.getStringExtra("title"));

		home.findViewById(R.id.tab_navigation_bar_done).performClick();
		Intent search = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
		// The search screen, built from the intent the home screen started, lists four entries.
		assertEquals(4, ((ListView) searching.findViewById(R.id.view_search_list)).getAdapter().getCount());
		searching.findViewById(R.id.tab_navigation_bar_back).performClick();
		assertTrue(searching.isFinishing());

		// The first back press leaves the user signed in and the screen open. Only the second
		// press finishes the screen and clears the current user.
		home.onBackPressed();
		assertNotNull(app().getCurrentUser());
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertNull(app().getCurrentUser());
	}

	private static OrganOptionActivity section(int option) {
		return Robolectric.buildActivity(OrganOptionActivity.class,
				new Intent().putExtra("option", option).putExtra("title", "资料")).setup().get();
	}

	@Test
	public void sectionEditsShowInTheirRowsAndUpload() {
		OrganOptionActivity base = section(1);
		// Row 4 of the base section launched with content 5. After it is answered with key 3 and
		// uploaded, the server holds "3" as the institution sort, so the key is stored rather than
		// the label.
		Intent sort = answerRow(base, 4, new Intent().putExtra("resultContent", "中医医院").putExtra("resultKey", "3"));
		assertEquals(5, sort.getIntExtra("content", 0));
		upload(base);
		assertEquals("3", stored().getInstSort());

		OrganOptionActivity constitu = section(2);
		// A row answered with content alone stores that text, so 12 becomes the number of open
		// beds.
		answerRow(constitu, 1, new Intent().putExtra("resultContent", "12"));
		upload(constitu);
		assertEquals("12", stored().getNumOfOpenBeds());

		OrganOptionActivity contact = section(6);
		// Row 0 of the contact section opens the area chooser with the current code, 2020201. The
		// new key, 1020102, is what the upload stores.
		Intent area = answerRow(contact, 0, new Intent().putExtra("resultContent", "华北/山西省/太原市/迎泽区")
				.putExtra("resultKey", "1020102"));
		assertEquals(OptionLocalActivity.class.getName(), area.getComponent().getClassName());
		assertEquals("2020201", area.getStringExtra("content"));
		upload(contact);
		assertEquals("1020102", stored().getAreaCode());
	}

	@Test
	public void introductionUploadsSummaryAndRemark() {
		OrganIndroduceActivity intro = Robolectric.buildActivity(OrganIndroduceActivity.class,
				new Intent().putExtra("title", "机构介绍")).setup().get();
		((EditText) intro.findViewById(R.id.view_organ_introduce_edit_introduce)).setText("中医针灸与推拿。");
		((EditText) intro.findViewById(R.id.view_organ_introduce_edit_back)).setText("周一休诊");
		// Done finishes the screen at once, before the upload completes, which is why the test
		// waits on the remark before checking the summary.
		intro.findViewById(R.id.tab_navigation_bar_done).performClick();
		assertTrue(intro.isFinishing());
		waitUntil(() -> "周一休诊".equals(stored().getInstRemark()));
		assertEquals("中医针灸与推拿。", stored().getInstSummary());
	}

	@Test
	public void croppedPhotoIsUploaded() {
		OrganHomeActivity home = Robolectric.setupActivity(OrganHomeActivity.class);
		// The photo is set on the in-memory current user first and reaches the server later, so
		// the stored value is polled until it matches.
		pickAndCrop(home, R.id.view_organ_home_lay_imag,
				new Intent().setData(Uri.parse("content://media/external/images/media/3")).putExtra("type", 2));
		String photo = ((OrganBean) app().getCurrentUser()).getInstPhoto();
		assertNotNull(photo);
		waitUntil(() -> photo.equals(stored().getInstPhoto()));
	}
}
