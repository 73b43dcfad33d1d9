/*
 * Shows the news items passed in the launching intent as one vertical RecyclerView that is built
 * in code rather than from a layout. It first stores the screen size in density-independent units
 * in Constant's static fields. An intent without the list gives an empty screen instead of a null
 * list.
 */
package com.fennonix.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.fennonix.news.P070.NewsContentDto;
import com.fennonix.news.a4ap736.NewsListAdapter;
import com.fennonix.news.u7117y.Constant;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixels divided by density give dp, e.g. 1080 px at density 3.0 gives 360; the cast
        // truncates any fraction.
        Constant.ScreenWidth = (int) (metrics.widthPixels / metrics.density);
        Constant.ScreenHeight = (int) (metrics.heightPixels / metrics.density);

        List<NewsContentDto> newsList = (List<NewsContentDto>) getIntent().getSerializableExtra("news_list");
        if (newsList == null) {
            newsList = new ArrayList<>();
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new NewsListAdapter(this, newsList));
        setContentView(recyclerView);
    }
}
