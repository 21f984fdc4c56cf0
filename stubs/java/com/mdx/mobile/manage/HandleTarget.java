// Part of the stand-in for the com.mdx.mobile framework: what a registered screen, fragment or
// dialog answers to when its handler is sent a message or asked to reload.
package com.mdx.mobile.manage;

public interface HandleTarget {
	void disposeMsg(int type, Object obj);

	void dataLoad(int[] types);
}
