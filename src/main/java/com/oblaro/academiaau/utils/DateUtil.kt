/*
 * Converts between epoch milliseconds, formatted date strings and month values using java.text
 * SimpleDateFormat, Calendar and threeten YearMonth. Each method builds its own formatter per
 * call, so no formatter state is shared. Most methods that catch an exception log it through
 * Logger and return a fallback such as false, an empty string or 0. The Academia methods read the
 * user's chosen date or time key from SharedPrefrenceManager and map it to a pattern.
 * getCountOfDays parses its inputs with that stored date pattern.
 */
package com.oblaro.academiaau.utils

import android.content.Context
import com.oblaro.academiaau.helpers.Logger
import com.oblaro.academiaau.managers.SharedPrefrenceManager
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.YearMonth

class DateUtil {
    companion object {
        private const val tag = "DateUtil"
        /**
         * Compares at month granularity because all three strings are parsed as yyyy-MM, so any
         * day part is dropped. Both bounds are inclusive: a d3 equal to d1 or to d2 returns true.
         * A d3 month before d1 or after d2 returns false. Unparseable input is logged and yields
         * false.
         */
        fun checkCurrentDateBetween(d1: String, d2: String, d3: String): Boolean {
            var value = false
            val sdf = SimpleDateFormat("yyyy-MM")
            try {
                val dateOne = sdf.parse(d1)
                val dateTwo = sdf.parse(d2)
                val checkDate = sdf.parse(d3)

                if (checkDate.after(dateOne) || checkDate == dateOne) {
                    if (checkDate.before(dateTwo) || checkDate == dateTwo) {
                        value = true
                    }
                }
            } catch (e: Exception) {
                Logger.e(tag, e.message)
            }
            return value
        }

        fun getFullDateTimeFormat(): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm a")
            return sdf.format(Date())
        }

        /**
         * Unlike the other formatters here, this one formats in UTC, so the shown hour can differ
         * from the device's local time.
         */
        fun getFullDateTimeFormat2(timestamp: Long): String {
            val date = Date(timestamp)
            val sdf = SimpleDateFormat("dd-MMM-yyyy hh:mm aa")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(date)
        }

        fun getCurrentDateFormat1(): String {
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            return sdf.format(Date())
        }

        fun getChatTime(timestamp: Long): String {
            val date = Date(timestamp)
            val sdf = SimpleDateFormat("hh:mm a")
            return sdf.format(date)
        }

        fun getStringYearMonth(strDate: Long): String {
            val date = Date(strDate)
            var formatterOut = ""
            try {
                formatterOut =
                    SimpleDateFormat("yyyy-MM").format(date)
            } catch (e: Exception) {
                Logger.e(tag, e.message)
            }
            return formatterOut
        }

        /**
         * Produces the abbreviated month name, full weekday name, day, numeric month and two-digit
         * year, joined by hyphens.
         */
        fun getStringMonthDayDate(strDate: Long): String {
            var formatterOut = ""
            val date = Date(strDate)
            try {
                formatterOut =
                    SimpleDateFormat("MMM-EEEE-dd-MM-yy").format(date)
            } catch (e: Exception) {
                Logger.e(tag, e.message)
            }
            return formatterOut
        }

        /**
         * monthOfYear is passed straight to Calendar, so it is zero-based, where 0 is January.
         * Only year, month and day are set, so the result keeps the current time of day and
         * milliseconds from Calendar.getInstance().
         */
        fun getLongDateFormat(year: Int, monthOfYear: Int, dayOfMonth: Int): Long {
            var dateInMilliSeconds: Long
            val cal = Calendar.getInstance()
            cal[year, monthOfYear] = dayOfMonth
            dateInMilliSeconds = cal.time.time
            return dateInMilliSeconds
        }

        /**
         * Convert date in millis
         *
         * @param dateInMillis date in millis
         * @param pattern      format u want out put. e.g dd-MM-yy
         * @return formatted date
         */
        fun getDatePatternFormat1(dateInMillis: Long, pattern: String): String {
            val date = Date(dateInMillis)
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            return simpleDateFormat.format(date)
        }

        /**
         * A null argument throws at the !! before any formatting. If YearMonth.parse fails, the
         * error is logged and the final !! then throws, so this method never returns null.
         */
        fun getYearMonthFormat1(strDate: Long?): YearMonth {
            var yearMonth: YearMonth? = null
            val date = Date(strDate!!)
            try {
                yearMonth = YearMonth.parse(
                    SimpleDateFormat("yyyy-MM").format(date)
                )
            } catch (e: Exception) {
                Logger.e(tag, e.message)
            }
            return yearMonth!!
        }

