// Stand-in for the maker's base SDK class com.hzlh.sdk.util.StringUtils (the SDK is not
// published). String checks and formatting used by the app, and the length limits of input
// fields (getCharCount counts a character outside ASCII as 2).
package com.hzlh.sdk.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,20}$");

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** True when s contains part (false when either is null). */
    public static boolean isHave(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    /**
     * True when a price or amount is nothing: null, blank, "null", not a number, or a number equal
     * to zero.
     */
    public static boolean isFree(String s) {
        if (isEmpty(s) || "null".equalsIgnoreCase(s.trim())) {
            return true;
        }
        try {
            return new BigDecimal(s.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** A password of 6 to 20 letters, digits or ASCII symbols. */
    public static boolean bPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    /** Length in which each character outside ASCII counts 2. */
    public static int getCharCount(String s) {
        if (s == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            count += s.charAt(i) < 0x80 ? 1 : 2;
        }
        return count;
    }

    /** Whole numbers without decimals, others with up to two decimals ("12", "12.5"). */
    public static String formatNumber(String s) {
        if (isEmpty(s)) {
            return "0";
        }
        try {
            BigDecimal d = new BigDecimal(s.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            return d.toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    public static String formatNumber(long n) {
        return String.valueOf(n);
    }

    public static String formatNumber(double n) {
        return formatNumber(String.valueOf(n));
    }

    /** Counts below 10000 as they are, larger ones in units of 10000 ("1.2万"). */
    public static String formatScore(String s) {
        if (isEmpty(s)) {
            return "0";
        }
        try {
            BigDecimal d = new BigDecimal(s.trim());
            if (d.abs().compareTo(BigDecimal.valueOf(10000)) < 0) {
                return d.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            }
            return d.divide(BigDecimal.valueOf(10000)).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros().toPlainString() + "万";
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** Percent-encodes (UTF-8) the characters of a URL that are outside ASCII; the rest stays. */
    public static String url2uft8(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c < 0x80 && c != ' ') {
                sb.append(c);
            } else if (c == ' ') {
                sb.append("%20");
            } else {
                int end = i + 1;
                if (Character.isHighSurrogate(c) && end < url.length()) {
                    end++;
                }
                try {
                    sb.append(URLEncoder.encode(url.substring(i, end), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(url, i, end);
                }
                i = end - 1;
            }
        }
        return sb.toString();
    }

    /**
     * Keeps the text of the field at most maxCount long as getCharCount counts it; input past it is
     * cut off and msg is shown.
     */
    public static void limitEditLength(final Context context, final EditText editText, final int maxCount, final String msg) {
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (getCharCount(s.toString()) <= maxCount) {
                    return;
                }
                String text = s.toString();
                while (text.length() > 0 && getCharCount(text) > maxCount) {
                    text = text.substring(0, text.length() - 1);
                }
                editText.setText(text);
                editText.setSelection(text.length());
                YToast.shortToast(context, msg);
            }
        });
    }

    /**
     * Keeps the field at most maxLength characters; msg is shown once each time the limit is
     * reached.
     */
    public static void limitEditLengthToastOnce(final Context context, final EditText editText, final int maxLength, final String msg) {
        addLengthFilter(editText, maxLength);
        editText.addTextChangedListener(new YTextWatcher() {
            private boolean shown;

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= maxLength) {
                    if (!shown) {
                        shown = true;
                        YToast.shortToast(context, msg);
                    }
                } else {
                    shown = false;
                }
            }
        });
    }

    /**
     * Limits the field to maxLength characters and keeps the number of characters still free in
     * countView. type 0 shows that number alone, any other type shows "typed/max".
     */
    public static void showRemainsLength(final EditText editText, final TextView countView, final int maxLength, final int type) {
        addLengthFilter(editText, maxLength);
        showCount(editText.getText(), countView, maxLength, type);
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showCount(s, countView, maxLength, type);
            }
        });
    }

    private static void showCount(CharSequence s, TextView countView, int maxLength, int type) {
        int len = s == null ? 0 : s.length();
        if (countView == null) {
            return;
        }
        if (type == 0) {
            countView.setText(String.valueOf(Math.max(0, maxLength - len)));
        } else {
            countView.setText(len + "/" + maxLength);
        }
    }

    private static void addLengthFilter(EditText editText, int maxLength) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }
}
