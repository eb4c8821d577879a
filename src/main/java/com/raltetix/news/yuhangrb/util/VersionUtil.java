/*
 * Orders version strings, returning a negative, zero or positive value in the manner of compareTo.
 */
package com.raltetix.news.yuhangrb.util;

import java.math.BigInteger;

public class VersionUtil {
    /**
     * 比较版本号：按点分段，数字段按数值比较（"1.0.10" 新于 "1.0.9"），其余段按文字比较，缺少的段记为 0。
     */
    public static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            // BigInteger keeps long digit runs from overflowing. Mixed parts fall back to text, so
            // "1.2a" against "1.10" compares "2a" with "10" and counts as newer.
            int c = p.matches("\\d+") && q.matches("\\d+") ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareToIgnoreCase(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
