/*
 * Holds a token, a server timestamp, a reading duration, a reward name and a title as plain public
 * fields.
 */
package com.garvetix.read.bean;

public class ConfigBean {
    /**
     * token
     */
    public String token;
    /**
     * 服务器时间戳
     */
    public long ts;
    /**
     * 阅读时长
     */
    public int read_time_out;

    /**
     * 红包名
     */
    public String reward_name;

    /**
     * 标题
     */
    public String title;
}
