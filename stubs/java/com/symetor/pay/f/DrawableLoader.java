package com.symetor.pay.f;

// Stand-in for the bank-pay SDK's image loader (com.symetor.pay.f): drawables from the app's assets.
// A nine-patch asset is stored uncompiled (a 1-pixel marker border round the image): the border is
// cut off and the image is stretched to the view.

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class DrawableLoader {
   public static Drawable loadDrawable(Context context, String assetPath) {
      return new BitmapDrawable(context.getResources(), decode(context, assetPath));
   }

   public static Drawable loadNinePatch(Context context, String assetPath) {
      Bitmap bitmap = decode(context, assetPath);
      Bitmap inner = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
      return new BitmapDrawable(context.getResources(), inner);
   }

   private static Bitmap decode(Context context, String assetPath) {
      try {
         InputStream in = context.getAssets().open(assetPath);
         try {
            return BitmapFactory.decodeStream(in);
         } finally {
            in.close();
         }
      } catch (IOException e) {
         throw new IllegalStateException("missing asset " + assetPath, e);
      }
   }
}
