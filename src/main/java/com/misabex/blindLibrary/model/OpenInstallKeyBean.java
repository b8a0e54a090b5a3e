package com.misabex.blindLibrary.model;

/**
 * OpenInstall 唤醒时带来的自定义参数。
 */
public class OpenInstallKeyBean {

    private String testKey;//JSON 文本，解析为 OpenInstallBindData

    public String getTestKey() {
        return testKey;
    }
}
