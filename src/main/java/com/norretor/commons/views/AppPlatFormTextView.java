/*
 * Text view that, when inflated with attributes, reads a textStyle index and a selected flag from
 * its own styleable set and applies the typeface at that index from the FontManager array. The
 * one-argument constructor reads no attributes, so it keeps the inherited typeface.
 */
package com.norretor.commons.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.norretor.commons.R;

import java.util.Arrays;
import java.util.List;

import unnamed.FontManager;
import unnamed.FontTextView;

public class AppPlatFormTextView extends FontTextView {

    public AppPlatFormTextView(Context context) {
        super(context);
    }

    public AppPlatFormTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AppPlatFormTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        try {
            List<Typeface> typefaces = Arrays.asList(FontManager.getInstance().getTypefaces());
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.norretor.commons.R.styleable.AppPlatFormTextView);

            // textStyle defaults to 0; an index outside the array makes get throw, and the catch
            // below prints it, leaving the typeface unchanged.
            int typefaceIndex = typedArray.getInt(com.norretor.commons.R.styleable.AppPlatFormTextView_textStyle, 0);
            setSelected(typedArray.getBoolean(com.norretor.commons.R.styleable.AppPlatFormTextView_selected, false));
            typedArray.recycle();

            Typeface typeface = typefaces.get(typefaceIndex);

            // A null entry in the array also leaves the typeface unchanged.
            if (typeface == null) {
                return;
            }

            super.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
