/*
 * Plain value object whose only constructor sets a view id, a category name and a number string.
 */
package com.ellatra.mobile.taocz.data;

public class ButtonView
{
    public int textViewId;
    public String cname;
    public String number;
    public ButtonView(int tId, String categoryname, String nb)
    {
        textViewId=tId;
        cname=categoryname;
        number=nb;
    }
}
