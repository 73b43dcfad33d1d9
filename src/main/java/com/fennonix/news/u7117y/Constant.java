/*
 * Holds app-wide constants and mutable static state, such as screen size, selected ids and the
 * newspaper list, that other classes read and write directly. It also provides static helpers for
 * character XOR, date formatting and comparison, fonts, device id, connectivity and TLS setup.
 * Service URLs are built once at class load by joining enc_xor1 output with path strings. Java
 * runs static initializers in declaration order, so MAIN_IP and MAIN_OTP_IP must stay above the
 * fields that use them.
 */
package com.fennonix.news.u7117y;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import com.fennonix.news.P070.NewsPaperDto;
import com.fennonix.news.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class Constant {

    // Shared Preferences
    public static final String MyPREFERENCES = "PakistanNewsPref";

    // Dawn News ID
    public static final String Dawn = "Dawn";
    // Hamari Web News ID
    public static final String HamariWeb = "Hamari Web";
    // Urdu Point News ID
    public static final String UrduPoint = "Urdu Point";
    // Global Topic Name
    public static final String TOPIC_GLOBAL = "global";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    /**
     * One static list shared by all screens for the life of the process.
     */
    public static ArrayList<NewsPaperDto> mNewsPaperList = new ArrayList<>();
    public static String SELECTED_NEWS_ID = null;
    public static String APP_CHANNEL_ID = "default";
    public static CharSequence CHANNEL_NAME = "Pak Khabar";
    public static String CHANNEL_DESCRIPTION = "National Pakistan Newspaper";
    public static int SELECTED_SAVED_ARTICLES_ID = 0;
    public static String SELECTED_NEWS_IMAGE_URL = null;
    /**
     * Stays 0 until other code stores the measured size; the adapter copies it when constructed.
     */
    public static int ScreenWidth = 0;
    public static int ScreenHeight = 0;

    public static String isContactEnable = "isContactEnable";

    public static int responseCode = 0;

    /**
     * Evaluated when the class loads. If this field were declared below NEWS_API, NEWS_API would
     * be built from null and begin with "null".
     */
    public static String MAIN_IP = enc_xor1("");
    public static String NEWS_API = MAIN_IP + "newslist.php?count=";
    public static String TABS_API = MAIN_IP + "tabsList.php";
    public static String NEWS_DETAILS_URL = MAIN_IP + "newsdetails.php?news_id=";
    public static String NEWS_FEEDBACK_POST_URL = MAIN_IP + "feedback.php";
    // Main LOGIN API IP
    public static String MAIN_OTP_IP = enc_xor1("");
    // Privacy Policy URl
    public static String mPrivacyPolicyUrl = enc_xor1("");
    //If User accept privacy policy
    public static String is_privacy_accepted = "is_paks_news_privacy_accept";
    public static String USER_MAIL = "user_mail";
    public static String USER_MOBILE_NUMBER = "user_mobile_number";
    public static String USER_IMEI = "iser_imei";
    public static String REGISTER_API = MAIN_OTP_IP + enc_xor1("");
    public static String OTP_API = MAIN_OTP_IP + enc_xor1("");
    public static String str1 = enc_xor1("");
    public static String GCM_TOKEN_POST_URL = enc_xor1("");
    public static String LOGIN_API = MAIN_OTP_IP + enc_xor1("");

    /**
     * XORs each character with 64. Applying it twice restores the input, so one method both
     * encodes and decodes. Example: 'a' (97) XOR 64 gives '!' (33), and '!' XOR 64 gives 'a'
     * again.
     */
    public static String enc_xor1(String str) {
        int key = 64;
        String str2 = "";
        for (int i = 0; i < str.length(); ++i) {
            str2 = str2 + (char) (str.charAt(i) ^ key);
        }
        return str2;
    }

    /**
     * Same scheme with key 119, so text encoded by one of these two methods cannot be decoded by
     * the other.
     */
    public static String enc_xor(String str) {
        int key = 119;
        String str2 = "";
        for (int i = 0; i < str.length(); ++i) {
            str2 = str2 + (char) (str.charAt(i) ^ key);
        }
        return str2;
    }

    public static void printMsg(String strMsg) {
    }

    /**
     * Formats epoch milliseconds as dd/MM/yyyy in the device's default time zone. The Long must
     * not be null, because unboxing it would throw.
     */
    public static String getDate(Long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Loads the typeface from assets on every call, with no caching.
     */
    public static void face(Context context, TextView tv) {
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/SanFrancisco.ttf");
        tv.setTypeface(face);
    }
    public static void arabicFace(Context context, TextView tv) {
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/DroidNaskh-Regular.ttf");
        tv.setTypeface(face);
    }

    /**
     * Lays two spans over the whole header, first the default bold typeface and then the asset
     * font, and sets the result as the text. strHeader must not be null, because its length is
     * read.
     */
    public static void faceHeader(Context context, TextView tv, String strHeader) {
        Typeface face = Typeface
                .createFromAsset(context.getAssets(), "fonts/SanFrancisco.ttf");
        Typeface bold = Typeface.defaultFromStyle(Typeface.BOLD);
        Spannable s = new SpannableStringBuilder(strHeader);
        s.setSpan(new CustomTypefaceSpan("", bold), 0, strHeader.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(new CustomTypefaceSpan("", face), 0, strHeader.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(s);
    }

    public static void arabicFaceHeader(Context context, TextView tv, String strHeader) {
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/DroidNaskh-Regular.ttf");
        Typeface bold = Typeface.defaultFromStyle(Typeface.BOLD);
        Spannable s = new SpannableStringBuilder(strHeader);
        s.setSpan(new CustomTypefaceSpan("", bold), 0, strHeader.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(new CustomTypefaceSpan("", face), 0, strHeader.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(s);
    }
    public static void faceEdt(Context context, EditText tv) {
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/SanFrancisco.ttf");
        tv.setTypeface(face);
    }

    /**
     * Returns 1 for null input, input of two characters or fewer, or text that does not parse.
     * Otherwise it returns the whole days from the parsed date to today, with both formatted as
     * dd/MM/yyyy so times of day drop out. Example: a date three days ago gives 3, and a future
     * date gives a negative count.
     */
    public static long daysDiff(String strNewsDate) {
        long diffDate = 1;
        if (strNewsDate != null && strNewsDate.length() > 2) {
            SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
            String inputString2 = myFormat.format(new Date());
            long diff = 0;
            try {
                Date date1 = myFormat.parse(strNewsDate.trim());
                Date date2 = myFormat.parse(inputString2);
                diff = date2.getTime() - date1.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return diffDate;
            }
            diffDate = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        }
        return diffDate;
    }

    /**
     * Uses dashes, unlike the slash format of getDate and daysDiff, so the two outputs are not
     * interchangeable.
     */
    public static String getCurrentDate() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        return df.format(new Date());
    }

    public static String getCurrentDateWithTime() {
        Calendar c = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return df.format(c.getTime());
    }

    /**
     * Uses getImei on API 26 and up and getDeviceId below that. Either falls back to ANDROID_ID
     * when the result is null or empty. Any exception, such as a SecurityException when the
     * phone-state permission is missing, yields "0.0". The annotation only silences lint and
     * grants nothing at runtime.
     */
    @SuppressLint("MissingPermission")
    public static String getImeiIfAvailable(TelephonyManager manager, Context context) {
        String deviceUniqueIdentifier = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager.getImei() != null && !manager.getImei().isEmpty()) {
                    deviceUniqueIdentifier = manager.getImei();
                } else {
                    deviceUniqueIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                }
            } else {
                if (manager.getDeviceId() != null && !manager.getDeviceId().isEmpty()) {
                    deviceUniqueIdentifier = manager.getDeviceId();
                } else {
                    deviceUniqueIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceUniqueIdentifier = "0.0";
        }
        return deviceUniqueIdentifier;
    }

    /**
     * True only when an active network exists and reports itself both available and connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Reads a single X.509 certificate from the raw resource "server" and builds a TLS context
     * whose only trust anchor is that certificate. The input stream is closed in finally even if
     * parsing fails.
     */
    public static SSLSocketFactory getSocketFactory(Context context) throws CertificateException, KeyStoreException,
            IOException, NoSuchAlgorithmException, KeyManagementException {

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = context.getResources().openRawResource(R.raw.server);
        Certificate ca;
        try {
            // generate a certificate
            ca = cf.generateCertificate(caInput);
            System.out.println("" + ((X509Certificate) ca).getSubjectDN());
        } finally {
            caInput.close();
        }

        // Create a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null creates an empty key store; setCertificateEntry throws if the store
        // was never loaded.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        // Create an SSLContext that uses our TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom selects
        // the default source.
        sslContext.init(null, tmf.getTrustManagers(), null);


        // Changes the process-wide default, so every later HttpsURLConnection without its own
        // factory trusts only this certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());


        return sslContext.getSocketFactory();

    }

}
