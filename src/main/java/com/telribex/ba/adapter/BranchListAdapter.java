/*
 * Binds each branch record to a row inflated from branch_item. The row shows the branch number,
 * the name, and the total sales formatted to two decimals after a label from string resources.
 * Rows are recycled through a BranchViewHolder stored as the view tag.
 */
package com.telribex.ba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.model.BranchInfo;

import java.text.DecimalFormat;
import java.util.List;

// 分店列表项：编号、名称、销售总额
public class BranchListAdapter extends BaseListAdapter<BranchInfo> {
	private static final String TAG = BranchListAdapter.class.getSimpleName();
	private int selectedPosition = -1;// 选中项的索引，-1表示未选中
	private Context context;

	public BranchListAdapter(Context cxt, List<BranchInfo> list) {
		super(list);
		context = cxt;
	}

	/**
	 * The stored index changes only when the new one differs. An index outside 0..count-1 becomes
	 * -1, e.g. 5 with three rows gives -1. Any change triggers a redraw.
	 */
	public void setSelectedPosition(int position) {
		if (selectedPosition != position) {
			if ((getCount() <= position) || (position < 0)) {
				selectedPosition = -1;
			} else {
				selectedPosition = position;
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BranchViewHolder holder;
		// On first use of a row, inflate it and cache its views in the tag so later binds skip
		// findViewById.
		if (convertView == null) {
			holder = new BranchViewHolder(this);
			convertView = View.inflate(context, R.layout.branch_item, null);
			holder.layout = (LinearLayout) convertView;
			holder.noText = (TextView) convertView.findViewById(R.id.branchNoText);
			holder.nameText = (TextView) convertView.findViewById(R.id.branchNameText);
			holder.saleText = (TextView) convertView.findViewById(R.id.shopTotalSaleText);
			convertView.setTag(holder);
		} else {
			holder = (BranchViewHolder) convertView.getTag();
		}
		BranchInfo branchInfo = items.get(position);
		holder.noText.setText(branchInfo.mNo);
		holder.nameText.setText(branchInfo.mName);
		holder.saleText.setVisibility(View.VISIBLE);
		// 销售总额保留小数点后两位
		DecimalFormat df = new DecimalFormat("0.00");
		// With pattern 0.00 a sum of 1234.5 becomes "1234.50" and 0 becomes "0.00". No grouping
		// separators are added, and the decimal separator follows the default locale.
		String sale = df.format(branchInfo.mSaleSum);
		String txt = context.getResources().getString(R.string.show_shop_total_sale);
		sale = txt + ":" + sale;
		holder.saleText.setText(sale);
		return convertView;
	}

}
