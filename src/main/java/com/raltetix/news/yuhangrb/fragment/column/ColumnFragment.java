/*
 * Declares an empty support Fragment subclass with no view or state.
 */
package com.raltetix.news.yuhangrb.fragment.column;

import android.support.v4.app.Fragment;

public class ColumnFragment extends Fragment {
}
