/*
 * Conf reply: the ConfigBean settings plus the full task list.
 */
package com.garvetix.read.bean;

import java.util.List;

public class ReadListBeanConf extends ConfigBean {
    public List<ReadBean> list;
}
