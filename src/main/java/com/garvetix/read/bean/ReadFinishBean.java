/*
 * Data of a finish reply, which ReadFinishModelImpl parses when code is 0.
 */
package com.garvetix.read.bean;

public class ReadFinishBean {
    /**
     * 服务器记录的已读篇数
     */
    public int user_count;
}
