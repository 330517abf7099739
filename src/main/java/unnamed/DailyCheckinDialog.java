/*
 * Shows a seven-day check-in dialog and credits coins for the current day of the streak. State
 * lives in AppPreference: the day of month of the last check-in and a consecutive-day counter.
 * onCreateView finds the views, resets the counter if a day was skipped or a week finished, draws
 * the streak and the coin labels, and then wires the buttons. A click credits the coins for the
 * current counter value, advances the counter, records today, tells the listener and dismisses the
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Calendar;

import app.utils.AppPreference;
import app.utils.TimeUtils;

import com.fastvpn.proxychanger.surfvpn.R;

public class DailyCheckinDialog extends BaseDialog  {
    private final String TAG = "DailyCheckinDialog";
    /**
     * One label per day of the cycle; updateStreakView tints each one to show which days are
     * checked and which is today.
     */
    private TextView day1View,day2View,day3View,day4View,day5View,day6View,day7View;
    /**
     * Coin amount labels for each day, filled from RewardConfig by updateCoinLabels.
     */
    private TextView coinsDay1View,coinsDay2View,coinsDay3View,coinsDay4View,coinsDay5View;
    private TextView coinsDay6View,coinsDay7View;
    private TextView consecutiveDayView,checkedTodayView;
    private Button getCoinsButton;
    /**
     * Receives the credited amount after a check-in. It may be null, in which case no one is told.
     */
    private CoinsListener listener;
    private AppCompatImageView closeView;

    public DailyCheckinDialog(Context context, CoinsListener listener){
        super(context);
        this.listener = listener;
    }

    @Override
    protected View onCreateView() {
        // The fields below are looked up from this inflated layout, and the click handlers and
        // update methods use them, so they must be set before updateStreakView runs.
        View view = View.inflate(getDialogContext(), R.layout.dialog_daily_checkin, null);
        day1View = view.findViewById(R.id.tv_day1);
        day2View = view.findViewById(R.id.tv_day2);
        day3View = view.findViewById(R.id.tv_day3);
        day4View = view.findViewById(R.id.tv_day4);
        day5View = view.findViewById(R.id.tv_day5);
        day6View = view.findViewById(R.id.tv_day6);
        day7View = view.findViewById(R.id.tv_day7);
        coinsDay1View = view.findViewById(R.id.tv_coins_day1);
        coinsDay2View = view.findViewById(R.id.tv_coins_day2);
        coinsDay3View = view.findViewById(R.id.tv_coins_day3);
        coinsDay4View = view.findViewById(R.id.tv_coins_day4);
        coinsDay5View = view.findViewById(R.id.tv_coins_day5);
        coinsDay6View = view.findViewById(R.id.tv_coins_day6);
        coinsDay7View = view.findViewById(R.id.tv_coins_day7);
        consecutiveDayView = view.findViewById(R.id.tv_consecutive_day);
        getCoinsButton = view.findViewById(R.id.btn_get_coins);
        checkedTodayView = view.findViewById(R.id.tv_checked_today);
        closeView = view.findViewById(R.id.iv_close);

        // Only the day-of-month number is compared, not the full date: the button shows unless the
        // stored check-in day equals today's number.
        int today = TimeUtils.getDayOfMonth();
        int lastDayCheckin = AppPreference.get(getDialogContext()).getDayCheckinBefore();
        if (today != lastDayCheckin) {
            checkedTodayView.setVisibility(View.GONE);
            getCoinsButton.setVisibility(View.VISIBLE);
        } else {
            checkedTodayView.setVisibility(View.VISIBLE);
            getCoinsButton.setVisibility(View.GONE);
        }
        // a skipped day resets the streak: the last check-in was neither today nor yesterday
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.add rolls across month ends, so on the 1st, yesterday is the previous month's
        // last day. Example: with the last check-in on 14 and today 15, the streak is kept; with
        // the last check-in on 12 and today 15, it is reset to 0.
        if (today != lastDayCheckin && yesterday.get(Calendar.DAY_OF_MONTH) != lastDayCheckin) {
            AppPreference.get(getDialogContext()).setConsecutiveDay(0);
        }
        // A finished week (7) starts over at 0 on the next day before drawing, so the next cycle
        // shows day 1 as today.
        if (today != lastDayCheckin && AppPreference.get(getDialogContext()).getConsecutiveDay() == 7) {
            AppPreference.get(getDialogContext()).setConsecutiveDay(0);
        }
        // Drawing comes after both resets, so it shows the counter as stored. A counter of 0 also
        // forces the button visible, overriding the choice made above.
        updateStreakView();
        updateCoinLabels();
        getCoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These values are read before anything is written, so the counter used for the
                // credit is the one from before this click.
                int rewardPoint = AppPreference.get(getDialogContext()).getRewardPoint();
                int coinsTodayValue = AppPreference.get(getDialogContext()).getCoinsToday();
                int streak = AppPreference.get(getDialogContext()).getConsecutiveDay();
                // RewardConfig returns the amounts as strings. Each is parsed with
                // Integer.parseInt, which throws NumberFormatException on non-numeric text.
                String coinsValueDay1 = RewardConfig.getInstance().getCoinsDay1();
                String coinsValueDay2 = RewardConfig.getInstance().getCoinsDay2();
                String coinsValueDay3 = RewardConfig.getInstance().getCoinsDay3();
                String coinsValueDay4 = RewardConfig.getInstance().getCoinsDay4();
                String coinsValueDay5 = RewardConfig.getInstance().getCoinsDay5();
                String coinsValueDay6 = RewardConfig.getInstance().getCoinsDay6();
                String coinsValueDay7 = RewardConfig.getInstance().getCoinsDay7();
                // Counter values 0 to 6 pick days 1 to 7. For example, counter 2 credits the day-3
                // amount: with "30" configured and 100 points stored, both the reward points and
                // the coins-today total grow by 30. Any other counter credits nothing.
                if (streak == 0) {
                    Log.i(TAG, "onClick: COINS DAY 1 = " + Integer.parseInt(coinsValueDay1));
                    AppPreference.get(getDialogContext()).setRewardPoint(rewardPoint + Integer.parseInt(coinsValueDay1));
                    AppPreference.get(getDialogContext()).setCoinsToday(coinsTodayValue + Integer.parseInt(coinsValueDay1));
                } else if (streak == 1) {
                    AppPreference.get(getDialogContext()).setRewardPoint(rewardPoint + Integer.parseInt(coinsValueDay2));
                    AppPreference.get(getDialogContext()).setCoinsToday(coinsTodayValue + Integer.parseInt(coinsValueDay2));
                } else if (streak == 2) {
                    AppPreference.get(getDialogContext()).setRewardPoint(rewardPoint + Integer.parseInt(coinsValueDay3));
                    AppPreference.get(getDialogContext()).setCoinsToday(coinsTodayValue + Integer.parseInt(coinsValueDay3));
                } else if (streak == 3) {
                    AppPreference.get(getDialogContext()).setRewardPoint(rewardPoint + Integer.parseInt(coinsValueDay4));
                    AppPreference.get(getDialogContext()).setCoinsToday(coinsTodayValue + Integer.parseInt(coinsValueDay4));
                } else if (streak == 4) {
                    AppPreference.get(getDialogContext()).setRewardPoint(rewardPoint + Integer.parseInt(coinsValueDay5));
                    AppPreference.get(getDialogContext()).setCoinsToday(coinsTodayValue + Integer.parseInt(coinsValueDay5));
                }else if (streak == 5){
                    AppPreference.get(getDialogContext()).setRewardPoint(rewardPoint + Integer.parseInt(coinsValueDay6));
                    AppPreference.get(getDialogContext()).setCoinsToday(coinsTodayValue + Integer.parseInt(coinsValueDay6));
                }else if (streak == 6){
                    AppPreference.get(getDialogContext()).setRewardPoint(rewardPoint + Integer.parseInt(coinsValueDay7));
                    AppPreference.get(getDialogContext()).setCoinsToday(coinsTodayValue + Integer.parseInt(coinsValueDay7));
                }
                // Advanced only after the coins are credited. The listener below still uses the
                // pre-advance streak.
                advanceStreak();
                // Redrawn at once so the newly checked day shows before the dialog closes.
                updateStreakView();
                // Today is read again here. The stored check-in day is written only when it
                // differs, which the earlier visibility check makes the usual case.
                int today = TimeUtils.getDayOfMonth();
                int lastDayCheckin = AppPreference.get(getDialogContext()).getDayCheckinBefore();
                if (today != lastDayCheckin) {
                    AppPreference.get(getDialogContext()).setDayCheckinBefore(today);
                }
                // These come after updateStreakView so they override any visibility it has set.
                getCoinsButton.setVisibility(View.GONE);
                checkedTodayView.setVisibility(View.VISIBLE);
                // Uses the same counter-to-day mapping as the credit above; a counter outside 0 to
                // 6 notifies no one.
                if (listener != null) {
                    if (streak == 0) {
                        listener.getCoins(Integer.parseInt(coinsValueDay1));
                    } else if (streak == 1) {
                        listener.getCoins(Integer.parseInt(coinsValueDay2));
                    } else if (streak == 2) {
                        listener.getCoins(Integer.parseInt(coinsValueDay3));
                    } else if (streak == 3) {
                        listener.getCoins(Integer.parseInt(coinsValueDay4));
                    } else if (streak == 4) {
                        listener.getCoins(Integer.parseInt(coinsValueDay5));
                    }else if (streak == 5){
                        listener.getCoins(Integer.parseInt(coinsValueDay6));
                    }else if (streak == 6){
                        listener.getCoins(Integer.parseInt(coinsValueDay7));
                    }
                }
                // Both preferences get today's day-of-month number before the dialog closes.
                AppPreference.get(getDialogContext()).setShowDailyCheckin(today);
                AppPreference.get(getDialogContext()).setYesterday(today);
                dismissDialog();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return view;
    }
    /**
     * Copies the seven configured amount strings straight into the labels without parsing them.
     */
    private void updateCoinLabels(){
        coinsDay1View.setText(RewardConfig.getInstance().getCoinsDay1());
        coinsDay2View.setText(RewardConfig.getInstance().getCoinsDay2());
        coinsDay3View.setText(RewardConfig.getInstance().getCoinsDay3());
        coinsDay4View.setText(RewardConfig.getInstance().getCoinsDay4());
        coinsDay5View.setText(RewardConfig.getInstance().getCoinsDay5());

        coinsDay6View.setText(RewardConfig.getInstance().getCoinsDay6());
        coinsDay7View.setText(RewardConfig.getInstance().getCoinsDay7());

        Log.i("devtag", "setCoins: " + RewardConfig.getInstance().getCoinsDay7());
    }
    /**
     * Case 0 resets all seven backgrounds and shows the button. Cases 1 to 7 set only the days up
     * to the current one, leaving later days as they were. Any other value changes nothing.
     */
    private void updateStreakView(){
        switch (AppPreference.get(getDialogContext()).getConsecutiveDay()){
            case 0:
                day1View.setBackgroundResource(R.drawable.bg_shape_daily_checkin_today);
                day2View.setBackgroundResource(R.drawable.bg_shape_daily_checkin);
                day3View.setBackgroundResource(R.drawable.bg_shape_daily_checkin);
                day4View.setBackgroundResource(R.drawable.bg_shape_daily_checkin);
                day5View.setBackgroundResource(R.drawable.bg_shape_daily_checkin);

                day6View.setBackgroundResource(R.drawable.bg_shape_daily_checkin);
                day7View.setBackgroundResource(R.drawable.bg_shape_daily_checkin);
                consecutiveDayView.setText("0 Day");
                getCoinsButton.setVisibility(View.VISIBLE);
                checkedTodayView.setVisibility(View.GONE);
                break;
            case 1:
                day1View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day2View.setBackgroundResource(R.drawable.bg_shape_daily_checkin_today);
                consecutiveDayView.setText("1 Day");
                break;
            case 2:
                day1View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day2View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day3View.setBackgroundResource(R.drawable.bg_shape_daily_checkin_today);
                consecutiveDayView.setText("2 Days");
                break;
            case 3:
                day1View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day2View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day3View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day4View.setBackgroundResource(R.drawable.bg_shape_daily_checkin_today);
                consecutiveDayView.setText("3 Days");
                break;
            case 4:
                day1View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day2View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day3View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day4View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day5View.setBackgroundResource(R.drawable.bg_shape_daily_checkin_today);
                consecutiveDayView.setText("4 Days");
                break;
            case 5:
                day1View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day2View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day3View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day4View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day5View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day6View.setBackgroundResource(R.drawable.bg_shape_daily_checkin_today);
                consecutiveDayView.setText("5 Days");
                break;
            case 6:
                day1View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day2View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day3View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day4View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day5View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day6View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day7View.setBackgroundResource(R.drawable.bg_shape_daily_checkin_today);
                consecutiveDayView.setText("6 Days");
                break;
            case 7:
                day1View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day2View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day3View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day4View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day5View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day6View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                day7View.setBackgroundResource(R.drawable.bg_shape_daily_checked);
                consecutiveDayView.setText("7 Days");
                break;
        }
    }
    /**
     * Adds one to the stored counter for values 0 to 7, so 7 becomes 8; any other value is left
     * unchanged.
     */
    private void advanceStreak(){
        switch (AppPreference.get(getDialogContext()).getConsecutiveDay()){
            case 0:
                AppPreference.get(getDialogContext()).setConsecutiveDay(1);
                break;
            case 1:
                AppPreference.get(getDialogContext()).setConsecutiveDay(2);
                break;
            case 2:
                AppPreference.get(getDialogContext()).setConsecutiveDay(3);
                break;
            case 3:
                AppPreference.get(getDialogContext()).setConsecutiveDay(4);
                break;
            case 4:
                AppPreference.get(getDialogContext()).setConsecutiveDay(5);
                break;
            case 5:
                AppPreference.get(getDialogContext()).setConsecutiveDay(6);
                break;
            case 6:
                AppPreference.get(getDialogContext()).setConsecutiveDay(7);
                break;
            case 7:
                AppPreference.get(getDialogContext()).setConsecutiveDay(8);
                break;
        }
    }

    /**
     * Implemented by callers that want to know how many coins a check-in granted.
     */
    public interface CoinsListener{
        void getCoins(int coinsPoint);
    }
    @Override
    public void onDismiss() {
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
}
