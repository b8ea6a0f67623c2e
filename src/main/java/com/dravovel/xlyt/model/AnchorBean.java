/*
 * Serializable holder for an anchor's id, icon and name as strings. It extends AppBaseBean, so
 * each instance also carries the user level info field defined there. Getters return the stored
 * values unchanged, and setters overwrite them.
 */
package com.dravovel.xlyt.model;

import java.io.Serializable;

public class AnchorBean extends AppBaseBean implements Serializable {

    private String anchorpersonId;
    private String anchorpersonIcon;
    private String anchorpersonName;

    public String getAnchorpersonId() {
        return anchorpersonId;
    }

    public void setAnchorpersonId(String anchorpersonId) {
        this.anchorpersonId = anchorpersonId;
    }

    public String getAnchorpersonIcon() {
        return anchorpersonIcon;
    }

    public void setAnchorpersonIcon(String anchorpersonIcon) {
        this.anchorpersonIcon = anchorpersonIcon;
    }

    public String getAnchorpersonName() {
        return anchorpersonName;
    }

    public void setAnchorpersonName(String anchorpersonName) {
        this.anchorpersonName = anchorpersonName;
    }
}
