/*
 * Wraps a single TextView so callers read, replace, clear and size its text through one object.
 */
package com.lordavel;

import android.widget.TextView;

import java.util.LinkedList;

public class DisplayController {

    private final TextView display;

    public DisplayController(TextView displayText) {
        display = displayText;
    }

    /**
     * Mode 1 appends only the list's last element and then empties the caller's list; mode 2
     * rebuilds the text from every element in order; any other mode leaves the display unchanged.
     */
    public final void updateDisplay(int appendMode, LinkedList text) {
        switch (appendMode) {
            case 1:
                display.setText(display.getText() + (String) text.getLast());
                text.clear();
                break;
            case 2:
                display.setText("");

                for (int i = 0; i < text.size(); ++i) {
                    display.setText(display.getText() + (String) text.get(i));
                }
        }

    }

    public final void setDisplayText(String text) {
        display.setText(text);
    }

    public final boolean isDisplayEmpty() {
        return display.getText().toString().equals("");
    }

    /**
     * Checks only the given length, not the current text: 79 passes, 80 fails.
     */
    public final boolean isWithinLimit(int length) {
        return length < 80;
    }

    public final void clearDisplay() {
        display.setText("");
    }

    public final void resizeDisplay(int height) {
        display.setHeight(height / 4);
        display.setMaxLines(4);
    }

    public final String getDisplayText() {
        return display.getText().toString();
    }
}
