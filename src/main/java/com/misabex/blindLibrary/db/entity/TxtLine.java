/*
 * Holds one line of text as a list of TxtChar items.
 */
package com.misabex.blindLibrary.db.entity;

import java.util.List;

public class TxtLine {
    private List<TxtChar> txtLines;
    public List<TxtChar> getTxtLines() {
        return txtLines;
    }
    public void setTxtLines(List<TxtChar> txtLines) {
        this.txtLines = txtLines;
    }
}
