/*
 * Checks the first-run flow: the guide pager and its dot indicators, and the isGuide flag that
 * keeps the guide from showing twice. It also checks the account-kind choice, which opens
 * LoginActivity with type 2 for institutions and type 1 for persons.
 */
package elrabex.haoyishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import elrabex.haoyishi.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void guideMarksPagesAndIsShownOnce() {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.view_guide_pager);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.view_guide_line);
		assertEquals(4, pager.getAdapter().getCount());
		// The dot of the current page is disabled and the others are enabled, so moving to page 3
		// changes which dot is off.
		assertFalse(dots.getChildAt(0).isEnabled());

		pager.setCurrentItem(3);
		assertFalse(dots.getChildAt(3).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());

		guide.findViewById(R.id.view_guide_four_btn).performClick();
		// The last page's button stores isGuide as false. The second GuideActivity below reads
		// this flag, finishes at once and goes straight to SelectLoginActivity.
		assertFalse(AppConfig.getAppConfig().getAppAttr(guide).getBoolean("isGuide", true));
		assertEquals(SelectLoginActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		GuideActivity again = Robolectric.setupActivity(GuideActivity.class);
		assertTrue(again.isFinishing());
		assertEquals(SelectLoginActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void accountKindChoosesLoginType() {
		SelectLoginActivity select = Robolectric.setupActivity(SelectLoginActivity.class);
		select.findViewById(R.id.view_select_login_btn_organ).performClick();
		Intent organ = shadowOf(select).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), organ.getComponent().getClassName());
		assertEquals(2, organ.getIntExtra("type", 0));

		// A fresh screen is built for the second button, so that click is checked on a screen of
		// its own.
		select = Robolectric.setupActivity(SelectLoginActivity.class);
		select.findViewById(R.id.view_select_login_btn_personal).performClick();
		assertEquals(1, shadowOf(select).getNextStartedActivity().getIntExtra("type", 0));
	}
}
