/*
 * Bundles the parts of a custom message: a type code, a long value, a sender name and image, chat
 * text, a user type and the id of the user it concerns. The constructor sets all of these except
 * msgContent, which stays null until setMsgContent is called. There is no no-argument constructor,
 * so every instance starts from all seven values.
 */
package com.calvovan.shop.live.pojo;

public class CustomMsg {
    private String msgContent;
    private int msgType;
    /**
     * A long with no fixed meaning here; it passes through unchanged.
     */
    private long value;
    private String operatorName;
    private String operatorAdverImg;
    private String chatContent;
    /**
     * Boxed, so a null argument is stored as it is. ChatMessage keeps its userType as a primitive
     * int instead.
     */
    private Integer userType;
    private String executedUserId;


    public CustomMsg(int msgType, long value, String operatorName, String operatorAdverImg, String chatContent
            , Integer userType, String executedUserId) {
        this.msgType = msgType;
        this.value = value;
        this.operatorName = operatorName;
        this.operatorAdverImg = operatorAdverImg;
        this.chatContent = chatContent;
        this.userType = userType;
        this.executedUserId = executedUserId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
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

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getExecutedUserId() {
        return executedUserId;
    }

    public void setExecutedUserId(String executedUserId) {
        this.executedUserId = executedUserId;
    }
}
