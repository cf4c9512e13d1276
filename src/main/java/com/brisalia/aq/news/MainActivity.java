package com.brisalia.aq.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brisalia.aq.news.api.base.APIUtils;
import com.brisalia.aq.news.api.base.BaseResponseListner;
import com.brisalia.aq.news.api.base.HTTPManager;
import com.brisalia.aq.news.api.model.ObjSource;
import com.brisalia.aq.news.api.model.Source;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Lists English news sources. It implements BaseResponseListner so the HTTP results come back to
 * this activity.
 */
public class MainActivity extends AppCompatActivity implements BaseResponseListner{

    HTTPManager manager;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Fresco must be set up before any SimpleDraweeView row is inflated. Rows only appear once
        // the adapter is set in onSuccess.
        Fresco.initialize(this);

        //Toolbar custom
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //progress bar visible
        findViewById(R.id.progressbar).setVisibility(View.VISIBLE);

        //Api call
        manager = new HTTPManager(this);
        // Request code 0 is handed back as reqCode. The result is posted through runOnUiThread
        // from a pool thread, so the adapter is set only after onCreate has returned.
        manager.queryPost(0, APIUtils.newsApiUrl() + "sources?language=en", this);



        mRecyclerView = findViewById(R.id.channel_list);
        // Changes to the items never change the RecyclerView's own size.
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        //vertical orientation
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    //success method of api
    @Override
    public void onSuccess(int reqCode, final String response) throws JSONException {
        // Runs on an executor thread, not the UI thread, so every view change below goes through
        // runOnUiThread.
        Log.e(String.valueOf(getClass()), response);

        //news sources objects
        final ObjSource objSource = new ObjSource(response);
//check status ok or not

        if (objSource.getStatus().equals("ok")) {
            // Kept final so the Runnable can capture it.
            final ArrayList<Source> sources = objSource.sources();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);

                    //set recycler view adapter
                    mRecyclerView.setAdapter(new MyAdapter(sources));
                }
            });

        } else {

            //status not ok
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
                    // When the status is not "ok", the status text itself is shown as the toast.
                    Toast.makeText(MainActivity.this, objSource.getStatus(), Toast.LENGTH_SHORT).show();
                }
            });

        }

    }


    @Override
    public void onError(final String errorStr, int error, int reqCode) {
        // Also runs on a pool thread. errorStr is one of the executor's short messages or an
        // IOException message.
        Log.e(String.valueOf(getClass()), errorStr);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
                Toast.makeText(MainActivity.this, errorStr, Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Row holder for item_post. The views are looked up once here so binding doesn't search the
     * tree again.
     */
    class MyHolderView extends RecyclerView.ViewHolder {
        TextView channeldesc;
        TextView channelName;
        SimpleDraweeView channellogo;

        /**
         * Other views must be bound from within the constructor
         */
        public MyHolderView(View itemView) {
            super(itemView);
            channeldesc = itemView.findViewById(R.id.description);
            channelName = itemView.findViewById(R.id.article);
            channellogo = itemView.findViewById(R.id.channel_logo);
        }

    }

    /**
     * Adapter over the given source list. It keeps the list it is given rather than a copy.
     */
    class MyAdapter extends RecyclerView.Adapter<MyHolderView> {

        ArrayList<Source> mItemList;
        LayoutInflater inflater;

        public MyAdapter(ArrayList<Source> list) {
            mItemList = list;
        }

        /**
         * This method is responsible for constructing the view each item in the RecyclerView
         * Subclass of RecyclerView adapter & should contain a view holder class that extends RecyclerView.ViewHolder
         * Inflate a custom layout and return a MyHolderView object
         * Prepare the inflator
         */
        @Override
        public MyHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            // Created lazily from the first parent's context and reused for every later row.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View v = inflater.inflate(R.layout.item_post, parent, false);
            return new MyHolderView(v);
        }

        /**
         * This method binds the channel details (name, description & logo) to each item
         * within the RecyclerView.RecyclerViewHolder
         */
        @Override
        public void onBindViewHolder(MyHolderView holder, final int position) {
            //set values to respective text views
            holder.channelName.setText(mItemList.get(position).getname());
            holder.channeldesc.setText(mItemList.get(position).getdescription());


            // Asks the icon service for the source's url with size=100.
            Uri uri = Uri.parse("https://icons.better-idea.org/icon?url=" + mItemList.get(position).geturl() + "&size=100");

            // set image to channel logo view
            holder.channellogo.setImageURI(uri);


            //check item view clicked
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the click opens the source bound to
                    // this row.
                    Intent intent = new Intent(MainActivity.this, ArticleTabbActivity.class);

                    // Here EXTRA_URL carries the source id, not a web url.
                    intent.putExtra("EXTRA_URL", mItemList.get(position).getId());

                    //News channel name
                    intent.putExtra("EXTRA_TITLE", mItemList.get(position).getname());

                    startActivity(intent);
                }
            });
        }
        //Returns the total number of items in the data set held by the adapter
        @Override
        public int getItemCount() {
            return mItemList.size();
        }
    }
}
