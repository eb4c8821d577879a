/*
 * Single-method callback interface that passes one boolean value to its implementer.
 */
package com.raltetix.news.yuhangrb.listener;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(boolean isFull);
}
