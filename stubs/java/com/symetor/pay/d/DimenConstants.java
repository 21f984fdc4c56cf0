package com.symetor.pay.d;

// Stand-in for the bank-pay SDK's sizes (com.symetor.pay.d), the ones AccountPayHistoryActivity uses:
// heights and paddings in pixels for the screen's density, text sizes in sp.

import android.content.res.Resources;

public class DimenConstants {
   public static int titleBarHeight = dp(48);
   public static int titlePaddingLeft = dp(8), titlePaddingTop = 0, titlePaddingRight = dp(8), titlePaddingBottom = 0;
   public static int backButtonTextSize = 14;
   public static int backButtonPaddingLeft = dp(10), backButtonPaddingTop = 0, backButtonPaddingRight = dp(10), backButtonPaddingBottom = 0;
   public static int backButtonHeight = dp(34);
   public static int titleTextSize = 18;
   public static int menuPaddingLeft = dp(10), menuPaddingTop = 0, menuPaddingRight = dp(10), menuPaddingBottom = 0;
   public static int tabHeight = dp(44);
   public static int tabTextSize = 16;
   public static int firstTabPaddingLeft = dp(24);
   public static int secondTabPaddingRight = dp(24);
   public static int contentPaddingLeft = dp(10), contentPaddingTop = dp(10), contentPaddingRight = dp(10), contentPaddingBottom = dp(10);
   public static int historyPaddingLeft = dp(6), historyPaddingTop = dp(6), historyPaddingRight = dp(6), historyPaddingBottom = dp(6);
   public static int pagePaddingLeft = dp(6), pagePaddingTop = dp(6), pagePaddingRight = dp(6), pagePaddingBottom = dp(6);
   public static int emptyPaddingLeft = dp(6), emptyPaddingTop = dp(6), emptyPaddingRight = dp(6), emptyPaddingBottom = dp(6);

   private static int dp(int value) {
      return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
   }
}
