/*
 * Checks the search bar built from layout_search. The button enables on any text. Text that is
 * only blanks gives the empty-search toast. Submitted text reaches searchListener trimmed. Quit
 * clears the field and disables the button again. Typing runs the Filter that was set.
 */
package zj.health.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;

import com.lanrelor.resource.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class CustomSearchViewTest extends AppTest {
    @Test
    public void searchBarHandsOnTrimmedText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.layout_search);
        CustomSearchView search = new CustomSearchView(activity);
        List<String> keys = new ArrayList<>();
        search.searchListener = keys::add;
        EditText edit = activity.findViewById(R.id.search_edit);
        View button = activity.findViewById(R.id.search_button);
        View quit = activity.findViewById(R.id.search_quit);
        assertFalse(button.isEnabled());
        // Two spaces count as text for enabling the button, but after trimming the submit is
        // refused as empty.
        edit.setText("  ");
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, quit.getVisibility());
        button.performClick();
        assertEquals(activity.getString(R.string.search_empty_toast), ShadowToast.getTextOfLatestToast());
        edit.setText(" 内科 ");
        button.performClick();
        // Only the trimmed "内科" reached the listener. The blank submit added nothing.
        assertEquals("[内科]", keys.toString());
        quit.performClick();
        assertEquals("", edit.getText().toString());
        assertFalse(button.isEnabled());

        List<CharSequence> filtered = new ArrayList<>();
        // The filter records each constraint it receives. Filter runs performFiltering off the
        // main thread, so waitFor polls until "眼" arrives.
        search.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                filtered.add(constraint);
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        });
        edit.setText("眼");
        waitFor(() -> filtered.contains("眼"));
    }
}
