/*
 * Shows one zoomable photo from the URL held in the fragment's arguments. newInstance puts the URL
 * into the arguments bundle, which the framework keeps when it recreates the fragment;
 * onCreateView binds the PhotoView and then has Glide load the photo into it.
 */
package com.zennelix.vietnambao.article.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zennelix.vietnambao.R;

/**
 * One page of the photo slider: the photo at the "url" argument.
 */
public class PhotosFragment extends Fragment {
    private static final String ARG_URL = "url";

    @BindView(R.id.iv)
    PhotoView iv;

    /**
     * Create the fragment through this factory: a fragment built any other way has no arguments,
     * so getArguments() in onCreateView returns null.
     */
    public static PhotosFragment newInstance(String url) {
        PhotosFragment fragment = new PhotosFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos, container, false);
        ButterKnife.bind(this, view);
        // The default photo shows while loading and also when loading fails; fitCenter scales the
        // image to fit inside the view without cropping.
        Glide.with(this)
                .load(getArguments().getString(ARG_URL))
                .placeholder(R.drawable.default_photo)
                .error(R.drawable.default_photo)
                .fitCenter()
                .into(iv);
        return view;
    }
}
