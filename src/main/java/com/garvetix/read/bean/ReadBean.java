/*
 * One reading task as the conf lists it, adding the server's settings for that task to the fields
 * of ReadBeanShort.
 */
package com.garvetix.read.bean;

import java.util.List;

public class ReadBean extends ReadBeanShort {
    public String task_id;
    public String title;
    /**
     * 文章列表页地址
     */
    public String url;
    /**
     * 页面脚本地址
     */
    public String js_url;
    public String main_host;
    /**
     * 详情页正则，JSON 字符串数组
     */
    public String detail_regex;
    public int scroll_mode;
    public int scroll_min_val;
    public int scroll_max_val;
    /**
     * 1：读完一篇后弹出热词
     */
    public int mode;
    public int gold;
    public TipBean tips;
    /**
     * The words HotWordPanel lists; each one is URL-encoded and added to the end of url.
     */
    public List<String> hot_words;
}
