package elrabex.haoyishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;

import apistub.ApiServer;
import elrabex.haoyishi.activity.R;
import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.app.AppConfig;
import elrabex.haoyishi.app.AppContext;
import elrabex.haoyishi.bean.DoctorBean;
import elrabex.haoyishi.bean.OrganBean;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Test support: a rule that runs the API stand-in on a free port of 127.0.0.1 with the shipped
 * data and points the app's address setting at it, and steps that the screens' tests share.
 */
public class ApiStub extends ExternalResource {
	public ApiServer server;

	@Override
	protected void before() throws Throwable {
		app().LoginOut();
		server = new ApiServer(0, "stubs/api-data.json");
		server.start();
		AppConfig.getAppConfig().getAppAttr(app()).edit().putString(AppConfig.CONF_API_URL,
				"http://127.0.0.1:" + server.getPort() + "/mobile/json/").commit();
	}

	@Override
	protected void after() {
		server.stop();
	}

	public static AppContext app() {
		return (AppContext) RuntimeEnvironment.getApplication();
	}

	public static DoctorBean signInDoctor(String serialCode) {
		DoctorBean doctor = ClientApi.getDoctorInfro(app(), serialCode);
		app().setUser(doctor);
		return doctor;
	}

	public static OrganBean signInOrgan(String serialCode) {
		OrganBean organ = ClientApi.getOrganInfro(app(), serialCode);
		app().setUser(organ);
		return organ;
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	public static void waitUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("timed out");
	}

	/**
	 * Taps a row of a profile section, answers the editor it opens with result and checks that the
	 * row shows it. Gives the editor's intent.
	 */
	public static Intent answerRow(Activity section, int row, Intent result) {
		ListView list = (ListView) section.findViewById(R.id.view_infro_list_list_option);
		shadowOf(list).performItemClick(row);
		ShadowActivity.IntentForResult editor = shadowOf(section).getNextStartedActivityForResult();
		shadowOf(section).receiveResult(editor.intent, Activity.RESULT_OK, result);
		assertEquals(result.getStringExtra("resultContent"), list.getAdapter().getItem(row));
		return editor.intent;
	}

	/** Taps done and waits for the success text. */
	public static void upload(Activity section) {
		ShadowToast.reset();
		section.findViewById(R.id.tab_navigation_bar_done).performClick();
		waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Taps the photo row, answers the picker with picked and the crop that follows with a bitmap.
	 * Gives the crop's intent.
	 */
	public static Intent pickAndCrop(Activity home, int photoRow, Intent picked) {
		home.findViewById(photoRow).performClick();
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, picked);
		Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(0xFF336699);
		shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		return crop;
	}
}
