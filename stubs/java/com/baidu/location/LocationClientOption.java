package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options. The stand-in client reports one fix per request
 * whatever they say; they are kept only as set.
 */
public class LocationClientOption {
	String coorType;
	int scanSpan;
	String addrType;
	int priority;
	boolean disableCache;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}
}
