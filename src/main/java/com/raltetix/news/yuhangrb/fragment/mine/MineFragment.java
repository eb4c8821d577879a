/*
 * Empty support Fragment subclass; it adds no view, fields or behavior.
 */
package com.raltetix.news.yuhangrb.fragment.mine;

import android.support.v4.app.Fragment;

public class MineFragment extends Fragment {
}
