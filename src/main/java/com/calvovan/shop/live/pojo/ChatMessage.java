/*
 * Holds one chat entry's type, text, sender name and sender image, plus a user type, through plain
 * getters and setters.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class ChatMessage extends CommonResponseResult {

    /**
     * Boxed Integer, so it stays null until set. userType below is a primitive int and defaults to
     * 0.
     */
    private Integer chatType;

    private String chatContent;

    private String operatorName;

    private String operatorAdverImg;

    private int userType;

    /**
     * The explicit no-argument constructor leaves every field at its default.
     */
    public ChatMessage() {
    }


    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorAdverImg() {
        return operatorAdverImg;
    }

    public void setOperatorAdverImg(String operatorAdverImg) {
        this.operatorAdverImg = operatorAdverImg;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
