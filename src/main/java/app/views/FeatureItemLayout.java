/*
 * Card layout showing an image, title, description and button text, each filled by its own setter.
 * All constructors chain to the three-argument one, which inflates layout_feature_item into this
 * view and binds the five fields before any setter can run.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fastvpn.proxychanger.surfvpn.R;

public class FeatureItemLayout extends LinearLayout {

    @BindView(R.id.iv_feature_header) ImageView ivFeatureHeader;
    @BindView(R.id.tv_title_feature_layout) TextView tvTitleFeatureLayout;
    @BindView(R.id.tv_desc_feature_layout) TextView tvDescFeatureLayout;
    @BindView(R.id.tv_button_feature_layout) TextView tvButtonFeatureLayout;
    @BindView(R.id.all_view_feature_item) LinearLayout allViewFeatureItem;

    public FeatureItemLayout(Context context) {
        this(context, null);
    }

    public FeatureItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeatureItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * attachToRoot is true, so the layout's views become children of this LinearLayout and the
     * returned view is this view itself. Binding against it fills the fields.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_feature_item, this, true);
        ButterKnife.bind(this, view);
    }

    public void setImageRes(int image) {
        ivFeatureHeader.setImageResource(image);
    }

    public void setTitle(String title) {
        tvTitleFeatureLayout.setText(title);
    }

    public void setDescription(String description) {
        tvDescFeatureLayout.setText(description);
    }

    /**
     * The text goes on the button view, but the listener goes on the whole item container, so a
     * tap anywhere on the card triggers the action.
     */
    public void setButtonAction(String buttonText, OnClickListener action) {
        tvButtonFeatureLayout.setText(buttonText);
        allViewFeatureItem.setOnClickListener(action);
    }
}
