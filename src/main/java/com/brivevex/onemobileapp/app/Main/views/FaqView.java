/*
 * Binds the FAQ screen's widgets in the constructor, looking each up by id in the given root, and
 * exposes them through getters. Among them is a MaterialSearchView from that library. Two public
 * fields, a suggestion array and a FAQ id, start null and are left for callers to fill.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class FaqView extends BaseView {

    /**
     * These fields have package access, so classes in the same package can read them directly as
     * well as through the getters.
     */
    ListView lvFaq;
    ImageButton ibtnSearch;
    MaterialSearchView msvFAQ;
    Button btnYes,btnNo;
    SwipeRefreshLayout srlFaq;
    ScrollView svFaq;
    LinearLayout llNoRecordFound;
    TextView tvNoRecordFoundTitle,tvTitleNoRecordFoundDesc;
    CTextView tvQuestion, tvFaqTitle, tvFaqContent;

    /**
     * Starts null and is never filled by this class, so a caller must assign it or check for null
     * before iterating.
     */
    public String[] sugestion = null;
    /**
     * Null until a caller stores an id; nothing in this class reads it.
     */
    public String idFaq = null;

    /**
     * A missing id leaves its field null rather than failing here, because findViewById returns
     * null and the cast accepts null. A widget of the wrong class throws ClassCastException.
     */
    public FaqView(View view) {
        super(view);
        lvFaq = (ListView) view.findViewById(R.id.lvFaq);
        ibtnSearch = (ImageButton) view.findViewById(R.id.ibtnSearch);
        msvFAQ = (MaterialSearchView) view.findViewById(R.id.msvFAQ);
        btnYes = (Button) view.findViewById(R.id.btnYes);
        btnNo = (Button) view.findViewById(R.id.btnNo);
        srlFaq = (SwipeRefreshLayout) view.findViewById(R.id.srlFaq);
        svFaq = (ScrollView) view.findViewById(R.id.svFaq);
        llNoRecordFound = (LinearLayout) view.findViewById(R.id.llNoRecordFound);
        tvNoRecordFoundTitle = (TextView) view.findViewById(R.id.tvNoRecordFoundTitle);
        tvTitleNoRecordFoundDesc = (TextView) view.findViewById(R.id.tvTitleNoRecordFoundDesc);
        tvQuestion = (CTextView) view.findViewById(R.id.tvQuestion);
        tvFaqTitle = (CTextView) view.findViewById(R.id.tvFaqTitle);
        tvFaqContent = (CTextView) view.findViewById(R.id.tvFaqContent);
    }

    /**
     * Each getter returns the live widget found at construction, not a copy.
     */
    public ListView getLvFaq() {
        return lvFaq;
    }

    public ImageButton getIbtnSearch() {
        return ibtnSearch;
    }

    public MaterialSearchView getMsvFAQ() {
        return msvFAQ;
    }

    public Button getBtnYes() {
        return btnYes;
    }

    public Button getBtnNo() {
        return btnNo;
    }

    public SwipeRefreshLayout getSrlFaq() {
        return srlFaq;
    }

    public ScrollView getSvFaq() {
        return svFaq;
    }

    public LinearLayout getLlNoRecordFound() {
        return llNoRecordFound;
    }

    public TextView getTvNoRecordFoundTitle() {
        return tvNoRecordFoundTitle;
    }

    public TextView getTvTitleNoRecordFoundDesc() {
        return tvTitleNoRecordFoundDesc;
    }

    public CTextView getTvQuestion() {
        return tvQuestion;
    }

    public CTextView getTvFaqTitle() {
        return tvFaqTitle;
    }

    public CTextView getTvFaqContent() {
        return tvFaqContent;
    }
}
