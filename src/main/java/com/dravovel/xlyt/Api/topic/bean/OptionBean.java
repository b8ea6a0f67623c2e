package com.dravovel.xlyt.Api.topic.bean;

/**
 * One option of a vote with the votes it has had.
 */
public class OptionBean {
    private int id;
    private String option;
    private int voteNum;
    // 1 the option the user chose
    private int isCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
