/*
 * RecyclerView adapter that draws each CategoryInfo as a text tile from custom_item_category. It
 * keeps the caller's list rather than a copy, so its item count and order follow edits made to
 * that list, once notify calls are made. A chooice of 1 draws white text on category_bg, 0 draws
 * grey text on category_bg_disable, and position 0 always gets the chosen style. Taps go to the
 * listener together with the tile's text view.
 */
package com.zennelix.vietnambao.menu.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennelix.vietnambao.R;

import java.util.ArrayList;

import unnamed.WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo;

public class CategoryViewAdapter extends RecyclerView.Adapter<CategoryViewAdapter.ViewHolder> {

    private final ArrayList<CategoryInfo> mValues;
    private final Context mContext;
    private CategoryItemClickListener mListenner;


    public CategoryViewAdapter(Context context, ArrayList<CategoryInfo> items, CategoryItemClickListener listenner) {
        mContext = context;
        mValues = items;
        mListenner =listenner;
    }

    @Override
    public CategoryViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A holder is reused for other positions, so its item is reset on every bind; the click
        // listener reads it when the tap happens.
        holder.mItem = mValues.get(position);
            holder.tvName.setText(holder.mItem.getName());
            if(holder.mItem.getChooice() ==1){
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.category_bg));
            }else if(holder.mItem.getChooice() ==0){
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
                holder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.category_bg_disable));
            }
        // the first item is always shown as selected
        if (position == 0){
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.category_bg));
        }
        // Replaced on every bind, so a recycled holder always reports the item it currently shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListenner.onClickCategoryItem(holder.tvName,holder.mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
    /**
     * Receives the tapped tile's view so the caller can restyle it without a rebind.
     */
    public interface CategoryItemClickListener {
        void onClickCategoryItem (TextView src , CategoryInfo cat );
    }
    /**
     * Holds the tile's root view for clicks and its name text view, bound with ButterKnife.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.tvName)
        TextView tvName;
        public CategoryInfo mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this,mView);
        }




    }

}
