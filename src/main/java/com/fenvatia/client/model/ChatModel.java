/*
 * Holds six text values of one chat entry as public fields with plain getters and setters, and
 * implements Serializable so instances can pass through Java object serialization.
 */
package com.fenvatia.client.model;

import java.io.Serializable;

//对话model
public class ChatModel implements Serializable{

    /**
     * Each field starts as an empty string rather than null, but any setter accepts null and
     * stores it as given.
     */
    public String icon = "";
    public String content = "";
    public String type = "";
    public String imurl = "";
    public String username = "";
    public String createDate = "";

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getImurl() {
        return imurl;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImurl(String imurl) {
        this.imurl = imurl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
