/*
 * Backs a RecyclerView of article rows, each showing the title, release time and getOriginal value
 * of a ClassHealth.DataBean. addItems appends rows and clearItems removes them all, and both are
 * followed by a full notifyDataSetChanged. A row click passes the row view and its bound position
 * to the listener, which can give that position to getItem to read the row's data.
 */
package com.dallavan.hospitalch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.model.ResponseBean.ClassHealth;

import java.util.ArrayList;
import java.util.List;

/**
 * 学堂列表
 */

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ClassListViewHolder> {

    private Context context;
    /**
     * Never replaced, so every page passed to addItems is added after the earlier ones.
     */
    private List<ClassHealth.DataBean> items = new ArrayList<>();
    private ClassListItemClickListener itemClickListener;

    public void setItemClickListener(ClassListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ClassListAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<ClassHealth.DataBean> list) {
        // Appends without clearing, so a caller replacing the contents calls clearItems first.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // A full notify, so the list shows empty until new items arrive.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ClassListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_class_item, parent, false);
        return new ClassListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ClassListViewHolder holder, final int position) {

        // All three texts are refilled on every bind, because recycled holders still show the
        // previous row.
        holder.titleView.setText(items.get(position).getTitle());
        holder.dateView.setText(items.get(position).getReleaseTime());
        holder.authorView.setText(items.get(position).getOriginal());

        // Attached only when a listener exists at bind time; the handler reports the position from
        // this bind.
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
    public ClassHealth.DataBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //自定义的ViewHolder类
    public class ClassListViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView dateView;
        public TextView authorView;

        public ClassListViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            // The tv_data view shows the release time.
            dateView = view.findViewById(R.id.tv_data);
            authorView = view.findViewById(R.id.tv_author);
        }
    }

    /**
     * 事件监听接口
     */
    public interface ClassListItemClickListener {
        void onItemClick(View view, int position);

    }
}
