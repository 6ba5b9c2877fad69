/*
 * Cleans, checks, formats and dials phone numbers. getPlainPhoneNumber removes +86 and then every
 * non-digit; the regex checks return false instead of throwing. callPhone and sendSMS open the
 * dialer or SMS app and show a toast when no app handles the intent or permission is refused.
 */
package com.raltetor.zuixia.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanvitor.android.sdk.widget.toast.SCToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberUtil {

    public static String removeCountryCode(String phoneNumber) {
        // Removes every occurrence of +86, not just a leading one. A null input throws
        // NullPointerException.
        String plainPhoneNumber = phoneNumber.replace("+86","");
        return plainPhoneNumber;
    }

    public static String removeNonNumeric(String myNumber) {
        StringBuilder myNumbers = new StringBuilder("");
        // For example, " 138-0000-0000" becomes "13800000000". Character.isDigit also accepts
        // non-ASCII digits.
        for (char c : myNumber.toCharArray())
        {
            // iterate over each character and add them
            // to new string if they are digit
            if (Character.isDigit(c))
            {
                myNumbers.append(c);
            }
        }

        return myNumbers.toString();
    }

    public static String getPlainPhoneNumber(String myNumber) {

        // Null or empty input returns null rather than an empty string.
        if (TextUtils.isEmpty(myNumber)) {
            return null;
        }
        String plainPhoneNumber = removeCountryCode(myNumber);
        plainPhoneNumber = removeNonNumeric(plainPhoneNumber);

        return plainPhoneNumber;
    }

    public static boolean isDigitalAndNumber(String str) {
        boolean result = false;
        try {

            // The two lookaheads reject strings that are all digits or all letters. So "abc12345"
            // matches, while "12345678" and "abcdefgh" don't. Length must be 8 to 16. A null input
            // throws inside the try and yields false.
            Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$"); //检测是否只有数字与字母混合
            Matcher matcher = pattern.matcher(str);
            result = matcher.matches();

        } catch (Exception e) {}

        return result;

    }

    public static boolean isPhoneNumber(String phoneNumber)
    {
        try {
            // Exactly eleven digits starting with 1, for example "13800000000". Null input is
            // caught and returns false.
            Pattern pattern = Pattern.compile("^1\\d{10}$");
            Matcher matcher = pattern.matcher(phoneNumber);
            return matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isContactPhone(String phoneNumber) {
        // The first branch is a mobile number with optional + and 86, for example "138-0000-0000"
        // or "+8613800000000"; no separator is allowed right after 86. The second branch is a 0
        // plus two or three digits, an optional separator and seven or eight digits, for example
        // "010-12345678".
        String regex = "(^(\\+)?(86)?1[3-9][0-9][\\s-]?\\d{4}[\\s-]?\\d{4}$)|(^(0[0-9]{2,3}){1}[\\s-]?\\d{7,8}$)";
        try {
            return Pattern.compile(regex)
                    .matcher(phoneNumber)
                    .matches();
        } catch (Exception ignored) {}
        return false;
    }

    public static void callUs(Context context) {

        String ourPhoneNumber = "10000000000";
        // Gives "100 0000 0000" before dialing.
        ourPhoneNumber = toPhoneStyleNumber(ourPhoneNumber);
        callPhone(context, ourPhoneNumber);
    }

    public static void callPhone(Context context, String phoneNumber) {

        try {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        } catch (ActivityNotFoundException e) {
            SCToast.toast(context, "", "未安装拨号程序，无法拨打电话", SCToast.getDuration());
            return;
        }catch (SecurityException e){
            SCToast.toast(context, "", "暂无拨号权限，无法拨打电话", SCToast.getDuration());
            return;
        }

    }

    public static void sendSMS(Context context, String phoneNumber) {
        try {
            // The smsto URI opens a new message addressed to the number.
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber)));
        } catch (ActivityNotFoundException e) {
            SCToast.toast(context, "", "未安装短信程序，无法发送短信", SCToast.getDuration());
            return;
        } catch (SecurityException e) {
            SCToast.toast(context, "", "暂无发送短信权限，无法发送短信", SCToast.getDuration());
            return;
        }
    }

    /**
     * Adds a space after indices 2 and 6, giving a 3-4-rest grouping: "13800000000" becomes "138
     * 0000 0000". Shorter input gets only the spaces it reaches, so "138" becomes "138 ".
     */
    public static String toPhoneStyleNumber(String originNumber) {

        char[] chars = originNumber.toCharArray();
        String newNumber = "";
        for (int i = 0; i < chars.length ; i++) {

            newNumber += chars[i];
            if (i==2 || i==6) {
                newNumber += " ";
            }
        }

        return newNumber;
    }

}
