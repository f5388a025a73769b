/*
 * Binds price plans to rows from user_price_item. Each row turns the month count into a label,
 * formats the price as two-decimal text and shows the plan description. Rows are recycled through
 * a UserPriceViewHolder in the view tag.
 */
package com.telribex.ba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.model.UserPriceInfo;

import java.text.DecimalFormat;
import java.util.List;

// 价格列表项：时长、价格、价格说明
public class UserPriceListAdapter extends BaseListAdapter<UserPriceInfo> {
	private static final String TAG = UserPriceListAdapter.class.getSimpleName();
	private Context context;
	private int selectedPosition = -1;
	
	public UserPriceListAdapter(Context cxt, List<UserPriceInfo> list) {
		super(list);
		context = cxt;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserPriceViewHolder holder;
		if (convertView == null) {
			holder = new UserPriceViewHolder(this);
			convertView = View.inflate(context, R.layout.user_price_item, null);
			holder.layout = (RelativeLayout) convertView;
			holder.monthsText = (TextView) convertView.findViewById(R.id.mouthText);
			holder.priceText = (TextView) convertView.findViewById(R.id.priceText);
			holder.descText = (TextView) convertView.findViewById(R.id.priceDesc);
			convertView.setTag(holder);
		} else {
			holder = (UserPriceViewHolder) convertView.getTag();
		}
		
		if(items != null) {
			UserPriceInfo upInfo = items.get(position);
			if(upInfo != null) {
				// Month labels: 1, 6 and 12 get fixed labels for one month, half a year and one
				// year, and 0 marks a custom plan. Any other count n shows as n followed by the
				// months suffix, e.g. 3 gives "3个月".
				if(upInfo.mMonths == 1) {
					holder.monthsText.setText("1月");
				}else if(upInfo.mMonths == 6) {
					holder.monthsText.setText("半年");
				}else if(upInfo.mMonths == 12) {
					holder.monthsText.setText("1年");
				}else if(upInfo.mMonths == 0) {
					holder.monthsText.setText("自定");
				}else {
					holder.monthsText.setText(upInfo.mMonths+"个月");
				}
				holder.monthsText.setVisibility(View.VISIBLE);
				// For 0 months the price text is emptied, which also clears any price left from a
				// recycled row. Otherwise, for example, 199 shows as "199.00".
				if(upInfo.mMonths == 0){
					holder.priceText.setText("");
				}else {
					// 价格保留小数点后两位
					String price;
					DecimalFormat df = new java.text.DecimalFormat("0.00");
					price = df.format(upInfo.mPrice);
					holder.priceText.setText(price);
				}
				holder.priceText.setVisibility(View.VISIBLE);
				holder.descText.setText(upInfo.mPriceDes);
				holder.descText.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
