package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A question and answer of the FAQ, or (sectionHeader) the title row of a category in the list.
 */
public class Faq implements Serializable {
    private String faqId;
    private String title;
    private String content;
    private String categoryTitle;
    private boolean sectionHeader;

    public String getFaqId() {
        return faqId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public boolean isSectionHeader() {
        return sectionHeader;
    }

    /**
     * The list grouped by category (categories in alphabetical order, questions in their order
     * within each), each group led by a header row with the category's title.
     */
    public static ArrayList<Faq> sortAndAddSection(List<Faq> faqs) {
        ArrayList<Faq> sorted = new ArrayList<>(faqs);
        Collections.sort(sorted, (a, b) -> String.valueOf(a.getCategoryTitle()).compareToIgnoreCase(String.valueOf(b.getCategoryTitle())));

        ArrayList<Faq> sections = new ArrayList<>();
        String category = null;
        for (Faq faq : sorted) {
            if (category == null || !category.equalsIgnoreCase(String.valueOf(faq.getCategoryTitle()))) {
                category = String.valueOf(faq.getCategoryTitle());
                Faq header = new Faq();
                header.title = category;
                header.categoryTitle = category;
                header.sectionHeader = true;
                sections.add(header);
            }
            sections.add(faq);
        }
        return sections;
    }
}
