/*
 * Settings the page script gets through getConf: domains, stay time, scroll behaviour and
 * detail-page patterns.
 */
package com.garvetix.read.bean;

import java.util.List;

/**
 * 页面脚本通过 getConf 取得的配置
 */
public class JSConfig {
    public String domainList;
    public int stayTime;
    public ScrollConf scrollConf;
    public List<String> detailRegexList;

    public class ScrollConf {
        public int mode;
        public ScrollVal val;
    }

    public class ScrollVal {
        public int min;
        public int max;
    }
}
