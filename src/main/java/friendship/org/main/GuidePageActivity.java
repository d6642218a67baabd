/*
 * Three-page onboarding screen shown in a ViewPager, whose last page carries the role buttons that
 * record the choice and leave the guide. The pages are inflated once and kept in pagerViews. The
 * adapter adds and removes those same views as the pager scrolls, so each page's key object is the
 * page view itself.
 */
package friendship.org.main;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;

import friendship.org.user.activity.UserHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends CompontUtilActivity {
	private LayoutInflater inflater;
	private ViewPager viewPager;
	private List<View> pagerViews;
	private PagerAdapter adapter;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_page_main_layout);
		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		initAdapter();
		viewPager.setAdapter(adapter);

	}

	/**
	 * Inflating with a null parent gives detached views that instantiateItem can add to the pager
	 * later.
	 */
	private void initAdapter() {
		pagerViews = new ArrayList<View>();
		inflater = getLayoutInflater();
		pagerViews.add(inflater.inflate(R.layout.guide_page_1, null));
		pagerViews.add(inflater.inflate(R.layout.guide_page_2, null));
		pagerViews.add(inflater.inflate(R.layout.guide_page_3, null));
		adapter = new PagerAdapter() {

			@Override
			public int getCount() {
				return pagerViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself, so an identity check matches a
				// page to its key.
				return view == object;
			}

			/**
			 * 释放内存
			 */
			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				((ViewPager) container).removeView(pagerViews.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				((ViewPager) container).addView(pagerViews.get(position));
				// Only the last page, position 2 of 3, holds the role buttons; findViewById
				// searches the whole container, so the buttons are found once that page has been
				// added.
				if(position == (pagerViews.size() - 1)){
					//点击用户，进入用户模式
					View select_linear = container.findViewById(R.id.isUser);
					select_linear.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							XPreferencesService.getInstance(GuidePageActivity.this).edit().putString("select_role", "user").commit();
							XPreferencesService.getInstance(GuidePageActivity.this).edit().putString("is_first", "not_first").commit();
							qStartActivity(GuidePageActivity.this, UserHomeActivity.class);
							finish();
						}
					});//完成用户点击点击事件
					// The courier button's handling lives in GuideCourierClickListener, which
					// records the courier role instead.
					container.findViewById(R.id.isCourier).setOnClickListener(new GuideCourierClickListener(GuidePageActivity.this));
				}
				return pagerViews.get(position);
			}
		};
	}

	@Override
	public void onPostcAsync(int nRequestType, BackMsg responMsg,
			boolean state, String result) {
	}
}
