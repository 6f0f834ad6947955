/*
 * Extends the base request fields with a list of event items, a page identifier and an action type
 * that defaults to "page".
 */
package com.garvetix.read.bean.model;

import app.api.data.event.TaskItem;

import com.garvetix.read.bean.ReqBaseBean;

import java.util.List;

public class ActionStatC2S extends ReqBaseBean {

    /**
     * 事件埋点
     */
    public List<TaskItem> events;


    /**
     * 页面标识
     */
    public String page;

    /**
     * 点击类型 page 页面
     */
    public String action_type = "page";
}
