/*
 * Request body that ReadFinishModelImpl sends to the finish endpoint.
 */
package com.garvetix.read.bean.model;

import com.garvetix.read.bean.ReqBaseBean;

public class ReadFinishC2S extends ReqBaseBean {
    public String task_id;
    /**
     * 0：文章页，1：广告页
     */
    public int stay_page;
}
