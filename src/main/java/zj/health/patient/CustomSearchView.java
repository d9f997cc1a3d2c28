/*
 * Wires a search box in the given activity's layout, made of an edit field, a search button and a
 * clear button, and reports queries through searchListener. Each edit goes to afterTextChanged,
 * which shows or hides the clear button and enables or disables search depending on whether any
 * text is present. It also passes the text to an optional Filter and, when notifyOnChange is set,
 * searches on every change. The search button searches once with the trimmed text, or shows a
 * toast when that text is blank. The setters return this, so configuration can be chained after
 * construction.
 */
package zj.health.patient;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.lanrelor.resource.R;
import com.yaming.utils.ViewUtils;

import butterknife.ButterKnife;

import zj.health.patient.utils.Toaster;

/**
 * 自定义搜索View
 */
public class CustomSearchView implements TextWatcher {
    EditText editText;
    Button searchButton;
    ImageView quitButton;
    private Filter filter;
    /**
     * May stay null, in which case both the button search and change-driven searches are skipped.
     */
    public CustomSearchView$OnSearchListener searchListener;
    /**
     * A value of 0 selects the default R.string.search_empty_toast message.
     */
    public int emptyToastRes;
    /**
     * When true, every edit calls onSearch with the raw, untrimmed text, including an empty string
     * after clearing.
     */
    public boolean notifyOnChange=false;
    public  CustomSearchView(Activity activity) {
        editText = ButterKnife.findById(activity, R.id.search_edit);
        searchButton = ButterKnife.findById(activity, R.id.search_button);
        quitButton = ButterKnife.findById(activity, R.id.search_quit);
        editText.addTextChangedListener(this);
        // Starts disabled; afterTextChanged enables it once the field holds text.
        searchButton.setEnabled(false);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also triggers afterTextChanged, which hides this button and
                // disables search.
                editText.setText(null);
                ViewUtils.setGone(quitButton,true);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomSearchView.class);
                // Trimming makes input such as "   " count as empty, so it shows the toast instead
                // of searching.
                String key = editText.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    if (emptyToastRes != 0) {
                        Toaster.show(v.getContext().getApplicationContext(), emptyToastRes);
                    } else {
                        Toaster.show(v.getContext().getApplicationContext(), R.string.search_empty_toast);
                    }
                } else {
                    if(searchListener!=null) {
                        searchListener.onSearch(key);
                    }
                }
            }
        });
    }

    public final CustomSearchView setFilter(Filter filter){
        this.filter = filter;
        // Attaching a filter also makes the search button visible.
        return this.setButtonVisible(true);
    }

    public final CustomSearchView setHintRes(int res){
        editText.setHint(res);
        return this;
    }

    public final CustomSearchView setButtonVisible(boolean visible){
        ViewUtils.setGone(searchButton, !visible);
        return this;
    }

    public final CustomSearchView setText(String text){
        editText.setText(text);
        // Puts the cursor after the last character; null text empties the field and puts the
        // cursor at 0.
        editText.setSelection(text == null ? 0: text.length());
        return this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s==null||TextUtils.isEmpty(s.toString())){
            ViewUtils.setGone(quitButton,true);
            searchButton.setEnabled(false);
        }else{
            ViewUtils.setGone(quitButton,false);
            searchButton.setEnabled(true);
        }
        // The filter gets the untrimmed text on every change, separately from the listener.
        if(filter !=null){
             filter.filter(s.toString());
        }
        if(notifyOnChange&&searchListener !=null){
            searchListener.onSearch(s.toString());
        }
    }
}
