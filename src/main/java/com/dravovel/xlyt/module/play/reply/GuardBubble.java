package com.dravovel.xlyt.module.play.reply;

/**
 * A comment bubble a guard may pick: its name, text colour (#rrggbb) and background drawable.
 */
public class GuardBubble {
    private String guardBubbleName;
    private String guardColor;
    private int bubblePic;

    public String getGuardBubbleName() {
        return guardBubbleName;
    }

    public void setGuardBubbleName(String guardBubbleName) {
        this.guardBubbleName = guardBubbleName;
    }

    public String getGuardColor() {
        return guardColor;
    }

    public void setGuardColor(String guardColor) {
        this.guardColor = guardColor;
    }

    public int getBubblePic() {
        return bubblePic;
    }

    public void setBubblePic(int bubblePic) {
        this.bubblePic = bubblePic;
    }
}
