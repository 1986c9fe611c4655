/*
 * Shows each WebsiteEntity as a row with its name and an icon loaded by Glide, colours the name by
 * the night-mode setting, and passes taps to the listener. It reads the list it was given by
 * reference. The fragment's in-place refills followed by notifyDataSetChanged therefore decide
 * what appears, and getItemCount reads the current size on every call.
 */
package com.zennelix.vietnambao.menu.suggest_website;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennelix.vietnambao.R;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.SettingConfigStore;
import unnamed.WebsiteEntity;

/**
 * {@link RecyclerView.Adapter} that can display a {@link WebsiteEntity}
 */
public class SuggestWebsiteViewAdapter extends RecyclerView.Adapter<SuggestWebsiteViewAdapter.ViewHolder> {

    /**
     * The caller's list is stored as is, not copied, so changes made by the fragment show up here.
     */
    private final ArrayList<WebsiteEntity> mValues;
    private final SuggestWebsiteFragment.OnWebsiteSuggestionListener mListener;
    /**
     * Used for the Glide requests, the settings lookup and the colour resources while binding.
     */
    private Context mContext;

    public SuggestWebsiteViewAdapter(Context mContext, ArrayList<WebsiteEntity> items, SuggestWebsiteFragment.OnWebsiteSuggestionListener listener) {

        this.mContext = mContext;
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_website_suggestion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder keeps the bound entity because the click listener reads holder.mItem at click
        // time; a recycled holder therefore reports the item it currently shows.
        holder.mItem = mValues.get(position);
        holder.tvName.setText(mValues.get(position).getmNameWebsite());
        // API 19 and below load through Glide with an extra centerCrop() step, newer versions
        // without it. Both pass the icon URL through CommonUtils.valueOrDefault with
        // "icon" as the default and show default_photo while loading and on error.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Glide.with(mContext)
                    .load(CommonUtils.valueOrDefault(mValues.get(position).mUrlIcon, "icon"))
                    .centerCrop()
                    .placeholder(R.drawable.default_photo)
                    .error(R.drawable.default_photo)
                    .into(holder.ivIcon);
        } else {
            Glide.with(mContext)
                    .load(CommonUtils.valueOrDefault(mValues.get(position).mUrlIcon, "icon"))
                    .placeholder(R.drawable.default_photo)
                    .error(R.drawable.default_photo)
                    .into(holder.ivIcon);
        }
        // The setting is checked on every bind, so notifyDataSetChanged after a night-mode change
        // recolours the visible rows.
        if (SettingConfigStore.getInstance(mContext).getSettingConfigs().isNightMode) {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
        }
        // A new listener is set on each bind and replaces the one from the holder's earlier
        // position.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener passed to the constructor may be null, in which case taps do
                // nothing.
                if (null != mListener) {
                    mListener.onClickWebsiteSuggestionItem(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * The fields are package-private so the binding class can assign them; ButterKnife.bind in the
     * constructor fills them from the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        public final View mView;

        public WebsiteEntity mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);

        }

    }
}
