/*
 * Robolectric tests of IntroduceActivity's tour. Opening the tour stores the shown flag and builds
 * six pages with a matching number of indicator children. Both the close button on the last page
 * and the skip link finish the activity. The field initializer gives each test a fresh activity
 * that is already created, started and resumed.
 */
package jp.zalvefen.android.screencaptureshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import jp.zalvefen.android.screencaptureshortcut.pref.MyPreferenceSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroduceActivityTest {
    private final IntroduceActivity activity =
            Robolectric.buildActivity(IntroduceActivity.class).setup().get();

    @Test
    public void opensWithSixPagesAndStoresTheShownFlag() {
        assertTrue(MyPreferenceSchema.create(activity).getIntroduceShownFlag());
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) activity.binding.viewPager.getAdapter();
        assertEquals(6, adapter.getCount());
        assertEquals(6, activity.binding.pageIndicator.getChildCount());
        TextView message = adapter.getItem(0).getView().findViewById(R.id.message_text_view);
        assertEquals(activity.getString(R.string.introduce_1_message), message.getText().toString());
    }

    @Test
    public void closeOnTheLastPageFinishes() {
        // Index 5 is the sixth and last page. Idling the main looper lets the pager attach that
        // page's fragment before the test looks it up.
        activity.binding.viewPager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        // For a position that is already added, instantiateItem returns the existing fragment
        // instead of making a new one, so the button clicked is the one on screen.
        IntroduceLastPageFragment last = (IntroduceLastPageFragment)
                activity.binding.viewPager.getAdapter().instantiateItem(activity.binding.viewPager, 5);
        assertFalse(activity.isFinishing());
        last.binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipFinishes() {
        activity.binding.skipLinkTextView.performClick();
        assertTrue(activity.isFinishing());
    }
}
