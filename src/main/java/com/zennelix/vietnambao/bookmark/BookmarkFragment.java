/*
 * Shows the bookmarked articles in a RecyclerView and passes a tapped article to the host
 * activity. onAttach requires the host to be the listener. onCreateView gives the adapter the
 * fragment's mArticles list and that listener. onResume then refills the same list from the
 * bookmark table and notifies the adapter.
 */
package com.zennelix.vietnambao.bookmark;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.database.DBHelpers;

import java.util.ArrayList;

import unnamed.Article;

/**
 * Lists the saved articles, in the order the bookmark table returns them (newest post first).
 * The list is reloaded on every resume, so an article unsaved in the reader is gone on return.
 */
public class BookmarkFragment extends Fragment {

    private ListFragmentInteractionListener mListener;
    /**
     * Handed to the adapter in onCreateView and afterwards only cleared and refilled in place,
     * never reassigned, so the adapter and fragment work on one list.
     */
    private ArrayList<Article> mArticles = new ArrayList<>();
    private BookmarkViewAdapter mAdapter;

    public BookmarkFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time when the host cannot receive taps, instead of failing later on a
        // click.
        if (context instanceof ListFragmentInteractionListener) {
            mListener = (ListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ListFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_bookmark, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BookmarkViewAdapter(getContext(), mArticles, mListener);
        list.setAdapter(mAdapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView in the fragment lifecycle, so mAdapter is already set when
        // this runs.
        mArticles.clear();
        mArticles.addAll(DBHelpers.getAppDatabase(getContext()).daoArticleBookmark().getAll());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared to pair with onAttach, which sets it again when the fragment is next attached.
        mListener = null;
    }

    public interface ListFragmentInteractionListener {
        void onListFragmentInteraction(Article item);
    }
}
