/*
 * Row tap handler for the branch order list: it records the tapped row's branch number on the
 * activity and opens that branch's sale info.
 */
package com.telribex.ba.activity;

import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final private BranchOrderInfoActivity activity;

    OrderItemClickListener(BranchOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes branchOrderInfoList directly, which is the list the adapter shows.
        activity.branchNo = activity.branchOrderInfoList.get(position).mBranchNo;
        // branchNo is written before this call, so the activity field keeps the last tapped branch
        // afterwards.
        activity.openBranchSaleInfo(activity.branchNo);
    }
}
