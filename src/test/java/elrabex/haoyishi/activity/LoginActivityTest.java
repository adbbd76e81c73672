/*
 * Logs in through LoginActivity against the ApiStub rule's server, for both account kinds and for
 * refused, incomplete and unreachable attempts. The login helper only clicks, and the outcome
 * arrives after the click returns. Each test therefore polls with waitUntil for the finish or
 * toast it expects before asserting.
 */
package elrabex.haoyishi.activity;

import static elrabex.haoyishi.ApiStub.app;
import static elrabex.haoyishi.ApiStub.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import elrabex.haoyishi.ApiStub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@Rule
	public ApiStub api = new ApiStub();

	/**
	 * type selects the account kind: 1 leads to the doctor home and 2 to the institution home.
	 */
	private LoginActivity login(int type, String id, String pwd) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("type", type)).setup().get();
		((EditText) activity.findViewById(R.id.view_login_edit_id)).setText(id);
		((EditText) activity.findViewById(R.id.view_login_edit_pwd)).setText(pwd);
		activity.findViewById(R.id.view_login_btn_login).performClick();
		return activity;
	}

	@Test
	public void doctorReachesHomeWithUserSet() {
		LoginActivity activity = login(1, "doctor1", "123456");
		// On success the screen finishes itself, starts the home screen and stores the user whose
		// serial code the server returned.
		waitUntil(activity::isFinishing);
		assertEquals(DoctorHomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("D20140001", app().getCurrentUser().getSerialCode());
	}

	@Test
	public void institutionReachesHomeWithUserSet() {
		LoginActivity activity = login(2, "organ2", "654321");
		waitUntil(activity::isFinishing);
		assertEquals(OrganHomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("J20140002", app().getCurrentUser().getSerialCode());
	}

	@Test
	public void emptyFieldsAreFlaggedOneAtATime() {
		// With both fields empty, only the id error is checked. Filling the id then moves the
		// error to the password field.
		LoginActivity activity = login(1, "", "");
		assertEquals(activity.getString(R.string.enter_id),
				((EditText) activity.findViewById(R.id.view_login_edit_id)).getError().toString());
		activity = login(1, "doctor1", "");
		assertEquals(activity.getString(R.string.enter_pwd),
				((EditText) activity.findViewById(R.id.view_login_edit_pwd)).getError().toString());
	}

	@Test
	public void wrongPairIsRefused() {
		// A refused pair shows the server's message, sets no current user and leaves the login
		// button enabled again.
		LoginActivity activity = login(1, "doctor1", "wrong");
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(app().getCurrentUser());
		assertEquals(true, activity.findViewById(R.id.view_login_btn_login).isEnabled());
	}

	@Test
	public void noServerIsATimeout() {
		// Stopping the server before the click makes the request fail, and the screen reports this
		// as a timeout toast.
		api.server.stop();
		login(2, "organ1", "123456");
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
	}
}
