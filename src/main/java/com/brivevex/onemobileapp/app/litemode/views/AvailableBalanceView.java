/*
 * Looks up nine widgets of a balance screen in a given root view once, at construction, and hands
 * them out through getter and setter pairs. Unlike the other holders in this package, it does not
 * extend BaseView, so it keeps no reference to the root itself. Callers must pass a root already
 * inflated from a layout that holds these ids. A lookup that finds nothing leaves its field null,
 * and a widget of another class makes its cast throw ClassCastException.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;

public class AvailableBalanceView {
    /**
     * The fields are package-private, so any class in the same package can read or replace them
     * directly, bypassing the accessors below.
     */
    CTextView countDownTitle;
    CTextView countDown;
    LinearLayout accountBalanceLayout;
    CTextView balanceTitle;
    CTextView balanceAccountName;
    CTextView balanceAccountNo;
    Button balanceChangeButton;
    CButton balanceOkButton;
    ListView balanceList;

    /**
     * Each lookup is independent of the others, so their order can change freely. The getter names
     * follow the layout ids rather than the field names; for example, getTvTitle returns
     * balanceTitle.
     */
    public AvailableBalanceView(View rootView){
        accountBalanceLayout = (LinearLayout) rootView.findViewById(R.id.llAccountBalance);
        countDownTitle = (CTextView) rootView.findViewById(R.id.tvCountDownTitle);
        countDown = (CTextView) rootView.findViewById(R.id.tvCountDown);
        balanceOkButton = (CButton) rootView.findViewById(R.id.btnOkBalance);
        balanceChangeButton = (Button) rootView.findViewById(R.id.btBalanceChange);
        balanceTitle = (CTextView) rootView.findViewById(R.id.tvTitleBalance);
        balanceAccountName = (CTextView) rootView.findViewById(R.id.tvBalanceAccountName);
        balanceAccountNo = (CTextView) rootView.findViewById(R.id.tvBalanceAccountNo);
        balanceList = (ListView) rootView.findViewById(R.id.lvListBalance);
    }

    public CTextView getTvCountDownTitle() {
        return countDownTitle;
    }

    /**
     * Every setter only swaps the held reference. It neither attaches the new widget to the screen
     * nor detaches the old one, so later getters return whatever was set last, even a widget that
     * is not shown.
     */
    public void setTvCountDownTitle(CTextView tvCountDownTitle) {
        this.countDownTitle = tvCountDownTitle;
    }

    public CTextView getTvCountDown() {
        return countDown;
    }

    public void setTvCountDown(CTextView tvCountDown) {
        this.countDown = tvCountDown;
    }

    public LinearLayout getLlAccountBalance() {
        return accountBalanceLayout;
    }

    public void setLlAccountBalance(LinearLayout llAccountBalance) {
        this.accountBalanceLayout = llAccountBalance;
    }

    public CTextView getTvTitle() {
        return balanceTitle;
    }

    public void setTvTitle(CTextView tvTitle) {
        this.balanceTitle = tvTitle;
    }

    public CTextView getTvAccountName() {
        return balanceAccountName;
    }

    public void setTvAccountName(CTextView tvAccountName) {
        this.balanceAccountName = tvAccountName;
    }

    public CTextView getTvAccountNo() {
        return balanceAccountNo;
    }

    public void setTvAccountNo(CTextView tvAccountNo) {
        this.balanceAccountNo = tvAccountNo;
    }

    public Button getBtChange() {
        return balanceChangeButton;
    }

    public void setBtChange(Button btChange) {
        this.balanceChangeButton = btChange;
    }

    public CButton getBtnOK() {
        return balanceOkButton;
    }

    public void setBtnOK(CButton btnOK) {
        this.balanceOkButton = btnOK;
    }

    public ListView getLvListBalance() {
        return balanceList;
    }

    public void setLvListBalance(ListView lvListBalance) {
        this.balanceList = lvListBalance;
    }
}
