/*
 * Response for the message-centre home: a list of MessageType entries, each with display fields,
 * the time of its latest message and a count of new ones. The outer class only holds that list. A
 * MessageType is built either empty or with just its viewMode preset, and the other fields are
 * then filled through setters.
 */
package com.zennorix.health.model.message;

import com.norvivel.core.bean.Entity;

import java.util.Date;
import java.util.List;

/**
 * 消息中心首页
 */
public class RespMessageIndex extends Entity {

    /**
     * Null until setMsgTypes is called; nothing here sorts the entries or removes duplicates.
     */
    private List<MessageType> msgTypes;

    public List<MessageType> getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(List<MessageType> msgTypes) {
        this.msgTypes = msgTypes;
    }

    /**
     * 消息类型
     */
    public static class MessageType extends Entity {

        /**
         * Stays 0 when the no-argument constructor is used and setViewMode is never called.
         */
        private int viewMode;
        private String type;
        private String msgType;
        private String name;
        private String desc;
        private String image;
        private Date latestTime;
        /**
         * An int counter that defaults to 0; nothing here keeps it non-negative or in step with
         * latestTime.
         */
        private int newNumber;

        public MessageType() {
        }

        /**
         * Presets only the layout code; for example, new MessageType(2) has viewMode 2, newNumber
         * 0 and every object field null.
         */
        public MessageType(int viewMode) {
            this.viewMode = viewMode;
        }

        public int getViewMode() {
            return viewMode;
        }

        public void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Date getLatestTime() {
            return latestTime;
        }

        public void setLatestTime(Date latestTime) {
            this.latestTime = latestTime;
        }

        public int getNewNumber() {
            return newNumber;
        }

        public void setNewNumber(int newNumber) {
            this.newNumber = newNumber;
        }
    }
}
