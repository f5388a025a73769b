/*
 * Handles a tap on a branch list row: it marks the row as selected in the list's adapter and opens
 * sale information for that row's branch.
 */
package com.telribex.ba.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.telribex.ba.adapter.BranchListAdapter;

class BranchItemClickListener implements AdapterView.OnItemClickListener {

    final private MyBranchActivity activity;

    BranchItemClickListener(MyBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d(MyBranchActivity.logTag, "click position = " + position);

        BranchListAdapter adapter = (BranchListAdapter)parent.getAdapter();
        adapter.setSelectedPosition(position);

        // position indexes activity.branchList directly, so that list must match the adapter's
        // rows.
        String mNo = activity.branchList.get(position).mNo;
        activity.openBranchSaleInfo(mNo);
    }
}
