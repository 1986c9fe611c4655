/*
 * Shows a list of photo URL strings as image cells in a RecyclerView, one cell per string.
 * onCreateViewHolder inflates custom_item_photo and the Holder binds its ImageView.
 * onBindViewHolder then loads the string at that position into it with Glide. A tap on any cell
 * hands the whole list, not the tapped position, to the PhotoClickListener given at construction.
 */
package com.zennelix.vietnambao.article.adapter.photos_item;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennelix.vietnambao.R;

import java.util.ArrayList;

import unnamed.CommonUtils;

public class PhotoItemViewAdapter extends RecyclerView.Adapter<PhotoItemViewAdapter.Holder> {
    private ArrayList<String> arrayList;
    private Context mContext;
    public interface PhotoClickListener {
        void onClickItemPhotoView(ArrayList<String> arrayList);
    }
    private PhotoClickListener mListenner;

    public PhotoItemViewAdapter(Context context, ArrayList<String> arrayList, PhotoClickListener listener) {
        mContext = context;
        // The list is stored as given, so the caller's later edits show here. It must not be null,
        // since getItemCount calls size() on it.
        this.arrayList = arrayList;
        mListenner = listener;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // At or below API 19 the image is center-cropped with no animation, while above it both
        // centerCrop and fitCenter are applied. Either way the image is requested at 256 by 256
        // pixels, and default_icon shows while loading and on failure.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Glide.with(mContext).load(CommonUtils.valueOrDefault(arrayList.get(position), "photo")).centerCrop().placeholder(R.drawable.default_icon)
                    .error(R.drawable.default_icon).override(256, 256).dontAnimate().into(holder.img);
        } else {
            Glide.with(mContext).load(CommonUtils.valueOrDefault(arrayList.get(position), "photo")).placeholder(R.drawable.default_icon)
                    .error(R.drawable.default_icon).override(256, 256).centerCrop().fitCenter().into(holder.img);
        }

        // A new listener is set on each bind, replacing the one left from the holder's previous
        // position.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListenner.onClickItemPhotoView(arrayList);
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_item_photo, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_item_custom_2)
        ImageView img;
        View mView;

        public Holder(View itemView) {
            super(itemView);
            mView = itemView;
            // ButterKnife fills img from mView here, so img is set before any bind.
            ButterKnife.bind(this, mView);
        }
    }
}
