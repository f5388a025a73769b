/*
 * Hosts two fragments for one branch, one by item class and one by period, and switches between
 * them with a tab bar. onCreate reads the branch number from the launching intent and looks up its
 * name in the current user's branch arrays for the title. It then wires the tabs and shows the
 * item class fragment with its tab highlighted. showFragment hides every fragment it knows of,
 * then adds the chosen one under its tag on first use or shows it again, all in one transaction.
 * onClick resets both tabs before highlighting the chosen one, and analytics page start and end
 * are reported by hand in onResume and onPause under a fixed page name.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.fragment.ItemClassSaleInfoOfBranchFragment;
import com.telribex.ba.fragment.PeriodSaleInfoOfBranchFragment;
import com.telribex.ba.model.UserInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;

public class BranchSaleInfoActivity extends FragmentActivity implements
        View.OnClickListener {

    private static final String TAG = BranchSaleInfoActivity.class.getSimpleName();
    private Context context;

    // / M: Constants
    private final String pageName = "BranchSaleInfoActivity";

    // / M: Page navigation
    private Fragment itemClassFragment;
    /**
     * Both fragment fields stay null until showFragment first creates them or onCreate finds them
     * restored by tag; hideFragments skips the null ones.
     */
    private Fragment periodFragment;

    // / M: View components
    private ImageView itemClassIcon;
    private ImageView periodIcon;

    private TextView itemClassText;
    private TextView periodText;

    private LinearLayout itemClassTab;
    private LinearLayout periodTab;

    private ImageButton backButton = null;

    private TextView titleView = null;

    /**
     * Read from the intent in onCreate and returned by getBranchNo.
     */
    private String branchNo;
    /**
     * Starts as an empty string and stays that way when no branch of the current user matches
     * branchNo.
     */
    private String branchName;

    // / M: Constructor

    public BranchSaleInfoActivity() {
        backButton = null;
        titleView = null;
    }

    // / M: FragmentActivity implementation

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this activity as the context passed to the analytics calls.
        context = this;
        setContentView(R.layout.activity_branch_sale_info);

        /**
         * 设置为true来启用调试模式。 在调试模式下，您能够查看所有日志并且捕获任何错误如果您在日志界面中发现错误接口
         * 请要保证您的应用是运行在调试模式下的。在调试模式下所有调用都是将要同步的
         * 
         * sdk在调试模式下，由于要上传错误信息等，需要几秒的时间，建议应用上传友盟的时候，不要将调试模式放到发布版本中
         */
        MobclickAgent.setDebugMode(true);
        // 设置false关闭Activity自动统计功能（即Activity默认不统计）
        // 先于setScenarioType调用，否则不生效

        MobclickAgent.openActivityDurationTrack(false);

        // 指定应用的使用场景
        MobclickAgent.setScenarioType(context, EScenarioType.E_UM_NORMAL);

        // The launching intent must carry extras; the list screens put the branch number under
        // this key.
        branchNo = getIntent().getExtras().getString("BranchNo");
        branchName = "";

        UserInfo user = BaApplication.getCurUser();
        if (user != null) {
            // mBranchNo and mBranchName are parallel arrays read at the same index; if the number
            // appears more than once, the last match sets the name.
            for (int i = 0; i < user.mBranchNo.length; i++) {
                if (user.mBranchNo[i].equals(branchNo)) {
                    branchName = user.mBranchName[i];
                }
            }
        }
        Log.d(TAG, "mBranchNo = " + branchNo + " mBranchName = " + branchName);

        // AT: Initialize
        findViews();
        // findViews must run after the name lookup because it writes branchName into the title.
        setListeners();
        // After a recreation the manager has restored the fragments: find them by their tags.
        itemClassFragment = getSupportFragmentManager().findFragmentByTag("itemClass");
        periodFragment = getSupportFragmentManager().findFragmentByTag("period");
        // Called after the tag lookup, so a restored item class fragment is shown again and no
        // second copy is added.
        showFragment(0);

        // The first tab's highlight is set here by hand because showFragment does not touch the
        // tab bar.
        itemClassIcon.setImageResource(R.drawable.menu_goods_pressed);
        itemClassText.setTextColor(getResources()
                .getColor(R.color.app_bar_color));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd pairs with the onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    // / M: Fragment management

    private void showFragment(int index) {
        // Every known fragment is hidden first, so after commit only the chosen one is visible; an
        // index other than 0 or 1 leaves all of them hidden. A fragment is created and added to
        // centerLayout with its tag only the first time, and later calls just show it again.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        switch (index) {
        case 0:
            if (itemClassFragment == null) {
                itemClassFragment = new ItemClassSaleInfoOfBranchFragment();
                // The tag must match the one looked up in onCreate so the fragment can be found
                // after the activity is recreated.
                transaction.add(R.id.centerLayout, itemClassFragment, "itemClass");
            } else {
                transaction.show(itemClassFragment);
            }

            break;

        case 1:
            if (periodFragment == null) {
                periodFragment = new PeriodSaleInfoOfBranchFragment();
                transaction.add(R.id.centerLayout, periodFragment, "period");
            } else {
                transaction.show(periodFragment);
            }

            break;
        }

        transaction.commit();
    }

    /**
     * Hides within the caller's transaction, so nothing changes until that transaction is
     * committed.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (itemClassFragment != null) {
            transaction.hide(itemClassFragment);
        }

        if (periodFragment != null) {
            transaction.hide(periodFragment);
        }
    }

    // / M: View management

    private void setListeners() {
        itemClassTab.setOnClickListener(this);
        periodTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void findViews() {
        itemClassTab = (LinearLayout) findViewById(R.id.tab_item_class);
        periodTab = (LinearLayout) findViewById(R.id.tab_period);

        itemClassIcon = (ImageView) findViewById(R.id.menu_item_class_icon);
        periodIcon = (ImageView) findViewById(R.id.menu_period_icon);

        itemClassText = (TextView) findViewById(R.id.menu_item_class_text);
        periodText = (TextView) findViewById(R.id.menu_period_text);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(branchName);
        backButton = (ImageButton) findViewById(R.id.btn_back);
    }

    private void resetTabs() {
        // Change menu bar based on selection status
        itemClassIcon.setImageResource(R.drawable.menu_goods_normal);
        periodIcon.setImageResource(R.drawable.menu_date_normal);

        itemClassText.setTextColor(getResources().getColor(
                R.color.deriver_color));
        periodText.setTextColor(getResources().getColor(R.color.deriver_color));
    }

    /**
     * Returns the branch number read from the intent extra in onCreate.
     */
    public String getBranchNo() {
        return branchNo;
    }

    /**
     * 注意约定不同fragment之间的跳转逻辑：切换逻辑由该Activity处理， 其它fragment仅用于表现显示和用户交互
     */
    @Override
    public void onClick(View v) {
        // Reset all tabs first
        resetTabs();
        // Because resetTabs runs before the switch, the back button also clears both highlights
        // before finishing.
        switch (v.getId()) {
        case R.id.btn_back:
            finish();
            break;

        case R.id.tab_item_class:
            showFragment(0);
            itemClassIcon.setImageResource(R.drawable.menu_goods_pressed);
            itemClassText.setTextColor(getResources().getColor(
                    R.color.app_bar_color));
            break;

        case R.id.tab_period:
            showFragment(1);
            periodIcon.setImageResource(R.drawable.menu_date_pressed);
            periodText.setTextColor(getResources().getColor(
                    R.color.app_bar_color));
            break;
        }
    }

}
