/*
 * Wrapper that every reply is parsed into first; msg explains a non-zero code.
 */
package com.garvetix.read.bean;

public class RespBaseBean {
    /**
     * 0：成功
     */
    public int code;
    public String msg;
}
