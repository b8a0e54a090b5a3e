package com.misabex.blindLibrary.BookCollection.request;

import java.util.Vector;

/**
 * 续借时的条码列表 (SOAP 参数 barcodeList)。是一个 Vector, ksoap2 会把它写成数组。
 */
public class ListStringBean extends Vector<String> {

    /**
     * 写入第 index 项; index 等于当前长度时追加。
     */
    public void setProperty(int index, Object value) {
        if (index < size()) {
            set(index, String.valueOf(value));
        } else {
            add(String.valueOf(value));
        }
    }
}
