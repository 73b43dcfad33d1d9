/*
 * Turns a "dd/MM/yyyy HH:mm:ss" string into epoch milliseconds in the default time zone;
 * unparseable text throws ParseException.
 */
package com.fennonix.news.u7117y;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CommonMethods {

    public static long dateToTimestamp(String strDate) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return formatter.parse(strDate).getTime();
    }
}
