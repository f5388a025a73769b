/*
 * Builds a home menu of six fixed entries, each with a name and description from string resources,
 * and routes taps to the matching screen. onCreateView inflates the layout and binds the menu
 * adapter. The item click listener is attached later in onActivityCreated and is given this
 * fragment, whose open methods each check login state first. The two product screens share one
 * activity and are told apart by the PageType extra.
 */
package com.telribex.ba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telribex.ba.R;
import com.telribex.ba.activity.BranchOrderInfoActivity;
import com.telribex.ba.activity.BranchSaleGrowthActivity;
import com.telribex.ba.activity.ItemClassSaleGrowthActivity;
import com.telribex.ba.activity.MyBranchActivity;
import com.telribex.ba.activity.SellHotProductActivity;
import com.telribex.ba.adapter.MenuItemListAdapter;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.MenuItemInfo;
import com.telribex.ba.util.ErrorCodeToast;

import java.util.ArrayList;
import java.util.List;

/** 
 * 首页菜单列表
 */
public class HomeFragment extends Fragment {

	static final String TAG = HomeFragment.class.getSimpleName();
	private List<MenuItemInfo>  menuItems=null;
	private ListView listView;

	/**
	 * 初始化MenuItems列表
	 */
	private void initMenuItems()
	{
		// mItemId runs from 1 to 6 in the order entries are added. The list is rebuilt from
		// scratch each time the view is created.
		this.menuItems= new ArrayList<MenuItemInfo>(); 
		this.menuItems.clear();		
		
		MenuItemInfo menuItem1 = new MenuItemInfo();
		menuItem1.mItemId=1;
		menuItem1.mName = this.getResources().getString(R.string.str_my_branch);
		menuItem1.mDes=this.getResources().getString(R.string.str_my_branch_des);
		menuItems.add(menuItem1);
		
		MenuItemInfo menuItem2 = new MenuItemInfo();
		menuItem2.mItemId=2;
		menuItem2.mName = this.getResources().getString(R.string.str_sell_hot_product);
		menuItem2.mDes=this.getResources().getString(R.string.str_sell_hot_product_des);
		menuItems.add(menuItem2);
		
		MenuItemInfo menuItem3 = new MenuItemInfo();
		menuItem3.mItemId=3;
		menuItem3.mName = this.getResources().getString(R.string.str_sell_product);
		menuItem3.mDes=this.getResources().getString(R.string.str_sell_product_des);
		menuItems.add(menuItem3);
		
		MenuItemInfo menuItem4 = new MenuItemInfo();
		menuItem4.mItemId=4;
		menuItem4.mName = this.getResources().getString(R.string.str_branch_order_number);
		menuItem4.mDes=this.getResources().getString(R.string.str_branch_order_number_des);
		menuItems.add(menuItem4);

		MenuItemInfo menuItem5 = new MenuItemInfo();
		menuItem5.mItemId=5;
		menuItem5.mName = this.getResources().getString(R.string.str_branch_sale_growth);
		menuItem5.mDes=this.getResources().getString(R.string.str_branch_sale_growth_des);
		menuItems.add(menuItem5);
		
		MenuItemInfo menuItem6 = new MenuItemInfo();
		menuItem6.mItemId=6;
		menuItem6.mName = this.getResources().getString(R.string.str_item_class_sale_growth);
		menuItem6.mDes=this.getResources().getString(R.string.str_item_class_sale_growth_des);
		menuItems.add(menuItem6);
		
		MenuItemListAdapter listAdapter=new MenuItemListAdapter(getActivity(), menuItems);
		// Requires listView to be set; onCreateView assigns it just before calling this.
		listView.setAdapter(listAdapter);
				
	}

	/**
	 * 设置表项点击监听器
	 */
	private void setItemClickListener()
	{
		listView.setOnItemClickListener(new HomeItemClickListener(this));
	}
	
	/**
	 * 查看我的分店
	 */
	final void openMyBranch(){
		// Every open method begins with this same guard. When the check fails, it has already
		// shown its toast, so the method simply returns without navigating.
		boolean reOK =this.checkLoginStatus();
	    if(!reOK){
	    	return ;
	    }
		
		Intent intent = new Intent(); 
	    intent.setClass(getActivity(), MyBranchActivity.class);
	    getActivity().startActivity(intent);
	}
	
	/**
	 * 查看热销产品
	 */
	final void openHotSellProducts()
	{
		boolean reOK =this.checkLoginStatus();
	    if(!reOK){
	    	return ;
	    }
	    
		Intent intent = new Intent(); 
	    intent.setClass(getActivity(), SellHotProductActivity.class);
	    Bundle bundle = new Bundle();
	    // PageType 1 here and 2 in openSellProducts choose which list SellHotProductActivity shows
	    // for the same activity class.
	    bundle.putInt("PageType",1);
	    intent.putExtras(bundle);	
	    // This uses the fragment's own startActivity rather than the activity's. That call also
	    // needs the fragment attached to a host.
	    startActivity(intent);	
	}
	
	/*
	 * 查看在售产品
	 */
	final void openSellProducts()
	{
		boolean reOK =this.checkLoginStatus();
	    if(!reOK){
	    	return ;
	    }
 
		Intent intent = new Intent(); 
	    intent.setClass(getActivity(), SellHotProductActivity.class);
	    Bundle bundle = new Bundle();
	    bundle.putInt("PageType",2);
	    intent.putExtras(bundle);	
	    startActivity(intent);	
	}
	
	/**
	 * 查看分店销售增长
	 */
	final void openBranchSaleGrowth()
	{
		boolean reOK =this.checkLoginStatus();
	    if(!reOK){
	    	return ;
	    }
		
		Intent intent = new Intent(); 
	    intent.setClass(getActivity(), BranchSaleGrowthActivity.class);
	    getActivity().startActivity(intent);
	}
	
	/**
	 * 查看商品类别销售增长
	 */
	final void openItemClassSaleGrowth()
	{
		boolean reOK =this.checkLoginStatus();
	    if(!reOK){
	    	return ;
	    }
		
		Intent intent = new Intent(); 
	    intent.setClass(getActivity(), ItemClassSaleGrowthActivity.class);
	    getActivity().startActivity(intent);
	}
	
	/**
	 * 查看各分店的订单信息
	 */
	final void openBranchOrderInfo(){

		boolean reOK =this.checkLoginStatus();
	    if(!reOK){
	    	return ;
	    }

		Intent intent = new Intent(); 
	    intent.setClass(getActivity(), BranchOrderInfoActivity.class);
	    getActivity().startActivity(intent);
	}

	/**
     * 1.检查用户是否登录
     * 2.检查用户对系统的服务时长是否超期
     */
    private boolean checkLoginStatus(){  
    	boolean reOK = false;
		
		// Login is checked before expiry, so a logged-out user only ever sees the login message.
		// Both failures pass code 1001 and differ only in the message resource.
		if(!BaApplication.getLoginFlag())
		{  //判断用户是否登录
			ErrorCodeToast.showErrorToast(getActivity(), 1001, R.string.str_login_error_info);
		}
		else if(BaApplication.getUserOverDate())
		{   //判断用户服务是否超期
			ErrorCodeToast.showErrorToast(getActivity(), 1001, R.string.str_login_user_over_date_info);
		}else{
			reOK=true;
		}
	    
	    // True only when the user is logged in and the service period has not expired.
	    return  reOK;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_home, container, false);
	    listView = (ListView) view.findViewById(R.id.lst_home_menu_list);
	    initMenuItems();
	    
		return view;
	}
	
 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// listView is already set here, because onCreateView runs before onActivityCreated.
		setItemClickListener();

	}
	
}
