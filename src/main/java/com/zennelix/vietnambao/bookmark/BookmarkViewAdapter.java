/*
 * Shows a list of Article items in a RecyclerView, one ViewHolderSmall row per article.
 * onCreateViewHolder inflates the row layout and the holder binds its views. onBindViewHolder then
 * fills in the title, source name, relative post time, video marker, colors and cover image, and
 * installs a click handler that passes the row's article to the listener. The source name comes
 * from the app database and the color scheme from the stored night mode setting, and both are read
 * again on every bind.
 */
package com.zennelix.vietnambao.bookmark;

import android.content.Context;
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
import com.zennelix.vietnambao.database.DBHelpers;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.SettingConfigStore;
import unnamed.Article;
import unnamed.TimeAgoFormatter;
import unnamed.WebsiteEntity;

public class BookmarkViewAdapter extends RecyclerView.Adapter<BookmarkViewAdapter.ViewHolderSmall> {

    /**
     * Holds the caller's list by reference, not a copy, so changes the caller makes show up here,
     * and the caller must notify the adapter after changing it.
     */
    private final ArrayList<Article> mValues;
    /**
     * May be null, in which case row clicks do nothing.
     */
    private final BookmarkFragment.ListFragmentInteractionListener mListener;
    private Context mContext;

    public BookmarkViewAdapter(Context context, ArrayList<Article> items, BookmarkFragment.ListFragmentInteractionListener listener) {
        mContext = context;
        mValues = items;
        mListener = listener;

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolderSmall holder, int position) {
        // The holder keeps the article it currently shows, so the click handler reports what this
        // row displays now, even after the holder is recycled for another position.
        holder.mItem = mValues.get(position);

        holder.tvTitle.setText(holder.mItem.title);
        // Looks up the website by the article's sid and passes the result, together with a
        // WebsiteEntity built from a fixed name, to valueOrDefault, whose result supplies the
        // source label.
        WebsiteEntity websiteEntity = CommonUtils.valueOrDefault(DBHelpers.getAppDatabase(mContext).daoWebsite().getWebsiteById(holder.mItem.sid), new WebsiteEntity("T\u1ed5ng h\u1ee3p"));
        holder.tvSource.setText(websiteEntity.getmNameWebsite());
        holder.tvTimePost.setText(TimeAgoFormatter.getTimeAgo(holder.mItem.posttime, mContext));
        // Any positive hasVideo shows the video marker. Zero or a negative value hides it with
        // GONE, so it takes no space in the row.
        holder.imageViewHas.setVisibility(holder.mItem.hasVideo > 0 ? View.VISIBLE : View.GONE);
        // Both branches set every text color and the background, because a recycled row may still
        // carry the other mode's colors.
        if (SettingConfigStore.getInstance(mContext).getSettingConfigs().isNightMode) {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvSource.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvTimePost.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.dtvDot.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        } else {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            holder.tvSource.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
            holder.tvTimePost.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
            holder.dtvDot.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
            holder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Loads the article cover into the icon view
        Glide.with(mContext)
                .load(holder.mItem.cover)
                .override(256, 256)
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .centerCrop()
                .fitCenter()
                .into(holder.ivIcon); // an ImageView object

        // The listener reads holder.mItem when the click happens rather than a captured position,
        // so it reports the article bound most recently to this holder.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }


            }
        });
    }

    @Override
    public ViewHolderSmall onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_article, parent, false);

        return new ViewHolderSmall(view);
    }


    /**
     * Holds one row's views, and the bound fields are package-private so the binding class for
     * this holder can assign them.
     */
    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        public Article mItem;
        public final View mView;

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSource)
        TextView tvSource;
        @BindView(R.id.tvTimePost)
        TextView tvTimePost;
        @BindView(R.id.dot_id)
        TextView dtvDot;
        @BindView(R.id.hasvideo_id)
        ImageView imageViewHas;

        public ViewHolderSmall(View view) {
            super(view);
            mView = view;
            // Fills the @BindView fields from mView, and they stay null until this call returns.
            ButterKnife.bind(this, mView);
        }

    }

}
