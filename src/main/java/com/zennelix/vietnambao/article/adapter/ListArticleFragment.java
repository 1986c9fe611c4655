/*
 * Shows a paged list of articles for one sid/cid pair. Pages come from ApiClient, with lid as the
 * cursor and SIZE as the page size. onCreateView builds the list and fetches the first page after
 * 500 ms. The endless scroll listener appends further pages, and pull-to-refresh resets the cursor
 * and the list. Each non-empty page goes as JSON to InsertArticlesIntentService for local caching,
 * and a failed first load reads the database instead. loadNativeAd starts LoadAdIntentService, and
 * an AdItem event received over EventBus (registered from onStart to onStop) overwrites a list
 * slot with the ad, which later pages reuse through addNativeAd.
 */
package com.zennelix.vietnambao.article.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.google.gson.Gson;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.article.service.LoadAdIntentService;
import com.zennelix.vietnambao.database.DBHelpers;
import com.zennelix.vietnambao.services.InsertArticlesIntentService;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdItem;
import unnamed.ApiClient;
import unnamed.ArticleInfo;
import unnamed.EndlessScrollListener;
import unnamed.ErrorMessage;
import unnamed.GetArticlesRequest;

public class ListArticleFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_SID = "sid";
    private static final String ARG_CID = "cid";


    /**
     * A value of 1 or less selects the linear layout; anything larger selects a grid with that
     * many columns.
     */
    private int mColumnCount = 1;
    private ArticleInteractionListener mListener;
    private ArticleViewAdapter mAdapter;
    /**
     * Holds ArticleInfo items and, at ad slots, ad objects. The adapter gets this same list, so
     * every change here is followed by a notify call.
     */
    private ArrayList<Object> mArticles;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Sent as strings with every request and passed to the insert service and the database lookup.
     */
    int sid, cid;

    private int SIZE = 10;
    /**
     * True after a non-empty page. An empty page sets it false, which stops onLoadMore from
     * fetching until a refresh sets it true again.
     */
    private boolean isLoading = true;
    /**
     * Paging cursor: the lid of the last article received. "0" asks for the first page.
     */
    private String lid = "0";
    private EndlessScrollListener scrollListener;
    /**
     * Set in onCreateView and never cleared; it guards the ad code against running before
     * mArticles exists.
     */
    private boolean isPrepared;
    private Intent msgIntent;
    /**
     * Mirrors the user visible hint. Ads are only requested or applied while it is true.
     */
    private boolean isVisible = false;
    /**
     * The last ad received. addNativeAd reuses it, and onDestroy destroys it.
     */
    private Ad mAd;

    /**
     * These three fields are filled by ButterKnife.bind in onCreateView through
     * ListArticleFragment_ViewBinding.
     */
    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; arguments
     * go through newInstance instead.
     */
    public ListArticleFragment() {
    }

    // Asks the ad service to load an ad for the second-to-last list position.
    private void loadNativeAd() {
        // isPrepared is set in onCreateView, where mArticles is created, so no ad is requested
        // before the list exists or while the fragment is hidden. A list of fewer than two
        // articles has no second-to-last slot.
        if (!isPrepared || !isVisible || mArticles.size() < 2)
            return;
        msgIntent = new Intent(getContext() , LoadAdIntentService.class);
        // getEventResultAd later places an ad at the AdItem's indexl, which is checked against the
        // list size when it arrives.
        msgIntent.putExtra("index", mArticles.size()-2);
        getContext().startService(msgIntent);
    }
    /**
     * Puts the last received ad into the second-to-last slot, replacing the item there. Does
     * nothing until an ad has arrived. The ad stays in use, so it is destroyed with the fragment.
     */
    private void addNativeAd() {
        if(mAd != null) {
            // Example: with 20 items the ad overwrites index 18. The article there is dropped, not
            // shifted down.
            mArticles.set(mArticles.size()-2, mAd);
            mAdapter.notifyItemChanged(mArticles.size()-2);
        }
    }

    public static ListArticleFragment newInstance(int columnCount, int sid, int cid) {
        ListArticleFragment fragment = new ListArticleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_SID, sid);
        args.putInt(ARG_CID, cid);
        // Arguments set here survive recreation and are read in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sticky, so an ErrorMessage posted while the fragment was stopped is delivered again at each
     * onStart registration. It only redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventMain(ErrorMessage message) {
        mAdapter.notifyDataSetChanged();

    }
    /**
     * Ignored until the view exists and the fragment is visible, and while the list is too short
     * for the index, as after a pull has emptied it. The sticky event is removed once applied so
     * the next onStart does not apply it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventResultAd(AdItem event) {
        if(event == null || !isPrepared || !isVisible || event.indexl >= mArticles.size())
            return;
        Log.d("---","ad load result" );
        // Kept so addNativeAd can put the same ad into later pages without a new request.
        mAd = event.ad;
        mArticles.set(event.indexl, event.ad);
        mAdapter.notifyItemChanged(event.indexl);
        if(EventBus.getDefault().getStickyEvent(AdItem.class) != null) EventBus.getDefault().removeStickyEvent(AdItem.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching fails. The listener
        // is handed to the adapter in onCreateView, which runs after onAttach.
        if (context instanceof ArticleInteractionListener) {
            mListener = (ArticleInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the defaults stay: one column, and sid and cid of 0.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            sid = getArguments().getInt(ARG_SID);
            cid = getArguments().getInt(ARG_CID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_article_list, container, false);
        ButterKnife.bind(this,view);
        isPrepared = true;

        mArticles = new ArrayList<>();
        // The adapter shares the mArticles instance rather than a copy of its contents.
        mAdapter = new ArticleViewAdapter(getContext(), true, false, mArticles, mListener);

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setAutoMeasureEnabled(true);

        // Both managers are built, but only the one chosen by column count is attached, and the
        // scroll listener gets that same one.
        gridLayoutManager = new GridLayoutManager(getContext(), mColumnCount);

        list.setNestedScrollingEnabled(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        list.setLayoutManager(mColumnCount <= 1 ? linearLayoutManager : gridLayoutManager);
        list.setAdapter(mAdapter);

        // The indicator stays until either callback of the first fetch hides it.
        loading.smoothToShow();


        // The first fetch runs on the main thread through the list's message queue, 500 ms after
        // the view is created.
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                getArticles();

            }
        }, 500);

        scrollListener = new EndlessScrollListener(mColumnCount <= 1 ? linearLayoutManager : gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Only fetches while the previous page was non-empty.
                if(isLoading){
                    getArticlesMore();

                }

            }
        };
        list.addOnScrollListener(scrollListener);

        // Clears the list, cursor and scroll-listener state before fetching page one again.
        // Setting isLoading true re-enables paging that an earlier empty page had stopped.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                showRefreshLayout(true);

                isLoading = true;
                lid = "0";
                mArticles.clear();
                mAdapter.notifyDataSetChanged();
                scrollListener.resetState();

                getArticles();

            }
        });
        // Swallow list touches while a refresh is running.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(refreshLayout.isRefreshing()){
                    return true;
                }else return false;
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        // The ad is released before the fragment itself is destroyed.
        if (mAd != null)
            mAd.destroy();
        super.onDestroy();
    }

    /**
     * Both branches post to refreshLayout, so the change runs on its next queue turn. The
     * isRefreshing check skips a redundant setRefreshing call.
     */
    void showRefreshLayout(boolean isRefresh){
        if(isRefresh){
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }

                }
            });
        }else{
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }


    /**
     * Fetches from the current lid, which is "0" initially and after a refresh, and replaces the
     * whole list on success.
     */
    private void getArticles() {
        ApiClient.instance().getArticles(sid + "", cid + "", lid, SIZE, new GetArticlesRequest(getContext(),
                new GetArticlesRequest.GetArticlesListener() {
            @Override
            public void onGetArticlesSuccess(ArrayList<ArticleInfo> posts) {
                // A page that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null)
                    return;
                // An empty page leaves the list as it was and stops further paging.
                if (posts.size() > 0) {
                    isLoading = true;
                    mArticles.clear();
                    // Example: with 10 posts the cursor becomes posts.get(9).getLid(), so the next
                    // request continues after it.
                    lid = posts.get(posts.size() - 1).getLid();
                    mArticles.addAll(posts);
                    mAdapter.notifyDataSetChanged();
                    if (posts.size() > 2) {
                        Log.e("ListImage", (posts.get(2).getListimage().size()) + "imhere");
                    }
                    System.out.println("---load one");
                    // isLoadMore false marks this batch as a first page for the insert service.
                    getActivity().startService(new Intent(getContext(), InsertArticlesIntentService.class).putExtra("cid", cid).putExtra("sid", sid).putExtra("data", new Gson().toJson(posts)).putExtra("isLoadMore", false));
                    // Called after the list is filled, so the size check inside sees the new
                    // items.
                    loadNativeAd();

                } else {
                    isLoading = false;
                }
                showRefreshLayout(false);
                loading.setVisibility(View.GONE);
                loading.smoothToHide();
            }

            @Override
            public void onGetArticlesFail() {
                showRefreshLayout(false);
                // Fall back to the articles cached in the local database.
                mArticles.clear();
                // Loads the rows stored for this sid/cid pair.
                mArticles.addAll(DBHelpers.getAppDatabase(getActivity()).daoArticle().getArticleById(sid, cid));
                mAdapter.notifyDataSetChanged();
                loading.setVisibility(View.GONE);
                loading.smoothToHide();

            }
        }));
    }

    /**
     * Sends the same request with the current cursor and appends the result instead of replacing
     * the list.
     */
    private void getArticlesMore() {
        ApiClient.instance().getArticles(sid + "", cid + "", lid, SIZE, new GetArticlesRequest(getContext(),
                new GetArticlesRequest.GetArticlesListener() {
                    @Override
            public void onGetArticlesSuccess(ArrayList<ArticleInfo> posts) {
                if (getActivity() == null)
                    return;
                if (posts.size() > 0) {
                    isLoading = true;
                    lid = posts.get(posts.size() - 1).getLid();
                    mArticles.addAll(posts);
                    mAdapter.notifyDataSetChanged();
                    System.out.println("---load more");
                    // Cache only while fewer than 30 articles are stored locally.
                    if(DBHelpers.getAppDatabase(getContext()).daoArticle().getArticleById(sid, cid).size() < 30)
                    getActivity().startService(new Intent(getContext(), InsertArticlesIntentService.class).putExtra("cid", cid).putExtra("sid", sid).putExtra("data", new Gson().toJson(posts)).putExtra("isLoadMore", true));
                    // Example with 10-item pages: at 20 items the stored ad goes into slot 18; at
                    // 30 a new ad is requested for slot 28; at 40 the stored ad goes into slot 38.
                    if(mArticles.size()%30 == 0)
                        loadNativeAd();
                    else
                        addNativeAd();
                } else {
                    // An empty page ends paging until the next refresh.
                    isLoading = false;

                }
            }

            @Override
            public void onGetArticlesFail() {

            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read back from the fragment's own hint rather than taken from the parameter.
        isVisible = getUserVisibleHint();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sticky AdItem posted while the fragment was stopped is delivered here on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Host callback for list items. It is handed to ArticleViewAdapter.
     */
    public interface ArticleInteractionListener {
        void onListFragmentInteraction(ArticleInfo item);
    }
}
