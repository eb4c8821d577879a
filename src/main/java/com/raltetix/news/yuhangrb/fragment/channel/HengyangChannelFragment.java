/*
 * Declares an empty support Fragment subclass with no view or state.
 */
package com.raltetix.news.yuhangrb.fragment.channel;

import android.support.v4.app.Fragment;

public class HengyangChannelFragment extends Fragment {
}
