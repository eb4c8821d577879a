/*
 * Builds its view in code as a single TextView showing the "titlename" argument. It must be
 * created with an arguments Bundle, because getArguments is read directly.
 */
package com.raltetix.news.yuhangrb.tcact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 广场内容页：显示参数 titlename
 */
public class FreshSuareFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(getActivity());
        title.setText(getArguments().getString("titlename"));
        return title;
    }
}
