/*
 * Shows one item class's sales under two tabs, one by branch and one by period, using the item
 * class and date range read from the Intent extras. The public getters expose those values.
 * onCreate reads the extras, binds the views, picks up any fragments the fragment manager restored
 * by tag, and opens the branch tab. A tab click resets both tab styles, highlights the chosen tab,
 * then hides every existing fragment and adds or shows the chosen one. This way each fragment is
 * created once and then only hidden or shown. Analytics are reported per page name, because
 * activity-level duration tracking is turned off here.
 */
package com.telribex.ba.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.fragment.BranchSaleInfoOfItemClassFragment;
import com.telribex.ba.fragment.PeriodSaleInfoOfItemClassFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;

public class ItemClassSaleInfoActivity extends FragmentActivity implements OnClickListener {

	private static final String logTag = ItemClassSaleInfoActivity.class.getSimpleName();
	// umeng analytics
	private Context context;
	/**
	 * The same name goes to onPageStart in onResume and onPageEnd in onPause, so the two calls
	 * pair up.
	 */
	private final String pageName = "ItemClassSaleInfoActivity";

	private LinearLayout branchTab;
	private LinearLayout periodTab;
	private ImageView branchIcon;
	private ImageView periodIcon;
	private TextView branchText;
	private TextView periodText;
	private Fragment branchFragment;
	private Fragment periodFragment;
	private ImageButton backButton = null;
	private TextView itemClassText = null;

	private String itemClass;
	private String startDate;
	private String endDate;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;	
		setContentView(R.layout.activity_item_class_sale_info);		
		// umeng analytics
		MobclickAgent.setDebugMode(true);
		// SDK在统计Fragment时，需要关闭Activity自带的页面统计，
		// 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
		MobclickAgent.openActivityDurationTrack(false);
        // 定义场景
		MobclickAgent.setScenarioType(context, EScenarioType.E_UM_NORMAL);

		// getExtras returns null when the Intent has no extras, and the next line would then fail.
		// ItemClassSaleGrowthActivity always supplies all three keys.
		Bundle bundle = getIntent().getExtras();
		itemClass = bundle.getString("ItemClass");
		startDate = bundle.getString("StartDate");
		endDate = bundle.getString("EndDate");
		Log.d(logTag, "onCreate: mItemClass = " + itemClass 
						+ ",mStartDate = " + startDate + ",mEndDate = " + endDate);

		// The extras must be read before initView, which shows itemClass, and the views must be
		// bound before initListener uses them.
		initView();
		initListener();
		// After a recreation the manager has restored the fragments: find them by their tags.
		branchFragment = getSupportFragmentManager().findFragmentByTag("branch");
		periodFragment = getSupportFragmentManager().findFragmentByTag("period");
		showFragment(0);
		// The initial highlight is set by hand, because no tab click has happened yet.
		branchIcon.setImageResource(R.drawable.ic_tab_branch_selected);
		branchText.setTextColor(this.getResources().getColor(R.color.tab_selected));
	}

	@Override
	protected void onResume() {
		super.onResume();
        // umeng
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
        // umeng
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(context);
	}


	private void showFragment(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Hiding everything first means only the chosen fragment stays visible. An index other
		// than 0 or 1 commits with every fragment hidden.
		hideFragments(ft);
		switch (index) {
		case 0:   // branch tab selected
			if (branchFragment == null) {
				branchFragment = new BranchSaleInfoOfItemClassFragment();
				// The tags "branch" and "period" must match the findFragmentByTag lookups in
				// onCreate.
				ft.add(R.id.content, branchFragment, "branch");
			} else {
				ft.show(branchFragment);
			}
			break;

		case 1:   // period tab selected
			if (periodFragment == null) {
				periodFragment = new PeriodSaleInfoOfItemClassFragment();
				ft.add(R.id.content, periodFragment, "period");
			} else {
				ft.show(periodFragment);
			}
			break;
		}
		ft.commit();
	}


	private void hideFragments(FragmentTransaction ft) {
		// A fragment that has never been created is still null and is skipped.
		if (branchFragment != null) {
			ft.hide(branchFragment);
		}	
		if (periodFragment != null) {
			ft.hide(periodFragment);
		}	
	}

	private void initListener() {
		branchTab.setOnClickListener(this);
		periodTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void initView() {
		branchTab = (LinearLayout) findViewById(R.id.tab_branch);
		periodTab = (LinearLayout) findViewById(R.id.tab_period);
		branchIcon = (ImageView) findViewById(R.id.ic_tab_branch);
		periodIcon = (ImageView) findViewById(R.id.ic_tab_period);
		branchText = (TextView) findViewById(R.id.tv_tab_branch);
		periodText = (TextView) findViewById(R.id.tv_tab_period);
		itemClassText = (TextView) findViewById(R.id.itemClassName);
		itemClassText.setText(itemClass);

		backButton = (ImageButton) findViewById(R.id.imageBtn_back);

	}

	private void resetTabStyle() {
		branchIcon.setImageResource(R.drawable.ic_tab_branch);
		periodIcon.setImageResource(R.drawable.ic_tab_period);
		branchText.setTextColor(this.getResources().getColor(R.color.tab_normal));
		periodText.setTextColor(this.getResources().getColor(R.color.tab_normal));
	}

	public String getItemClass() {
		return itemClass;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	@Override
	public void onClick(View v) {
		// Both tabs are reset before one is highlighted, so exactly one tab looks selected. The
		// back button also resets the styles just before finishing.
		resetTabStyle();
		switch (v.getId()) {
		case R.id.tab_branch:
			branchIcon.setImageResource(R.drawable.ic_tab_branch_selected);
			branchText.setTextColor(this.getResources().getColor(R.color.tab_selected));
			showFragment(0);
			break;
		case R.id.tab_period:
			periodIcon.setImageResource(R.drawable.ic_tab_period_selected);
			periodText.setTextColor(this.getResources().getColor(R.color.tab_selected));
			showFragment(1);
			break;
		case R.id.imageBtn_back:
			finish();
			break;
		}
	}


}
