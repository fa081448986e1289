/*
 * Image view whose drawing is replaced: it draws the android:background bitmap at the origin and
 * then the android:src bitmap through a matrix that rotateBitmap sets. Both bitmaps come from the
 * XML resource ids in the constructor and must be bitmap drawables. onDraw does not call the
 * superclass, so the normal ImageView drawing is skipped.
 */
package com.sy.life.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 旋转图片控件
 */
public class RotateImageView extends ImageView
{
	/**
	 * 图片资源
	 */
	private Bitmap srcBitmap = null;
	
	private Bitmap backgroundBitmap = null;
	/**
	 * 宽度
	 */
	private int bitmapWidth = 0;
	/**
	 * 高度
	 */
	private int bitmapHeight = 0;
	/**
	 * 矩阵
	 */
	private Matrix matrix = new Matrix();
	/**
	 * 画笔
	 */
	private Paint paint = new Paint();
	
	/**
	 * 构造方法
	 * @param context 上下文
	 * @param attrs 属性集
	 */
	public RotateImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setAntiAlias(true);
		int srcResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
		int backgroundResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
		// Without a src resource the size stays 0 and rotateBitmap does nothing.
		if(srcResId != 0)
		{
			srcBitmap = ((BitmapDrawable)(this.getResources().getDrawable(srcResId))).getBitmap();
			bitmapWidth = srcBitmap.getWidth();
			bitmapHeight = srcBitmap.getHeight();
		}
		if(backgroundResId != 0)
		{
			backgroundBitmap = ((BitmapDrawable)(this.getResources().getDrawable(backgroundResId))).getBitmap();
		}
	}
	
	/**
	 * 旋转图片
	 * @param rotateDegree 旋转角度
	 */
	public final void rotateBitmap(float rotateDegree)
	{
		if(srcBitmap != null)
		{
			// Resetting first makes the angle absolute rather than added to the previous rotation.
			matrix.reset();
			// The pivot is the bitmap centre by integer division, e.g. 101 by 60 pixels gives (50,
			// 30).
			matrix.preRotate(rotateDegree, bitmapWidth / 2, bitmapHeight / 2);
			this.invalidate();
		}
	}
	
	/**
	 * 绘制旋转图片
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		if(backgroundBitmap != null)
			canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
		if(srcBitmap != null)
			canvas.drawBitmap(srcBitmap, matrix, paint);
	}

}
