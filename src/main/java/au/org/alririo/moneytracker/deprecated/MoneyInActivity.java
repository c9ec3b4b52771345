/*
 * A test screen that animates a displayed amount up or down by 3000 at each button press. Each
 * click reads the duration and the current amount from the screen, falling back to 350 and 1000.
 * The amount then counts toward its target while the text colour fades from lime or red to black.
 * The shared animatorListener is attached only to the count animator. It disables both buttons
 * when a count starts and enables them again when it ends, so two counts never run on the text at
 * once.
 */
package au.org.alririo.moneytracker.deprecated;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.BaseActivity;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.utils.StringHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MoneyInActivity extends BaseActivity
        implements ReturnHomeCallback {

    @BindView(R.id.money_in_amnt_txt) TextView mCountTxt;
    @BindView(R.id.money_in_count_up_btn) Button mCountUpBtn;
    @BindView(R.id.money_in_count_dwn_btn) Button mCountDwnBtn;
    @BindView(R.id.money_in_duration_et) EditText mDurationEt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_in_test);
        // Binding must come before initialise, because initialise sets listeners on the bound
        // buttons and reads the bound text fields.
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, MoneyInActivity.class);
    }

    @Override
    protected void initialise() {
        setupToolbar("Money In");
        setStatusbarColour(R.color.bg_gray);
        // Registers this activity as the home-return handler held by the base class.
        mReturnHomeCallback = this;
        mCountUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument to StringHelper.parseInt is the value passed as the
                // fallback, in milliseconds here.
                int duration = StringHelper.parseInt(mDurationEt.getText().toString(), 350);
                // The count starts from whatever amount is currently shown. For example, "1000"
                // animates to 4000.
                int startCount = StringHelper.parseInt(mCountTxt.getText().toString(), 1000);
                int endCount = startCount + 3000;
                animateCount(startCount, endCount,
                    mCountTxt, R.color.lime, R.color.black, duration, animatorListener);
            }
        });

        mCountDwnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int duration = StringHelper.parseInt(mDurationEt.getText().toString(), 350);
                int startCount = StringHelper.parseInt(mCountTxt.getText().toString(), 1000);
                // There is no lower bound, so 1000 counts down to -2000.
                int endCount = startCount - 3000;
                animateCount(startCount, endCount,
                        mCountTxt, R.color.red, R.color.black, duration, animatorListener);
            }
        });
    }

    /**
     * Both animators get the same duration and play together. Only the count animator carries the
     * listener, so the buttons follow the count's start and end.
     */
    private void animateCount(int startCount, int endCount,
                              TextView txtView,
                              int startColour, int endColour,
                              int duration,
                              Animator.AnimatorListener animatorListener) {

        AnimatorSet animationSet = new AnimatorSet();
        ValueAnimator countAnim = getCountAnimation(startCount, endCount, txtView, duration);
        countAnim.addListener(animatorListener);
        animationSet.playTogether(
                countAnim,
                getColourAnimation(txtView, startColour, endColour, duration));
        animationSet.start();
    }

    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so the buttons come back on in
     * that case as well.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            //disable the buttons
            mCountDwnBtn.setEnabled(false);
            mCountUpBtn.setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            //enable the buttons
            mCountDwnBtn.setEnabled(true);
            mCountUpBtn.setEnabled(true);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * Runs the count animation alone, with no listener, so the buttons stay enabled throughout.
     */
    private void countAnimation(int startCount, int endCount,
                                TextView txtView, int duration) {
        ValueAnimator mCountAnimation;
        mCountAnimation = getCountAnimation(startCount, endCount, txtView, duration);
        mCountAnimation.start();
    }

    /**
     * Runs the colour fade alone, without the count.
     */
    private void colourAnimation(
                                TextView txtView,
                                int startColour, int endColour,
                                int duration) {
        ValueAnimator mColourAnimation;
        mColourAnimation = getColourAnimation(txtView, startColour, endColour, duration);
        mColourAnimation.start();
    }

    private ValueAnimator getColourAnimation(TextView txtView,
                                             int startColour, int endColour,
                                             int duration) {
        // Both arguments are colour resource ids, which are resolved here to ARGB ints before
        // interpolation.
        int mGreen = getResources().getColor(startColour);
        int mBlack = getResources().getColor(endColour);
        // ArgbEvaluator blends the alpha, red, green and blue channels separately between the two
        // colours.
        ValueAnimator mColourAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), mGreen, mBlack);
        mColourAnimation.setDuration(duration);
        mColourAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    txtView.setTextColor((int)animation.getAnimatedValue());
                }
            });
        return mColourAnimation;
    }

    private ValueAnimator getCountAnimation (int startCount, int endCount,
                                             TextView txtView, int duration) {
        // A bare ValueAnimator given object values needs an explicit evaluator, which is set
        // below.
        ValueAnimator mCountAnimation = new ValueAnimator();
        mCountAnimation.setObjectValues(startCount, endCount);
        // The count moves fast at first and slows near the target.
        mCountAnimation.setInterpolator(new DecelerateInterpolator());
        mCountAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    txtView.setText(String.valueOf(animation.getAnimatedValue()));
                }
            });
        mCountAnimation.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                // The fraction has already passed through the decelerate interpolator. For start
                // 1000, end 4000 and fraction 0.5, the result is 1000 + 3000 × 0.5 = 2500.
                // Rounding keeps the shown value a whole number.
                return Math.round(startValue + (endValue - startValue) * fraction);
            }
        });
        mCountAnimation.setDuration(duration);
        return mCountAnimation;
    }


    @Override
    public void onReturnHome() {
        // Closes this screen, then plays the backward transition.
        finish();
        transitionBack();
    }
}
