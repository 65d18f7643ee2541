/*
 * Backs a display-only RecyclerView of reservations, each row showing the appointment time,
 * summary and items. It has no click listener. Callers only append with addItems or empty the list
 * with clearItems, and each call redraws the whole list.
 */
package com.dallavan.hospitalch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.model.ResponseBean.ReservationResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约列表
 */

public class ReservationListAdapter extends RecyclerView.Adapter<ReservationListAdapter.ReservationListViewHolder> {

    private Context context;
    /**
     * Created once; rows accumulate across addItems calls until clearItems.
     */
    private List<ReservationResBean.DataBean> items = new ArrayList<>();

    public ReservationListAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<ReservationResBean.DataBean> list) {
        // Appends after any existing rows; a null list makes addAll throw.
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Notifies at once, so the view binds none of the old rows while the next ones load.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ReservationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_reservation_item, parent, false);
        return new ReservationListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ReservationListViewHolder holder, final int position) {

        // Joining with an empty string shows null values as "null" and keeps numbers from being
        // treated as resource ids.
        holder.dateView.setText(items.get(position).getAppointTime() + "");
        holder.summaryView.setText(items.get(position).getSummary() + "");
        holder.projectView.setText(items.get(position).getItems() + "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //自定义的ViewHolder类
    public class ReservationListViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView summaryView;
        public TextView projectView;

        public ReservationListViewHolder(View view) {
            super(view);
            // The lookups happen once per holder, so recycled rows bind without searching the
            // layout.
            dateView = view.findViewById(R.id.tv_date);
            summaryView = view.findViewById(R.id.tv_summary);
            projectView = view.findViewById(R.id.tv_project);
        }
    }
}
