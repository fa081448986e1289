/*
 * Image view that draws a border over its image: grey one-pixel rectangles from the outer edge
 * inward, then white ones further in. With strokeCount 3 that is two grey rings at insets 0 and 1,
 * then three white rings at insets 2, 3 and 4.
 */
package com.sy.life.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView
{
	private Paint borderPaint;
	private Rect borderRect;
	private int strokeCount;
	
	
	public MyImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize();
		
	}


	public MyImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initialize();
	}


	public MyImageView(Context context)
	{
		super(context);
		initialize();
	}

	
	private void initialize()
	{
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		// Width 0 is a hairline, one pixel wide whatever the canvas scale.
		borderPaint.setStrokeWidth(0);
		borderRect = new Rect();
		strokeCount = 3;
	}

	/**
	 * 绘制边框
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		borderRect.top = 0;
		borderRect.left = 0;
		borderRect.right = this.getRight() - this.getLeft();
		borderRect.bottom = this.getBottom() - this.getTop();
		// The rectangle's right and bottom edges are drawn on those coordinates, so a 100-wide
		// view needs 99 for its last visible column.
		borderRect.right--;
		borderRect.bottom--;
		
		borderPaint.setColor(Color.rgb(204, 204, 204));
		int tmpCount = 0;
		// This is strokeCount / 2 rounded up; 3 gives 2.
		if(strokeCount %2 == 0){
			tmpCount = strokeCount / 2;
		}
		else {
			tmpCount = strokeCount / 2 + 1;
		}
		
		for(int iLoop=0; iLoop< tmpCount; iLoop++){
			
			if(iLoop != 0){
				borderRect.top++;
				borderRect.left++;
				borderRect.right--;
				borderRect.bottom--;
			}
			
			canvas.drawRect(borderRect, borderPaint);
			
		}
		
		
		borderPaint.setColor(Color.WHITE);
		// Each white ring is inset one more pixel before drawing, continuing from the grey rings'
		// last inset.
		for(int iLoop=0; iLoop< strokeCount; iLoop++){

				borderRect.top++;
				borderRect.left++;
				borderRect.right--;
				borderRect.bottom--;
					
			canvas.drawRect(borderRect, borderPaint);
			
		}
		
	}

}
