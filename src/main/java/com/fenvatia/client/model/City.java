package com.fenvatia.client.model;

/**
 * One row of the city database: the Chinese name and its toneless pinyin, which sorts the list and
 * gives the section letter.
 */
public class City {
    public String name;
    public String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
