package com.elvonia.mobile.data;

/**
 * What is still to pay on an order ("0" when it is paid).
 */
public class CheckPay {
    public String needMoney;
}
