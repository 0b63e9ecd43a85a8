package com.galbevex.thd.mvp.bean;

//门店房型分页（无调用方读取其字段）
public class HouseMoreBean {
}
