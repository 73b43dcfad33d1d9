/*
 * Binds a list of news items to RecyclerView rows. Each row shows a header, a source name, a
 * relative date, and either an image or a shortened description. onCreateViewHolder inflates one
 * row layout, and MyViewHolder looks up its views once. onBindViewHolder then fills those views
 * for a position, taking text sizes from the screen width in Constant, fonts from Constant's
 * helpers, and image loading from the "isImgLoad" preference. The list is kept by reference, so
 * whoever changes it must notify the adapter.
 */
package com.fennonix.news.a4ap736;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennonix.news.P070.NewsContentDto;
import com.fennonix.news.R;
import com.fennonix.news.u7117y.CommonMethods;
import com.fennonix.news.u7117y.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.MyViewHolder> {

    /**
     * Shared with the caller rather than copied, so getItemCount and every bind see the caller's
     * current contents.
     */
    List<NewsContentDto> mNewsList;
    Activity myAct;
    /**
     * Filled once in the constructor from Constant, so a later change to Constant.ScreenWidth does
     * not reach an adapter that already exists.
     */
    int height = 0, width = 0;
    private SharedPreferences pref;

    public NewsListAdapter(Activity activity, List<NewsContentDto> newsList) {
        this.myAct = activity;
        this.mNewsList = newsList;
        // Opened once and read on every bind for the "isImgLoad" flag.
        pref = myAct.getSharedPreferences(Constant.MyPREFERENCES, Activity.MODE_PRIVATE);
        width = Constant.ScreenWidth;
        height = Constant.ScreenHeight;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutRow = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_content_img_load_layout, parent, false);
        return new MyViewHolder(layoutRow);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if(mNewsList.size()>0){
            // An item counts as having no image when its URL is null or equals "No img" or "null",
            // ignoring case. Such an item shows the description text in place of the image.
            if(mNewsList.get(position).getNews_img_url() == null || mNewsList.get(position).getNews_img_url().equalsIgnoreCase("No img") ||
                    mNewsList.get(position).getNews_img_url().equalsIgnoreCase("null")){
                holder.mImgNewsImage.setVisibility(View.GONE);
                holder.mImgLoadTxtNewsDesc.setVisibility(View.VISIBLE);
                if(mNewsList.size()>0) {
                    if (mNewsList.size() > position) {
                        if (mNewsList.get(position).getNews_content() != null) {
                            // Example: a trimmed description of 60 characters becomes its first 52
                            // characters plus "...", 55 in all. One of exactly 54 characters is
                            // shown whole.
                            if (mNewsList.get(position).getNews_content().trim().length() > 54) {
                                holder.mImgLoadTxtNewsDesc.setText(mNewsList.get(position).getNews_content().trim().substring(0, 52) + "...");
                            }
                            else {
                                holder.mImgLoadTxtNewsDesc.setText(mNewsList.get(position).getNews_content().trim());
                            }
                        }
                    }
                }
            }
            else{
                // Both visibilities are set on every bind, because a recycled holder may still
                // carry the state of a previous row.
                holder.mImgNewsImage.setVisibility(View.VISIBLE);
                holder.mImgLoadTxtNewsDesc.setVisibility(View.GONE);
            }
        }
        else{
            holder.mImgNewsImage.setVisibility(View.VISIBLE);
            holder.mImgLoadTxtNewsDesc.setVisibility(View.GONE);
        }
        // Width buckets are 600 and up, 500 to 599, 261 to 499, and 260 or less; setTextSize takes
        // sp. Example: a width of 540 gives header 16, source 11, date 8 and description 14. An
        // unset ScreenWidth of 0 falls into the smallest bucket.
        if(width >= 600) {
            holder.mImgLoadTxtNewsHeader.setTextSize(17);
            // Set TextSize
            holder.mImgLoadTxtSourceFrom.setTextSize(12);
            holder.mImgLoadTxtDate.setTextSize(9);
            holder.mImgLoadTxtNewsDesc.setTextSize(15);
        }
        else {
            if(width >= 500 && width <600) {
                holder.mImgLoadTxtNewsHeader.setTextSize(16);
                // Set TextSize
                holder.mImgLoadTxtSourceFrom.setTextSize(11);
                holder.mImgLoadTxtDate.setTextSize(8);
                holder.mImgLoadTxtNewsDesc.setTextSize(14);
            }
            else {
                if(width > 260 && width <500) {
                    holder.mImgLoadTxtNewsHeader.setTextSize(15);
                    // Set TextSize
                    holder.mImgLoadTxtSourceFrom.setTextSize(10);
                    holder.mImgLoadTxtDate.setTextSize(7);
                    holder.mImgLoadTxtNewsDesc.setTextSize(13);
                }
                else {
                    if(width <=260 ) {
                        holder.mImgLoadTxtNewsHeader.setTextSize(14);
                        // Set TextSize
                        holder.mImgLoadTxtSourceFrom.setTextSize(9);
                        holder.mImgLoadTxtDate.setTextSize(6);
                        holder.mImgLoadTxtNewsDesc.setTextSize(12);
                    }
                }
            }
        }

        // Any news type other than "English", ignoring case, gets the right-to-left font and right
        // gravity.
        if (mNewsList.get(position).getNews_type().equalsIgnoreCase("English")) {
            Constant.faceHeader(myAct, holder.mImgLoadTxtNewsHeader, mNewsList.get(position).getNews_header());
            holder.mImgLoadTxtNewsHeader.setGravity(Gravity.LEFT);
        } else {
            Constant.arabicFaceHeader(myAct, holder.mImgLoadTxtNewsHeader, mNewsList.get(position).getNews_header());
            holder.mImgLoadTxtNewsHeader.setGravity(Gravity.RIGHT);
        }
        // Set Type Face
        Constant.face(myAct, holder.mImgLoadTxtSourceFrom);
        Constant.face(myAct, holder.mImgLoadTxtDate);

        // Defaults to true when the preference was never written. When it is false the image is
        // hidden whatever the URL branch above chose.
        if (pref.getBoolean("isImgLoad", true)) {
            if(mNewsList.get(position).getNews_img_url() != null && !mNewsList.get(position).getNews_img_url().equalsIgnoreCase("No img") &&
                    !mNewsList.get(position).getNews_img_url().equalsIgnoreCase("null")){
                // Set News Image
                if (!mNewsList.get(position).getNews_img_url().isEmpty()) {
                    // Picasso shows ic_articles while the image loads and again if loading fails.
                    Picasso.get()
                            .load(mNewsList.get(position).getNews_img_url()).placeholder(R.drawable.ic_articles).error(R.drawable.ic_articles).into(holder.mImgNewsImage);
                } else {
                    //Default background
                    holder.mImgNewsImage.setImageResource(R.drawable.ic_articles);
                }
            }
        } else {
            holder.mImgNewsImage.setVisibility(View.GONE);
        }

        // Set News Header
        holder.mImgLoadTxtNewsHeader.setText(mNewsList.get(position).getNews_header());
        // Set News Source From
        holder.mImgLoadTxtSourceFrom.setText(mNewsList.get(position).getNews_source_from());
        //Set News Time
        try {
            // CommonMethods.dateToTimestamp turns the stored date into milliseconds for DateUtils'
            // relative wording.
            holder.mImgLoadTxtDate.setText(DateUtils.getRelativeDateTimeString(myAct, CommonMethods.dateToTimestamp(mNewsList.get(position).getNews_date()), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared on any failure so a recycled row never keeps the previous item's date.
            holder.mImgLoadTxtDate.setText("");
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }
    @Override
    public int getItemCount() {
        return mNewsList.size();
    }
    /**
     * Holds the views of one inflated row so that each bind reuses them without calling
     * findViewById again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLinearLayoutContainer;
        public TextView mImgLoadTxtNewsHeader, mImgLoadTxtNewsDesc, mImgLoadTxtSourceFrom, mImgLoadTxtDate;
        ImageView mImgNewsImage;
        public RelativeLayout mLinearImgLoadSourceLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImgNewsImage = itemView.findViewById(R.id.imgView_img_load_news_image);
            mImgLoadTxtNewsHeader = itemView.findViewById(R.id.txtView_img_load_news_header);
            mImgLoadTxtNewsDesc = itemView.findViewById(R.id.txtView_img_load_news_content);
            mImgLoadTxtSourceFrom = itemView.findViewById(R.id.txtView_img_load_news_source_name);
            mImgLoadTxtDate = itemView.findViewById(R.id.txtView_img_load_news_time);
            mLinearImgLoadSourceLayout = itemView.findViewById(R.id.linear_layout_source_img_load);
            mLinearLayoutContainer = itemView.findViewById(R.id.linear_layout_img_load);
        }
    }
}
