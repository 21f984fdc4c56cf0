// Stand-in for the Umeng social SDK's platform enum (sign-in service, not rebuilt): the platforms the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, QQ, TENCENT, QZONE
}
