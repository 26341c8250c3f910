/*
 * Shows a charging popup with a random character image, a recommendation ad and zero to four stars
 * worked out from the star count, last star time and stored progress in BatteryPreferences.
 * setupViews builds all of this during onCreate. updateStars turns the computed count into star
 * visibility, and the suggestion text depends on the same count. onClick sends four panels to
 * MainActivity actions or the alarm. Every handled tap ends with finish, as does onStop, so the
 * popup never stays behind other screens.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.garvivo.android.flowerykissbattery.BatteryApplication;
import org.garvivo.android.flowerykissbattery.BatteryPreferences;
import org.garvivo.android.flowerykissbattery.R;
import org.garvivo.android.flowerykissbattery.ad.RecommendAdLoader;
import org.garvivo.android.flowerykissbattery.util.Utils;

public class BatteryChargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * setupViews picks one of these 24 drawables at random each time the popup opens, so adding or
     * removing entries changes the range the random index must cover.
     */
    private static final int[] chargeCharacterImages = {
            R.drawable.img_charge_character_01,
            R.drawable.img_charge_character_02,
            R.drawable.img_charge_character_03,
            R.drawable.img_charge_character_04,
            R.drawable.img_charge_character_05,
            R.drawable.img_charge_character_06,
            R.drawable.img_charge_character_07,
            R.drawable.img_charge_character_08,
            R.drawable.img_charge_character_09,
            R.drawable.img_charge_character_10,
            R.drawable.img_charge_character_11,
            R.drawable.img_charge_character_12,
            R.drawable.img_charge_character_13,
            R.drawable.img_charge_character_14,
            R.drawable.img_charge_character_15,
            R.drawable.img_charge_character_16,
            R.drawable.img_charge_character_17,
            R.drawable.img_charge_character_18,
            R.drawable.img_charge_character_19,
            R.drawable.img_charge_character_20,
            R.drawable.img_charge_character_21,
            R.drawable.img_charge_character_22,
            R.drawable.img_charge_character_23,
            R.drawable.img_charge_character_24,

    };

    /**
     * Counts 1 to 3 show stars 1 to 3 cumulatively, and star 4 is hidden after the switch for 0 to
     * 3. A count of 4 or more shows all four and returns early so star 4 stays visible. A negative
     * count fails the default guard and leaves every star as the layout set it.
     */
    private void updateStars(int numberOfStars) {

        ImageView star1 = findViewById(R.id.ImageStar1);
        ImageView star2 = findViewById(R.id.ImageStar2);
        ImageView star3 = findViewById(R.id.ImageStar3);
        ImageView star4 = findViewById(R.id.ImageStar4);

        switch (numberOfStars) {
            case 0:
                star1.setVisibility(View.GONE);
                star2.setVisibility(View.GONE);
                star3.setVisibility(View.GONE);
                break;
            case 1:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.GONE);
                star3.setVisibility(View.GONE);
                break;
            case 2:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.GONE);
                break;
            case 3:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.VISIBLE);
                break;
            default:
                if (numberOfStars >= 4) {
                    star1.setVisibility(View.VISIBLE);
                    star2.setVisibility(View.VISIBLE);
                    star3.setVisibility(View.VISIBLE);
                    star4.setVisibility(View.VISIBLE);
                }
                return;
        }

        star4.setVisibility(View.GONE);
    }

    private void setupViews() {

        // The content view must be set before any findViewById below, otherwise each lookup finds
        // nothing.
        setContentView(R.layout.activity_battery_charge);
        // All five clickable areas share this activity as their listener, and onClick tells them
        // apart by view id.
        findViewById(R.id.LayoutGacha).setOnClickListener(this);
        findViewById(R.id.LayoutTaskkill).setOnClickListener(this);
        findViewById(R.id.LayoutSetting).setOnClickListener(this);
        findViewById(R.id.LayoutAlarm).setOnClickListener(this);
        findViewById(R.id.ButtonClose).setOnClickListener(this);

        ImageView imageIcon = findViewById(R.id.ImageIcon);
        // Utils.random(length, -1) is used as an index into chargeCharacterImages, so it must
        // return a value in 0..23; the same call sizes the coin flip below with 2.
        int rand = Utils.random(chargeCharacterImages.length, -1);
        imageIcon.setImageResource(chargeCharacterImages[rand]);

        {
            RecommendAdLoader loader = new RecommendAdLoader();
            ImageView imageIconForAd = findViewById(R.id.ImageAdIcon);
            TextView textAppName = findViewById(R.id.TextRecommend);
            loader.load(this, imageIconForAd, textAppName);
        }

        int numberOfStars ;
        {
            long current = System.currentTimeMillis();
            int starCount = BatteryPreferences.getInstance().getStarCount();
            // A stored count of 4 is already the maximum, so elapsed time is not consulted.
            if (starCount == 4) {
                numberOfStars = 4;
            } else {
                long lastStarTime = BatteryPreferences.getInstance().getLastStarTime();
                // Math.abs stops a clock set backwards from giving a negative duration, but that
                // time then counts as if it had passed forwards.
                long duration = Math.abs(current - lastStarTime);
                long progressTime = BatteryPreferences.getInstance().getStarProgressTime() + duration;
                // one more star for every 5 minutes
                int incr = (int)(progressTime / 300000L);
                numberOfStars = starCount + incr;
                // Example: a count of 3 plus 2 increments gives 5, which is cut to 4, the same
                // value as a full stored count.
                if (numberOfStars >= 4) {
                    numberOfStars = 4;
                }
            }
        }

        updateStars(numberOfStars);

        TextView textSuggest = findViewById(R.id.TextSuggest);
        // With zero stars the taskkill suggestion is always shown. Otherwise a two-way
        // Utils.random call picks between the two texts.
        if (numberOfStars == 0 || Utils.random(2, -1) == 0) {
            textSuggest.setText(R.string.charging_popup_suggest_taskkill);
        } else {
            textSuggest.setText(R.string.charging_popup_suggest_gacha);
        }
    }

    @Override
    public void onClick(View v) {
        // Each handled id plays the click sound and falls through to finish. An unknown id returns
        // early and leaves the popup open.
        int id = v.getId();
        Intent intent;

        if (id == R.id.LayoutGacha) {
            playClickSound();
            // This branch and the next send the same event category and differ only in their
            // label.
            BatteryApplication.getInstance().sendEvent("BatteryCharge2_Taskkill", "充電ポップアップ2_ガチャ");
            intent = new Intent(getApplicationContext(), MainActivity.class);
            // The intent action string tells MainActivity which screen to open. This action and
            // the two below are what MainActivity is expected to handle.
            intent.setAction("action_gacha_battery_charge");
            this.startActivity(intent);
        } else if (id == R.id.LayoutTaskkill) {
            playClickSound();
            BatteryApplication.getInstance().sendEvent("BatteryCharge2_Taskkill", "充電ポップアップ2_サクサク");
            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setAction("action_taskkill_battery_charge");
            this.startActivity(intent);
        } else if (id == R.id.LayoutAlarm) {
            playClickSound();
            Utils.openAlarm(this);
        } else if (id == R.id.LayoutSetting) {
            playClickSound();
            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setAction("action_pref_battery_charge");
            this.startActivity(intent);
        } else if (id == R.id.ButtonClose) {
            // The close button only plays the sound; the finish call below is what closes the
            // popup.
            playClickSound();
        } else {
            return;
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        // The impression event is sent once per creation, after the views are built.
        BatteryApplication.getInstance().sendEvent("BatteryCharge_Imps", "充電ポップアップ2_表示数");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop destroys the popup whenever it leaves the screen, so a later visit
        // rebuilds it and recomputes the stars.
        finish();
    }
}
