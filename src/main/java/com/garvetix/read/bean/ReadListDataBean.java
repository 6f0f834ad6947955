/*
 * Data of a read list reply, which ListResponse sends to onData.
 */
package com.garvetix.read.bean;

import java.util.List;

public class ReadListDataBean {
    /**
     * 与配置列表同序的阅读进度
     */
    public List<ReadBeanShort> list;
}
