/*
 * Tests the language picker in the two modes selected by the isUserNavigateFromMenu extra. At
 * first launch, Skip shows from the start and Save appears after a pick. From the menu, the bottom
 * bar stays hidden until the pick differs from the stored language, and then it shows Save without
 * Skip. Rows are clicked by adapter position through AppTestSupport.row; the inline notes place
 * Japanese at 4, Korean at 5 and Vietnamese at 11.
 */
package com.renberen.gfxtool.booster.ff.localization;

import static com.renberen.gfxtool.booster.ff.AppTestSupport.row;
import static com.renberen.gfxtool.booster.ff.AppTestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renberen.gfxtool.booster.ff.AppTestSupport;
import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageActivityTest {
    @Before
    public void setUp() {
        // The stored language persists beyond one activity, so it is reset before each test.
        AppTestSupport.resetApp();
    }

    private ChangeLanguageActivity start(boolean fromMenu) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeLanguageActivity.class)
                .putExtra("isUserNavigateFromMenu", fromMenu);
        return Robolectric.buildActivity(ChangeLanguageActivity.class, intent).setup().get();
    }

    @Test
    public void saveStoresThePickAndHomeShowsItsMenuInThatLanguage() {
        ChangeLanguageActivity activity = start(false);
        RecyclerView list = activity.findViewById(R.id.languagesRV);
        // The list has twelve languages, so positions 0 to 11 are valid for row().
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.saveBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.skipBtn.getVisibility());

        row(list, 4).performClick(); // Japanese
        assertEquals(View.VISIBLE, activity.saveBtn.getVisibility());
        // Only Save stores the pick; the language code saved for the Japanese row is "ja".
        activity.saveBtn.performClick();
        assertEquals("ja", LocalizationUtil.getSelectedLanguage(activity));
        assertEquals(MainActivity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivity()));

        // A fresh MainActivity picks up the stored language, which the Japanese menu titles below
        // prove.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // RoboMenu gives onCreateOptionsMenu a menu to fill without an action bar, and items 0 and
        // 4 are then read by index.
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        assertEquals("言語を変更", menu.getItem(0).getTitle().toString());
        assertEquals("その他のアプリ", menu.getItem(4).getTitle().toString());
    }

    @Test
    public void skipKeepsTheStoredLanguage() {
        LocalizationUtil.setSelectedLanguage(RuntimeEnvironment.getApplication(), "hi");
        ChangeLanguageActivity activity = start(false);
        // Picking row 0 and then skipping leaves "hi" stored, because a pick alone changes nothing
        // until Save.
        row(activity.findViewById(R.id.languagesRV), 0).performClick();
        activity.skipBtn.performClick();
        assertEquals("hi", LocalizationUtil.getSelectedLanguage(activity));
        assertEquals(MainActivity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void fromTheMenuTheBarShowsOnlyAfterAChange() {
        LocalizationUtil.setSelectedLanguage(RuntimeEnvironment.getApplication(), "ko");
        ChangeLanguageActivity activity = start(true);
        RecyclerView list = activity.findViewById(R.id.languagesRV);
        assertEquals(View.GONE, activity.bottomLayout.getVisibility());
        // Re-picking the language that is already stored, Korean, does not count as a change, so
        // the bar stays hidden.
        row(list, 5).performClick(); // Korean, the stored one
        assertEquals(View.GONE, activity.bottomLayout.getVisibility());
        row(list, 11).performClick(); // Vietnamese
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.saveBtn.getVisibility());
        assertEquals(View.GONE, activity.skipBtn.getVisibility());
    }
}
