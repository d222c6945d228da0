/*
 * Sets its layout in the constructor, so the hint and buttons can be filled before or after show.
 * The package-private constructor lets subclasses swap the layout. The setters then work only if
 * that layout still has tv_hint, bt_left and bt_right.
 */
package com.wm.tool.alarm.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wm.tool.alarm.R;

/**
 * A dialog with a hint text and a left and a right button.
 */
public class CustomAddDialog extends Dialog {

    public CustomAddDialog(Context context) {
        this(context, R.layout.dialog_custom_add);
    }

    CustomAddDialog(Context context, int layout) {
        super(context);
        setContentView(layout);
    }

    public void setHintText(String text) {
        ((TextView) findViewById(R.id.tv_hint)).setText(text);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        setButton(R.id.bt_left, text, listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        setButton(R.id.bt_right, text, listener);
    }

    /**
     * Each call replaces the button's text and click listener.
     */
    private void setButton(int id, String text, View.OnClickListener listener) {
        Button button = findViewById(id);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
