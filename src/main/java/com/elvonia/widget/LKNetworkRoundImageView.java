/*
 * Draws the loaded image as a circle. The bitmap is cropped to a centred square and mapped by a
 * shader matrix into the view area, which is inset by 2 px and by the left and top padding. It is
 * then painted as a filled circle over a grey circle 1 px larger, leaving a thin ring. A missing
 * drawable or bitmap falls back to the normal image-view drawing.
 */
package com.elvonia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

public class LKNetworkRoundImageView extends LKNetworkImageView {

	public LKNetworkRoundImageView(Context context) {
		super(context);
	}

	public LKNetworkRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LKNetworkRoundImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() != null) {
			// The drawable must be a BitmapDrawable for this cast.
			BitmapDrawable drawable = (BitmapDrawable) getDrawable();
			Bitmap b = drawable.getBitmap();
			if (b == null) {
				super.onDraw(canvas);
				return;
			}

			// A non-square bitmap is cropped to a centred square on its shorter side, so
			// 200x100 becomes the middle 100x100.
			if (b.getWidth() != b.getHeight()) {
				int len = b.getWidth() > b.getHeight() ? b.getHeight() : b.getWidth();
				b = Bitmap.createBitmap(b, (b.getWidth() - len) / 2, (b.getHeight() - len) / 2, len, len);
			}

			// 设置图片显示正确比例
			Shader shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// The left and top edges add padding plus 2 px, while the right and bottom edges are
			// only inset by 2 px from the view size.
			RectF rect = new RectF(getPaddingLeft() + 2, getPaddingTop() + 2,
					getWidth() - 2, getHeight() - 2);
			int bitmapW = b.getWidth();
			int bitmapH = b.getHeight();
			RectF rectBitamp = new RectF(0, 0, bitmapW, bitmapH);
			Matrix matrix = new Matrix();
			// CENTER keeps the aspect ratio. With a 200x120 view and no padding, rect is 196x116,
			// so a 100x100 bitmap scales by 1.16 and is centred horizontally.
			matrix.setRectToRect(rectBitamp, rect, Matrix.ScaleToFit.CENTER);
			shader.setLocalMatrix(matrix);
			Paint mPaint = new Paint();
			mPaint.setColor(0xffcccccc);// 灰色边框
			// The radius is half the smaller side, so a 100x80 view gives 40.
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() < getHeight() ? getWidth() : getHeight()) / 2,
					mPaint);// 绘制一个圆

			// 画图
			Paint mPaint1 = new Paint();
			// Only the image circle is anti-aliased; the grey circle under it uses a default
			// Paint.
			mPaint1.setAntiAlias(true);
			mPaint1.setShader(shader);
			// 留出1像素的灰色边框
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() < getHeight() ? getWidth() : getHeight()) / 2 - 1, mPaint1);// 绘制一个圆

		} else {
			super.onDraw(canvas);
		}
	}

}
