/*
 * Holds the production API host and H5 page host as mutable static strings that other code reads
 * directly.
 */
package com.elvonia.network;

/**
 * 网络模块参数管理类
 */
public class LKNetWorkManager {
	
	//********************************生产环境**********************************************************
	public static String HostApi = "http://api.mall.example";//api接口地址
	
	public static String HostH5  = "http://m.mall.example";//h5访问地址
	
	//********************************生产环境**********************************************************
}
