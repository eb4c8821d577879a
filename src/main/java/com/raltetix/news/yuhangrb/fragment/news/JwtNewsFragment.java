/*
 * Empty support Fragment subclass; it adds no view, fields or behavior.
 */
package com.raltetix.news.yuhangrb.fragment.news;

import android.support.v4.app.Fragment;

public class JwtNewsFragment extends Fragment {
}
