/*
 * Main screen with a bottom bar of three tabs (home, me, about) backed by fragments, plus an info
 * strip that reports network and login state. On each resume with a connection it asks the web
 * service for the boot picture version, downloads the picture when the server's version is newer,
 * and then tries an automatic login from the id and password saved in ConfigPrefs. A login reply
 * of "0" or "3" leads to a user-info request, whose reply sets the shared state in BaApplication,
 * updates the strip and notifies the me tab. Network changes arrive through NetBroadcastReceiver's
 * static listener list, which this activity joins in onCreate and leaves in onDestroy.
 */
package com.telribex.ba.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.activity.LoginActivity;
import com.telribex.ba.activity.PasswordModifyActivity;
import com.telribex.ba.fragment.AboutFragment;
import com.telribex.ba.fragment.HomeFragment;
import com.telribex.ba.fragment.LoginStatusListener;
import com.telribex.ba.fragment.MeFragment;
import com.telribex.ba.model.PictureVersionInfo;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.ErrorCodeToast;
import com.telribex.ba.util.ImageDownloader;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.util.NetUtil;
import com.telribex.ba.util.StringUtils;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

/**
 * Main tab host. All web service replies arrive through one onWebserviceResult; each request's
 * callback (replyTo) first sets mWebService to the request that the reply answers.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener ,NetBroadcastReceiver.netEventHandler, WebServiceCallback,LoginStatusListener{

	private static final String TAG = MainActivity.class.getSimpleName();
	
	/**
	 * Login strip states handled by setLoginStatus; only their distinctness matters, and the 1001
	 * here is compared separately from WEBSERVICE_LOGIN's 1001.
	 */
	public static final int STATUS_NETWORK_DISCONNECT = 1000;
	public static final int STATUS_PLS_LOGIN = 1001;
	public static final int STATUS_LOGGING = 1002;
	public static final int STATUS_LOGIN_SUCCESS = 3;
	
	/**
	 * The request that the reply being handled answers, set by its callback from replyTo.
	 */
	private int mWebService = 0;
	/**
	 * Request ids that replyTo stamps into mWebService so onWebserviceResult can pick the matching
	 * branch.
	 */
	private static final int WEBSERVICE_LOGIN = 1001;
	private static final int WEBSERVICE_GET_INFO = 1002;
	private static final int WEBSERVICE_GET_VERSION_INFO = 1003;
	private int mCurLoginStatus = STATUS_PLS_LOGIN;
	/**
	 * Last parsed boot picture info; startDownloadScreenPicture reads it and is only called after
	 * a check that it is non-null.
	 */
	private PictureVersionInfo mBootPictureVersion = null;
	
    private LinearLayout llHome;
    private LinearLayout llMe;
    private LinearLayout llAbout;
    private TextView tvInfo;
    
    private ImageView ivHome;
    private ImageView ivMe;
    private ImageView ivAbout;
    private TextView tvHome;
    private TextView tvMe;
    private TextView tvAbout;
    
    //碎片  
    private Fragment fragmentHome;  
    private Fragment fragmentMe;
    private Fragment fragmentAbout;
    
    private Context mContext;
    private IWXAPI api;
    
    private final String mPageName = "MainActivity";

    /**
     * Carries the expired result of the login reply until the user-info reply, where it is handed
     * to BaApplication.
     */
    private boolean mUserOverDate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
		setContentView(R.layout.fragment_main);
		//DEBUG模式目前用来在控制台查看打印的Log日志
		MobclickAgent.setDebugMode( true );
		// Automatic activity timing is off; this screen reports its page time by hand with
		// onPageStart and onPageEnd in onResume and onPause.
		MobclickAgent.openActivityDurationTrack(false);
		//设置统计场景类型
		MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // initView must come first, since initEvent attaches listeners to the views it looks up.
        initView();
        initEvent();
        // After a recreation the manager has restored the fragments: find them by their tags.
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        // Without this lookup a recreated activity would add a second copy of each restored
        // fragment on top of the first.
        fragmentHome = fm.findFragmentByTag("home");
        fragmentMe = fm.findFragmentByTag("me");
        fragmentAbout = fm.findFragmentByTag("about");
        // Shows the home tab, adding it only if it was not restored.
        initFragment(0);

        // The list is static, so the matching remove in onDestroy is what keeps a destroyed
        // activity from still getting network callbacks.
        NetBroadcastReceiver.mListeners.add(this);  
        
        // The home tab starts highlighted by hand, since no click has run onClick yet.
        ivHome.setImageResource(R.drawable.ic_home_click);  
        tvHome.setTextColor(getResources().getColor(R.color.text_color_green));  
        initWeixinPay();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetBroadcastReceiver.mListeners.remove(this);
    }

    private void initWeixinPay() {
    	// Creates the WeChat API with this activity as context and registers the app id, keeping
    	// the instance in api.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
    }
       
    private void initView() {
        llHome = (LinearLayout) findViewById(R.id.ll_home);
        llMe = (LinearLayout) findViewById(R.id.ll_me);
        llAbout = (LinearLayout) findViewById(R.id.ll_about);
        tvInfo = (TextView) findViewById(R.id.rl_info);
         
        ivHome = (ImageView) findViewById(R.id.iv_home);
        ivMe = (ImageView) findViewById(R.id.iv_me);
        ivAbout = (ImageView) findViewById(R.id.iv_about);
        
        tvHome = (TextView) findViewById(R.id.tv_home);
        tvMe = (TextView) findViewById(R.id.tv_me);
        tvAbout = (TextView) findViewById(R.id.tv_about);
    }
     
    private void initEvent() {
        llHome.setOnClickListener(this);
        llMe.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        tvInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //重置底部事件
        resetBottomButtons();  
          
        // Every tab branch starts from the reset above, so only the clicked tab stays highlighted.
        switch(v.getId()){  
        case R.id.ll_home:  
        	ivHome.setImageResource(R.drawable.ic_home_click);
            tvHome.setTextColor(getResources().getColor(R.color.text_color_green));  
            initFragment(0);
            break;  
        case R.id.ll_me:  
        	ivMe.setImageResource(R.drawable.ic_me_click);  
            tvMe.setTextColor(getResources().getColor(R.color.text_color_green));  
            initFragment(1);
            break;  
        case R.id.ll_about:  
        	ivAbout.setImageResource(R.drawable.ic_about_click);   
            tvAbout.setTextColor(getResources().getColor(R.color.text_color_green));    
            initFragment(2);
            break;  
        case R.id.rl_info:
        	Log.d(TAG, "onClick: rl_info");
        	String strTmp = tvInfo.getText().toString();
        	Log.d(TAG, "onClick: strTmp = " + strTmp);
        	// The strip acts as a login button only while it shows the pls_login text, which
        	// setLoginStatus sets for STATUS_PLS_LOGIN.
        	if(strTmp.equals(getString(R.string.pls_login))) {
				//打开登陆界面
                openLoginActivity();
        	}
            break;
		default:
			break;
        }  
    }

    //重置底部按钮
    private void resetBottomButtons() {  
    	ivHome.setImageResource(R.drawable.ic_home_normal);
    	ivMe.setImageResource(R.drawable.ic_me_normal);
    	ivAbout.setImageResource(R.drawable.ic_about_normal);
    	tvHome.setTextColor(getResources().getColor(R.color.text_color_normal));   
        tvMe.setTextColor(getResources().getColor(R.color.text_color_normal));   
        tvAbout.setTextColor(getResources().getColor(R.color.text_color_normal));   
    }  
      
    /**
     * Switches the visible tab in one transaction: every fragment that exists is hidden, then the
     * chosen one is shown, or created and added on its first use. An index other than 0, 1 or 2
     * just hides them all.
     */
    private void initFragment(int index) {  
        //1.得到fragment管理器  
    	android.support.v4.app.FragmentManager  fm = getSupportFragmentManager();
          
        //2.得到事务  
        FragmentTransaction  transaction =  fm.beginTransaction();
          
        //3.隐藏所有的fragment  
        hideFragment(transaction);
          
        switch(index){  
        case 0:  
            if(fragmentHome==null){  
            	fragmentHome = new HomeFragment();  
                // The tag must match the findFragmentByTag lookup in onCreate, or a recreated
                // activity loses track of this fragment.
                transaction.add(R.id.fl_fragment, fragmentHome, "home");  
            }else{  
                transaction.show(fragmentHome);  
            }  
            break;  
        case 1:  
            if(fragmentMe==null){  
            	fragmentMe = new MeFragment();  
                transaction.add(R.id.fl_fragment, fragmentMe, "me");  
            }else{  
                // Only a me tab that already exists is notified here; a new one is added without a
                // notification.
                transaction.show(fragmentMe);  
                //notify status change
                notifyMeFragment(1);
            }  
            break;  
        case 2:  
            if(fragmentAbout==null){  
            	fragmentAbout = new AboutFragment();  
                transaction.add(R.id.fl_fragment, fragmentAbout, "about");  
            }else{  
                transaction.show(fragmentAbout);  
            }
            break;  
        }  
        transaction.commit();  
    }
    
    /**
     * Does nothing while the me tab has never been opened, so a login finished before that is not
     * announced to it.
     */
    private void notifyMeFragment(int status) {
    	MeFragment  meF = (MeFragment)fragmentMe;
    	if(meF != null){
    		meF.activityNotify(status);
    	}
    }
     
    private void hideFragment(FragmentTransaction transaction) {
        //如果不为空，就先隐藏起来  
        if(fragmentHome!=null){  
            transaction.hide(fragmentHome);  
        }  
        if(fragmentMe!=null){  
            transaction.hide(fragmentMe);  
        }  
        if(fragmentAbout!=null){  
            transaction.hide(fragmentAbout);  
        }  
    }
        
    /*
     * 打开登陆界面
     */
    private void openLoginActivity() {
    	Intent intent=new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);  
    }
    
    /*
     * 打开密码修改界面
     */
    final void openPasswordModifyActivity() {
    	// Network is checked before login, so with neither only the network toast appears; both
    	// toasts use code 1001.
    	if(NetUtil.getNetworkType(this) == 0) {
            ErrorCodeToast.showErrorToast(this, 1001, R.string.network_erro);
    	} else if(BaApplication.getLoginFlag() == false){
    		ErrorCodeToast.showErrorToast(this, 1001, R.string.pls_network_login);
    	} else {
	    	Intent intent=new Intent();
			intent.setClass(this, PasswordModifyActivity.class);
	    	startActivity(intent);  
    	}
    }
    
    /**
     * Downloads the picture described by mBootPictureVersion, saved under the name screen_picture1
     * with its version code. The saved version is emptied first, which onWebserviceResult treats
     * the same as never having downloaded.
     */
    private void startDownloadScreenPicture(){
    	ImageDownloader downloader = new ImageDownloader();
    	Log.d(TAG, "startDownloadPicture: picture URL = " + mBootPictureVersion.mDownloadURL);

        //清空开机启动图版本号
        ConfigPrefs.setBootPictureVersion(this, "");
        
        downloader.startDownload(this, mBootPictureVersion.mDownloadURL, "screen_picture1", mBootPictureVersion.mVersionCode);
    }
    
    @Override  
    protected void onResume() {  
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        
        MobclickAgent.onResume(mContext);

        //如果已经连接网络，则需要检测是否有开机图更新
        if(NetUtil.getNetworkType(this) != 0) {
            // Auto-login is not started here: it waits for the version reply, which ends with
            // checkLastLogin.
            getBootPictureURL();
        } else {
            // Offline, only the strip changes; onNetChange calls checkLastLogin when a change
            // reports a connection.
            setLoginStatus(STATUS_NETWORK_DISCONNECT);
        }
    }
    
    @Override  
    protected void onPause() {  
        super.onPause();
        
        MobclickAgent.onPageEnd(mPageName);
        
        MobclickAgent.onPause(mContext);
    }
    
    /**
     * 自动登录
     */
    private void checkLastLogin() {
    	// Already logged in means the strip just shows success. Otherwise it shows pls_login, and
    	// only if both saved id and password are non-empty does it switch to STATUS_LOGGING and
    	// send a login, whose reply goes to the WEBSERVICE_LOGIN branch.
    	if(BaApplication.getLoginFlag() == false) {
    		setLoginStatus(STATUS_PLS_LOGIN);
        	String userName = ConfigPrefs.getUserId(this);
        	String password = ConfigPrefs.getPassword(this);
            Log.d(TAG, "checkLastLogin: userName = " + userName);
        	if(!userName.equals("") && !password.equals("")) {
        		setLoginStatus(STATUS_LOGGING);
                Log.d(TAG, "checkLastLogin: login auto");
    			WebServiceClient.getInstance().login(replyTo(WEBSERVICE_LOGIN), userName, password);
        	}
    	} else {
    		setLoginStatus(STATUS_LOGIN_SUCCESS);
    	}
    }
    
    /*
     * 获取开机启动图片相关信息
     */
    private void getBootPictureURL() {
    	Log.d(TAG, "getBootPictureURL: enter");
		WebServiceClient.getInstance().getVersionInfo(replyTo(WEBSERVICE_GET_VERSION_INFO), "app_boot_picture");
    }

    /**
     * A callback that hands its reply to onWebserviceResult as the answer to webService, so replies
     * to requests that overlap are not taken for one another.
     */
    private WebServiceCallback replyTo(final int webService) {
        return new WebServiceCallback() {
            @Override
            public void onWebserviceResult(String result) {
                mWebService = webService;
                MainActivity.this.onWebserviceResult(result);
            }
        };
    }
    
    /**
     * Updates the info strip's text and colour for one of the four states; any other value is
     * stored but changes nothing on screen.
     */
    private void setLoginStatus(int status) {
    	mCurLoginStatus = status;
    	if(status == STATUS_LOGIN_SUCCESS){
            // Reads the expiry flag from BaApplication, so onWebserviceResult must set it before
            // calling this.
            if(BaApplication.getUserOverDate() == false) {
                tvInfo.setText("当前用户ID:" + ConfigPrefs.getUserId(this));
            } else {
                tvInfo.setText("当前用户ID:" + ConfigPrefs.getUserId(this) + "  已过期");
            }
            tvInfo.setBackgroundColor(getResources().getColor(R.color.tab_color_logined));

    		String strPassword = ConfigPrefs.getPassword(this);
    		// A saved password that fails the length test triggers the change prompt, which
    		// showPasswordModifyDialog limits to once until BaApplication's checked flag is
    		// cleared.
    		if(StringUtils.isAtLeastSixChars(strPassword) == false) {
                //提示用户修改密码
                showPasswordModifyDialog();
            }
    	} else if(status == STATUS_LOGGING ) {
    		tvInfo.setText(R.string.pls_wait);
    		tvInfo.setBackgroundColor(getResources().getColor(R.color.tab_color_nologin));
    	} else if(status == STATUS_PLS_LOGIN) {
    		tvInfo.setText(R.string.pls_login);
    		tvInfo.setBackgroundColor(getResources().getColor(R.color.tab_color_nologin));
    	} else if(status == STATUS_NETWORK_DISCONNECT) {
    		tvInfo.setText(R.string.network_disconnect);
    		tvInfo.setBackgroundColor(getResources().getColor(R.color.tab_color_disconnect));
    	}
    }

	@Override
	public void OnLoginStatusChanged(int status) {
		// Only status 1 is handled, putting the strip back to pls_login; other values are ignored.
		if(1 == status) {
			setLoginStatus(STATUS_PLS_LOGIN);
		}
	}

	@Override
	public void onNetChange() {
		// On reconnect login is tried straight away, without waiting for the boot picture check
		// used in onResume.
		if(NetUtil.getNetworkType(this) == 0){
			Log.d(TAG, "onNetChange: network desconnect");
			setLoginStatus(STATUS_NETWORK_DISCONNECT);
		}else{
			Log.d(TAG, "onNetChange: network connect");
			checkLastLogin();
		}
	}
	
	@Override
	public void onWebserviceResult(String result) {
        String strReturn = result;
		// mWebService was set by the replyTo callback that delivered this result, so each branch
		// handles the reply to its own request.
		Log.d(TAG, "onWebserviceResult: mWebService = " + mWebService + ",returnValue = " + strReturn);
		// "0" and "3" both go on to fetch user info for the saved id, "3" also marking the account
		// expired; "2" drops back to pls_login, and any other reply leaves the strip at
		// STATUS_LOGGING.
		if(mWebService == WEBSERVICE_LOGIN) {
			//登陆返回值处理
			if(strReturn.equals("0")) {
                Log.d(TAG, "onWebserviceResult: login success");
                mUserOverDate = false;
				WebServiceClient.getInstance().getUserInfo(replyTo(WEBSERVICE_GET_INFO), ConfigPrefs.getUserId(this));
			} else  if(strReturn.equals("3")) {
                ErrorCodeToast.showErrorToast(this, 1003, R.string.login_id_overdate);
                mUserOverDate = true;
                WebServiceClient.getInstance().getUserInfo(replyTo(WEBSERVICE_GET_INFO), ConfigPrefs.getUserId(this));
            } else if(strReturn.equals("2")) {
                setLoginStatus(STATUS_PLS_LOGIN);
			}
		} else if (mWebService == WEBSERVICE_GET_INFO) {
			//获取登陆成功的用户信息
			if(!result.equals("null")) {
				// Reached only when the reply text is not "null"; a "null" reply changes nothing.
				Log.d(TAG, "onWebserviceResult: get user info success");
				BaApplication.setCurUser(strReturn);
				BaApplication.setLoginFlag(true);
                // The order matters: setLoginStatus below reads the expiry flag set here.
                BaApplication.setUserOverDate(mUserOverDate);
				setLoginStatus(STATUS_LOGIN_SUCCESS);

				//notify status change
				notifyMeFragment(1);
			}
		}else if(mWebService == WEBSERVICE_GET_VERSION_INFO){
			//获取开机启动图相关信息
			if(!result.equals("null")) {
				Log.d(TAG, "onWebserviceResult: get picture URL success");
				// Cleared first so a reply that fails to parse leaves null and no download starts.
				mBootPictureVersion = null;
				try {
					mBootPictureVersion = ModelJsonParser.parsePictureVersion(strReturn);
				} catch (JSONException e) {
					mBootPictureVersion = null;
					e.printStackTrace();
				}
				// Whatever the outcome here, including a "null" reply, the branch ends with
				// checkLastLogin, so a picture problem never blocks auto-login.
				if(mBootPictureVersion != null){
					String localVersion = ConfigPrefs.getBootPictureVersion(this);
					Log.d(TAG, "onWebserviceResult: localVersion = " + localVersion + ",version = " + mBootPictureVersion.mVersionCode + ",URL = " + mBootPictureVersion.mDownloadURL);
					if(localVersion.equals("")){
						//本地没有保存过开机启动图片
						Log.d(TAG, "onWebserviceResult:never get boot picture from server,start download");
						startDownloadScreenPicture();
					}else{
						// Example: saved "3" and server "5" gives 5 > 3 and a download; saved "5"
						// and server "5" does not. If either parse fails, nVersionValue is still 0
						// and 0 > 0 is false, so nothing is downloaded.
						int nVersionValue = 0;  //服务器版本号
						int nLocalValue = 0;    //本地版本号
						try{
							nLocalValue = Integer.parseInt(localVersion);
							nVersionValue =  Integer.parseInt(mBootPictureVersion.mVersionCode);
						} catch (Exception e){
							Log.e(TAG, "onWebserviceResult:" + e.toString());
							nLocalValue = 0;
						}
						if(nVersionValue > nLocalValue){
							//需要更新开机启动图
							Log.d(TAG, "onWebserviceResult:server have new boot picture,start download");
							startDownloadScreenPicture();
						}
					}
				}
			}
			//检测上次是否有登陆过
			checkLastLogin();
		}
	}

    /****
     *
     * 提醒对话框
     */
    protected void showPasswordModifyDialog() {
        Log.d(TAG, "showPasswordModifyDialog");
        // Shown at most once until BaApplication's checked flag is reset; initData resets it when
        // the application starts.
        if(BaApplication.getPasswordChecked() == false) {
            BaApplication.setPasswordChecked(true);
            AlertDialog.Builder builder=  new AlertDialog.Builder(this);
            builder.setTitle("你的密码过于简单，请前往修改")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("修改", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Goes through openPasswordModifyActivity, so the network and login
                            // checks still apply.
                            openPasswordModifyActivity();
                        }

                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        // Cancel only closes the dialog; the checked flag stays set, so the prompt
                        // does not return.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })

                    .show();
        }
    }
}
