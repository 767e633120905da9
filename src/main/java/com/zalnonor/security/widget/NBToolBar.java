/*
 * Extends the support Toolbar by inflating a custom layout into itself: a back button on the left,
 * a title text in the middle, and a right-hand text and search icon. Every constructor chains into
 * the three-argument one, which runs init to inflate item_toolbar_title and cache the four child
 * views. Each public method below only changes visibility, text, color, drawable or click listener
 * on those cached views. All of them depend on init having found every id.
 */
package com.zalnonor.security.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonor.security.R;

public class NBToolBar extends Toolbar {
    private TextView mTxtMiddleTitle;

    private ImageButton imgBack;

    private ImageView imgRightSearch;

    private TextView mTxtRightTitle;

    public NBToolBar(Context context) {
        this(context, null);
    }

    public NBToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this toolbar as the root attaches the layout's views to it, so the
     * findViewById calls below search them; an id absent from the layout would leave its field
     * null and the matching setter would throw a NullPointerException.
     */
    private void init(Context context) {
        //inflate
        LayoutInflater.from(context).inflate(R.layout.item_toolbar_title, this);
        imgBack = ((ImageButton) findViewById(R.id.imgbtn_back));
        mTxtMiddleTitle = ((TextView) findViewById(R.id.txt_main_title));
        mTxtRightTitle = ((TextView) findViewById(R.id.txt_right_title));
        imgRightSearch = (ImageView) findViewById(R.id.img_right_search);
    }

    /**
     * set toolbar title with middle text view
     *
     * @param text
     */
    public void setMainTitle(String text) {
        // Replaces the built-in Toolbar title with a single space so that only the middle text
        // view carries the visible title.
        setTitle(" ");
        mTxtMiddleTitle.setVisibility(VISIBLE);
        mTxtMiddleTitle.setText(text);

    }

    /**
     * Hide the left back button to remove space
     */
    public void setHideLeftText() {
        imgBack.setVisibility(GONE);
    }

    public void setShowSearch() {
        imgRightSearch.setVisibility(VISIBLE);
    }

    /**
     * Hide the right text
     */
    public void setHideRightText() {
        mTxtRightTitle.setVisibility(GONE);
    }

    public void setShowRightText(){
        mTxtRightTitle.setVisibility(VISIBLE);
    }

    public void setHideLeftRight() {
        mTxtRightTitle.setVisibility(GONE);
        imgBack.setVisibility(GONE);
    }

    /**
     * set the toolbar title color
     *
     * @param color
     */
    public void setMainTitleColor(int color) {
        mTxtMiddleTitle.setTextColor(color);
    }

    public void setBackClickListener(View.OnClickListener onClickListener) {
        imgBack.setOnClickListener(onClickListener);
    }

    public void setSearchClickListener(View.OnClickListener onClickListener) {
        imgRightSearch.setOnClickListener(onClickListener);
    }

    /**
     * This also makes the right text visible, so calling it after setHideRightText or
     * setHideLeftRight shows the text again.
     */
    public void setRightTitleText(String rText) {
        mTxtRightTitle.setVisibility(VISIBLE);
        mTxtRightTitle.setText(rText);
    }

    public String getRightTitleText() {
        return mTxtRightTitle.getText().toString();
    }

    public void setRightTitleColor(int color) {
        mTxtRightTitle.setTextColor(color);
    }

    public void setRightTitleDrawable(int drawableId) {
        Drawable dwRight = ContextCompat.getDrawable(getContext(), drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant, so bounds must be set first; here they are set to the
        // drawable's minimum width and height.
        dwRight.setBounds(0, 0, dwRight.getMinimumWidth(), dwRight.getMinimumHeight());
        mTxtRightTitle.setCompoundDrawables(null, null, dwRight, null);
    }

    /**
     * The right text view doubles as a tappable action, so this listener fires when that text is
     * clicked.
     */
    public void setHandlerClickListener(View.OnClickListener onClickListener) {
        mTxtRightTitle.setOnClickListener(onClickListener);
    }
}
