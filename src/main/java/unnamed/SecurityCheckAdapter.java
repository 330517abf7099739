/*
 * List adapter that draws each SecurityCheckItem as a row holding its label and either a done icon
 * or a spinner. For every row it measures the widest label among all items and shifts the row's
 * info block so the labels form one column near the screen's centre. The block is never placed
 * closer to the left edge than the padding. The text color follows the item's done flag, and the
 * icon or spinner follows its status.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretor.wifibooster.R;

import java.util.List;

public class SecurityCheckAdapter extends BaseListAdapter<SecurityCheckItem> {
    private int screenWidth;
    private float labelWidth;

    public SecurityCheckAdapter(Context context) {
        super(context, R.layout.item_security_check);
        screenWidth = DisplayUtil.getScreenWidth(context);
    }

    /**
     * Returns the widest label in pixels as drawn by a default Paint. The list must hold at least
     * one item, because an empty list fails at get(0).
     */
    private float measureLabelWidth(List<SecurityCheckItem> list) {
        Paint paint = new Paint();
        float max = paint.measureText(list.get(0).getLabel());
        for (int i = 1; i < list.size(); i++) {
            float next = paint.measureText(list.get(i).getLabel());
            if (max < next) {
                max = next;
            }
        }
        return max;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getAdapterContext()).inflate(getLayoutRes(), null, false);
        }

        final ImageView doneIcon = convertView.findViewById(R.id.isFinish);
        TextView name = convertView.findViewById(R.id.name);
        ProgressBar progressBar = convertView.findViewById(R.id.pb);

        int padding = 24;

        // Recomputed on every row from all items, so every row gets the same margin.
        labelWidth = measureLabelWidth(getItems());
        // Centres the label column. For example, a 1080-px screen, a padding that converts to 72
        // px and a label width that converts to 400 px give 540 − 72 − 200 = 268 px. The screen
        // width is halved with integer division.
        float left = (screenWidth / 2) - DisplayUtil.dpToPx(padding) - DisplayUtil.dpToPx((int) (labelWidth)) / 2;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clamped so that a wide label never pushes the block past the left padding.
        if (left < DisplayUtil.dpToPx(padding)) {
            left = DisplayUtil.dpToPx(padding);
        }
        RelativeLayout relativeLayout = convertView.findViewById(R.id.rl_check_list_info);
        layoutParams.leftMargin = (int) left;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayout.setLayoutParams(layoutParams);

        SecurityCheckItem item = getItem(position);

        if (item.isDone()) {
            name.setTextColor(getAdapterContext().getResources().getColor(R.color.wifi_booster_text_color));
        } else {
            name.setTextColor(getAdapterContext().getResources().getColor(R.color.wifi_booster_text_color_gray));
        }
        name.setText(item.getLabel());

        // Statuses 0 and 1 both show the done icon, and status 9 shows the spinner. Any other
        // value, including the item's default of 99, hides both, except on the first row, which
        // shows the spinner.
        int status = item.getStatus();
        switch (status) {
            case 9:
                doneIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 0:
                progressBar.setVisibility(View.GONE);
                doneIcon.setVisibility(View.VISIBLE);
                doneIcon.setImageResource(R.drawable.wifibooster_icon_done);
                break;
            case 1:
                progressBar.setVisibility(View.GONE);
                doneIcon.setVisibility(View.VISIBLE);
                doneIcon.setImageResource(R.drawable.wifibooster_icon_done);
                break;
            default:
                doneIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                if (position == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }

        return convertView;
    }
}
