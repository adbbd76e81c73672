/*
 * Drives the option editor screens under Robolectric: the text, date, list, two-level tree and
 * area choosers, plus the department manager. Each test builds a screen from intent extras, acts
 * on its views and reads back what the screen handed to its caller. resultContent is the shared
 * exit check: it first requires RESULT_OK and only then returns the resultContent extra. Screens
 * that also return a code have their resultKey read separately.
 */
package elrabex.haoyishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pu.common.PuMultiBranchTree;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

	/**
	 * Builds the activity through setup, so it has been created, started and resumed before the
	 * caller touches its views.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String resultContent(Activity activity) {
		// Checked before the extra is read, so a screen that cancelled or never set a result fails
		// here rather than yielding a null string.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent().getStringExtra("resultContent");
	}

	private static void done(Activity activity) {
		activity.findViewById(R.id.tab_navigation_bar_done).performClick();
		// Runs whatever the click posted to the main looper, so the result has been set before the
		// caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Every call uses the same email title and an empty start value, and presses the editor's own
	 * done button, so any difference in validation comes from inputType alone.
	 */
	private OptionEditerActivity editor(int inputType, String text) {
		OptionEditerActivity editor = open(OptionEditerActivity.class, new Intent()
				.putExtra("inputType", inputType).putExtra("title", "电子邮箱").putExtra("content", ""));
		((EditText) editor.findViewById(R.id.view_option_edit_edit)).setText(text);
		editor.findViewById(R.id.view_option_edit_btn_done).performClick();
		return editor;
	}

	@Test
	public void textEditorChecksAndReturnsText() {
		// An empty field sets an error on the edit box and leaves the screen open, so no result is
		// returned.
		OptionEditerActivity empty = editor(1, "");
		assertEquals("输入不能为空", ((EditText) empty.findViewById(R.id.view_option_edit_edit)).getError().toString());
		assertFalse(empty.isFinishing());

		// Input type 32 adds a format check, and text without a mail shape is refused the same
		// way.
		OptionEditerActivity badMail = editor(32, "not-a-mail");
		assertEquals("您输入的邮箱格式不正确",
				((EditText) badMail.findViewById(R.id.view_option_edit_edit)).getError().toString());
		assertFalse(badMail.isFinishing());

		assertEquals("li@example.com", resultContent(editor(32, "li@example.com")));
		// The same text passes under input type 1, where only emptiness is checked.
		assertEquals("not-a-mail", resultContent(editor(1, "not-a-mail")));
	}

	@Test
	public void datePickerKeepsTheGivenFormat() {
		// The returned date keeps the shape of the given content: a year-month value comes back
		// without a day, and a full date comes back with one.
		OptionDataPickActivity month = open(OptionDataPickActivity.class,
				new Intent().putExtra("title", "毕业日期").putExtra("content", "2014-03"));
		done(month);
		assertEquals("2014-03", resultContent(month));

		OptionDataPickActivity day = open(OptionDataPickActivity.class,
				new Intent().putExtra("title", "出生日期").putExtra("content", "2014-03-05"));
		done(day);
		assertEquals("2014-03-05", resultContent(day));

		OptionDataPickActivity back = open(OptionDataPickActivity.class,
				new Intent().putExtra("title", "出生日期").putExtra("content", "2014-03-05"));
		// The back button gives RESULT_CANCELED and finishes, so resultContent cannot be used
		// here.
		back.findViewById(R.id.tab_navigation_bar_back).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
		assertTrue(back.isFinishing());
	}

	@Test
	public void listChooserMarksCurrentAndReturnsPosition() {
		// content is 1-based: a content of 2 marks list position 1 as checked and tinted.
		OptionListActivity list = open(OptionListActivity.class, new Intent()
				.putExtra("data", new String[] { "主任医师", "副主任医师", "主治医师" })
				.putExtra("title", "专业职称").putExtra("content", 2));
		ListView listView = (ListView) list.findViewById(R.id.view_option_list_list);
		assertEquals(1, listView.getCheckedItemPosition());
		// Only the current row gets the bule_light ColorDrawable, and row 0 keeps its normal
		// background.
		assertEquals(list.getColor(R.color.bule_light),
				((ColorDrawable) listView.getChildAt(1).getBackground().getCurrent()).getColor());
		assertFalse(listView.getChildAt(0).getBackground().getCurrent() instanceof ColorDrawable);

		// Clicking position 2 returns that row's text and, as resultKey, the position plus one as
		// a string: 2 gives "3".
		shadowOf(listView).performItemClick(2);
		assertEquals("主治医师", resultContent(list));
		assertEquals("3", shadowOf(list).getResultIntent().getStringExtra("resultKey"));
		assertTrue(list.isFinishing());

		// A content far past the end of the list checks no row instead of failing, and the screen
		// can still be left with back.
		OptionListActivity back = open(OptionListActivity.class, new Intent()
				.putExtra("data", new String[] { "男", "女" }).putExtra("title", "性别").putExtra("content", 9999));
		assertEquals(ListView.INVALID_POSITION,
				((ListView) back.findViewById(R.id.view_option_list_list)).getCheckedItemPosition());
		back.findViewById(R.id.tab_navigation_bar_back).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
	}

	@Test
	public void twoLevelChooserRestoresAndReturnsCode() {
		// Builds the serialized data the chooser reads: a root whose two children carry the
		// titles, each holding its own specialties.
		PuMultiBranchTree tree = new PuMultiBranchTree();
		String[][] children = { { "内科专业", "外科专业", "妇产科专业", "儿科专业", "眼耳鼻咽喉科专业" }, { "中医专业", "中西医结合专业" } };
		String[] titles = { "临床", "中医" };
		for (int i = 0; i < titles.length; i++) {
			PuMultiBranchTree child = new PuMultiBranchTree(tree);
			child.setTitle(titles[i]);
			for (String title : children[i])
				new PuMultiBranchTree(child).setTitle(title);
		}
		Bundle extras = new Bundle();
		extras.putSerializable("data", tree);
		extras.putString("title", "执业范围");
		// Code 105 is expected to select the first branch, 临床, and its fifth specialty, at
		// position 4.
		extras.putString("content", "105");
		OptionMulitiActivity chooser = open(OptionMulitiActivity.class, new Intent().putExtras(extras));
		// Idled so that any work the activity posted during setup has run before the spinner
		// selections are read.
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout spinners = (LinearLayout) chooser.findViewById(R.id.view_option_muliti_lay);
		assertEquals(0, ((Spinner) spinners.getChildAt(0)).getSelectedItemPosition());
		assertEquals(4, ((Spinner) spinners.getChildAt(1)).getSelectedItemPosition());

		// With the spinners left unchanged, done returns the same code and the chosen titles
		// joined by a slash.
		done(chooser);
		assertEquals("105", shadowOf(chooser).getResultIntent().getStringExtra("resultKey"));
		assertEquals("临床/眼耳鼻咽喉科专业", resultContent(chooser));
	}

	@Test
	public void areaChooserRestoresAndReturnsKeyAndNames() {
		OptionLocalActivity chooser = open(OptionLocalActivity.class,
				new Intent().putExtra("title", "所在地区").putExtra("content", "2020201"));
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout spinners = (LinearLayout) chooser.findViewById(R.id.view_option_muliti_lay);
		assertEquals(4, spinners.getChildCount());
		assertEquals(1, ((Spinner) spinners.getChildAt(1)).getSelectedItemPosition());
		assertEquals(0, ((Spinner) spinners.getChildAt(3)).getSelectedItemPosition());

		done(chooser);
		assertEquals("2020201", shadowOf(chooser).getResultIntent().getStringExtra("resultKey"));
		assertEquals("华东/浙江省/宁波市/海曙区", resultContent(chooser));
	}

	@Test
	public void departmentsAreAddedAndDeleted() {
		OrganDepartMangerActivity departs = open(OrganDepartMangerActivity.class,
				new Intent().putExtra("title", "科室管理"));
		ListView list = (ListView) departs.findViewById(R.id.view_department_manger_list_list);
		EditText name = (EditText) departs.findViewById(R.id.view_department_manger_edit_edit);
		assertEquals(4, list.getAdapter().getCount());

		// Adding with an empty name sets an error and leaves the count at four.
		departs.findViewById(R.id.view_department_manger_btn_add).performClick();
		assertEquals("科室名称不能为空", name.getError().toString());
		assertEquals(4, list.getAdapter().getCount());

		name.setText("眼科");
		// A named department is appended at the end, at index 4.
		departs.findViewById(R.id.view_department_manger_btn_add).performClick();
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("眼科", list.getAdapter().getItem(4));

		// The long-click listener is called directly for row 0 with no view, which opens the
		// delete dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The neutral button deletes row 0, 内科. 外科 moves to the front, and a toast names the
		// deleted department.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("外科", list.getAdapter().getItem(0));
		assertEquals("内科已删除", ShadowToast.getTextOfLatestToast());
	}
}
