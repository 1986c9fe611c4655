/*
 * Runs the article search screen. It first shows the search history stored in the local database.
 * On a search action it saves the query, hides the keyboard and asks ApiClient for the first page
 * of matching articles, swapping the history list for the result list. The history and result
 * lists belong to the activity and are shared by reference with their adapters; every reload
 * clears and refills them, then notifies the adapter. setup must run after ButterKnife.bind and
 * before action, because the listeners use the imm, dbHelpers and lists that setup creates.
 * Tapping a result opens ReadArticleActivity with the article as JSON.
 */
package com.zennelix.vietnambao.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.article.ui.ReadArticleActivity;
import com.zennelix.vietnambao.database.DBHelpers;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.ApiClient;
import unnamed.ArticleAdapter;
import unnamed.ArticleInfo;
import unnamed.EntityHistory;
import unnamed.ErrorMessage;
import unnamed.GetArticlesRequest;
import unnamed.HistoryAdapter;
import unnamed.SettingConfigStore;

/**
 * The activity passes itself to HistoryAdapter and ArticleAdapter, which call clickDelete,
 * clickHistory and onItemClick on it.
 */
public class SearchMain extends AppCompatActivity implements HistoryAdapter.HistoryListener, ArticleAdapter.ArticleClickListener {


    @BindView(R.id.img_backID)
    ImageView imgBack;
    @BindView(R.id.img_icon_cleanID)
    ImageView imgClean;
    @BindView(R.id.recycler_history_id)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.recyler_newspaper_searchID)
    RecyclerView recyclerViewNews;
    @BindView(R.id.edt_searchID)
    EditText edtSearch;
    @BindView(R.id.progress_bar_load)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.tvNullSearch)
    TextView tvNullSearch;

    @BindView(R.id.root)
    View root;
    @BindView(R.id.toolbarID)
    View toolbarID;
    DBHelpers dbHelpers;
    ArrayList<EntityHistory> entityHistories;
    ArrayList<ArticleInfo> articleList;
    HistoryAdapter historyAdapter;
    ArticleAdapter resultSearchAdapter;
    InputMethodManager imm;
    /**
     * Page size kept as a string because getArticlesSearch takes both the offset and the limit as
     * strings.
     */
    public static final String LIMMIT="18";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        ButterKnife.bind(this);
        // Sets the default font; attachBaseContext wraps the context with
        // CalligraphyContextWrapper so the font is applied to this activity's views.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SF-UI-Text-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        setup();
        action();
        // Runs after setup because it colours views that must already be bound.
        setNightMode(SettingConfigStore.getInstance(this).getSettingConfigs().isNightMode);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void action() {
        imgClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns to the history view, reloaded so that it holds the queries just searched,
                // hides the no-result text, empties the query and asks for the keyboard.
                entityHistories.clear();
                entityHistories.addAll(dbHelpers.daoHistory().getAll());
                historyAdapter.notifyDataSetChanged();
                recyclerViewNews.setVisibility(View.GONE);
                recyclerViewHistory.setVisibility(View.VISIBLE);
                tvNullSearch.setVisibility(View.GONE);
                edtSearch.setText("");
                imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action with non-blank text starts a search: "   " is ignored,
                // but untrimmed text is saved and sent. Returning false leaves every other action
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        && !edtSearch.getText().toString().trim().isEmpty()) {
                    recyclerViewHistory.setVisibility(View.GONE);
                    // The query is saved before the request, so it stays in history even if the
                    // request fails.
                    dbHelpers.daoHistory().insertAll(new EntityHistory(edtSearch.getText().toString()));
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    getArticle(edtSearch.getText().toString());
                    return true;
                }
                return false;


            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Fetches the first page, offset "0", with LIMMIT items. On success the results replace the
     * list and the no-result text shows only for an empty page. On failure the indicator is
     * hidden and a toast is shown.
     */
    private void getArticle(String search) {
        // The indicator is shown here and hidden by both the success and the failure callback.
        progressBar.smoothToShow();
        ApiClient.instance().getArticlesSearch(search,"0", LIMMIT,new GetArticlesRequest(this, new GetArticlesRequest.GetArticlesListener(){

            @Override
            public void onGetArticlesSuccess(ArrayList<ArticleInfo> articleInfos) {
                // A successful first page replaces any earlier results, unlike loadMore, which
                // appends.
                articleList.clear();
                articleList.addAll(articleInfos);
                resultSearchAdapter.notifyDataSetChanged();
                progressBar.smoothToHide();
                recyclerViewNews.setVisibility(View.VISIBLE);

                if(articleInfos.size() > 0){
                    tvNullSearch.setVisibility(View.GONE);
                }
                else
                {
                    tvNullSearch.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onGetArticlesFail() {
                progressBar.smoothToHide();
                Toast.makeText(SearchMain.this, "Thử lại", Toast.LENGTH_LONG).show();
            }
        }));

    }
    /**
     * Appends one more page of up to LIMMIT results starting at offset, sent as its decimal string
     * (18 becomes "18"). It leaves the progress bar and the no-result text unchanged, and a
     * failure changes nothing.
     */
    private void loadMore(String search, int offset){
        ApiClient.instance().getArticlesSearch(search, offset + "", LIMMIT,new GetArticlesRequest(this, new GetArticlesRequest.GetArticlesListener(){
            @Override
            public void onGetArticlesSuccess(ArrayList<ArticleInfo> articleInfos) {
                articleList.addAll(articleInfos);
                resultSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetArticlesFail() {

            }

        }));
    }

    private void setup() {
        // Kept in a field so the click and editor listeners can show or hide the keyboard later.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
        dbHelpers = DBHelpers.getAppDatabase(this);
        entityHistories = new ArrayList<>();
        articleList = new ArrayList<>();
        // History is read once here and re-read only after a delete or a tap on the clean icon.
        entityHistories.addAll(dbHelpers.daoHistory().getAll());

        // Starting state: indicator hidden, history visible and the result list gone until
        // getArticle shows it.
        progressBar.smoothToHide();
        historyAdapter = new HistoryAdapter(this, entityHistories, this);
        recyclerViewHistory.setVisibility(View.VISIBLE);
        recyclerViewHistory.setAdapter(historyAdapter);
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));

        recyclerViewNews.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewNews.setVisibility(View.GONE);
        resultSearchAdapter = new ArticleAdapter(this, articleList, this);
        recyclerViewNews.setAdapter(resultSearchAdapter);



    }


    @Override
    public void clickDelete(EntityHistory entityHistory) {
        // After deleting, the list is reloaded from the database rather than edited locally, so it
        // always matches the stored rows.
        dbHelpers.daoHistory().delete(entityHistory);
        entityHistories.clear();
        entityHistories.addAll(dbHelpers.daoHistory().getAll());
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickHistory(EntityHistory entityHistory) {
        // Same flow as the search action, except that the chosen query is not inserted into
        // history again.
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        recyclerViewHistory.setVisibility(View.GONE);
        edtSearch.setText(entityHistory.getTitle());
        getArticle(entityHistory.getTitle().toString());

    }
    /**
     * Sticky, so the last ErrorMessage is delivered again on every register in onStart,
     * re-applying colours when the screen returns. Both adapters are notified so their rows
     * rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventMain(ErrorMessage message) {
        setNightMode(SettingConfigStore.getInstance(this).getSettingConfigs().isNightMode);
        resultSearchAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();


    }

    /**
     * Night mode colours both the toolbar and the root with R.color.gray; otherwise the toolbar
     * uses colorAccent and the root white.
     */
    void setNightMode(boolean isNightMode){
        if(isNightMode == true){
            toolbarID.setBackgroundColor(getResources().getColor(R.color.gray));
            root.setBackgroundColor(getResources().getColor(R.color.gray));
        }
        else {
            toolbarID.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            root.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscriber above receives events only between this register call and the unregister
        // call in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onItemClick(ArticleInfo articleInfo) {
        // The article goes to ReadArticleActivity as Gson JSON under key "json" in a Bundle, and
        // that Bundle is stored in the intent extra "data".
        Bundle bundle = new Bundle();
        bundle.putString("json", new Gson().toJson(articleInfo));
        Intent intent = new Intent(SearchMain.this, ReadArticleActivity.class);
        startActivity(intent.putExtra("data",bundle));
    }
}
