/*
 * Shows one headline card: the article at a fixed position in a short article list for one source
 * id, with its cover, title, relative time and category name. onCreate turns the 1-based section
 * number into a 0-based index. onCreateView asks the API for articles and fills the card from the
 * entry at that index, or reads cached articles from DBHelpers when the request fails. Tapping the
 * card opens ReadArticleActivity with that article serialized to JSON. Category names come from a
 * fixed id-to-name map that setCategory builds before the request.
 */
package com.zennelix.vietnambao.article.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.database.DBHelpers;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsHelper;
import unnamed.ApiClient;
import unnamed.ArticleInfo;
import unnamed.CommonUtils;
import unnamed.GetArticlesRequest;
import unnamed.TimeAgoFormatter;
import unnamed.WebsiteEntity;

public class PlaceholderHeadFragment extends Fragment {
    /*[ ---------------------------------------------------------------
        Field ] ---------------------------------------------------------------*/

    private static final int SIZE = 5;
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_SID = "sid";

    private View rootview;
    /**
     * 0-based index into mArticles_head: section number 1 gives 0, and section number 3 gives 2.
     */
    int number;
    /**
     * Source id sent to the API as a string and used for the cached-article lookup.
     */
    int sid;
    DBHelpers dbHelpers;

    @BindView(R.id.txt_title_head)
    TextView tvTitleHead;
    @BindView(R.id.txt_time_id)
    TextView tvTime;
    @BindView(R.id.txt_category_id)
    TextView tvCategory;
    @BindView(R.id.img_head_id)
    ImageView imgHead;

    /**
     * Maps supercid values, written as strings, to display names; an unmapped id yields null.
     */
    HashMap<String, String> cats;

    /**
     * Filled by whichever callback runs, and read by the click listener when the card is tapped.
     */
    ArrayList<ArticleInfo> mArticles_head;

