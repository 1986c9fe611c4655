/*
 * Shows the saved websites from the local database in a RecyclerView and filters them as the user
 * types in the search box. onCreateView creates one shared list, mEntityWebsites, and hands it to
 * the adapter. setData and the text watcher then refill that same list in place and notify the
 * adapter. Taps on a row reach the hosting context through OnWebsiteSuggestionListener, which
 * onAttach requires. Between onStart and onStop the fragment is registered on EventBus:
 * ErrorMessage events re-apply the night-mode colours and StatusMessage events hide the keyboard.
 */
package com.zennelix.vietnambao.menu.suggest_website;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.database.DBHelpers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils;
import unnamed.ErrorMessage;
import unnamed.SettingConfigStore;
import unnamed.StatusMessage;
import unnamed.WebsiteEntity;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnWebsiteSuggestionListener}
 * interface.
 */
public class SuggestWebsiteFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the column count and onCreate reads it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 3 only when the fragment has no arguments; with arguments, onCreate overwrites it with
     * the stored value.
     */
    private int mColumnCount = 3;
    private OnWebsiteSuggestionListener mListener;
    private SuggestWebsiteViewAdapter mAdapter;
    /**
     * The adapter holds this exact list object, so it must only be changed in place with
     * clear/addAll; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<WebsiteEntity> mEntityWebsites;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.edtSearch)
    EditText search;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SuggestWebsiteFragment() {
    }

    /**
     * The column count goes into the arguments Bundle rather than a field, so a fragment
     * re-created by the fragment manager still gets it in onCreate.
     */
    public static SuggestWebsiteFragment newInstance(int columnCount) {
        SuggestWebsiteFragment fragment = new SuggestWebsiteFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each text change runs a DAO query directly inside the callback and refills the shared list
     * with the result.
     */
    private void searchData() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even a single space, triggers a search; only fully cleared
                // text takes the else branch.
                if (s.length() > 0) {
                    mEntityWebsites.clear();
                    // The pattern is the output of CommonUtils.removeAccents on the typed text,
                    // with % added on both ends.
                    mEntityWebsites.addAll(DBHelpers.getAppDatabase(getContext()).daoWebsite().search("%" + CommonUtils.removeAccents(s.toString()) + "%"));
                    mAdapter.notifyDataSetChanged();

                } else {
                    // Clearing the box restores the full list, including setData's reordering,
                    // instead of running a search with "%%".
                    setData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reloads every website from the DAO into the shared list and then notifies the adapter once.
     */
    private void setData() {
        mEntityWebsites.clear();
        mEntityWebsites.addAll(DBHelpers.getAppDatabase(getContext()).daoWebsite().getAll());
        if (mEntityWebsites.size() > 0) {
            // Move the last website to the front of the list
            WebsiteEntity entity = mEntityWebsites.get(mEntityWebsites.size() - 1);
            // Inserting before removing keeps the removal index on the duplicate copy: [A,B,C]
            // becomes [C,A,B,C] and then [C,A,B]; a single item [A] goes [A,A] and back to [A].
            mEntityWebsites.add(0, entity);
            mEntityWebsites.remove(mEntityWebsites.size() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Because the subscription is sticky, the last posted ErrorMessage is delivered again on every
     * register in onStart. The adapter is notified so its rows re-read the night-mode setting
     * while rebinding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventMain(ErrorMessage message) {
        setNightMode();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mListener is already set when the adapter is
        // built.
        if (context instanceof OnWebsiteSuggestionListener) {
            mListener = (OnWebsiteSuggestionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestwebsite_list, container, false);
        ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind, because setNightMode colours the bound search field.
        setNightMode();
        // Set the adapter
        mEntityWebsites = new ArrayList<>();
        mAdapter = new SuggestWebsiteViewAdapter(getContext(), mEntityWebsites, mListener);
        // A count of 1 or less, including 0 or a negative value from the arguments, gives a
        // single-column list; 2 or more gives a grid with that many columns.
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }
        list.setAdapter(mAdapter);
        // The list is filled before the watcher is attached.
        setData();
        searchData();
        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Not sticky, so only StatusMessage events posted while the fragment is registered hide the
     * keyboard; a null message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onGetEventDismissKeyboard(StatusMessage message) {
        if (message != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop limit both subscriber methods to the
        // started period.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public interface OnWebsiteSuggestionListener {
        void onClickWebsiteSuggestionItem(WebsiteEntity item);
    }

    /**
     * Reads the night-mode setting anew on each call, so a change takes effect the next time an
     * ErrorMessage arrives.
     */
    void setNightMode() {
        if (SettingConfigStore.getInstance(getContext()).getSettingConfigs().isNightMode) {
            search.setTextColor(getResources().getColor(R.color.white));
        } else {
            search.setTextColor(getResources().getColor(R.color.secondTextColor));
        }
    }
}
