/*
 * Shows a four-page first-run guide in a ViewPager with a row of indicator dots, then moves on to
 * login selection. A stored isGuide flag, true when absent, decides whether the guide is needed.
 * The start button on the last page clears the flag, so later launches open SelectLoginActivity.
 * initView must run before initDots, which sizes the dot array from the page list.
 */
package elrabex.haoyishi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import elrabex.haoyishi.adapter.GuideViewPageAdapter;
import elrabex.haoyishi.app.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity
{

	private final String IS_GUIDE = "isGuide";
	/**
	 * Index of the page whose dot is currently disabled. It starts at 0 to match the first page.
	 */
	private int currentIndex = 0;
	private ViewPager viewPager;
	private List<View> views;
	private ImageView[] dots;
	private GuideViewPageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		boolean isGuide = AppConfig.getAppConfig().getAppAttr(this)
		        .getBoolean(IS_GUIDE, true);

		if (!isGuide)
		{
			toSelectLogin();
		}

		setContentView(R.layout.view_guide);
		initView();
		initDots();
	}

	private void initView()
	{
		views = new ArrayList<View>();

		LayoutInflater inflater = getLayoutInflater();

		views.add(inflater.inflate(R.layout.view_guide_one, null));
		views.add(inflater.inflate(R.layout.view_guide_two, null));
		views.add(inflater.inflate(R.layout.view_guide_three, null));

		View viewGuideFour = inflater.inflate(R.layout.view_guide_four, null);

		Button startBtn = (Button) viewGuideFour
		        .findViewById(R.id.view_guide_four_btn);

		startBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// commit writes the flag synchronously, so it is stored before this activity
				// finishes.
				AppConfig.getAppConfig().getAppAttr(GuideActivity.this)
				        .edit().putBoolean(IS_GUIDE, false).commit();
				toSelectLogin();
			}
		});

		views.add(viewGuideFour);

		adapter = new GuideViewPageAdapter(views);
		viewPager = (ViewPager) findViewById(R.id.view_guide_pager);
		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				// Ignores out-of-range and repeated selections. Otherwise it disables the new
				// page's dot and re-enables the previous one: moving from page 0 to 2 disables
				// dots[2] and enables dots[0].
				if (position < 0 || position > views.size() - 1
				        || currentIndex == position)
					return;

				dots[position].setEnabled(false);
				dots[currentIndex].setEnabled(true);
				currentIndex = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{

			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{

			}
		});
	}

	/**
	 * Takes the first views.size() children of view_guide_line as the dots, so that layout needs
	 * at least four ImageView children in page order. The first page's dot starts disabled.
	 */
	private void initDots()
	{
		dots = new ImageView[views.size()];

		LinearLayout line = (LinearLayout) findViewById(R.id.view_guide_line);
		for (int i = 0; i < views.size(); i++)
		{
			dots[i] = (ImageView) line.getChildAt(i);
		}

		dots[currentIndex].setEnabled(false);
	}

	private void toSelectLogin()
	{
		startActivity(new Intent(this, SelectLoginActivity.class));
		finish();
	}
}
