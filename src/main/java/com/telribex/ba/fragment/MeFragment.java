/*
 * Shows the logged-in user's number, name, company and trimmed expiry date from BaApplication, and
 * enables the password, buy and logout buttons only while a user exists. The display is refreshed
 * when the view is built, on every onResume, and when the host calls activityNotify with type 1.
 * The password and buy screens open only when a network is present and the login flag is set;
 * otherwise an error toast appears. The host activity must implement LoginStatusListener, and
 * onAttach checks this.
 */
package com.telribex.ba.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.activity.PasswordModifyActivity;
import com.telribex.ba.activity.UserBuyActivity;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.DateUtils;
import com.telribex.ba.util.ErrorCodeToast;
import com.telribex.ba.util.NetUtil;

/*****************************************************************************************
 * 我的 Fragment
 *****************************************************************************************/
public class MeFragment extends Fragment {
    static final String TAG = MeFragment.class.getSimpleName();

    private TextView userNoView = null;        // 员工编号
    private TextView userNameView = null;    // 员工姓名
    private TextView groupNameView = null;    // 公司名称
    private TextView overdateView = null;    // 有效时间
    private Button logoutButton = null;
    private Button passwordButton = null;    // 修改密码
    private Button buyButton = null;        // 购买服务

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "MeFragment:onCreateView");

        View rootView = inflater.inflate(R.layout.mefragment, container, false);
        userNoView = (TextView) rootView.findViewById(R.id.userinfofragment_user_code);
        userNameView = (TextView) rootView.findViewById(R.id.userinfofragment_user_name);
        groupNameView = (TextView) rootView.findViewById(R.id.userinfofragment_group_name);
        overdateView = (TextView) rootView.findViewById(R.id.userinfofragment_overdate);
        logoutButton = (Button) rootView.findViewById(R.id.me_update_kind);
        passwordButton = (Button) rootView.findViewById(R.id.me_update_password);
        buyButton = (Button) rootView.findViewById(R.id.me_buy_button);

        // 从全局变量中获取用户信息并填充
        refreshUserInfo();
        // Listeners are attached only after all views have been looked up, since each listener is
        // built around this fragment.
        bindEvents();

        return rootView;
    }

    // 从全局变量中获得用户信息并填充
    final void refreshUserInfo() {
        UserInfo tmpUser = BaApplication.getCurUser();
        Log.d(TAG, "initData: tmpUser = " + tmpUser);

        // Without a user every field is blanked and every button disabled, so the screen can't
        // show a stale account after the user leaves.
        if (tmpUser != null) {
            userNoView.setText(tmpUser.mNo);
            userNameView.setText(tmpUser.mName);
            groupNameView.setText(tmpUser.mGroupName);
            String overdate = tmpUser.mOverdate;
            // The expiry text goes through DateUtils.trimTime before it is displayed.
            overdate = DateUtils.trimTime(overdate);
            overdateView.setText(overdate);

            // 设置按钮可用性
            passwordButton.setEnabled(true);
            buyButton.setEnabled(true);
            logoutButton.setEnabled(true);
        } else {
            userNoView.setText("");
            userNameView.setText("");
            groupNameView.setText("");
            overdateView.setText("");

            // 设置按钮可用性
            passwordButton.setEnabled(false);
            buyButton.setEnabled(false);
            logoutButton.setEnabled(false);
        }
    }

    private void bindEvents() {
        passwordButton.setOnClickListener(new MePasswordClickListener(this));
        buyButton.setOnClickListener(new MeBuyClickListener(this));
        logoutButton.setOnClickListener(new MeLogoutClickListener(this));
    }

    // 修改密码
     final void openPasswordModify() {
        // The network check comes before the login check, so a user who is offline sees the
        // no-network toast even when logged out; both errors use code 1001.
        if (NetUtil.getNetworkType(getActivity()) == 0) {
            ErrorCodeToast.showErrorToast(getActivity(), 1001, R.string.error_action_nonet);
        } else if (!BaApplication.getLoginFlag()) {
            ErrorCodeToast.showErrorToast(getActivity(), 1001, R.string.error_action_notlogined);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PasswordModifyActivity.class);
            getActivity().startActivity(intent);
        }
    }

    // 购买服务
     final void openUserBuy() {
        // Gated the same way as openPasswordModify: network first, then the login flag, and only
        // then is UserBuyActivity started.
        if (NetUtil.getNetworkType(getActivity()) == 0) {
            ErrorCodeToast.showErrorToast(getActivity(), 1001, R.string.error_action_nonet);
        } else if (!BaApplication.getLoginFlag()) {
            ErrorCodeToast.showErrorToast(getActivity(), 1001, R.string.error_action_notlogined);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), UserBuyActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /******************************************* 重要  用户登录通知 ********************************************/
    // 初始化 用户信息
    public void activityNotify(int notifyType) {
        Log.d(TAG, "activityNotify: param = " + notifyType);

        // Only type 1 refreshes the display; any other value is just logged.
        if (notifyType == 1) {
            refreshUserInfo();
        }
    }

    // 登录状态监听
    LoginStatusListener callback = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Make sure that the container activity has implemented the callback interface
        // If not, it throws an exception
        Log.d(TAG, "MeFragment:onAttach");
        try {
            // If the host doesn't implement LoginStatusListener, attaching fails at once with a
            // ClassCastException that names the activity.
            callback = (LoginStatusListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }

    /**********************************恢复时更新 用户数据************************************/
    @Override
    public void onResume() {
        // Refreshing on each resume picks up user data that changed while another screen, such as
        // password change or purchase, was in front.
        super.onResume();
        Log.d(TAG, "MeFragment:onResume");
        // 从全局变量中获取用户信息并填充
        refreshUserInfo();
    }

}
