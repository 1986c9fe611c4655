package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * This class contains some common logic for project.
 */
public class CommonUtils {

	/**
	 * This method used to get @param default value if the original value is null or empty (for String)
	 * 
	 * @param originalValue the original of value
	 * @param defaultValue the default value
	 * @return default value if the original value is null or empty (for String), otherwise return original
	 *         value
	 */
	public static <T> T valueOrDefault(T originalValue, T defaultValue) {
		// The String check comes first so that "" and "null" both fall back to the default, e.g.
		// valueOrDefault("null", "x") returns "x"; other types fall back only on null.
		if (originalValue instanceof String && CommonUtils.isNullOrEmpty((String) originalValue)) {
			return defaultValue;
		}

		if (originalValue == null) {
			return defaultValue;
		}

		return originalValue;
	}

	/**
	 * Check null for string like "null" or empty.
	 */
	public static boolean isNullOrEmpty(CharSequence text) {
		if (text == null) {
			return true;
		}

		// String.equals is true only for another String, so an empty StringBuilder is not treated
		// as empty here.
		if ("".equals(text)) {
			return true;
		}

		// The literal four-character text "null" counts as empty too.
		if ("null".equals(text)) {
			return true;
		}

		return false;
	}

	/**
	 * Base 64 encode text.
	 */
	public static String encodeBase64(String text) {
		// NO_PADDING drops the trailing '=', so "hi" encodes as "aGk" rather than "aGk=".
		String base64 = Base64.encodeToString(text.getBytes(), Base64.NO_PADDING);
		if (!CommonUtils.isNullOrEmpty(base64)) {
			try {
				// Without NO_WRAP the encoder breaks long output into lines; this strips those
				// breaks and any other whitespace so the result is a single line.
				base64 = base64.replaceAll("[\r\n]+", "").replaceAll("\\s+", "");
			} catch (Exception ex) {
			}
		} else {
			base64 = "";
		}
		return base64;
	}

	/**
	 * <p>
	 * Convert milliseconds to formatted date time
	 * </p>
	 * 
	 * @param milliSeconds
	 *            the time in milliseconds
	 * @param dateFormat
	 *            the output pattern
	 * @return Date in milliseconds follow by formatted pattern.
	 */
	public static String convertMilliSecondsToFormattedDate(String milliSeconds, String dateFormat, SimpleDateFormat clientFormat) {
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		Calendar calendar = Calendar.getInstance();
		// milliSeconds must be a decimal long, or Long.parseLong throws; the output uses the
		// device's default time zone.
		calendar.setTimeInMillis(Long.parseLong(milliSeconds));
		return formatter.format(calendar.getTime());
	}

	public static final SimpleDateFormat CLIENT_DATE_FORMAT = new SimpleDateFormat("HH:mm dd/MM/yyyy");

