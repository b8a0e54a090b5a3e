/*
 * Holds a status string and a nested ChangeInfo with text content, read and written through plain
 * getters and setters. Both fields stay null until they are set.
 */
package com.misabex.blindLibrary.model.event;

public class PdfChangeBean {

    private String status;
    private ChangeInfo changeInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ChangeInfo getChangeInfo() {
        return changeInfo;
    }

    public void setChangeInfo(ChangeInfo changeInfo) {
        this.changeInfo = changeInfo;
    }

    /**
     * Static nested, so it can be built without an enclosing PdfChangeBean instance.
     */
    public static class ChangeInfo {

        private String txtContent;

        public String getTxtContent() {
            return txtContent;
        }

        public void setTxtContent(String txtContent) {
            this.txtContent = txtContent;
        }
    }
}
