/*
 * Shows articles related to the one opened by the host activity. onCreateView reads that article
 * from the activity intent as JSON, takes its sid, cid and lid, and fetches once through
 * getArticlesRelative. A non-empty result replaces the list. There is no paging, refresh or ad
 * handling. EventBus is registered from onStart to onStop only to redraw the list on an
 * ErrorMessage.
 */
package com.zennelix.vietnambao.article.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zennelix.vietnambao.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import unnamed.ArticleInfo;
import unnamed.ErrorMessage;
import unnamed.GetArticlesRequest;

public class ListArticleRelativeFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * A value of 1 or less gives a linear list; a larger value gives a grid with that many
     * columns.
     */
    private int mColumnCount = 1;
    private ArticleRelativeInteractionListener mListener;
    private ArticleViewAdapter mAdapter;
    private ArrayList<Object> mArticles;
    /**
     * Taken from the current article and sent as strings with the request.
     */
    private int sid , cid;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private int SIZE = 10;
    private boolean isLoading = true;
    /**
     * Starts as "0" but is overwritten by the current article's lid before the request.
     */
    private String lid = "0";



    @BindView(R.id.list)
    RecyclerView list;

    public ListArticleRelativeFragment() {
    }

    public static ListArticleRelativeFragment newInstance(int columnCount) {
        ListArticleRelativeFragment fragment = new ListArticleRelativeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sticky, so an ErrorMessage posted earlier is delivered again at each onStart registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetEventMain(ErrorMessage error) {
        if(error != null)
            mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof ArticleRelativeInteractionListener) {
            mListener = (ArticleRelativeInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the list stays a single column.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_article_relative_list, container, false);
        ButterKnife.bind(this,view);

        // The current article arrives as JSON in the activity's "data" bundle.
        // The activity intent must carry a "data" bundle with a "json" string holding an
        // ArticleInfo.
        Bundle data = getActivity().getIntent().getBundleExtra("data");
        // Parses the current article with Gson; sid, cid and lid all come from it.
        ArticleInfo post = new Gson().fromJson(data.getString("json"), ArticleInfo.class);
        sid = post.getSid();
        cid = post.getCid();
        lid = post.getLid();
        mArticles = new ArrayList<>();
        // Built with the opposite pair of boolean flags from the adapter in ListArticleFragment.
        mAdapter = new ArticleViewAdapter(getContext(), false, true, mArticles, mListener);

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setAutoMeasureEnabled(true);

        gridLayoutManager = new GridLayoutManager(getContext(), mColumnCount);

        // Nested scrolling is off here, unlike the main list.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(mColumnCount <= 1 ? linearLayoutManager : gridLayoutManager);
        list.setAdapter(mAdapter);

        // Fetched right away, with no delay and no loading indicator.
        getArticlesRelative();

        return view;
    }



    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }



    private void getArticlesRelative() {
        // The request carries no page size; the result comes in a single batch.
        ApiClient.instance().getArticlesRelative(sid + "", cid + "", lid, new GetArticlesRequest(getContext(), new GetArticlesRequest.GetArticlesListener() {
            @Override
            public void onGetArticlesSuccess(ArrayList<ArticleInfo> posts) {
                // A non-empty result replaces the list; an empty one leaves it unchanged.
                if (posts.size() > 0) {
                    isLoading = true;
                    mArticles.clear();
                    mArticles.addAll(posts);
                    mAdapter.notifyDataSetChanged();

                } else {
                    isLoading = false;
                }
            }

            @Override
            public void onGetArticlesFail() {

            }
        } ));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();

    }




    /**
     * Redeclares the parent's method with the same signature, so one implementation in the host
     * serves both interfaces.
     */
    public interface ArticleRelativeInteractionListener extends ListArticleFragment.ArticleInteractionListener {
        void onListFragmentInteraction(ArticleInfo item);
    }
}
