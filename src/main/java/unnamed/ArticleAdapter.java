/*
 * Binds a list of articles to RecyclerView rows. Each row shows a cover loaded with Glide, the
 * title, a relative posting time, the source website name looked up in the app database, and a
 * video badge. Colours follow the night-mode setting read at each bind, and a tap on a row hands
 * its article to the listener given at construction. The adapter keeps the caller's list by
 * reference, so changes to it appear only after the caller notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.database.DBHelpers;

import java.util.ArrayList;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    /**
     * The caller's list, read directly by getItemCount and onBindViewHolder, so its size and order
     * define the rows.
     */
    ArrayList<ArticleInfo> articleArrayList;
    ArticleClickListener listener;

    Context context;

    public ArticleAdapter(Context context, ArrayList<ArticleInfo> articleArrayList, ArticleClickListener listener) {
        this.context = context;
        this.articleArrayList = articleArrayList;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return articleArrayList.size();
    }

    public interface ArticleClickListener {
        void onItemClick(ArticleInfo articleInfo);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        // Held in a final local so the click listener below reports the article bound here,
        // without looking the position up again at tap time.
        final ArticleInfo articleInfo = articleArrayList.get(position);

        // Older devices load the cover with a different image loader
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // The cover URL goes through CommonUtils.valueOrDefault with "thumnails" as the
            // fallback. Both branches request 256 by 256 pixels and show default_icon while
            // loading and on failure; this branch also turns off Glide's animation with
            // dontAnimate.
            Glide.with(context)
                    .load(
                            CommonUtils.valueOrDefault(articleInfo.getCover(), "thumnails")
                    )
                    .centerCrop()
                    .override(256, 256)
                    .dontAnimate()
                    .placeholder(R.drawable.default_icon)
                    .error(R.drawable.default_icon)
                    .into(holder.imgIcon);

        } else {
            // The newer-device request keeps Glide's default animation and applies centerCrop
            // followed by fitCenter.
            Glide.with(context)
                    .load(CommonUtils.valueOrDefault(articleInfo.getCover(), "thumnails"))
                    .override(256, 256)
                    .placeholder(R.drawable.default_icon)
                    .error(R.drawable.default_icon)
                    .centerCrop()
                    .fitCenter()
                    .into(holder.imgIcon);
        }

        holder.tvTitle.setText(articleInfo.getTitle());
        // TimeAgoFormatter turns the article's posttime into text relative to the current time.
        holder.tvTimepos.setText(TimeAgoFormatter.getTimeAgo(articleInfo.getPosttime(), context));
        // Runs a database query inside each bind. When CommonUtils.valueOrDefault falls back for
        // the article's sid, a new entity named "Tổng hợp" is shown as the source.
        WebsiteEntity websiteEntity = CommonUtils.valueOrDefault(
                DBHelpers.getAppDatabase(this.context).daoWebsite().getWebsiteById(articleArrayList.get(position).getSid()),
                new WebsiteEntity("Tổng hợp")
        );
        holder.tvSource.setText(websiteEntity.mNameWebsite);

        // Every colour is set in both branches because recycled holders would otherwise keep the
        // colours from their previous bind.
        if (SettingConfigStore.getInstance(context).getSettingConfigs().isNightMode) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvSource.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvTimepos.setTextColor(context.getResources().getColor(R.color.white));
            holder.dtvDot.setTextColor(context.getResources().getColor(R.color.white));

            holder.mView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.primaryTextColor));
            holder.tvSource.setTextColor(context.getResources().getColor(R.color.secondTextColor));
            holder.tvTimepos.setTextColor(context.getResources().getColor(R.color.secondTextColor));
            holder.dtvDot.setTextColor(context.getResources().getColor(R.color.secondTextColor));

            holder.mView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Any positive hasVideo value shows the badge. Zero or a negative value hides it with
        // GONE, so it takes no space in the layout.
        if (articleInfo.getHasVideo() > 0) {
            holder.imgHashVideo.setVisibility(View.VISIBLE);
        } else {
            holder.imgHashVideo.setVisibility(View.GONE);
        }

        // Replaces the listener left from the holder's previous bind, so a tap always reports the
        // article bound most recently.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(articleInfo);
            }
        });

    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the layout parameters are resolved.
        View itemView = LayoutInflater.from(context).inflate(R.layout.custom_item_article, parent, false);
        return new ArticleViewHolder(itemView);
    }

    /**
     * Looks up the row's child views once per inflated view, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        TextView tvTimepos;
        TextView tvTitle;
        TextView tvSource;
        TextView dtvDot;
        ImageView imgIcon;
        ImageView imgHashVideo;

        View mView;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            imgIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            imgHashVideo = (ImageView) itemView.findViewById(R.id.hasvideo_id);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSource = (TextView) itemView.findViewById(R.id.tvSource);
            tvTimepos=(TextView)itemView.findViewById(R.id.tvTimePost);
            dtvDot = (TextView)itemView.findViewById(R.id.dot_id);


            mView = itemView;
        }
    }
}
