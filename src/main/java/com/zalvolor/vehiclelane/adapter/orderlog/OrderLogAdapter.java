/*
 * Backs a list view of work-order status changes, where each row shows one entry's old and new
 * status, update time, updater name and remark. The adapter reads the caller's list directly, so
 * addOrderLogList and the caller share one mutable list that getCount, getItem and getView index
 * by position.
 */
package com.zalvolor.vehiclelane.adapter.orderlog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvolor.vehiclelane.R;

import java.util.List;

/**
 * 工单操作日志页面Adapter
 * 
 */
public class OrderLogAdapter extends BaseAdapter
{

    private Activity context;

    private LayoutInflater inflater;

    /**
     * Holds the very list passed to the constructor, not a copy.
     */
    private List<OrderLogItem> arrayList;

    public OrderLogAdapter(Activity context, List<OrderLogItem> arrayList)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
    }

    @Override
    public int getCount()
    {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the row id, so ids are not stable if the list is reordered.
        return position;
    }

    public void addOrderLogList(List<OrderLogItem> messageList)
    {
        // Appends at the end, so existing positions keep their rows; the new items appear once the
        // list view refreshes.
        arrayList.addAll(messageList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflates a new row on every call; attachToRoot false leaves attaching the row to the
        // list view.
        convertView = this.inflater.inflate(R.layout.order_log_list_item, parent, false);

        TextView oldStateTv = (TextView) convertView.findViewById(R.id.orderlog_old_state_tv);
        TextView newStateTv = (TextView) convertView.findViewById(R.id.orderlog_new_state_tv);

        TextView timeTv = (TextView) convertView.findViewById(R.id.order_log_time_tv);
        TextView nameTv = (TextView) convertView.findViewById(R.id.order_log_name_tv);
        TextView remarkTv = (TextView) convertView.findViewById(R.id.order_log_remark_tv);

        OrderLogItem logItem = arrayList.get(position);

        oldStateTv.setText(logItem.getOldStatus());
        newStateTv.setText(logItem.getNewStatus());
        timeTv.setText(logItem.getUpdateTime());
        nameTv.setText(logItem.getUpdateUserName());
        remarkTv.setText(logItem.getRemark());

        return convertView;
    }

}
