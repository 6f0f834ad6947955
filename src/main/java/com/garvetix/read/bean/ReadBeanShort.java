/*
 * Per-article progress record whose five public fields ReadListActivity.showData copies, by list
 * position, onto the matching full ReadBean entries.
 */
package com.garvetix.read.bean;

import java.io.Serializable;

public class ReadBeanShort implements Serializable {
    /**
     * 单篇阅读需要的时间
     */
    public int stay_time;
    /**
     * 阅读个数
     */
    public int user_count;
    /**
     * 需要阅读的个数
     */
    public int read_count;
    /**
     * 文章状态，1：置顶文章，2：置底文章
     */
    public int status;
    /**
     * 是否满足点击广告要求，0：不用点击，1：需要点击
     */
    public int ad_click;
}