        /**
         * An empty inputDate skips parsing and returns an empty string, as does a ParseException.
         * Only ParseException is caught, so an invalid pattern in inputFormat or outputFormat
         * throws IllegalArgumentException to the caller.
         */
        fun getDatePatternFormat2(
            inputDate: String,
            inputFormat: String,
            outputFormat: String
        ): String {
            var dateInMilliSeconds = ""
            if (!inputDate.equals("", ignoreCase = true)) {
                val simpleDateInputFormat =
                    SimpleDateFormat(inputFormat, Locale.getDefault())
                val simpleDateOutFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
                try {
                    val date = simpleDateInputFormat.parse(inputDate)
                    dateInMilliSeconds = simpleDateOutFormat.format(date!!)
                } catch (e: ParseException) {
                    Logger.e(tag, e.message)
                }
            }
            return dateInMilliSeconds
        }

        /**
         * An unknown or missing key falls back to dd/MM/yyyy. getAcademiaDateFormatFromLongDate
         * repeats this same mapping, so a new key must be added to both.
         */
        fun getAcademiaDateFormat(mContext: Context?): String {
            val pref = SharedPrefrenceManager(mContext)
            return when (pref.dateFormatFromKey) {
                "DMY_SLASH" -> "dd/MM/yyyy"
                "DMY_DESH_MONTH" -> "dd-MMM-yyyy"
                "MDY_DESH" -> "MM-dd-yyyy"
                "DMY_DESH" -> "dd-MM-yyyy"
                "MDY_SLASH" -> "MM/dd/yyyy"
                else -> "dd/MM/yyyy"
            }
        }

        fun getAcademiaDateFormatFromLongDate(timestamp: Long, mContext: Context?): String {
            val date = Date(timestamp)
            val pref = SharedPrefrenceManager(mContext)
            return when (pref.dateFormatFromKey) {
                "DMY_SLASH" -> SimpleDateFormat("dd/MM/yyyy").format(date)
                "DMY_DESH_MONTH" -> SimpleDateFormat("dd-MMM-yyyy").format(date)
                "MDY_DESH" -> SimpleDateFormat("MM-dd-yyyy").format(date)
                "DMY_DESH" -> SimpleDateFormat("dd-MM-yyyy").format(date)
                "MDY_SLASH" -> SimpleDateFormat("MM/dd/yyyy").format(date)
                else -> SimpleDateFormat("dd/MM/yyyy").format(date)
            }
        }

        /**
         * Any key other than HM12 or HM24 falls back to the 12-hour pattern.
         * getAcademiaTimeFormatFromLongDate repeats this mapping.
         */
        fun getAcademiaTimeFormat(mContext: Context?): String {
            val pref = SharedPrefrenceManager(mContext)
            return when (pref.timeFormatFromKey) {
                "HM12" -> "hh:mm a"
                "HM24" -> "HH:mm"
                else -> "hh:mm a"
            }
        }

        fun getAcademiaTimeFormatFromLongDate(timestamp: Long, mContext: Context?): String {
            val date = Date(timestamp)
            val pref = SharedPrefrenceManager(mContext)
            return when (pref.timeFormatFromKey) {
                "HM12" -> SimpleDateFormat("hh:mm a").format(date)
                "HM24" -> SimpleDateFormat("HH:mm").format(date)
                else -> SimpleDateFormat("hh:mm a").format(date)
            }
        }

        /**
         * Both strings must match the user's stored date pattern from getAcademiaDateFormat,
         * otherwise parsing fails and 0 is returned. The result is negative when dateBeforeString
         * is later.
         */
        fun getCountOfDays(context: Context, dateBeforeString: String, dateCurrentString: String): Int {
            var difference: Long = 0
            var differenceDates: Long = 0
            val format = getAcademiaDateFormat(context)
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            try {
                val createdConvertedDate = dateFormat.parse(dateBeforeString)
                val expireCovertedDate = dateFormat.parse(dateCurrentString)
                //Dates to compare
                val dates1 = createdConvertedDate
                val dates2 = expireCovertedDate
                // Adding each instant's zone offset turns both values into local wall-clock
                // milliseconds. A daylight-saving shift between the two dates then does not cut a
                // day short. Without the offset, a 23-hour span would divide to 0 days.
                difference = (dates2!!.time + dateFormat.timeZone.getOffset(dates2.time)) -
                    (dates1!!.time + dateFormat.timeZone.getOffset(dates1.time))
                // Integer division truncates toward zero, so a span of 36 hours, 129,600,000 ms,
                // gives 1 day.
                val days = difference / (1000 * 60 * 60 * 24)
                // Represents number of days
                differenceDates = days
            } catch (e: Exception) {
                Logger.e(tag, e.message)
            }
            return differenceDates.toFloat().toInt()
        }

        /**
         * Returns the current month's name and the next two, in the default locale. Calendar.add
         * wraps the year, so starting in November gives November, December, January.
         */
        fun getThreeMonths(): List<String> {
            val mCalendar = Calendar.getInstance()
            val monthList = ArrayList<String>()
            for (i in 0..2) {
                val month = DateFormatSymbols().months[mCalendar[Calendar.MONTH]]
                monthList.add(month)
                mCalendar.add(Calendar.MONTH, 1)
            }
            return monthList
        }

    }
}
