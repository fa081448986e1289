/*
 * Button that draws its android:background bitmap a second time, on top of the normal button
 * drawing, through an anti-aliased paint and a matrix. No code in this class changes the matrix,
 * so the bitmap is drawn unrotated at the top-left corner.
 */
package com.sy.life.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 旋转按钮控件
 */
public class RotateButton extends Button
{
	/**
	 * 图片资源
	 */
	private Bitmap bitmap = null;
	/**
	 * 宽度
	 */
	private int bitmapWidth = 0;
	/**
	 * 高度
	 */
	private int bitmapHeight = 0;
	/**
	 * 背景资源ID
	 */
	private int backgroundResId = 0;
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
	public RotateButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setAntiAlias(true);
		
		// Reads the resource id given for android:background in the XML attributes, 0 when absent;
		// a null attrs would throw here.
		backgroundResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
		if(backgroundResId != 0)
		{
			// Assumes the background is a bitmap drawable; any other drawable type throws
			// ClassCastException.
			bitmap = ((BitmapDrawable)(this.getResources().getDrawable(backgroundResId))).getBitmap();
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();
		}
	}

	/**
	 * 绘制旋转图片
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if(bitmap != null)
			canvas.drawBitmap(bitmap, matrix, paint);
	}

}
