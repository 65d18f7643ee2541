/*
 * Backs a RecyclerView of member rows, each showing a name and card number with a delete icon.
 * Callers append pages with addItems, empty the list with clearItems and drop one row with
 * removeItem; each change redraws the whole list through notifyDataSetChanged. Clicks on a row or
 * on its delete icon go to listeners with the position captured at bind time. A listener set after
 * a row is bound reaches that row only once the row is bound again.
 */
package com.dallavan.hospitalch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.model.ResponseBean.MemberList;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员列表
 */

public class ChildListAdapter extends RecyclerView.Adapter<ChildListAdapter.ChildListViewHolder> {

    private Context context;
    /**
     * Created once and never replaced, so addItems always appends to the rows already there.
     */
    private List<MemberList.DataBean> items = new ArrayList<>();
    private ChildItemClickListener itemClickListener;
    private ChildDeleteClickListener deleteClickListener;

    public void setItemClickListener(ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteClickListener(ChildDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public ChildListAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<MemberList.DataBean> list) {
        // addAll throws on a null list. Nothing is removed as a duplicate, so adding the same page
        // twice shows its rows twice.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Takes an adapter position; an index out of range throws IndexOutOfBoundsException from
        // the list.
        items.remove(position);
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
    public ChildListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_child_item, parent, false);
        return new ChildListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ChildListViewHolder holder, final int position) {

        // Both texts are set on every bind, because holders are recycled between rows.
        holder.nameView.setText(items.get(position).getPersonName());
        holder.cardView.setText(items.get(position).getCardNum());

        // The handler is attached only when a listener exists at bind time, and it reports the
        // position from that bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        if (deleteClickListener != null) {
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole row view, not the delete icon, together with the bound
                    // position.
                    deleteClickListener.onDeleteClick(holder.itemView, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //自定义的ViewHolder类
    public class ChildListViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView cardView;
        public ImageView deleteView;

        public ChildListViewHolder(View view) {
            // Looks up the three child views once per holder, so binding needs no lookups.
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            cardView = view.findViewById(R.id.tv_card);
            deleteView = view.findViewById(R.id.iv_delete);

        }
    }

    public interface ChildItemClickListener {
        void onItemClick(View view, int position);

    }

    public interface ChildDeleteClickListener {
        void onDeleteClick(View view, int position);

    }
}
