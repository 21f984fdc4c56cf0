package com.elvonia.mobile.data;

import java.io.Serializable;

/**
 * What a share sends: title, text, picture and link.
 */
public class Share implements Serializable {
    public String title;
    public String content;
    public String icon;
    public String url;
}
