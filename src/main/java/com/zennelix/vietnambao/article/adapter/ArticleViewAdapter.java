/*
 * Feeds a RecyclerView from one mixed list of article records and ad objects, with an optional
 * loading row after the last entry. getItemViewType picks the row kind from the entry and from the
 * small-type setting. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it. Article rows look up the source website in the database, format the post time, apply night
 * or day colors, load images with Glide and forward clicks to the listener. Ad rows hand their
 * views to the ad object. The list is kept by reference, so the caller's later changes to it show
 * up in this adapter.
 */
package com.zennelix.vietnambao.article.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.article.adapter.photos_item.PhotoItemViewAdapter;
import com.zennelix.vietnambao.database.DBHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleInfo;
import unnamed.ArticleViewType;
import unnamed.CommonUtils;
import unnamed.TimeAgoFormatter;
import unnamed.SettingConfigStore;
import unnamed.WebsiteEntity;

public class ArticleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry is either an ArticleInfo or an Ad. Ad entries are cast to NativeAd when they are
     * bound.
     */
    private final ArrayList<Object> mValues;
    private final ListArticleFragment.ArticleInteractionListener mListener;
    /**
     * isLoadMore adds one trailing loading row. isRelative forces every article into the small
     * layout.
     */
    private boolean isLoadMore, isRelative;
    private Context mContext;

    /**
     * Fetched again at the start of every bind instead of once in the constructor.
     */
    DBHelpers dbHelpers;

    public ArticleViewAdapter(Context context, boolean isLoadMore, boolean isRelative,
                              ArrayList<Object> items, ListArticleFragment.ArticleInteractionListener listener) {
        this.mContext = context;
        mValues = items;
        mListener = listener;
        this.isLoadMore = isLoadMore;
        this.isRelative = isRelative;
    }

    @Override
    public int getItemCount() {
        // With isLoadMore set and 3 entries the count is 4, and the extra position is the loading
        // row. An empty list gives 0, so no loading row appears on its own.
        int plus = 0;
        if (isLoadMore) {
            if (mValues.size() > 0) {
                plus = 1;
            }
        }
        return mValues.size() + plus;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the real entries is the loading row counted by getItemCount.
        if (position >= mValues.size()) {
            return ArticleViewType.TYPE_LOADING;
        }

        // Ads are checked before the article rules, so they keep their own layout even in relative
        // lists.
        if (mValues.get(position) instanceof Ad) {
            return ArticleViewType.TYPE_AD;
        }

        if (isRelative) {
            return ArticleViewType.TYPE_SMALL;
        }
        // If the small-type setting is off, articles get large rows. If it is on, an article with
        // 3 or more images gets the photo strip, and one with 2 images falls through to a small
        // row.
        if (!SettingConfigStore.getInstance(mContext).getSettingConfigs().isSmallType) {
            return ArticleViewType.TYPE_LARGE;
        } else if (((ArticleInfo)mValues.get(position)).getListimage().size() >= 3) {
            return ArticleViewType.TYPE_RECYCLER;
        } else {
            return ArticleViewType.TYPE_SMALL;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The website lookups in the branches below return their results directly, so they run
        // during binding.
        dbHelpers = DBHelpers.getAppDatabase(mContext);
        // The casts below rely on the holder having been created for this same type. The list and
        // the small-type setting must therefore not change without the adapter being notified.
        if (getItemViewType(position) == ArticleViewType.TYPE_SMALL) {
            final ViewHolderSmall viewHolder = (ViewHolderSmall) holder;
            viewHolder.mItem = (ArticleInfo) mValues.get(position);

            viewHolder.tvTitle.setText(viewHolder.mItem.getTitle());

            // The article's sid selects the website. The result then passes through valueOrDefault
            // with a placeholder entity, so the source label is filled even when no website
            // matches.
            WebsiteEntity websiteEntity = dbHelpers.daoWebsite().getWebsiteById(viewHolder.mItem.getSid());
            websiteEntity = CommonUtils.valueOrDefault(websiteEntity, new WebsiteEntity("Tổng hợp"));
            viewHolder.tvSource.setText(websiteEntity.mNameWebsite);

            // Post time is shown relative to now, formatted with the context's resources.
            viewHolder.tvTimePost.setText(TimeAgoFormatter.getTimeAgo(viewHolder.mItem.getPosttime(), mContext));

            // Any positive hasVideo value shows the video marker, and zero or below hides it. Both
            // states are set so that a recycled row does not keep the marker.
            if (viewHolder.mItem.getHasVideo() > 0) {
                viewHolder.imageViewHas.setVisibility(View.VISIBLE);
            } else viewHolder.imageViewHas.setVisibility(View.GONE);

            // Night mode uses white text on gray, and day mode uses the primary and secondary text
            // colors on white. Each branch sets every color so a recycled row never keeps the
            // other theme.
            if (SettingConfigStore.getInstance(mContext).getSettingConfigs().isNightMode) {
                viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tvSource.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tvTimePost.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.dtvDot.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            } else {
                viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
                viewHolder.tvSource.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
                viewHolder.tvTimePost.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
                viewHolder.dtvDot.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
                viewHolder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            // Devices at or below KitKat also crop and skip the fade. Both paths request a 256x256 image
            // with the cover URL trimmed, and show default_icon while loading and on error.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Glide.with(mContext)
                        .load(CommonUtils.valueOrDefault(viewHolder.mItem.getCover(), "thumnails").trim())
                        .centerCrop()
                        .override(256, 256)
                        .dontAnimate()
                        .placeholder(R.drawable.default_icon)
                        .error(R.drawable.default_icon)
                        .into(viewHolder.ivIcon);
            } else {
                Glide.with(mContext)
                        .load(CommonUtils.valueOrDefault(viewHolder.mItem.getCover(), "thumnails").trim())
                        .override(256, 256)
                        .placeholder(R.drawable.default_icon)
                        .error(R.drawable.default_icon)
                        .centerCrop()
                        .fitCenter()
                        .into(viewHolder.ivIcon);
            }

            // The listener is checked for null at click time. The click passes whichever article
            // was last bound to this holder.
            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onListFragmentInteraction(viewHolder.mItem);
                    }
                }
            });
        } else if (getItemViewType(position) == ArticleViewType.TYPE_LARGE) {
            // Same steps as the small row, but the cover is not trimmed or resized and gets a
            // different default string.
            final ViewHolderLarge viewHolder = (ViewHolderLarge) holder;
            viewHolder.mItem = (ArticleInfo) mValues.get(position);

            viewHolder.tvTitle.setText(viewHolder.mItem.getTitle());

            WebsiteEntity websiteEntity = dbHelpers.daoWebsite().getWebsiteById(viewHolder.mItem.getSid());
            websiteEntity = CommonUtils.valueOrDefault(websiteEntity, new WebsiteEntity("Tổng hợp"));
            viewHolder.tvSource.setText(websiteEntity.mNameWebsite);

            viewHolder.tvTimePost.setText(TimeAgoFormatter.getTimeAgo(viewHolder.mItem.getPosttime(), mContext));

            if (viewHolder.mItem.getHasVideo() > 0) {
                viewHolder.imageViewHas.setVisibility(View.VISIBLE);
            } else viewHolder.imageViewHas.setVisibility(View.GONE);

            if (SettingConfigStore.getInstance(mContext).getSettingConfigs().isNightMode) {
                viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tvSource.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tvTimePost.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.dtvDot.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            } else {
                viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
                viewHolder.tvSource.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
                viewHolder.tvTimePost.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
                viewHolder.dtvDot.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
                viewHolder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            // Only devices at or below KitKat crop the cover. Newer devices load it with no
            // transformation or size override.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Glide.with(mContext)
                        .load(CommonUtils.valueOrDefault(viewHolder.mItem.getCover(), "thumbnails"))
                        .centerCrop()
                        .placeholder(R.drawable.default_icon)
                        .error(R.drawable.default_icon)
                        .into(viewHolder.ivIcon);
            } else {
                Glide.with(mContext)
                        .load(CommonUtils.valueOrDefault(viewHolder.mItem.getCover(), "thumbnails"))
                        .placeholder(R.drawable.default_icon)
                        .error(R.drawable.default_icon)
                        .into(viewHolder.ivIcon);
            }

            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onListFragmentInteraction(viewHolder.mItem);
                    }
                }
            });
        } else if (getItemViewType(position) == ArticleViewType.TYPE_RECYCLER) {
            // Photo rows have no video marker, and they replace the single cover image with a
            // strip of the article's images.
            final ViewHolderPhoto viewHolder = (ViewHolderPhoto) holder;
            viewHolder.mItem = (ArticleInfo) mValues.get(position);

            viewHolder.tvTitle.setText(viewHolder.mItem.getTitle());

            WebsiteEntity websiteEntity = dbHelpers.daoWebsite().getWebsiteById(viewHolder.mItem.getSid());
            websiteEntity = CommonUtils.valueOrDefault(websiteEntity, new WebsiteEntity("Tổng hợp"));
            viewHolder.tvSource.setText(websiteEntity.mNameWebsite);

            viewHolder.tvTimePost.setText(TimeAgoFormatter.getTimeAgo(viewHolder.mItem.getPosttime(), mContext));

            if (SettingConfigStore.getInstance(mContext).getSettingConfigs().isNightMode) {
                viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tvSource.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tvTimePost.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.dtvDot.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            } else {
                viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
                viewHolder.tvSource.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
                viewHolder.tvTimePost.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
                viewHolder.dtvDot.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
                viewHolder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            // A new horizontal layout manager and photo adapter are built on every bind, so a
            // recycled row shows only the current article's images.
            viewHolder.list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Tapping any photo opens the same article as tapping the row. The list passed to the
            // callback is not used.
            PhotoItemViewAdapter adapter = new PhotoItemViewAdapter(mContext, viewHolder.mItem.getListimage(), new PhotoItemViewAdapter.PhotoClickListener() {
                @Override
                public void onClickItemPhotoView(ArrayList<String> item) {
                    mListener.onListFragmentInteraction(viewHolder.mItem);
                }
            });

            viewHolder.list.setAdapter(adapter);

            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onListFragmentInteraction(viewHolder.mItem);
                    }
                }
            });
        } else if (holder.getItemViewType() == ArticleViewType.TYPE_LOADING) {

            // The loading row shows no data, and only its colors follow night mode.
            ViewHolderLoading viewHolder = (ViewHolderLoading) holder;

            if (SettingConfigStore.getInstance(mContext).getSettingConfigs().isNightMode) {
                viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            } else {
                viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.gray));
                viewHolder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        } else if (holder.getItemViewType() == ArticleViewType.TYPE_AD) {
            ViewHolderAd viewHolder = (ViewHolderAd) holder;
            // A recycled row lets go of the ad it showed before. Ad entries must be NativeAd
            // instances, or this cast fails.
            if (viewHolder.nativeAd != null) viewHolder.nativeAd.unregisterView();
            viewHolder.nativeAd = (NativeAd) mValues.get(position);
            // inflateAd leaves the row as it is until the ad reports that it has loaded.
            viewHolder.inflateAd();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // This view is used only by the fallback return at the end, for a type that matches none
        // of the branches.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_article, parent, false);
        // Small rows use custom_item_article, large rows custom_item_article_large, loading rows
        // custom_layout_loading, photo rows custom_item_article_2 and ads fan_ads_item.
        if (viewType == ArticleViewType.TYPE_SMALL) {
            final View view1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_item_article, parent, false);
            return new ViewHolderSmall(view1);
        } else if (viewType == ArticleViewType.TYPE_LARGE) {
            final View view1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_item_article_large, parent, false);
            return new ViewHolderLarge(view1);
        } else if (viewType == ArticleViewType.TYPE_LOADING) {
            final View view1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_layout_loading, parent, false);
            return new ViewHolderLoading(view1);
        } else if (viewType == ArticleViewType.TYPE_RECYCLER) {
            final View view1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_item_article_2, parent, false);
            return new ViewHolderPhoto(view1);
        } else if (viewType == ArticleViewType.TYPE_AD) {
            final View view1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fan_ads_item, parent, false);
            return new ViewHolderAd(view1);
        }

        // Any unknown type falls back to a small row.
        return new ViewHolderSmall(view);
    }

    /**
     * Holds one small article row. ButterKnife.bind fills the annotated fields through the
     * matching _ViewBinding class, so every id must exist in the inflated layout.
     */
    public class ViewHolderSmall extends RecyclerView.ViewHolder {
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


        public final View mView;
        /**
         * Set on every bind and read by the row's click listener, so it always holds the article
         * shown most recently.
         */
        public ArticleInfo mItem;

        public ViewHolderSmall(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }
    }

    /**
     * ViewHolder for TYPE_LARGE
     */
    public class ViewHolderLarge extends RecyclerView.ViewHolder {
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

        public final View mView;
        public ArticleInfo mItem;

        /**
         * Binding in the constructor means the fields are ready before the first onBindViewHolder
         * call.
         */
        public ViewHolderLarge(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }
    }


    /**
     * ViewHolder for TYPE_RECYCLER
     */
    public class ViewHolderPhoto extends RecyclerView.ViewHolder {
        @BindView(R.id.list)
        RecyclerView list;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvSource)
        TextView tvSource;

        @BindView(R.id.tvTimePost)
        TextView tvTimePost;
        @BindView(R.id.dot_id)
        TextView dtvDot;

        public final View mView;
        public ArticleInfo mItem;

        public ViewHolderPhoto(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }
    }

    /**
     * ViewHolder for TYPE_LOADING
     */
    public class ViewHolderLoading extends RecyclerView.ViewHolder {

        @BindView(R.id.tv)
        TextView tv;

        public final View mView;

        /**
         * Only the text view is bound, and its color is the only thing the adapter changes.
         */
        public ViewHolderLoading(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }
    }

    /**
     * Holds one ad row and the NativeAd it currently shows. The adapter replaces nativeAd before
     * it calls inflateAd.
     */
    public class ViewHolderAd extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_choices_container)
        FrameLayout adChoicesContainer;

        @BindView(R.id.native_ad_title)
        TextView nativeAdTitle;

        @BindView(R.id.native_ad_media)
        MediaView nativeAdMedia;

        @BindView(R.id.native_ad_body)
        TextView nativeAdBody;

        @BindView(R.id.native_ad_call_to_action)
        TextView nativeAdCallToAction;

        public final View mView;
        /**
         * Kept so that the next bind can release this ad from the row's views before showing
         * another.
         */
        public NativeAd nativeAd;

        public ViewHolderAd(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }

        /**
         * Copies the ad's text into the row, adds its AdChoices view, applies theme colors and
         * registers the views for ad clicks.
         */
        private void inflateAd() {

            // Returns without touching the row when no ad is set or the ad has not finished
            // loading.
            if (nativeAd == null || !nativeAd.isAdLoaded()) {
                return;
            }

            // Unregister last ad
            nativeAd.unregisterView();

            // The AdChoices view of an earlier bind is replaced, not piled up.
            AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adChoicesView, 0);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            // INVISIBLE rather than GONE keeps the button's space in the layout. Its text is set
            // either way.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            // Only the title and body follow night mode, and the row background is left unchanged.
            if (SettingConfigStore.getInstance(mContext).getSettingConfigs().isNightMode) {
                nativeAdTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                nativeAdBody.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                nativeAdTitle.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
                nativeAdBody.setTextColor(mContext.getResources().getColor(R.color.secondTextColor));
            }

            // The button, media, title and body all respond to taps for this ad. This registration
            // is why unregisterView must run before the row shows a different ad.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdBody);
            nativeAd.registerViewForInteraction(mView, nativeAdMedia, clickableViews);
        }
    }

}
