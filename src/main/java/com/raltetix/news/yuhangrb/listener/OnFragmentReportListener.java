/*
 * Single-method callback interface that hands one boolean value to its implementer.
 */
package com.raltetix.news.yuhangrb.listener;

public interface OnFragmentReportListener {
    void onFragmentReportListener(boolean isFull);
}
