/*
 * Custom View that draws a circular progress indicator: a thin outer ring, a gradient arc sweeping
 * clockwise from twelve o'clock in proportion to currentValue out of maxValue, and the percentage
 * as centred text. The constructor reads the colours and ring width from the circleProgressBar
 * attributes and builds three paints. onDraw derives the centre and radius from the width and
 * passes them to drawCircle and drawText. Setters change a field, and sometimes a paint, then
 * invalidate; setProgress converts, clamps and optionally animates the value.
 */
package com.example.customprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class CircleNumberView extends View{

    // 画笔
    private Paint textPaint;
	private Paint circlePaint;
	private Paint firstPaint;

	// 圆环宽度
	private int circleWidth;
	// 第一种颜色
	private int firstColor;
	// 第二种颜色
	private int secondColor;
	// 文本颜色
	private int textColor;
	
	private float alphaAngle;  //进度圆弧的角度，跟随进度变化
	
	//支持多种颜色递进可扩展
	private int[] colorArray = {
	        Color.parseColor("#27B197"),
	        Color.parseColor("#00A6D5"),
	        };
	/**
	 * With maxValue 100, setProgress's num*maxValue/100 is just num; the clamps compare against a
	 * literal 100 rather than maxValue.
	 */
	private  int maxValue=100;//最大值
	private  int currentValue=0;//实际数值


	public CircleNumberView(Context context) {
		this(context, null);
	}

	public CircleNumberView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		//  初始化相关资源
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.circleProgressBar, defStyleAttr, 0);


		
		//获取attr值
		int n = a.getIndexCount();
		// getIndexCount covers only attributes actually given. A missing attribute leaves its
		// field at 0 (a transparent colour, zero width), so the defaults passed below never apply
		// to it.
		for(int i=0;i<n;i++)
		{
			int attr = a.getIndex(i);

			if(attr==R.styleable.circleProgressBar_firstColor)
			{
				firstColor = a.getColor(attr, Color.LTGRAY);
			}
			else if(attr==R.styleable.circleProgressBar_secondColor)
			{
				secondColor = a.getColor(attr, getResources().getColor(R.color.defaultcolor));
			}
			else if(attr==R.styleable.circleProgressBar_circleWidth)
			{
				circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
			}
			else if(attr==R.styleable.circleProgressBar_textColor)
			{
				textColor = a.getColor(attr, Color.BLACK);
			}

		}
		Log.i("CircleNumberView","circleWidth:"+circleWidth +",sencondColor:"+secondColor+",n:"+n);
		// The TypedArray must be recycled once it has been read; nothing uses a after this.
		a.recycle();
        //初始化
		firstPaint = new Paint();
		firstPaint.setAntiAlias(true);
		firstPaint.setDither(true);
		firstPaint.setStrokeWidth(2);
		firstPaint.setColor(firstColor);

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setDither(true);
		circlePaint.setStrokeWidth(circleWidth);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  //onMeasure测量控件的大小
		// Ignores the measure modes and makes the view a square of the smaller given size, so 600
		// by 800 becomes 600 by 600.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		//提供给父布局的建议大小
		setMeasuredDimension(Math.min(widthSize, heightSize), Math.min(widthSize, heightSize));
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		//1dp 对应的像素
		int oneDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());  
		
		//半径
		int center=getWidth()/2;
		// Worked example: width 600, circleWidth 12 and oneDp 3 give center 300 and radius 300 - 6
		// - 40 + 3 = 257. The arc stroke then spans 251 to 263, and the outer ring sits at 297.
		int radius =getWidth()/2-circleWidth/2-40+oneDp;

		//画外圈圆弧
		drawCircle(canvas,center,radius);

		//画文字
		drawText(canvas,center,radius);
	}

	private void drawText(Canvas canvas,int center,int radius) {

		// A currentValue of 45 out of 100 gives "45.0%"; String.format uses the default locale, so
		// some locales show a comma instead of a point.
		String number = String.format("%.1f",(currentValue*100.0f/maxValue))+"%";

		/**
		 * 画数字
		 */
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(textColor);
		textPaint.setTextSize(40);
        textPaint.setStrokeWidth(0);

		// 获得文本大小
		Rect bounds = new Rect();
		textPaint.getTextBounds(number, 0, number.length(), bounds);

		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
		// Places the baseline so that the font's top-to-bottom box is centred vertically on
		// center.
		int baseline = center + (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.bottom;
		canvas.drawText(number, center, baseline, textPaint);
	}

	private void drawCircle(Canvas canvas,int center,int radius)
	{
		/**
		 * 画边框圆圈
		 */
		firstPaint.setShader(null);       //清除渐变
		firstPaint.setColor(firstColor);
		firstPaint.setStyle(Paint.Style.STROKE);
		// The outer ring is drawn 40 px beyond the arc radius, using firstPaint's 2 px stroke.
		canvas.drawCircle(center,center, radius+40, firstPaint);

		/**
		 * 画圆弧
		 */
        RectF oval = new RectF(center - radius, center
                - radius, center
                + radius, center + radius);
		circlePaint.setShader(null);
		//渐变颜色
		LinearGradient gradient = new LinearGradient(circleWidth,
                circleWidth,
                getMeasuredWidth() - circleWidth,
                getMeasuredHeight() - circleWidth,
                colorArray, null, Shader.TileMode.MIRROR);

		// The gradient runs diagonally across the view, inset by circleWidth and mirrored past its
		// ends. It is rebuilt on every draw, so a new colorArray or size takes effect on the next
		// frame.
		circlePaint.setShader(gradient);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setShadowLayer(10,10,10,Color.RED);
		circlePaint.setColor(secondColor);
		circlePaint.setStrokeCap(Paint.Cap.ROUND);
        //计算圆弧长度
		alphaAngle= currentValue * 360f / maxValue;
		canvas.drawArc(oval, -90, alphaAngle , false, circlePaint);
	}

    public void setCircleWidth(int circleWidth) {
        // Takes dp and stores pixels, so 6 at density 2 becomes 12 px; a wider stroke also shrinks
        // the radius computed in onDraw.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources().getDisplayMetrics());
        circlePaint.setStrokeWidth(this.circleWidth);
        invalidate();
    }

    public void setFirstColor(int firstColor) {
        // drawCircle reapplies this field to firstPaint on every draw and overwrites circlePaint's
        // colour with secondColor, so the field is what actually shows.
        this.firstColor = firstColor;
        circlePaint.setColor(firstColor);
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        circlePaint.setColor(secondColor);
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * The array is used on the next draw to build the gradient, which needs at least two colours.
     */
    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();   //刷新View
    }

    public void setProgress (int num){
        // Integer maths, then a clamp: 45 stays 45, -5 becomes 0 and 130 becomes 100.
        currentValue = num*maxValue/100;  //按百分比换算为数值
        if (currentValue < 0) {
            currentValue = 0;
        }
        if (currentValue > 100) {   //限制在 0~100 之间
            currentValue = 100;
        }
        invalidate();   //刷新View
    }


    public void setProgress (int num,boolean animate){

        int finalProgress = num*maxValue/100; //按百分比换算为数值
        if (finalProgress < 0) {
            finalProgress = 0;
        }
        if (finalProgress > 100) {
            finalProgress = 100;
        }
        if (animate) {
            // Each call starts from 0, not from the current value, and runs for 100 ms. Values
            // produced by the overshoot are not clamped, so the arc can briefly pass
            // finalProgress.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, finalProgress);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentValue = (Integer)animation.getAnimatedValue();
                    invalidate();   //每次currentValue变化 ，都要刷新View 进行重绘
                }
            });
            //超出目标值后回弹
            valueAnimator.setInterpolator(new OvershootInterpolator());
            valueAnimator.setDuration(100);
            valueAnimator.start();
        } else {
            setProgress(num);
        }
    }
}
