/*
 * Formats the current local time as a date string with Chinese year, month and day markers, with
 * or without the hour.
 */
package com.brivobex.manageserver.utile;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtile {

    public static String getCurDate(){
        SimpleDateFormat formatter   =   new   SimpleDateFormat( "yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    public static String getCurDate2(){
        // Same pattern as getCurDate with a 24-hour hour field appended, e.g. a value ending in "
        // 14" at 2 PM.
        SimpleDateFormat formatter   =   new   SimpleDateFormat( "yyyy年MM月dd日 HH");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

}
