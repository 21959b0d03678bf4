/*
 * Adapts a fixed list of SingleItem entries into rows that show each entry's title and, when its
 * isWhetherSelect flag is true, a check icon. Tapping a row passes that row's entry to the
 * SingleItemInterface supplied at construction. The adapter itself changes no selection state.
 */
package com.zalvolor.platform.companent.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolor.vehiclelane.R;

import java.util.List;

/**
 * 单列表的适配器类
 * 
 */
public class SingleItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	List<SingleItem> modelList;
	
	private SingleItemInterface singleInterface;

	public SingleItemAdapter(Context context, List<SingleItem> modelList,
			SingleItemInterface singleInterface) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.modelList = modelList;
		this.singleInterface = singleInterface;
	}

	@Override
	public int getCount() {
		return modelList.size();
	}

	@Override
	public Object getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_single_pop_win_item,
					null);
		}

		TextView titleTv = (TextView) convertView
				.findViewById(R.id.single_pop_win_item_tv);
		
		ImageView checkIv = (ImageView) convertView.findViewById(R.id.single_pop_win_check_iv);
		
		SingleItem singleItem = modelList.get(position);
		
		// Both branches set visibility because a recycled row may still show the check icon from
		// the entry it held before.
		if(singleItem.isWhetherSelect()){
			checkIv.setVisibility(View.VISIBLE);
		}else{
			checkIv.setVisibility(View.GONE);
		}
		
		titleTv.setText(singleItem.getTitle());
		// 设置列表点击事件
		convertView.setOnClickListener(new ItemOnClickListener(singleItem));
		
		return convertView;
	}

	// item的点击事件监听类
	class ItemOnClickListener implements View.OnClickListener {

		SingleItem model;

		ItemOnClickListener(SingleItem model) {
			this.model = model;
		}

		@Override
		public void onClick(View v) {
			singleInterface.selectSingleItem(model);
		}
	}
}
