/*
 * A RelativeLayout row that inflates a fixed child layout (title, subtitle, left image, right
 * arrow, second image and a WiperSwitch) and configures it from XML attributes. applyAttributes
 * keeps normal and pressed resource ids for the background and two images, and setPressed swaps
 * them in as touches press and release the row. setListener puts one click class on each of the
 * left image, the arrow and the row itself, all sharing a single IconLayoutListener. The remaining
 * methods change text, images and the switch after construction.
 */
package com.fenvatro.toyota.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.Styleable;

public class MyCustomIconLayout extends RelativeLayout {
    /**
     * Child views found in applyAttributes; they stay null when the one-argument constructor is
     * used, because that constructor inflates nothing.
     */
    TextView titleView;
    TextView subtitleView;
    
    ImageView leftImage;
    ImageView rightArrow;
    
    ImageView secondImage;
    WiperSwitch wiper;

    /**
     * Resource ids read from attributes; an absent attribute gives 0, which makes
     * setBackgroundResource and setImageResource clear the background or image.
     */
    int normalBackground = 0;
    int pressedBackground = 0;

    int leftNormalImage = 0;
    int leftPressedImage = 0;
    int rightNormalImage = 0;
    int rightPressedImage = 0;
    int secondNormalImage = 0;
    int secondPressedImage = 0;
    
    GestureDetector gestureDetector;
    
    int reservedIndex1;
    int reservedIndex2;
    int reservedIndex3;
    int reservedIndex4;
    
    IconLayoutListener listener;
    
    public interface IconLayoutListener{
    	public void OnLayoutClick(View view);
    	
        public void OnLeftImgClick(View view);
        public void OnRightImgClick(View view);
    }

    /**
     * Builds no child views and reads no attributes, so the setters below only work on instances
     * made with the attribute constructor.
     */
    public MyCustomIconLayout(Context context) {
        super(context);

    }

    public MyCustomIconLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        
        // attachToRoot is true, so the inflated views become children of this layout, and this
        // must happen before applyAttributes can find them.
        LayoutInflater.from(context).inflate(R.layout.customiconlayout, this, true);

        // The bare indices used in applyAttributes are positions in
        // Styleable.CustomIconLayout.ATTRS, so reordering that array changes which attribute each
        // index reads.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CustomIconLayout.ATTRS);
        
