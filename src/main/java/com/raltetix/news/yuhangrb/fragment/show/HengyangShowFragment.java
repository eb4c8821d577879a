/*
 * Declares an empty support Fragment subclass with no view or state.
 */
package com.raltetix.news.yuhangrb.fragment.show;

import android.support.v4.app.Fragment;

public class HengyangShowFragment extends Fragment {
}
