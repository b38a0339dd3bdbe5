/*
 * Groups twelve string values that describe the client and its device, from agent and app id
 * through network type, screen size and system. Each value can be reached through a public field
 * and through a matching getter and setter.
 */
package com.fenvatia.client.bean;

public class SysBean {

    /**
     * No constructor is declared, so a new instance has every field null until a setter or a
     * direct field write fills it.
     */
    public String agent;
    public String apiVersion;
    public String appId;
    public String brand;
    public String clientChannel;
    public String deviceId;
    public String ip;
    public String model;
    public String networkType;
    /**
     * Screen height and width are strings, like every other field here, so a numeric size must be
     * turned into text before it is stored.
     */
    public String screenHeight;
    public String screenWidth;
    public String system;

    public String getAgent() {
        return agent;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getBrand() {
        return brand;
    }

    public String getClientChannel() {
        return clientChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIp() {
        return ip;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public String getSystem() {
        return system;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setClientChannel(String clientChannel) {
        this.clientChannel = clientChannel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
