/*
 * Formats an EditText's contents as a phone number in groups of 3, 4 and 4 characters separated by
 * spaces, and reformats on every change. onTextChanged strips existing spaces, regroups the text
 * with formatPhoneNumber, writes it back and moves the cursor to the end. isFormatting blocks the
 * change event that this setText raises itself.
 */
package com.lanlatra.base.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberFormatTextWatcher implements TextWatcher {
    private static final char SEGMENT_SEPARATOR = ' ';
    private static final int[] SEGMENT_SIZES = {3, 4, 4};
    private boolean isFormatting;
    private final EditText editText;

    public PhoneNumberFormatTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public synchronized void onTextChanged(CharSequence s, int start, int before, int count) {
        // The setText below re-enters this method, and the flag makes that nested call return at
        // once.
        if (isFormatting) {
            return;
        }
        String formattedNumber = formatPhoneNumber(s.toString().replaceAll(String.valueOf(SEGMENT_SEPARATOR), ""));
        isFormatting = true;
        if (editText != null) {
            editText.setText(formattedNumber);
            // The cursor is always moved to the end, even after an edit in the middle.
            editText.setSelection(formattedNumber.length());
        }
        isFormatting = false;
    }

    private String formatPhoneNumber(String number) {
        StringBuilder formattedNumber = new StringBuilder();
        int length = number.length();
        int segmentLength = 0;
        int segmentIndex = 0;

        for (int index = 0; index < length; index++) {
            formattedNumber.append(number.charAt(index));
            segmentLength++;
            // A space is added only after a full segment, only when more characters follow, and
            // only before the last segment. For example, "13812345678" gives "138 1234 5678", and
            // a twelfth character stays in the last group: "138 1234 56789".
            if (segmentLength == SEGMENT_SIZES[segmentIndex] && index + 1 < length && segmentIndex < SEGMENT_SIZES.length - 1) {
                formattedNumber.append(SEGMENT_SEPARATOR);
                segmentIndex++;
                segmentLength = 0;
            }
        }

        return formattedNumber.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do nothing
    }
}
