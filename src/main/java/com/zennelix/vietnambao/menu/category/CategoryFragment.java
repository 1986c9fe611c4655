/*
 * Shows the categories stored in website row 999 as tiles that can be toggled and reordered by
 * drag. The first list comes from CategoriesConfigStore if it holds entries; otherwise it is
 * parsed from the database, every category is marked chosen, and the result is saved. Taps toggle
 * a tile's chooice between 1 and 0, and drags change its place in mCategories, except for the
 * first tile. Close saves the list and posts it as a CategoryHolder; Back posts a CloseEvent
 * without saving. Colours follow the night-mode setting and are re-read whenever an ErrorMessage
 * event arrives while the fragment is started.
 */
package com.zennelix.vietnambao.menu.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.database.DBHelpers;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CategoriesConfigStore;
import unnamed.CategoryHolder;
import unnamed.CloseEvent;
import unnamed.ErrorMessage;
import unnamed.SettingConfigStore;
import unnamed.WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo;

public class CategoryFragment extends Fragment implements CategoryViewAdapter.CategoryItemClickListener {
    /**
     * Bundle key under which newInstance stores the column count.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.viewBG)
    View viewBG;

    @BindView(R.id.viewTop)
    View viewTop;


    @BindView(R.id.tvGuide)
    TextView tvGuide;


    /**
     * Used as is when the fragment has no arguments.
     */
    private int mColumnCount = 3;
    private CategoryViewAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so drag and toggle edits are what the tiles
     * show and what onClickClose saves.
     */
    private ArrayList<CategoryInfo> mCategories;

    public CategoryFragment() {
    }

    public static CategoryFragment newInstance(int columnCount) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btnBack)
    void onClickBack() {
        // Changes made on this screen are not saved here; only onClickClose writes them to
        // CategoriesConfigStore.
        EventBus.getDefault().post(new CloseEvent());

    }
    @OnClick(R.id.btnClose)
    void onClickClose() {
        // Saves the current order and choice flags first, then posts the same list to subscribers.
        CategoriesConfigStore.getInstance(getContext()).saveData(mCategories);
        EventBus.getDefault().post(new CategoryHolder(mCategories));


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0 for a missing key, and 0 falls into the single-column branch below.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);

        //BINDING
        ButterKnife.bind(this,view);
        //Create Data
        mCategories = new ArrayList<>();
        mAdapter = new CategoryViewAdapter(getContext(),mCategories,this);
        // Set the adapter
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }
        list.setAdapter(mAdapter);
        // Runs after the adapter is attached, because setData fills mCategories and then notifies
        // the adapter.
        setData();

        ItemTouchHelper itemDragHelper = new ItemTouchHelper(_ithCallback);
        itemDragHelper.attachToRecyclerView(list);

        //set Mode
        setNightMode(SettingConfigStore.getInstance(getContext()).getSettingConfigs().isNightMode);

        return view;
    }


    //EVENTS
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventMain(ErrorMessage msg) {
        // Only the arrival of the event matters; its content is ignored and the setting is read
        // again. Being sticky, the last such event is delivered again as soon as the fragment
        // registers.
        setNightMode(SettingConfigStore.getInstance(getContext()).getSettingConfigs().isNightMode);

    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event delivery to the time the
        // views are on screen.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    /**
     * Drag-only reordering: onSwiped does nothing and the movement flags allow dragging but no
     * swiping.
     */
    ItemTouchHelper.Callback _ithCallback = new ItemTouchHelper.Callback() {


        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

            // the first item stays in place
            if(source.getAdapterPosition()>0&&target.getAdapterPosition()>0) {
                //move item from source position to target position in adapter.
                mCategories.add(target.getAdapterPosition(), mCategories.remove(source.getAdapterPosition()));

                mAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }
            else {
                return false;
            }
                    // true if moved, false otherwise
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // All four directions are allowed because tiles in a grid can move sideways as well as
            // up and down.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
        }


    };

    @Override
    public void onClickCategoryItem(TextView src, CategoryInfo cat) {
        // indexOf relies on CategoryInfo equality; index 0 (the fixed first tile) and -1 (not
        // found) both leave the tile unchanged. The tapped view is restyled directly instead of
        // asking the adapter to rebind.
        if(mCategories.indexOf(cat)>0) {
            if (cat.getChooice() == 1) {
                src.setTextColor(getResources().getColor(R.color.secondTextColor));
                src.setBackground(getResources().getDrawable(R.drawable.category_bg_disable));
                mCategories.get(mCategories.indexOf(cat)).setChooice(0);
            } else
        if (cat.getChooice() == 0) {
            src.setTextColor(getResources().getColor(R.color.white));
            src.setBackground(getResources().getDrawable(R.drawable.category_bg));
            mCategories.get(mCategories.indexOf(cat)).setChooice(1);
        }
        }
    }
    void setData(){
        DBHelpers dbHelpers = DBHelpers.getAppDatabase(getContext());
        // Reads the JSON category column that SplashActivity wrote for the website with id 999.
        String category = dbHelpers.daoWebsite().getWebsiteById(999).mJsonCategory;
        Gson gson= new Gson();
       ArrayList<CategoryInfo> categoryInfos = gson.fromJson(category, new TypeToken<ArrayList<CategoryInfo>>(){}.getType());
      ArrayList<CategoryInfo> arrCatC = new ArrayList<CategoryInfo>();
         // Any saved entry wins: once a config exists, the database list is no longer read into
         // the screen, so categories added there later do not appear.
         if( CategoriesConfigStore.getInstance(getContext()).getData().size()>0){
                arrCatC.addAll( CategoriesConfigStore.getInstance(getContext()).getData());
         }
         else {
             for (CategoryInfo categoryInfo : categoryInfos) {
                 // On first use every category starts as chosen.
                 categoryInfo.setChooice(1);
                 arrCatC.add(categoryInfo);

             }

             CategoriesConfigStore.getInstance(getContext()).saveData(arrCatC);
         }
  mCategories.addAll(arrCatC);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Recolours the header, background and guide text for dark or light mode.
     */
    void setNightMode(boolean isNightMode){
        if (isNightMode){
            viewTop.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
            viewBG.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
            tvGuide.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            viewTop.setBackgroundColor(getContext().getResources().getColor(R.color.colorAccent));
            viewBG.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tvGuide.setTextColor(getContext().getResources().getColor(R.color.primaryTextColor));
        }
    }
}
