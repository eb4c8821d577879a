/*
 * Fragment that only stores one channel number, which callers set and read; it starts at zero.
 */
package com.raltetix.news.yuhangrb.fragment.home;

import android.support.v4.app.Fragment;

/**
 * 首页：记住要显示的频道
 */
public class HomeFragment extends Fragment {
    private int currentChannel;

    public void setCurrentChannel(int classifyid) {
        currentChannel = classifyid;
    }

    public int getCurrentChannel() {
        return currentChannel;
    }
}
