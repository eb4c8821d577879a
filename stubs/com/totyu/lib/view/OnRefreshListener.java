/*
 * Stand-in for the outside library com.totyu.lib (served by no registry): the refresh callback of
 * its pull-to-refresh lists.
 */
package com.totyu.lib.view;

public interface OnRefreshListener {
    void onRefresh(boolean... isRefresh);
}
