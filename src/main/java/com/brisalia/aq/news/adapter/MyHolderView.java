/*
 * Holds the six views of one article row. Its fields are package-private, so only classes in this
 * package, such as MyAdapter, can fill them. That adapter binds rows to these fields without
 * looking the views up again.
 */
package com.brisalia.aq.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brisalia.aq.news.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row holder for item_article. The views are looked up once here so binding doesn't search the
 * tree again.
 */
public class MyHolderView extends RecyclerView.ViewHolder {
    /**
     * A Fresco view, so the row image is set from an image address rather than a decoded bitmap.
     */
    SimpleDraweeView articleImage;
    TextView title;
    TextView desc;
    TextView time;
    TextView author;
    TextView readmore;

    public MyHolderView(View itemView) {
        super(itemView);
        articleImage = itemView.findViewById(R.id.article_image);
        title = itemView.findViewById(R.id.title);
        desc = itemView.findViewById(R.id.desc);
        time = itemView.findViewById(R.id.time);
        author = itemView.findViewById(R.id.author);
        readmore = itemView.findViewById(R.id.readmore);
    }
}
