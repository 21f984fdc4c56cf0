package com.symetor.pay.d;

// Stand-in for the bank-pay SDK's UI texts (com.symetor.pay.d), the ones AccountPayHistoryActivity shows.

public class StringConstants {
   public static String noAccountText = "暂无支付账户";
   public static String emptyHistoryText = "账户记录读取失败，已清空";
   public static String backButtonText = "返回";
   public static String menuButtonText = "删除";
   public static String selectAllText = "全选";
   public static String firstTabText = "支付账户";
   public static String secondTabText = "管理账户";
}
