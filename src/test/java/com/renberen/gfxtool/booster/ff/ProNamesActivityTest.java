/*
 * Robolectric test of the pro names screen. The typed name and the symbols chosen on three tabs
 * are combined into a list of styled names, one per style. texts walks the view tree depth-first
 * to collect every TextView's text, and that gives the tab labels and the name list. shownText
 * picks a symbol only on the pager's visible page.
 */
package com.renberen.gfxtool.booster.ff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Type a name, pick the three symbols on their tabs, the styled names list, a tap toasts. */
@RunWith(RobolectricTestRunner.class)
public class ProNamesActivityTest {
    @Test
    public void symbolsFromTheThreeTabsFrameTheStyledNamesAndATapToastsOne() {
        ProNamesActivity activity = Robolectric.buildActivity(ProNamesActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        // The tab strip holds exactly these three labels, in this order.
        assertEquals(List.of("Start Symbol", "Middle Symbol", "End Symbol"), texts(tabs));

        // Before any symbol, the words keep their space.
        ((EditText) activity.findViewById(R.id.symbolInput)).setText("Pro Gamer 7");
        // The first row is the plain style, so it shows the typed text unchanged.
        assertEquals("Pro Gamer 7", names(activity).get(0));

        // shownText picks only a visible view, because the pager can keep neighbouring pages'
        // views attached. Each symbol is tapped after its own tab is selected: start, then middle,
        // then end.
        shownText(activity.findViewById(R.id.pager), "꧁").performClick();
        tabs.getChildAt(1).performClick();
        shownText(activity.findViewById(R.id.pager), "_").performClick();
        tabs.getChildAt(2).performClick();
        shownText(activity.findViewById(R.id.pager), "꧂").performClick();
        List<String> names = names(activity);
        // Seven styled names, all framed by the start and end symbols, with the middle symbol in
        // place of each space. Some styles map the digit 7 and others leave it plain.
        assertEquals(List.of("꧁Pro_Gamer_7꧂", "꧁𝐏𝐫𝐨_𝐆𝐚𝐦𝐞𝐫_𝟕꧂", "꧁𝓟𝓻𝓸_𝓖𝓪𝓶𝓮𝓻_7꧂", "꧁𝕻𝖗𝖔_𝕲𝖆𝖒𝖊𝖗_7꧂",
                "꧁𝗣𝗿𝗼_𝗚𝗮𝗺𝗲𝗿_𝟳꧂", "꧁𝙿𝚛𝚘_𝙶𝚊𝚖𝚎𝚛_𝟽꧂", "꧁Ｐｒｏ_Ｇａｍｅｒ_７꧂"), names);

        // An empty name shows the sample one.
        ((EditText) activity.findViewById(R.id.symbolInput)).setText("");
        assertEquals("꧁Pro_Name꧂", names(activity).get(0));

        // The list's first child holds the rows; row 1 is the second style, and idling the main
        // looper lets the posted toast show.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.namesList)).getChildAt(0);
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("꧁𝐏𝐫𝐨_𝐍𝐚𝐦𝐞꧂", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The list is flattened with texts, so the rows come out in display order.
     */
    private static List<String> names(ProNamesActivity activity) {
        return texts(activity.findViewById(R.id.namesList));
    }

    /** The texts of the TextViews below the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView is counted as a leaf and its children are not visited; other groups are
        // walked in child order, so the result follows the layout order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown symbol with this text on the pager's current page. */
    private static View shownText(View view, String text) {
        // Returns the first match in depth-first order, or null when no visible TextView has
        // exactly this text.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