    /**
     * The section number is 1-based: newInstance(3, sid) shows the article at index 2.
     */
    public static PlaceholderHeadFragment newInstance(int sectionNumber, int sid) {
        PlaceholderHeadFragment fragment = new PlaceholderHeadFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putInt(ARG_SID, sid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onClickFragment(ArticleInfo article) {
        Bundle bundle = new Bundle();
        // The article is passed as a JSON string under "json" inside a bundle, which travels as
        // the "data" extra.
        bundle.putString("json", new Gson().toJson(article));
        startActivity(new Intent(getActivity(), ReadArticleActivity.class).putExtra("data", bundle));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sid = getArguments().getInt(ARG_SID);
            // Without arguments, sid and number stay 0, so the card targets the first article for
            // source id 0.
            number = getArguments().getInt(ARG_SECTION_NUMBER) - 1;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_head, container, false);
        ButterKnife.bind(this, rootview);
        // cats must be built before the request, because both callbacks read it to set tvCategory.
        setCategory();
        mArticles_head = new ArrayList<>();
        dbHelpers = DBHelpers.getAppDatabase(getContext());
        // Requests 5 articles for this sid. A card whose section index is not below the number
        // returned stays unfilled.
        ApiClient.instance().getArticles("" + sid, "999", "0", SIZE, new GetArticlesRequest(getContext(), new GetArticlesRequest.GetArticlesListener() {
            @Override
            public void onGetArticlesFail() {
                try {
                    // The list is cleared first so that it holds only cached rows. An exception on
                    // this path, such as fewer cached rows than number + 1, is caught and the card
                    // keeps its layout defaults.
                    mArticles_head.clear();
                    mArticles_head.addAll(dbHelpers.daoArticle().getArticleById(sid, 999));

                    // Up to KitKat, Glide loads with centerCrop; later versions load without
                    // it. A null cover falls back to "cover".
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        Glide.with(getContext()).load(CommonUtils.valueOrDefault(mArticles_head.get(number).getCover(), "cover"))
                                .centerCrop()
                                .placeholder(R.drawable.default_photo)
                                .error(R.drawable.default_photo)
                                .into(imgHead);
                    } else {
                        Glide.with(getContext()).load(CommonUtils.valueOrDefault(mArticles_head.get(number).getCover(), "cover"))
                                .placeholder(R.drawable.default_photo)
                                .error(R.drawable.default_photo)
                                .into(imgHead);
                    }
                    tvTitleHead.setText(mArticles_head.get(number).getTitle());
                    tvTime.setText(TimeAgoFormatter.getTimeAgo(mArticles_head.get(number).getPosttime(), getContext()));
                    // supercid becomes a string to match the keys in cats; for example, 3 becomes
                    // "3", which finds the name stored under "3".
                    String strCat = "" + mArticles_head.get(number).getSupercid();
                    tvCategory.setText(cats.get(strCat));
                    // Looks up the website for the article's sid; when none is found, a
                    // WebsiteEntity named "Tổng hợp" is used instead.
                    WebsiteEntity site = dbHelpers.daoWebsite().getWebsiteById(mArticles_head.get(number).getSid());
                    String source = CommonUtils.valueOrDefault(site, new WebsiteEntity("Tổng hợp")).mNameWebsite;

                } catch (Exception e) {
                }

            }

            @Override
            public void onGetArticlesSuccess(ArrayList<ArticleInfo> articles) {
                // Articles are appended in the order the API returns them.
                mArticles_head.addAll(articles);
                if (number >= mArticles_head.size())
                    return;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    Glide.with(getContext()).load(CommonUtils.valueOrDefault(mArticles_head.get(number).getCover(), "cover"))
                            .centerCrop()
                            .placeholder(R.drawable.default_photo)
                            .error(R.drawable.default_photo)
                            .into(imgHead);
                } else {
                    Glide.with(getContext()).load(CommonUtils.valueOrDefault(mArticles_head.get(number).getCover(), "cover"))
                            .placeholder(R.drawable.default_photo)
                            .error(R.drawable.default_photo)
                            .into(imgHead);
                }
                tvTitleHead.setText(mArticles_head.get(number).getTitle());
                Log.d("success", "hshshhshsh");

                tvTime.setText(TimeAgoFormatter.getTimeAgo(mArticles_head.get(number).getPosttime(), getContext()));
                String strCat = "" + mArticles_head.get(number).getSupercid();
                tvCategory.setText(cats.get(strCat));
                WebsiteEntity site = dbHelpers.daoWebsite().getWebsiteById(mArticles_head.get(number).getSid());
                String source = CommonUtils.valueOrDefault(site, new WebsiteEntity("Tổng hợp")).mNameWebsite;
            }
        }));
        rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the list at tap time, so the article opened is whichever sits at the
                // section index then; a card with no article there opens nothing.
                if (number >= mArticles_head.size())
                    return;
                ArticleInfo article = mArticles_head.get(number);
                onClickFragment(article);
                AnalyticsHelper.logEvent(getContext(), "click_header");
            }
        });
        return rootview;
    }
     /*[ ---------------------------------------------------------------
        Method ] ---------------------------------------------------------------*/

    public void setCategory() {
        // A fresh map is built on each onCreateView. Its keys are supercid values as strings, and
        // an id not listed here leaves the category text empty.
        cats = new HashMap<>();
        cats.put("999", "Việt Nam Báo");
        cats.put("1", "Thời Sự");
        cats.put("5", "Pháp Luật");
        cats.put("3", "Thể Thao");
        cats.put("12", "Video Tổng Hợp");
        cats.put("6", "Công Nghệ");
        cats.put("2", "Giải Trí");
        cats.put("16", "Cộng Đồng");
        cats.put("10", "Sức Khỏe Làm Đẹp");
        cats.put("14", "Cẩm Nang");
        cats.put("9", "Tâm Sự");
        cats.put("13", "Khám Phá");
        cats.put("15", "Xe Cộ");
        cats.put("8", "Giáo Dục");
        cats.put("7", "Game");

    }

}