        applyAttributes(a);
        // Recycled only after applyAttributes has finished reading every index.
        a.recycle();
        
    }

    private void applyAttributes(TypedArray a){
        titleView = (TextView)findViewById(R.id.main_title);
        subtitleView = (TextView)findViewById(R.id.second_title);

        //left img
        leftImage = (ImageView)findViewById(R.id.imgview);
        
        rightArrow = (ImageView)findViewById(R.id.right_arrow);
        wiper = (WiperSwitch)findViewById(R.id.MyWiper);
    	
        secondImage = (ImageView)findViewById(R.id.second_img);
        
        // Index 0 is the normal background and index 1 the pressed one; only the normal one is
        // applied now, and both are kept for showNormalState and showPressedState.
        int backResID = a.getResourceId(0, 0);
        normalBackground = backResID;
        backResID = a.getResourceId(1, 0);
        pressedBackground = backResID;
        setBackgroundResource(normalBackground);
        
        String titleText = a.getString(2);
        // A default of -1 is the color 0xFFFFFFFF, opaque white; getDimension returns pixels,
        // hence COMPLEX_UNIT_PX below, so the default 15 means 15 pixels, not 15 sp.
        int titleColor = a.getInt(3, -1);
        float titleSize = a.getDimension(4, 15);
        
        // The raw int goes straight to setVisibility, so the attribute has to hold the value of
        // VISIBLE, INVISIBLE or GONE (0, 4 or 8).
        int titleVisable = a.getInt(5, VISIBLE);
        
        titleView.setText(titleText);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        
        titleView.setVisibility(titleVisable);
        
        String subTitleText = a.getString(6);
        // The subtitle follows the same rules as the title, with a 13-pixel size default.
        int stitleColor = a.getInt(7, -1);
        float stitleSize = a.getDimension(8, 13);
        
        int stitleVisable = a.getInt(9, VISIBLE);
        
        subtitleView.setText(subTitleText);
        subtitleView.setTextColor(stitleColor);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, stitleSize);
        subtitleView.setVisibility(stitleVisable);
        
        //left img
        int leftImgSrc = a.getResourceId(10, 0);
        int leftImgSrc_pressed = a.getResourceId(12, 0);
        // Only the left padding is set, with a 10-pixel default, and setPadding resets any padding
        // from the layout on the other three sides to 0.
        float padding = a.getDimension(18, 10);
        int leftVisable = a.getInt(17, VISIBLE);
        
        leftImage.setImageResource(leftImgSrc);
        leftImage.setVisibility(leftVisable);
        
        leftNormalImage = leftImgSrc;
        leftPressedImage = leftImgSrc_pressed;
        
        leftImage.setPadding((int)padding, 0, 0, 0);
        
        //right img
        int rightImgSrc = a.getResourceId(19, 0);
        int rightImgSrc_pressed = a.getResourceId(21, 0);
        int rightVisable = a.getInt(26, VISIBLE);
        
        rightArrow.setImageResource(rightImgSrc);
        rightArrow.setVisibility(rightVisable);
        
        rightNormalImage = rightImgSrc;
        rightPressedImage = rightImgSrc_pressed;
        
        //second img
        int secondImgSrc = a.getResourceId(30, 0);
        int secondImgSrc_pressed = a.getResourceId(31, 0);
        int secondImgVisable = a.getInt(29, VISIBLE);
        // One dimension, 35 pixels by default, sets both width and height, so the second image is
        // always square; 48.7 pixels truncates to 48.
        float secondImageLenth = a.getDimension(28, 35);
        
        secondImage.setImageResource(secondImgSrc);
        secondImage.setVisibility(secondImgVisable);

        secondNormalImage = secondImgSrc;
        secondPressedImage = secondImgSrc_pressed;
        
        // Non-null because the view was inflated inside a parent layout.
        ViewGroup.LayoutParams lp = secondImage.getLayoutParams();
        lp.width = (int) secondImageLenth;
        lp.height = (int) secondImageLenth;
        secondImage.setLayoutParams(lp);
        
        //MyWiper
		int wisable = a.getInt(32, GONE);
		// Unlike the other views, the switch defaults to GONE and appears only when the attribute
		// asks for it.
		wiper.setVisibility(wisable);
		
    }

    @Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
    
    public void setTitle(String s){
        titleView.setText(s);
    }
    
    public void setTitleRes(int rs){
        titleView.setText(rs);
    }
    
    public void setSubtitle(String s){
        subtitleView.setText(s);
    }
    
    public void setSubtitleRes(int rs){
        subtitleView.setText(rs);
    }

    /**
     * Changes only the shown image; leftNormalImage and leftPressedImage stay as they were, so the
     * next press or release puts the attribute images back.
     */
    public void setLeftImage(int d){
    	leftImage.setImageResource(d);
    }
    
    /**
     * Like setLeftImage, the next setPressed call restores rightNormalImage or rightPressedImage.
     */
    public void setRightImage(int d){
    	rightArrow.setImageResource(d);
    }
    
    public void setSecondBitmap(Bitmap bitmap){
    	secondImage.setImageBitmap(bitmap);
    }
    
    public void setSecondDrawable(Drawable drawable){
    	secondImage.setImageDrawable(drawable);
    }
    
    public String getSubtitle(){
        return subtitleView.getText().toString();
    }
    
    public ImageView getSecondImage(){
    	return secondImage;
    }
    
    /**
     * Swaps only the field: the view in the layout stays in place, and later calls to
     * setSecondBitmap, setSecondDrawable and getSecondImage act on the new view.
     */
    public void setSecondImageView(ImageView image){
    	secondImage = image;
    }
    
    /**
     * Every call installs new click objects in place of the old ones; setOnClickListener also
     * makes the row clickable, which is what makes touches reach setPressed.
     */
    public void setListener(IconLayoutListener mListener) {
		this.listener = mListener;
		leftImage.setOnClickListener(new IconLayoutClickListener(this));
		rightArrow.setOnClickListener(new IconLayoutSecondClickListener(this));
		setOnClickListener(new IconLayoutThirdClickListener(this));
	}
    
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if(pressed){
			showPressedState();
		}else{
			showNormalState();
		}
	}
    
	public void showPressedState(){
		leftImage.setImageResource(leftPressedImage);
		rightArrow.setImageResource(rightPressedImage);
		// A pressed id of 0 clears that image or the background for as long as the row is pressed.
		setBackgroundResource(pressedBackground);
	}
	
	public void showNormalState(){
		leftImage.setImageResource(leftNormalImage);
		rightArrow.setImageResource(rightNormalImage);
		setBackgroundResource(normalBackground);
	}
	
	WiperSwitch.OnCheckedChangeListener wiperListener;
	public void setWiperListener(
			WiperSwitch.OnCheckedChangeListener mListener){
		wiperListener = mListener;
		wiper.setOnCheckedChangeListener(wiperListener);
	}
	
	public void setWiperChecked(boolean check){
		// wiper is null when the one-argument constructor was used; this call then does nothing,
		// and isWiperChecked reports false.
		if(wiper != null)
			wiper.setChecked(check);
	}
	
	public boolean isWiperChecked(){
		if(wiper != null)
			return wiper.isChecked();
		return false;
	}
}
