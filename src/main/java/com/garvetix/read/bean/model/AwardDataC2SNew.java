/*
 * Request body for claiming a reward: the task id plus the shared request fields.
 */
package com.garvetix.read.bean.model;

import com.garvetix.read.bean.ReqBaseBean;

public class AwardDataC2SNew extends ReqBaseBean {
    public String task_id;
}