	public static int[] getSizeImage(Context context, int image_id) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the dimensions are read and no bitmap is allocated. The result is ordered [height,
		// width].
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), image_id, options);
		int[] data = new int[2];
		data[0] = options.outHeight;
		data[1] = options.outWidth;
		return data;
	}

	public static void callPhone(Context context, String phone) {
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:".concat(phone)));
		context.startActivity(intent);
	}

	public static String hashMD5(String toGene) {
		MessageDigest mdEnc = null;
		try {
			mdEnc = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		mdEnc.update(toGene.getBytes());

		StringBuffer output = new StringBuffer();
		byte[] digest = mdEnc.digest();
		for (int i = 0; i < digest.length; i++) {
			// Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, so each
			// byte gives exactly two lowercase digits: 0x0a gives "10a", then "0a". The result is
			// 32 characters.
			output.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
		}
		return output.toString();
	}

	public static String CURRENCY_UNIT = "VND";

	public static String formatCurrency(double price) {
		return formatCurrency(price, true);
	}

	public static String formatCurrency(String price) {
		return formatCurrency(price, true);
	}

	/**
	 * <p>
	 * Currency format for shopping.
	 * </p>
	 * 
	 * @param price the price need to format.
	 * @param withCode in format string has currency or not.
	 */
	public static String formatCurrency(double price, boolean withCode) {
		// Zero and negative prices both render as 0, e.g. -5 gives "0 VND". CURRENCY_UNIT is a
		// mutable static, so changing it affects every call.
		if (price <= 0) {
			return 0 + (withCode ? " " + CURRENCY_UNIT : "");
		}
		DecimalFormat priceFormat = new DecimalFormat("#,###.##");

		// This overrides the ".##" in the pattern, so prices round to whole units with HALF_EVEN
		// (1234.5 gives "1,234"). The grouping separator follows the default locale.
		priceFormat.setMaximumFractionDigits(0);
		return priceFormat.format(price) + (withCode ? " " + CURRENCY_UNIT : "");
	}

	public static String formatCurrency(String price, boolean withCode) {
		double value = 0d;
		try {
			// Text that is not a number is returned unchanged rather than as 0.
			value = Double.valueOf(price);
			return formatCurrency(value, withCode);
		} catch (NumberFormatException ex) {
			if (DebugLog.isDebug()) {
				ex.printStackTrace();
			}
			return price;
		}
	}

	public static long convertDateTimeToLong(String datetime, SimpleDateFormat formatter) {
		long time = 0;
		try {
			// The result is in seconds, not milliseconds. It is 0 on parse failure, which cannot
			// be told apart from the epoch.
			time = formatter.parse(datetime).getTime() / 1000;
		} catch (ParseException ex) {
			if (DebugLog.isDebug()) {
				ex.printStackTrace();
			}
		}
		return time;
	}

	/**
	 * Format the datetime string. This function should see "formatDateTime(String dateTime, String fromFormat, String toFormat, String
	 * todayFormat, String yesterdayFormat, String thisweekFormat)
	 * 
	 * @param dateTime The datetime input
	 * @param fromFormat The format of datetime input
	 * @param toFormat The format of datetime output
	 * @return The datetime output
	 */
	public static String formatDateTime(String dateTime, String fromFormat, String toFormat) {
		// get the datetime
		SimpleDateFormat fromDateTime = new SimpleDateFormat(fromFormat);
		Date date = null;
		try {
			date = fromDateTime.parse(dateTime);
		} catch (ParseException ex) {
			if (DebugLog.isDebug()) {
				ex.printStackTrace();
			}

			// Unparseable input is returned exactly as given.
			return dateTime;
		}

		// return new format
		SimpleDateFormat toDateTime = new SimpleDateFormat(toFormat);
		return toDateTime.format(date);
	}

	/**
	 * 
	 * @param dateTime
	 *            The datetime input
	 * @param fromFormat
	 *            The format of datetime input
	 * @param toFormat
	 *            The format of datetime output. This format is used when none of the other output formats applies.
	 * 
	 * @param todayFormat
	 *            The format of datetime output. This format is used for the cases:
	 * 
	 *                {@code}
	 *                1. The date of date output is the same as current date.
	 *                {/code}
	 * 
	 * @param yesterdayFormat
	 *            The format of datetime output. This format is used for the cases:
	 * 
	 *                {@code}
	 *                1. The year of date output is the same as current year.
	 *                2. The date of date output is yesterday.
	 *                {/code}
	 * 
	 * @param thisweekFormat
	 *            The format of datetime output. This format is used for the cases:
	 * 
	 *                {@code}
	 *                1. The year of date output is the same as current year.
	 *                2. The week of year of date output is current week of year.
	 *                {/code}
	 * 
	 * @return The datetime output, or the input if it cannot be parsed
	 */
	public static String formatDateTime(String dateTime, String fromFormat, String toFormat, String todayFormat,
			String yesterdayFormat, String thisweekFormat) {
		// parse the input date
		SimpleDateFormat fromDateTime = new SimpleDateFormat(fromFormat, VIETNAMESE_LOCAL);
		Date date = null;
		try {
			date = fromDateTime.parse(dateTime);
		} catch (ParseException ex) {
			if (DebugLog.isDebug()) {
				ex.printStackTrace();
			}
			return dateTime;
		}

		// get the current date
		Calendar current = new GregorianCalendar();
		// get yesterday
		Calendar yesterday = new GregorianCalendar();
		// Yesterday is taken from now. On the first day of a year, yesterday falls in the previous
		// year, so the same-year check below sends it to toFormat.
		yesterday.add(Calendar.DATE, -1);
		// get the date from format
		Calendar dateFormat = new GregorianCalendar();
		dateFormat.setTime(date);

		// final format
		SimpleDateFormat format = null;

		// The order matters: today and yesterday also lie in the current week, so they must be
		// tested before the week check. Future dates in this week also get thisweekFormat.
		if (current.get(Calendar.YEAR) == dateFormat.get(Calendar.YEAR)) {
			// the date is today
			if (current.get(Calendar.DAY_OF_YEAR) == dateFormat.get(Calendar.DAY_OF_YEAR)) {
				format = new SimpleDateFormat(todayFormat, VIETNAMESE_LOCAL);
			} else if (yesterday.get(Calendar.YEAR) == dateFormat.get(Calendar.YEAR)
					&& yesterday.get(Calendar.DAY_OF_YEAR) == dateFormat.get(Calendar.DAY_OF_YEAR)) {
				format = new SimpleDateFormat(yesterdayFormat, VIETNAMESE_LOCAL);
			} else if (current.get(Calendar.WEEK_OF_YEAR) == dateFormat.get(Calendar.WEEK_OF_YEAR)) {
				// the date is in the week
				format = new SimpleDateFormat(thisweekFormat, VIETNAMESE_LOCAL);
			}
		}
		if (format == null) {
			format = new SimpleDateFormat(toFormat, VIETNAMESE_LOCAL);
		}
		return format.format(date);
	}

	/**
	 * this is for local Vietnam.
	 */
	public static Locale VIETNAMESE_LOCAL = new Locale("vi", "VN");

	// measures the view without constraints and returns its measured height
	public static int getHeightOfView(View view) {
		// With size 0, UNSPECIFIED lets the view report its full desired height. Width is
		// unconstrained too, so text that would wrap is measured as one line.
		int measureSpec = View.MeasureSpec.UNSPECIFIED;
		view.measure(measureSpec, measureSpec);
		return view.getMeasuredHeight();
	}

	/**
	 * Get the day in the calendar
	 */
	public static String getDay(Calendar calendar) {
		String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
		String month = (calendar.get(Calendar.MONTH) + 1) + "";
		// Calendar.MONTH is 0-based, hence +1. Day 5 with MONTH 2 gives "05/03/<year>".
		return String.format("%s/%s/%s", calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + day : day,
				calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + month : month, calendar.get(Calendar.YEAR));
	}

	/**
	 * Get the time in the calendar
	 */
	public static String getTime(Calendar calendar) {
		String hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
		String minute = calendar.get(Calendar.MINUTE) + "";
		// HOUR_OF_DAY is the 24-hour clock. 9:05 gives "09:05" and 21:05 gives "21:05".
		return String.format("%s:%s", calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + hour : hour,
				calendar.get(Calendar.MINUTE) < 10 ? "0" + minute : minute);
	}

	public static String removeAccents(String accentedString) {
		// NFD splits an accented letter into a base letter plus combining marks, which the pattern
		// removes, so "é" becomes "e". Letters with no decomposition, such as "đ", stay as they
		// are. The result is lowercased and trimmed.
		String strTemp = Normalizer.normalize(accentedString, Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
		strTemp = pattern.matcher(strTemp).replaceAll("");
		return strTemp.toLowerCase().trim();
	}

	public static String getDayOfWeek(String dateString) {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		Date date = null;
		try {
			date = format.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
			// a date that does not parse has no weekday
			return "";
		}
		// The weekday is read in GMT+7, and the names returned are Vietnamese.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
		c.setTime(date);
		int day = c.get(Calendar.DAY_OF_WEEK);
		switch (day) {
			case Calendar.SUNDAY:
				return "Chủ nhật";
			case Calendar.MONDAY:
				return "Thứ hai";
			case Calendar.TUESDAY:
				return "Thứ ba";
			case Calendar.WEDNESDAY:
				return "Thứ tư";
			case Calendar.THURSDAY:
				return "Thứ năm";
			case Calendar.FRIDAY:
				return "Thứ sáu";
			case Calendar.SATURDAY:
				return "Thứ bảy";
			default:
				return "";
		}
	}
}
