/*
 * Shows the FAQ screen: a back arrow, a title, a gray top bar and a right-hand email icon, over a
 * vertical list built in code. The list is a fixed, flat sequence of sections. Each section is a
 * header followed by its questions, and the layout step rather than the data step fills it.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.others;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;
import com.norlanix.brivevex.mbanking2.adapter.FaqAdapter2;
import com.norlanix.brivevex.mbanking2.bean.FaqBean;

import java.util.ArrayList;

public class SettingsFAQActivity extends BaseSettingsActivity {

    @Override
    protected int innerContentId() {
        return R.layout.content_settings_faq;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_settings_lbl_faq));
        showTopbarColor(ContextCompat.getColor(this, R.color.colorGray4), Color.WHITE);

        // The right-hand icon only shows a short "search" toast and opens nothing.
        showRight(image(R.drawable.ic_svg_email_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SettingsFAQActivity.this, "search", Toast.LENGTH_SHORT).show();
            }
        }));

        // type 0 is a section header, type 1 is a question entry
        ArrayList<FaqBean> list = new ArrayList<>();
        // Entries must stay in this order, because the list is flat and a question is shown under
        // whichever header comes before it.
        list.add(new FaqBean(0, "App Help"));
        list.add(new FaqBean(1, "ajksgakgsfajjzf gjnldjfn jvndfpkg cnvbncv ajflwugf gj fpkg cnvbncv ajflwugf gj fpkg cnvbncv ajflwugf gj fpkg cnvbncv ajflwugf gj"));
        list.add(new FaqBean(1, "qwefpkg cnvbncv ajflwugf gjnldjfn jvnd"));

        list.add(new FaqBean(0, "Transaction Help"));
        list.add(new FaqBean(1, "ajksgakgsfajjz ajblfkasg "));
        list.add(new FaqBean(1, "qwefpkg cnvbncv ajflwugf gjnldjfn jvnd"));

        list.add(new FaqBean(0, "Account Help"));
        list.add(new FaqBean(1, "ajksgakgsfajjz "));
        list.add(new FaqBean(1, "qwefpkg cnvbncv ajfn jvnd"));

        // The adapter receives the whole list at once and decides each row's look from its type
        // value. Nothing is loaded later, so changing the FAQ means editing the entries above.
        FaqAdapter2 adapter = new FaqAdapter2(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvFaq);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
