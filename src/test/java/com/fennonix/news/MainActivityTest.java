/*
 * Launches MainActivity under Robolectric with a two-item list and checks what each row shows. A
 * loopback HTTP server serves a generated 7x5 PNG, so the first row's image is really downloaded
 * and replaces its placeholder. A second launch follows after image loading is switched off in
 * preferences and the screen is widened. That launch checks that the image is hidden and the
 * header text grows. Helpers build the intent, fill NewsContentDto items and read row views.
 */
package com.fennonix.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennonix.news.P070.NewsContentDto;
import com.fennonix.news.u7117y.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheNewsListFromItsIntent() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7x5 image; the width of 7 is how the test later recognises the downloaded bitmap.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free loopback port, and backlog 0 means the default
        // backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/news.png", exchange -> {
            // Declaring the exact byte count lets the client read the whole PNG before the
            // exchange closes.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Opening a client for this authority starts the provider registered under it before
            // any row binds. The client itself is not used, so it is closed at once.
            app.getContentResolver().acquireContentProviderClient("com.fennonix.news.com.squareup.picasso").close();
            // Leading and trailing spaces check that the preview is trimmed before it is cut.
            String content = "  Prices of wheat flour rose again in the markets of three cities.  ";
            ArrayList<NewsContentDto> items = new ArrayList<>();
            // The current date in the app's own format gives the time label something to show;
            // this row's content is expected to stay hidden.
            items.add(news("English", "Budget passed", "Dawn", Constant.getCurrentDateWithTime(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/news.png", "unused"));
            // A row with no image URL and an unparseable date, expected to have a right-aligned
            // header, a hidden image and an empty time.
            items.add(news("Urdu", "بجٹ منظور", "Urdu Point", "not a date", null, content));

            RecyclerView list = start(items);
            View first = list.getChildAt(0);
            View second = list.getChildAt(1);
            assertEquals("Budget passed", text(first, R.id.txtView_img_load_news_header));
            // The mask drops the vertical gravity bits so only the left/right choice is compared.
            assertEquals(Gravity.LEFT, header(first).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(15f, header(first).getTextSize(), 0.01f);
            assertEquals(View.GONE, first.findViewById(R.id.txtView_img_load_news_content).getVisibility());
            assertEquals("Dawn", text(first, R.id.txtView_img_load_news_source_name));
            assertFalse(text(first, R.id.txtView_img_load_news_time).isEmpty());
            assertEquals("بجٹ منظور", text(second, R.id.txtView_img_load_news_header));
            assertEquals(Gravity.RIGHT, header(second).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(View.GONE, second.findViewById(R.id.imgView_img_load_news_image).getVisibility());
            // 52 characters of the trimmed 64, so the expected text is "Prices of wheat flour rose
            // again in the markets of t...".
            assertEquals(content.trim().substring(0, 52) + "...", text(second, R.id.txtView_img_load_news_content));
            assertEquals("", text(second, R.id.txtView_img_load_news_time));

            ImageView image = first.findViewById(R.id.imgView_img_load_news_image);
            assertEquals(View.VISIBLE, image.getVisibility());
            // The drawable present right after binding; the loop waits until the loader replaces
            // it.
            Drawable placeholder = image.getDrawable();
            long deadline = System.currentTimeMillis() + 10_000;
            // Each pass sleeps so the background download can progress, then runs 50 ms of
            // main-looper work so the delivered bitmap gets applied. After 10 s it gives up and
            // the check below fails.
            while (image.getDrawable() == placeholder && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(7, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

            // commit writes synchronously, so the flag is stored before the second launch reads
            // it.
            app.getSharedPreferences(Constant.MyPREFERENCES, Activity.MODE_PRIVATE).edit().putBoolean("isImgLoad", false).commit();
            // A 640dp-wide configuration; the relaunch stores the new width, and the header is
            // expected at 17 instead of 15.
            RuntimeEnvironment.setQualifiers("w640dp");
            first = start(items).getChildAt(0);
            assertEquals(View.GONE, first.findViewById(R.id.imgView_img_load_news_image).getVisibility());
            assertEquals(17f, header(first).getTextSize(), 0.01f);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Runs a fresh activity through create, start, resume and visible, then returns the
     * RecyclerView set as its content view, the sole child of android.R.id.content.
     */
    private static RecyclerView start(ArrayList<NewsContentDto> items) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("news_list", items);
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static NewsContentDto news(String type, String header, String source, String date, String imgUrl, String content) {
        NewsContentDto news = new NewsContentDto();
        news.setNews_type(type);
        news.setNews_header(header);
        news.setNews_source_from(source);
        news.setNews_date(date);
        news.setNews_img_url(imgUrl);
        news.setNews_content(content);
        return news;
    }

    private static TextView header(View row) {
        return row.findViewById(R.id.txtView_img_load_news_header);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
