/*
 * Reads a questionnaire eligibility answer into a bean. It holds nested SListGender and
 * SListRelationShip objects and the eligibility flag as text, all filled by XStream from the
 * return element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBancaCheckQuestionnaireIsEligible extends SoapShareBaseBean {

    private SListGender listGender;
    private SListRelationShip listRelationShip;
    /**
     * XStream matches the element by this exact field name, questionnareIsEligible, so the XML
     * must use that spelling.
     */
    private String questionnareIsEligible;

    public SListGender getListGender() {
        return listGender;
    }

    public SListRelationShip getListRelationShip() {
        return listRelationShip;
    }

    public String getQuestionnareIsEligible() {
        return questionnareIsEligible;
    }

}
