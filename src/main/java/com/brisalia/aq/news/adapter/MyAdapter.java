package com.brisalia.aq.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisalia.aq.news.R;
import com.brisalia.aq.news.SourceActivity;
import com.brisalia.aq.news.api.model.Article;

import java.util.ArrayList;

/**
 * Article list adapter. Tapping a row opens the article's url in SourceActivity.
 */
public class MyAdapter extends RecyclerView.Adapter<MyHolderView> {

     ArrayList<Article> mItemList;
     Context mContext;


    /**
     * mContext is used to start SourceActivity on click, so it must be able to start activities.
     */
    public MyAdapter(Context context,ArrayList<Article> list) {
        mItemList = list;
        mContext=context;
    }

    /**
     * This method is responsible for constructing the view each item in the RecyclerView
     * Subclass of RecyclerView adapter & should contain a view holder class that extends RecyclerView.ViewHolder
     * Inflate a custom layout and return a MyHolderView object
     * <p/>
     * Prepare the inflator
     */
    @Override
    public MyHolderView onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article, parent, false);

        return new MyHolderView(itemView);
    }

    /**
     * This method binds the article details (image, title, description, time & author) to each item
     * within the RecyclerView.RecyclerViewHolder
     */
    @Override
    public void onBindViewHolder(MyHolderView holder, final int position) {



        holder.articleImage.setImageURI(mItemList.get(position).geturlToImage());
        holder.title.setText(mItemList.get(position).gettitle());
        holder.desc.setText(mItemList.get(position).getdescription());
        holder.time.setText(mItemList.get(position).getpublishedAt());


        // show "read more" when the description's last line is ellipsized
        holder.readmore.setVisibility(View.GONE);
        Layout l = holder.desc.getLayout();
        if (l != null) {
            int lines = l.getLineCount();
            if (lines > 0)
                if (l.getEllipsisCount(lines-1) > 0)
                    holder.readmore.setVisibility(View.VISIBLE);
                    holder.readmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        }



        holder.author.setText(mItemList.get(position).getauthor());



        //Main Wrapping view button setting click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to the full article
                Intent intent = new Intent(mContext,SourceActivity.class);
                // In this adapter EXTRA_URL carries the article's web url.
                intent.putExtra(SourceActivity.EXTRA_URL,mItemList.get(position).geturl());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * @return the size of the list
     */
    @Override
    public int getItemCount() {

        return mItemList.size();
    }
}
