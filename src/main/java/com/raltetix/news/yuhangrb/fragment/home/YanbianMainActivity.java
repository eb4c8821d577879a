/*
 * A support Fragment despite its name, with no view or state.
 */
package com.raltetix.news.yuhangrb.fragment.home;

import android.support.v4.app.Fragment;

public class YanbianMainActivity extends Fragment {
}
