/*
 * Builds the agreement dialog from its layout in onCreate, which runs when the dialog is first
 * created or shown, and colours the view-protocol text and the agree button with themeColor. Each
 * of the three views routes its click to one OnProtocolListener method. A click never dismisses
 * the dialog, so it stays open unless the listener closes it.
 */
package com.raltetix.news.yuhangrb.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;

/**
 * 用户协议：同意、不同意、查看协议
 */
public class ProtocolDialog extends Dialog implements View.OnClickListener {

    public interface OnProtocolListener {
        void onAgree();

        void onDisagree();

        void onViewProtocol();
    }

    private final String themeColor;
    private OnProtocolListener listener;

    public ProtocolDialog(Context context, String themeColor) {
        super(context);
        this.themeColor = themeColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        setTitle(R.string.protocol_title);
        TextView view = (TextView) findViewById(R.id.protocol_view);
        // Color.parseColor accepts forms such as "#1a8cff" and throws IllegalArgumentException on
        // a colour it can't parse, so a bad theme colour fails when the dialog is built.
        view.setTextColor(Color.parseColor(themeColor));
        findViewById(R.id.protocol_agree).setBackgroundColor(Color.parseColor(themeColor));
        view.setOnClickListener(this);
        findViewById(R.id.protocol_agree).setOnClickListener(this);
        findViewById(R.id.protocol_disagree).setOnClickListener(this);
    }

    public void setOnProtocolListener(OnProtocolListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is ignored.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.protocol_agree) {
            listener.onAgree();
        } else if (v.getId() == R.id.protocol_disagree) {
            listener.onDisagree();
        } else {
            // Only protocol_view reaches here, as it is the one other view given this listener.
            listener.onViewProtocol();
        }
    }
}
