/*
 * Backs a RecyclerView of photo records, each row showing the appointment time and items of a
 * Photo.DataBean as text. addItems appends a page and clearItems empties the list, and both redraw
 * everything. A row click passes the row view and its bound position to the listener, and getItem
 * turns that position back into the record.
 */
package com.dallavan.hospitalch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.model.ResponseBean.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片列表
 */

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoListViewHolder> {

    private Context context;
    /**
     * Created once, so pages keep piling up until clearItems is called.
     */
    private List<Photo.DataBean> items = new ArrayList<>();
    private PhotoItemClickListener itemClickListener;

    public void setItemClickListener(PhotoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PhotoListAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<Photo.DataBean> list) {
        // Appends in the order given; a null list makes addAll throw.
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
    public PhotoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_photo_item, parent, false);
        return new PhotoListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PhotoListViewHolder holder, final int position) {

        // Adding an empty string turns any value into text, a null into "null". If a getter
        // returns an int, this also stops setText from reading it as a resource id.
        holder.timeView.setText(items.get(position).getAppointTime() + "");
        holder.digestView.setText(items.get(position).getItems() + "");

        // The handler is set only when a listener exists at bind time, and it reports the position
        // from this bind.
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
    public Photo.DataBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //自定义的ViewHolder类
    public class PhotoListViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView digestView;

        public PhotoListViewHolder(View view) {
            super(view);
            // The lookups happen once per holder, not on each bind.
            timeView = view.findViewById(R.id.tv_time);
            digestView = view.findViewById(R.id.tv_digest);
        }
    }

    /**
     * 事件监听接口
     */
    public interface PhotoItemClickListener {
        void onItemClick(View view, int position);

    }
}
