/*
 * Watches each added EditText. After every text change it rechecks whether all of them hold text
 * and enables or disables the button to match.
 */
package zj.health.patient.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.ui.TextWatcherAdapter;

/**
 * Enables the button only while every added field holds text.
 */
public class TextWatcherFactory extends TextWatcherAdapter {
    /**
     * Set by the caller after construction. While it is null, refresh computes the result but
     * changes nothing.
     */
    public Button button;
    private final List<EditText> fields = new ArrayList<>();

    public TextWatcherFactory add(EditText field) {
        fields.add(field);
        field.addTextChangedListener(this);
        return this;
    }

    public void refresh() {
        boolean filled = true;
        for (EditText field : fields) {
            // Once any field is empty, &= keeps filled false. With no fields added, filled stays
            // true.
            filled &= !TextUtils.isEmpty(field.getText());
        }
        if (button != null) {
            button.setEnabled(filled);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        refresh();
    }
}
