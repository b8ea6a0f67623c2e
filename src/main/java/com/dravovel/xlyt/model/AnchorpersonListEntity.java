/*
 * Serializable holder for four string fields: an id, a name, a picture and the isAnchorPerson
 * value. Unlike AnchorBean, it does not extend AppBaseBean, so it carries no user level info.
 * Setters store values as given without validation, and unset fields stay null.
 */
package com.dravovel.xlyt.model;

import java.io.Serializable;

public class AnchorpersonListEntity implements Serializable {
    private String anchorpersonId;
    private String anchorpersonName;
    private String anchorpersonPic;
    /**
     * Kept as a String rather than a boolean; no value is checked or converted here.
     */
    private String isAnchorPerson;

    public void setAnchorpersonId(String anchorpersonId) {
        this.anchorpersonId = anchorpersonId;
    }

    public void setAnchorpersonName(String anchorpersonName) {
        this.anchorpersonName = anchorpersonName;
    }

    public void setAnchorpersonPic(String anchorpersonPic) {
        this.anchorpersonPic = anchorpersonPic;
    }

    public String getAnchorpersonId() {
        return anchorpersonId;
    }

    public String getAnchorpersonName() {
        return anchorpersonName;
    }

    public String getAnchorpersonPic() {
        return anchorpersonPic;
    }

    public String getIsAnchorPerson() {
        return isAnchorPerson;
    }

    public void setIsAnchorPerson(String isAnchorPerson) {
        this.isAnchorPerson = isAnchorPerson;
    }
}
