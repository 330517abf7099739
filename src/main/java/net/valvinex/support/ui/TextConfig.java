/*
 * A Parcelable value holder, so a text style can travel in an intent or bundle. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package net.valvinex.support.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a text of the onboarding screens looks: colour and size resources, all caps, gravity and a
 * background drawable. A resource id of 0 keeps the screen's own look.
 */
public class TextConfig implements Parcelable {
    private int textColorRes;
    private int textSizeRes;
    private boolean allCaps;
    private int gravity;
    /**
     * Has a getter but no setter or constructor argument, so it stays 0 unless it comes from a
     * parcel.
     */
    private int backgroundRes;

    /**
     * Every field starts at 0 or false: no resources, no all caps and gravity 0.
     */
    public TextConfig() {
    }

    public TextConfig(int textColorRes, int textSizeRes, boolean allCaps, int gravity) {
        this.textColorRes = textColorRes;
        this.textSizeRes = textSizeRes;
        this.allCaps = allCaps;
        this.gravity = gravity;
    }

    /**
     * The order must match writeToParcel: colour, size, caps byte, gravity, background. Changing
     * one side alone misreads every later field.
     */
    protected TextConfig(Parcel in) {
        textColorRes = in.readInt();
        textSizeRes = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        allCaps = in.readByte() != 0;
        gravity = in.readInt();
        backgroundRes = in.readInt();
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public void setTextSizeRes(int textSizeRes) {
        this.textSizeRes = textSizeRes;
    }

    public int getTextSizeRes() {
        return textSizeRes;
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textColorRes);
        dest.writeInt(textSizeRes);
        dest.writeByte((byte) (allCaps ? 1 : 0));
        dest.writeInt(gravity);
        dest.writeInt(backgroundRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android finds this static field by its name to rebuild instances.
     */
    public static final Creator<TextConfig> CREATOR = new Creator<TextConfig>() {
        @Override
        public TextConfig createFromParcel(Parcel in) {
            return new TextConfig(in);
        }

        @Override
        public TextConfig[] newArray(int size) {
            return new TextConfig[size];
        }
    };
}
