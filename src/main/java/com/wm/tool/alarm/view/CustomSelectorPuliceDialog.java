/*
 * Uses its own layout with a RadioGroup of three sounds. Stored values 1 to 3 map to BUTTONS
 * indexes 0 to 2, and 0 leaves nothing checked; for example, "selectButton" 2 checks rb_red.
 */
package com.wm.tool.alarm.view;

import android.content.Context;
import android.widget.RadioGroup;

import com.wm.tool.alarm.R;
import com.wm.tool.alarm.utils.SharedPreferencesUtils;

/**
 * The alarm sound chooser: checking a sound stores 1, 2 or 3 under "selectButton" at once.
 */
public class CustomSelectorPuliceDialog extends CustomAddDialog {
    private static final int[] BUTTONS = {R.id.rb_electronic, R.id.rb_red, R.id.rb_assault};

    public CustomSelectorPuliceDialog(final Context context) {
        super(context, R.layout.dialog_selector_pulice);
        RadioGroup group = findViewById(R.id.rg_bells);
        int selectButton = (int) SharedPreferencesUtils.get(context, "selectButton", 0);
        if (selectButton > 0) {
            // The saved choice is checked before the listener is attached, so restoring it writes
            // nothing back.
            group.check(BUTTONS[selectButton - 1]);
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < BUTTONS.length; i++) {
                    if (BUTTONS[i] == checkedId) {
                        // The write happens on every check, without any confirm button.
                        SharedPreferencesUtils.put(context, "selectButton", i + 1);
                    }
                }
            }
        });
    }
}
