/*
 * Backs a RecyclerView of visit records, each row showing the visit time, exact age, summary and
 * type of a Previou.DataBean. addItems appends rows and clearItems removes them all; both call
 * notifyDataSetChanged, so the whole list redraws. A row click sends the row view and bound
 * position to the listener, and getItem maps that position back to the record for the caller.
 */
package com.dallavan.hospitalch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.model.ResponseBean.Previou;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊记录列表
 */

public class PreviousListAdapter extends RecyclerView.Adapter<PreviousListAdapter.PreviousListViewHolder> {

    private Context context;
    /**
     * Created once and only appended to or cleared, never reassigned.
     */
    private List<Previou.DataBean> items = new ArrayList<>();
    private PreviousItemClickListener itemClickListener;

    public void setItemClickListener(PreviousItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PreviousListAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<Previou.DataBean> list) {
        // Appends without checking for duplicates; a null list makes addAll throw.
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
    public PreviousListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_previou_item, parent, false);
        return new PreviousListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PreviousListViewHolder holder, final int position) {

        // Each value is joined with an empty string, so nulls show as "null" and numbers show as
        // text rather than being read as resource ids.
        holder.timeView.setText(items.get(position).getVisitTime() + "");
        holder.ageView.setText(items.get(position).getExactAge() + "");
        holder.digestView.setText(items.get(position).getSummary() + "");
        holder.typeView.setText(items.get(position).getType() + "");

        // Without a listener at bind time no click handler is set; with one, the handler reports
        // this bind's position.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }
    }

    /**
     * The row at an adapter position, whichever page it came with.
     */
    public Previou.DataBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //自定义的ViewHolder类
    public class PreviousListViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView ageView;
        public TextView digestView;
        public TextView typeView;

        public PreviousListViewHolder(View view) {
            super(view);
            // The four child views are found once, when the holder is created.
            timeView = view.findViewById(R.id.tv_time);
            ageView = view.findViewById(R.id.tv_age);
            digestView = view.findViewById(R.id.tv_digest);
            typeView = view.findViewById(R.id.tv_type);
        }
    }

    /**
     * 事件监听接口
     */
    public interface PreviousItemClickListener {
        void onItemClick(View view, int position);

    }
}
