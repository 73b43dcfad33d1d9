/*
 * Exercises Constant's static helpers and CommonMethods under Robolectric. It covers date formats
 * and day differences, typefaces loaded from assets, device identifiers, network state and an SSL
 * socket factory. Each case drives the helper through Robolectric shadows or a real loopback
 * server instead of mocks, with all cases sharing the application context.
 */
package com.fennonix.news.u7117y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.TextPaint;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void datesAreWrittenAndReadInTheirPatterns() throws Exception {
        Calendar day = Calendar.getInstance();
        // Calendar months are zero-based; the expected "05/03/2024" shows getDate writes
        // day/month/year.
        day.set(2024, Calendar.MARCH, 5, 10, 30, 0);
        assertEquals("05/03/2024", Constant.getDate(day.getTimeInMillis()));

        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
        // A date three days back, written by getDate and read by daysDiff, comes back as 3.
        assertEquals(3, Constant.daysDiff(Constant.getDate(threeDaysAgo.getTimeInMillis())));
        // null and a bare "05" both give 1 rather than throwing.
        assertEquals(1, Constant.daysDiff(null));
        assertEquals(1, Constant.daysDiff("05"));

        // getCurrentDate uses dashes, unlike getDate's slashes.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), Constant.getCurrentDate());
        long before = System.currentTimeMillis();
        // The text from getCurrentDateWithTime must parse with CommonMethods' pattern. It only
        // keeps seconds, which is why the lower bound allows 1000 ms.
        long stamp = CommonMethods.dateToTimestamp(Constant.getCurrentDateWithTime());
        assertTrue(stamp > before - 1000 && stamp <= System.currentTimeMillis());
        assertThrows(ParseException.class, () -> CommonMethods.dateToTimestamp("yesterday"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontsComeFromTheAssetsAndHeadersAreBold() {
        Typeface latin = Typeface.createFromAsset(context.getAssets(), "fonts/SanFrancisco.ttf");
        Typeface arabic = Typeface.createFromAsset(context.getAssets(), "fonts/DroidNaskh-Regular.ttf");
        TextView view = new TextView(context);
        EditText edit = new EditText(context);
        Constant.face(context, view);
        // assertSame demands the very Typeface object created above, not merely an equal one.
        assertSame(latin, view.getTypeface());
        Constant.faceEdt(context, edit);
        assertSame(latin, edit.getTypeface());
        Constant.arabicFace(context, view);
        assertSame(arabic, view.getTypeface());

        // Header helpers are checked through the spans they put on the text, not through the
        // view's own typeface.
        Constant.faceHeader(context, view, "Headline");
        assertBoldIn(latin, view);
        Constant.arabicFaceHeader(context, view, "سرخی");
        assertBoldIn(arabic, view);
    }

    private static void assertBoldIn(Typeface typeface, TextView view) {
        Spanned header = (Spanned) view.getText();
        CustomTypefaceSpan[] spans = header.getSpans(0, header.length(), CustomTypefaceSpan.class);
        assertEquals(2, spans.length);
        TextPaint paint = new TextPaint();
        // All spans are applied in turn to one fresh paint. The result shows the last span's
        // typeface plus any fake bold an earlier span left set, since the span never clears it.
        for (CustomTypefaceSpan span : spans) {
            span.updateDrawState(paint);
        }
        assertSame(typeface, paint.getTypeface());
        assertTrue(paint.isFakeBoldText());
    }

    @Test
    public void deviceIdIsImeiElseAndroidIdElseZero() {
        TelephonyManager manager = context.getSystemService(TelephonyManager.class);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // With no IMEI set on the shadow, the ANDROID_ID value is returned.
        assertEquals("a1b2c3", Constant.getImeiIfAvailable(manager, context));
        // Once an IMEI exists, it takes precedence over ANDROID_ID.
        shadowOf(manager).setImei("358240051111110");
        assertEquals("358240051111110", Constant.getImeiIfAvailable(manager, context));
        // Without a manager the result is the string "0.0", even though ANDROID_ID is set.
        assertEquals("0.0", Constant.getImeiIfAvailable(null, context));
    }

    @Test
    public void networkIsAvailableOnlyWhenTheActiveOneIsConnected() {
        // Robolectric's default active network is connected.
        assertTrue(Constant.isNetworkAvailable(context));
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // An active network that exists but is DISCONNECTED counts as unavailable, as does having
        // no active network at all.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Constant.isNetworkAvailable(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Constant.isNetworkAvailable(context));
    }

    @Test
    public void socketFactoryTrustsThePinnedServer() throws Exception {
        char[] password = "password".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/server.p12")) {
            // The same password opens the store and the private key inside it.
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        // The server presents the key from the PKCS12 file; the null trust managers and random
        // source mean defaults.
        serverContext.init(keyManagers.getKeyManagers(), null, null);
        try (SSLServerSocket listener = (SSLServerSocket) serverContext.getServerSocketFactory()
                .createServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            Thread server = new Thread(() -> {
                // Accepts exactly two connections, one per factory below, writing the single byte
                // 42 to each; any error ends the thread quietly.
                for (int i = 0; i < 2; i++) {
                    try (Socket client = listener.accept(); OutputStream out = client.getOutputStream()) {
                        out.write(42);
                        out.flush();
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            // As a daemon, a thread still blocked in accept cannot keep the JVM running.
            server.setDaemon(true);
            server.start();

            SSLSocketFactory pinned = Constant.getSocketFactory(context);
            // Both the factory from Constant and the platform default are expected to complete a
            // handshake with this server and read its byte.
            for (SSLSocketFactory factory : new SSLSocketFactory[]{pinned, HttpsURLConnection.getDefaultSSLSocketFactory()}) {
                try (SSLSocket socket = (SSLSocket) factory.createSocket("127.0.0.1", listener.getLocalPort())) {
                    // Forcing the handshake makes a certificate rejection throw here, before the
                    // read.
                    socket.startHandshake();
                    assertEquals(42, socket.getInputStream().read());
                }
            }
        }
    }
}
