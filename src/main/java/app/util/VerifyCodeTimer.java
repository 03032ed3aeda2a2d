package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.gx.aiclassify.App;
import com.gx.aiclassify.R;

/**
 * 验证码计时器
 */

public class VerifyCodeTimer extends CountDownTimer {

    public TextView textView;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public VerifyCodeTimer(TextView textView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Kept unclickable on every tick; onFinish makes it clickable again.
        textView.setClickable(false);
        // Seconds are truncated: 59900 ms shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(App.getInstance().getResources().getString(R.string.verify_code_reset));
        textView.setClickable(true);
    }
}
