package com.garvetix.read.bean;

public class ReqBaseBean {

    public String app_id;

    //渠道
    public String channel = "owner";

    // device_id
    public String device_id;

    //ts
    public long ts;

    //sdk_version
    public String sdk_version;

    //app_uid
    public String app_uid;

    //imei
    public String imei;

    //token
    public String token;

    //platform
    public String os = "android";

    //os_version
    public String os_version;

    //model
    public String model;

    //brand
    public String brand;

    //分辨率
    public String pixel;

    //网络
    public String network;

    //app_version_name
    public String app_version_name;

    //app_version_code
    public Integer app_version_code;
}
